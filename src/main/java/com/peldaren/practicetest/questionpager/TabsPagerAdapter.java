package com.peldaren.practicetest.questionpager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.i;
import androidx.fragment.app.m;

import com.peldaren.practicetest.fragment.TabOneFragment;
import com.peldaren.practicetest.fragment.TabTwoFragment;

/**
 * Supplies two fixed tabs; count may be larger than two, but positions past 1 yield null.
 */
public class TabsPagerAdapter extends m {

    int position = 0;
    int count;

    public TabsPagerAdapter(i fm, int count) {
        super(fm);
        this.count = count;
    }
    @Override
    public int d() {
        return count;
    }

    @Override
    public Fragment s(int i) {
        switch (i) {
            case 0:
                return new TabOneFragment();
            case 1:
                return new TabTwoFragment();
        }
        return null;
    }


}
