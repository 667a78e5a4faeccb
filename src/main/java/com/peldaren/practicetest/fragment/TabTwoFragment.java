package com.peldaren.practicetest.fragment;

import com.peldaren.practicetest.Navy.NavyCourseContentActivity;

/**
 * The navy categories, shown and opened as the army ones are.
 */
public class TabTwoFragment extends TabOneFragment {

    /**
     * Set here so the inherited onCreateView reads the navy table and opens the navy list.
     */
    public TabTwoFragment() {
        parentTable = "navyparent";
        courseContentActivity = NavyCourseContentActivity.class;
    }
}
