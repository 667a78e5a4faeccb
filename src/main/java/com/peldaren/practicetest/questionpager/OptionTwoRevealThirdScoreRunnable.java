/*
 * Last step after a wrong tap on B revealed C. It opens the score card only if this page is the
 * last question, for example position 4 of 5.
 */
package com.peldaren.practicetest.questionpager;

class OptionTwoRevealThirdScoreRunnable implements Runnable {
    final OptionTwoRevealThirdRunnable parent;

    OptionTwoRevealThirdScoreRunnable(OptionTwoRevealThirdRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.parent.position == parent.parent.adapter.questions.size() - 1) {
            parent.parent.adapter.showScoreCard(QuestionPagerAdapter.wrongCount, QuestionPagerAdapter.correctCount, parent.parent.adapter.questions.size());
        }
    }
}
