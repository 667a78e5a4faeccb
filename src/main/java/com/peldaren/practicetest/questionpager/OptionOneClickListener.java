/*
 * Handles a tap on option A of one question page. It colours A as correct or incorrect against
 * adapter.correctOptionIndex, marks the question answered, updates the static tallies and score
 * views, and disables every option. A correct answer posts OptionOneScoreRunnable after 400 ms. A
 * wrong one vibrates and posts, after 1000 ms, the runnable that reveals the right option and
 * later checks for the last question.
 */
package com.peldaren.practicetest.questionpager;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.peldaren.practicetest.R;

class OptionOneClickListener implements View.OnClickListener {

    final QuestionPagerAdapter adapter;
    final TextView optionAView;
    final TextView optionBView;
    final TextView optionCView;
    final TextView optionDView;
    final int position;

    /**
     * Arguments arrive as A, B, C, D, the same order setPrimaryItem uses for this listener.
     */
    OptionOneClickListener(QuestionPagerAdapter adapter, TextView optionAView, TextView optionBView, TextView optionCView, TextView optionDView, int questionPosition) {
        this.adapter = adapter;
        this.optionAView = optionAView;
        this.optionBView = optionBView;
        this.optionCView = optionCView;
        this.optionDView = optionDView;
        position = questionPosition;
    }

    @Override
    public void onClick(View view) {

        // Each side is read from a different option view, and all four are applied to option A,
        // which relies on the options sharing equal padding. They are saved first because setting
        // a background drawable can replace a view's padding.
        int paddingLeft = optionAView.getPaddingLeft();
        int paddingRight = optionBView.getPaddingRight();
        int paddingTop = optionCView.getPaddingTop();
        int paddingBottom = optionDView.getPaddingBottom();

        // correctOptionIndex is zero-based and is loaded by setPrimaryItem for the page on screen,
        // so 0 means A is right.
        if (adapter.correctOptionIndex == 0) {
            optionAView.setTextColor(Color.WHITE);
            optionAView.setBackgroundResource(R.drawable.selected_quiz_correct);
            optionAView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

            QuestionPagerAdapter.correctCount++;
            QuestionPagerAdapter.attemptCount++;

            // The score passed is ten per correct answer: 2 correct and 1 wrong show 2, 1 and
            // "Score : 20".
            adapter.updateScore(QuestionPagerAdapter.correctCount, QuestionPagerAdapter.wrongCount, QuestionPagerAdapter.correctCount * 10);

            optionAView.setEnabled(false);
            optionBView.setEnabled(false);
            optionCView.setEnabled(false);
            optionDView.setEnabled(false);

            // Setting the flag makes the page come back disabled and grey when it is rebuilt or
            // restyled by the adapter.
            adapter.answeredFlags[position] = true;

            optionAView.postDelayed(new OptionOneScoreRunnable(this), 400);
        } else {
            optionAView.setTextColor(Color.WHITE);
            optionAView.setBackgroundResource(R.drawable.selected_quiz_incorrect);
            optionAView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

            adapter.answeredFlags[position] = true;

            QuestionPagerAdapter.attemptCount++;
            QuestionPagerAdapter.wrongCount++;

            adapter.updateScore(QuestionPagerAdapter.correctCount, QuestionPagerAdapter.wrongCount, QuestionPagerAdapter.correctCount * 10);

            optionAView.setEnabled(false);
            optionBView.setEnabled(false);
            optionCView.setEnabled(false);
            optionDView.setEnabled(false);


            adapter.vibrate();

            // Index 1 reveals B, 2 reveals C and 3 reveals D. Any other value posts nothing, so no
            // score-card check follows.
            if (adapter.correctOptionIndex == 1) {
                optionBView.postDelayed(new OptionOneRevealSecondRunnable(this, paddingLeft, paddingTop, paddingRight, paddingBottom), 1000);
            } else if (adapter.correctOptionIndex == 2) {
                optionCView.postDelayed(new OptionOneRevealThirdRunnable(this, paddingLeft, paddingTop, paddingRight, paddingBottom), 1000);
            } else if (adapter.correctOptionIndex == 3) {
                optionDView.postDelayed(new OptionOneRevealFourthRunnable(this, paddingLeft, paddingTop, paddingRight, paddingBottom), 1000);
            }

        }

    }
}
