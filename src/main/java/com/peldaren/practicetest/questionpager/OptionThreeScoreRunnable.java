/*
 * Runs 400 ms after a correct tap on option C. It opens the score card only if this was the last
 * question, for example position 9 of 10.
 */
package com.peldaren.practicetest.questionpager;

class OptionThreeScoreRunnable implements Runnable {
    final OptionThreeClickListener parent;

    OptionThreeScoreRunnable(OptionThreeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.position == parent.adapter.questions.size() - 1) {
            parent.adapter.showScoreCard(QuestionPagerAdapter.wrongCount, QuestionPagerAdapter.correctCount, parent.adapter.questions.size());
        }
    }
}
