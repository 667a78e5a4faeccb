/*
 * Posted 1000 ms after a wrong tap on option D when option B is the answer. It paints optionBView
 * with the correct style and schedules OptionFourRevealThirdScoreRunnable after 400 ms.
 */
package com.peldaren.practicetest.questionpager;

import android.graphics.Color;

import com.peldaren.practicetest.R;

class OptionFourRevealThirdRunnable implements Runnable {
    final OptionFourClickListener parent;
    final int paddingLeft, paddingRight, paddingTop, paddingBottom;

    /**
     * Values come in setPadding order (left, top, right, bottom) and restore the padding that the
     * new background may override.
     */
    OptionFourRevealThirdRunnable(OptionFourClickListener parent, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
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

        parent.optionBView.postDelayed(new OptionFourRevealThirdScoreRunnable(this), 400);
    }
}
