/*
 * Posted 1000 ms after a wrong tap on option B when option A is the answer. It paints optionAView
 * with the correct style and schedules OptionTwoRevealSecondScoreRunnable after 400 ms.
 */
package com.peldaren.practicetest.questionpager;

import android.graphics.Color;

import com.peldaren.practicetest.R;

class OptionTwoRevealSecondRunnable implements Runnable {
    final OptionTwoClickListener parent;
    final int paddingLeft, paddingRight, paddingTop, paddingBottom;

    /**
     * Values come in setPadding order and restore the padding that the new background drawable may
     * override.
     */
    OptionTwoRevealSecondRunnable(OptionTwoClickListener parent, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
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

        parent.optionAView.postDelayed(new OptionTwoRevealSecondScoreRunnable(this), 400);
    }
}
