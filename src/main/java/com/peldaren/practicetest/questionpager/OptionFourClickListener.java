/*
 * Handles a tap on option D of one question page. It disables all four options, records the
 * question in answeredFlags, raises the static tallies and refreshes the page's score views
 * through updateScore. A correct answer colours D as correct and posts OptionFourScoreRunnable
 * after 400 ms. A wrong one vibrates, colours D as incorrect and, 1000 ms later, runs the runnable
 * that reveals the right option, which then schedules its own last-question check.
 */
package com.peldaren.practicetest.questionpager;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.peldaren.practicetest.R;

class OptionFourClickListener implements View.OnClickListener {
    final QuestionPagerAdapter adapter;
    final TextView optionCView, optionDView, optionAView, optionBView;
    final int position;

    /**
     * Arguments come in C, D, A, B order, and setPrimaryItem passes the tagged views in that same
     * order, so each field gets the matching option.
     */
    OptionFourClickListener(QuestionPagerAdapter adapter, TextView optionCView, TextView optionDView, TextView optionAView, TextView optionBView, int questionPosition) {
        this.adapter = adapter;
        this.optionCView = optionCView;
        this.optionDView = optionDView;
        this.optionAView = optionAView;
        this.optionBView = optionBView;
        position = questionPosition;
    }


    @Override
    public void onClick(View view) {
        // Padding is saved before any background change because setting a background drawable can
        // replace a view's padding with the drawable's own. Each setPadding call below puts these
        // values back.
        int paddingLeft = optionCView.getPaddingLeft();
        int paddingRight = optionCView.getPaddingRight();
        int paddingTop = optionCView.getPaddingTop();
        int paddingBottom = optionCView.getPaddingBottom();

        // correctOptionIndex is zero-based and is set by setPrimaryItem for the page on screen, so
        // 3 means D is the right answer.
        if (adapter.correctOptionIndex == 3) {
            optionDView.setTextColor(Color.WHITE);
            optionDView.setBackgroundResource(R.drawable.selected_quiz_correct);
            optionDView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

            optionAView.setEnabled(false);
            optionBView.setEnabled(false);
            optionCView.setEnabled(false);
            optionDView.setEnabled(false);

            adapter.answeredFlags[position] = true;

            QuestionPagerAdapter.correctCount++;
            QuestionPagerAdapter.attemptCount++;

            // The third argument is ten points per correct answer, so 4 correct answers show
            // "Score : 40".
            adapter.updateScore(QuestionPagerAdapter.correctCount, QuestionPagerAdapter.wrongCount, QuestionPagerAdapter.correctCount * 10);
            optionDView.postDelayed(new OptionFourScoreRunnable(this), 400);
        } else {
            optionAView.setEnabled(false);
            optionBView.setEnabled(false);
            optionCView.setEnabled(false);
            optionDView.setEnabled(false);

            adapter.vibrate();

            QuestionPagerAdapter.attemptCount++;
            QuestionPagerAdapter.wrongCount++;

            adapter.updateScore(QuestionPagerAdapter.correctCount, QuestionPagerAdapter.wrongCount, QuestionPagerAdapter.correctCount * 10);

            adapter.answeredFlags[position] = true;

            optionDView.setTextColor(Color.WHITE);
            optionDView.setBackgroundResource(R.drawable.selected_quiz_incorrect);
            optionDView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

            // Index 0 reveals A, 1 reveals B and 2 reveals C. Any other value posts nothing, so no
            // score-card check follows this click.
            if (adapter.correctOptionIndex == 0) {
                optionAView.postDelayed(new OptionFourRevealSecondRunnable(this, paddingLeft, paddingTop, paddingRight, paddingBottom), 1000);
            } else if (adapter.correctOptionIndex == 1) {
                optionBView.postDelayed(new OptionFourRevealThirdRunnable(this, paddingLeft, paddingTop, paddingRight, paddingBottom), 1000);
            } else if (adapter.correctOptionIndex == 2) {
                optionCView.postDelayed(new OptionFourRevealFirstRunnable(this, paddingLeft, paddingTop, paddingRight, paddingBottom), 1000);
            }
        }
    }
}
