/*
 * Supplies the fragments of a tabbed ViewPager: position 0 gets a new TabOneFragment and position
 * 1 gets a new TabTwoFragment.
 */
package com.peldaren.practicetest.questionpager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.peldaren.practicetest.fragment.TabOneFragment;
import com.peldaren.practicetest.fragment.TabTwoFragment;

public class TabsPagerAdapter extends FragmentPagerAdapter {

    int position = 0;
    int count;

    public TabsPagerAdapter(FragmentManager fm, int count) {
        super(fm);
        // The page count comes from the caller, not from the number of cases handled in getItem.
        this.count = count;
    }
    @Override
    public int getCount() {
        return count;
    }

    /**
     * FragmentPagerAdapter calls getItem only when it holds no fragment yet for a position, so
     * each call builds a new instance. Positions other than 0 and 1 return null.
     */
    @Override
    public Fragment getItem(int i) {
        switch (i) {
            case 0:
                return new TabOneFragment();
            case 1:
                return new TabTwoFragment();
        }
        return null;
    }


}
