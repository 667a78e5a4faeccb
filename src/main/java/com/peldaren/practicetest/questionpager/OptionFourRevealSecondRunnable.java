/*
 * Posted 1000 ms after a wrong tap on option D when option A is the answer. It colours optionAView
 * with the correct style, then posts OptionFourRevealSecondScoreRunnable 400 ms later.
 */
package com.peldaren.practicetest.questionpager;

import android.graphics.Color;

import com.peldaren.practicetest.R;

class OptionFourRevealSecondRunnable implements Runnable {
    final OptionFourClickListener parent;
    final int paddingLeft, paddingRight, paddingTop, paddingBottom;

    /**
     * Padding arrives as left, top, right, bottom, matching setPadding. It is reapplied after
     * setBackgroundResource, which can replace it.
     */
    OptionFourRevealSecondRunnable(OptionFourClickListener parent, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.parent = parent;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
    }

    @Override
    public void run() {
        parent.optionAView.setTextColor(Color.WHITE);
        parent.optionAView.setBackgroundResource(R.drawable.selected_quiz_correct);
        parent.optionAView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        parent.optionAView.postDelayed(new OptionFourRevealSecondScoreRunnable(this), 400);
    }
}
