/*
 * Posted 1000 ms after a wrong tap on option B when option D is the answer. It colours optionDView
 * with the correct style, then posts OptionTwoRevealFourthScoreRunnable 400 ms later.
 */
package com.peldaren.practicetest.questionpager;

import android.graphics.Color;

import com.peldaren.practicetest.R;

class OptionTwoRevealFourthRunnable implements Runnable {
    final OptionTwoClickListener parent;
    final int paddingLeft, paddingRight, paddingTop, paddingBottom;

    /**
     * Padding arrives as left, top, right, bottom, the setPadding order, and is reapplied because
     * the background change can replace it.
     */
    OptionTwoRevealFourthRunnable(OptionTwoClickListener parent, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.parent = parent;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
    }

    @Override
    public void run() {
        parent.optionDView.setTextColor(Color.WHITE);
        parent.optionDView.setBackgroundResource(R.drawable.selected_quiz_correct);
        parent.optionDView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        parent.optionDView.postDelayed(new OptionTwoRevealFourthScoreRunnable(this), 400);
    }
}
