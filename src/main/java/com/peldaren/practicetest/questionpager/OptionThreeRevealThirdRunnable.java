/*
 * Posted 1000 ms after a wrong tap on option C when option B is the answer. It colours optionBView
 * as correct, then posts OptionThreeRevealThirdScoreRunnable 400 ms later.
 */
package com.peldaren.practicetest.questionpager;

import android.graphics.Color;

import com.peldaren.practicetest.R;

class OptionThreeRevealThirdRunnable implements Runnable {
    final OptionThreeClickListener parent;
    final int paddingLeft, paddingRight, paddingTop, paddingBottom;

    /**
     * Padding arrives as left, top, right, bottom, matching setPadding. It is reapplied after
     * setBackgroundResource, which can replace it.
     */
    OptionThreeRevealThirdRunnable(OptionThreeClickListener parent, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.parent = parent;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
    }

    @Override
    public void run() {
        parent.optionBView.setTextColor(Color.WHITE);
        parent.optionBView.setBackgroundResource(R.drawable.selected_quiz_correct);
        parent.optionBView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        parent.optionBView.postDelayed(new OptionThreeRevealThirdScoreRunnable(this), 400);
    }
}
