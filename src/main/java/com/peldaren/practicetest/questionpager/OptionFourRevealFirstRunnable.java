/*
 * Posted 1000 ms after a wrong tap on option D when option C is the answer. It colours optionCView
 * with the correct style, then posts OptionFourRevealFirstScoreRunnable 400 ms later.
 */
package com.peldaren.practicetest.questionpager;

import android.graphics.Color;

import com.peldaren.practicetest.R;

class OptionFourRevealFirstRunnable implements Runnable {
    final OptionFourClickListener parent;
    final int paddingLeft, paddingRight, paddingTop, paddingBottom;

    /**
     * Padding arrives as left, top, right, bottom, the order setPadding takes. It is reapplied
     * because the background change can replace it.
     */
    OptionFourRevealFirstRunnable(OptionFourClickListener parent, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.parent = parent;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
    }

    @Override
    public void run() {
        parent.optionCView.setTextColor(Color.WHITE);
        parent.optionCView.setBackgroundResource(R.drawable.selected_quiz_correct);
        parent.optionCView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        parent.optionCView.postDelayed(new OptionFourRevealFirstScoreRunnable(this), 400);
    }
}
