/*
 * Posted 1000 ms after a wrong tap on option A when option B is the answer. It paints optionBView
 * with the correct style and schedules OptionOneRevealSecondScoreRunnable after 400 ms.
 */
package com.peldaren.practicetest.questionpager;

import android.graphics.Color;

import com.peldaren.practicetest.R;

class OptionOneRevealSecondRunnable implements Runnable {
    final OptionOneClickListener parent;
    final int paddingLeft, paddingRight, paddingTop, paddingBottom;

    /**
     * Values come in setPadding order and restore the padding that the new background drawable may
     * override.
     */
    OptionOneRevealSecondRunnable(OptionOneClickListener parent, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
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

        parent.optionBView.postDelayed(new OptionOneRevealSecondScoreRunnable(this), 400);
    }
}
