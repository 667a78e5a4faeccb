/*
 * Handles a tap on option B of one question page. It first disables all four options, then
 * compares 1 with adapter.correctOptionIndex. A correct answer colours B as correct, marks the
 * question answered, counts it and posts OptionTwoScoreRunnable after 400 ms. A wrong one
 * vibrates, counts it, colours B as incorrect and posts, after 1000 ms, the runnable that reveals
 * the right option and then checks for the last question.
 */
package com.peldaren.practicetest.questionpager;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.peldaren.practicetest.R;

class OptionTwoClickListener implements View.OnClickListener {

    final TextView optionAView;
    final TextView optionBView;
    final TextView optionCView;
    final TextView optionDView;
    final QuestionPagerAdapter adapter;
    final int position;

    /**
     * Arguments arrive as B, A, C, D, the order setPrimaryItem uses when it builds this listener.
     */
    OptionTwoClickListener(QuestionPagerAdapter adapter, TextView optionBView, TextView optionAView, TextView optionCView, TextView optionDView, int questionPosition) {
        this.adapter = adapter;
        this.optionBView = optionBView;
        this.optionAView = optionAView;
        this.optionCView = optionCView;
        this.optionDView = optionDView;
        position = questionPosition;
    }


    @Override
    public void onClick(View view) {
        // Padding is saved before any background change because setting a background drawable can
        // replace a view's padding. The saved values are reapplied after each colour change.
        int paddingLeft = optionBView.getPaddingLeft();
        int paddingRight = optionBView.getPaddingRight();
        int paddingTop = optionBView.getPaddingTop();
        int paddingBottom = optionBView.getPaddingBottom();

        // Locking the options before the branch means both outcomes leave the question
        // unanswerable.
        optionAView.setEnabled(false);
        optionBView.setEnabled(false);
        optionCView.setEnabled(false);
        optionDView.setEnabled(false);

        // correctOptionIndex is zero-based and is set by setPrimaryItem for the page on screen, so
        // 1 means B is right.
        if (adapter.correctOptionIndex == 1) {
            optionBView.setTextColor(Color.WHITE);
            optionBView.setBackgroundResource(R.drawable.selected_quiz_correct);
            optionBView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

            adapter.answeredFlags[position] = true;

            QuestionPagerAdapter.correctCount++;
            QuestionPagerAdapter.attemptCount++;

            // Ten points per correct answer: 5 correct and 2 wrong show 5, 2 and "Score : 50".
            adapter.updateScore(QuestionPagerAdapter.correctCount, QuestionPagerAdapter.wrongCount, QuestionPagerAdapter.correctCount * 10);
            optionBView.postDelayed(new OptionTwoScoreRunnable(this), 400);
        } else {
            optionAView.setEnabled(false);
            optionBView.setEnabled(false);
            optionCView.setEnabled(false);
            optionDView.setEnabled(false);

            adapter.vibrate();

            adapter.answeredFlags[position] = true;

            QuestionPagerAdapter.attemptCount++;
            QuestionPagerAdapter.wrongCount++;

            adapter.updateScore(QuestionPagerAdapter.correctCount, QuestionPagerAdapter.wrongCount, QuestionPagerAdapter.correctCount * 10);


            optionBView.setTextColor(Color.WHITE);
            optionBView.setBackgroundResource(R.drawable.selected_quiz_incorrect);

            optionBView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

            // Index 0 reveals A, 2 reveals C and 3 reveals D. Any other value posts nothing, so no
            // score-card check follows.
            if (adapter.correctOptionIndex == 0) {
                optionAView.postDelayed(new OptionTwoRevealSecondRunnable(this, paddingLeft, paddingTop, paddingRight, paddingBottom), 1000);
            } else if (adapter.correctOptionIndex == 2) {
                optionCView.postDelayed(new OptionTwoRevealThirdRunnable(this, paddingLeft, paddingTop, paddingRight, paddingBottom), 1000);
            } else if (adapter.correctOptionIndex == 3) {
                optionDView.postDelayed(new OptionTwoRevealFourthRunnable(this, paddingLeft, paddingTop, paddingRight, paddingBottom), 1000);
            }
        }

    }
}
