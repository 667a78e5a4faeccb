/*
 * Handles a tap on option C of one question page. It first disables all four options, then
 * compares 2 with adapter.correctOptionIndex. A correct answer colours C as correct, marks the
 * question answered, counts it and posts OptionThreeScoreRunnable after 400 ms. A wrong one
 * vibrates, counts it, colours C as incorrect and posts, after 1000 ms, the runnable that reveals
 * the right option and later checks for the last question.
 */
package com.peldaren.practicetest.questionpager;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.peldaren.practicetest.R;

class OptionThreeClickListener implements View.OnClickListener {
    final QuestionPagerAdapter adapter;
    final TextView optionCView, optionAView, optionBView, optionDView;
    final int position;

    /**
     * Arguments arrive as C, A, B, D, matching the order setPrimaryItem passes the tagged views.
     */
    OptionThreeClickListener(QuestionPagerAdapter adapter, TextView optionCView, TextView optionAView, TextView optionBView, TextView optionDView, int questionPosition) {
        this.adapter = adapter;
        this.optionCView = optionCView;
        this.optionAView = optionAView;
        this.optionBView = optionBView;
        this.optionDView = optionDView;
        position = questionPosition;
    }


    @Override
    public void onClick(View view) {
        // Padding is saved before any background change because setting a background drawable can
        // replace a view's padding. The saved values are reapplied after each colour change.
        int paddingLeft = optionCView.getPaddingLeft();
        int paddingRight = optionCView.getPaddingRight();
        int paddingTop = optionCView.getPaddingTop();
        int paddingBottom = optionCView.getPaddingBottom();

        // Locking the options before the branch means both outcomes leave the question
        // unanswerable.
        optionAView.setEnabled(false);
        optionBView.setEnabled(false);
        optionCView.setEnabled(false);
        optionDView.setEnabled(false);

        // correctOptionIndex is zero-based and is set by setPrimaryItem for the page on screen, so
        // 2 means C is right.
        if (adapter.correctOptionIndex == 2) {

            optionCView.setTextColor(Color.WHITE);
            optionCView.setBackgroundResource(R.drawable.selected_quiz_correct);
            optionCView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

            adapter.answeredFlags[position] = true;

            QuestionPagerAdapter.correctCount++;
            QuestionPagerAdapter.attemptCount++;

            // Ten points per correct answer: 3 correct answers show "Score : 30".
            adapter.updateScore(QuestionPagerAdapter.correctCount, QuestionPagerAdapter.wrongCount, QuestionPagerAdapter.correctCount * 10);
            optionCView.postDelayed(new OptionThreeScoreRunnable(this), 400);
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

            optionCView.setTextColor(Color.WHITE);
            optionCView.setBackgroundResource(R.drawable.selected_quiz_incorrect);
            optionCView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

            // Index 0 reveals A, 1 reveals B and 3 reveals D. Any other value posts nothing, so no
            // score-card check follows.
            if (adapter.correctOptionIndex == 0) {
                optionAView.postDelayed(new OptionThreeRevealSecondRunnable(this, paddingLeft, paddingTop, paddingRight, paddingBottom), 1000);
            } else if (adapter.correctOptionIndex == 1) {
                optionBView.postDelayed(new OptionThreeRevealThirdRunnable(this, paddingLeft, paddingTop, paddingRight, paddingBottom), 1000);
            } else if (adapter.correctOptionIndex == 3) {
                optionDView.postDelayed(new OptionThreeRevealFourthRunnable(this, paddingLeft, paddingTop, paddingRight, paddingBottom), 1000);
            }
        }
    }
}
