/*
 * Runs sixteen crafted questions through each of the two pager screens that grade answers. One is
 * the course screen for sub-category 50 and the other is the bookmarked list. Pages cover every
 * pairing of picked option and right option, and every page checks the colour of both the pick and
 * the right option. After the last page, each run checks the same score card: 4 right, 12 wrong,
 * 40/160.
 */
package com.peldaren.practicetest;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.peldaren.practicetest.Activity.CourseMainContentActivity;
import com.peldaren.practicetest.Helper.AssetDatabaseHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Every pick against every right answer, in both pager adapters: the pick turns green or red, the
 * right option is revealed, and the last page opens the score card.
 */
public class PagerRulesTest extends AppTestBase {

    private static final String[] OPTIONS = {"A", "B", "C", "D"};

    /** Sixteen bookmarked questions of sub-category 50: page 4 * pick + right. */
    private void addQuestions() {
        new AssetDatabaseHelper(app);
        try (SQLiteDatabase db = openDatabase()) {
            for (int page = 0; page < 16; page++) {
                // answer is stored 1-based as a string, so page 6 (pick 1, right 2) stores "3",
                // which is option C.
                db.execSQL("insert into question_table (question, option_a, option_b, option_c, option_d, answer, sub_category_id, bookmark, category_id)"
                        + " values (?, 'a', 'b', 'c', 'd', ?, 50, 1, '1')", new Object[] {"Question " + page, String.valueOf(page % 4 + 1)});
            }
        }
    }

    private void answerEveryPage(Activity screen) {
        for (int page = 0; page < 16; page++) {
            // pick = page / 4 and right = page % 4 run through all sixteen pairs; for example,
            // page 9 picks B when C is right.
            int pick = page / 4, right = page % 4;
            pager(screen).setCurrentItem(page);
            pageText(screen, OPTIONS[pick], page).performClick();
            // Waits for the delayed grading so that the reveal of the right option has happened
            // before the backgrounds are read.
            idle(1000);
            assertEquals("page " + page, pick == right ? R.drawable.selected_quiz_correct : R.drawable.selected_quiz_incorrect,
                    backgroundOf(pageText(screen, OPTIONS[pick], page)));
            assertEquals("page " + page, R.drawable.selected_quiz_correct, backgroundOf(pageText(screen, OPTIONS[right], page)));
        }
        idle(400);
        Dialog card = latestDialog();
        // Only pages 0, 5, 10 and 15 have pick equal to right, so there are 4 right and 12 wrong.
        // At 10 points each, 4 right out of 16 questions makes 40/160.
        assertEquals("4", dialogText(card, R.id.correct_score));
        assertEquals("12", dialogText(card, R.id.wrong_score));
        assertEquals("40/160", dialogText(card, R.id.total_score));
    }

    @Test
    public void quizPagerAdapterRevealsTheRightOptionForEveryPick() {
        addQuestions();
        Intent intent = new Intent(app, CourseMainContentActivity.class)
                .putExtra("MainContentPosition", 0).putExtra("SelectedCourse", "Rules").putExtra("id", 50);
        answerEveryPage(Robolectric.buildActivity(CourseMainContentActivity.class, intent).setup().get());
    }

    @Test
    public void questionPagerAdapterRevealsTheRightOptionForEveryPick() {
        addQuestions();
        answerEveryPage(openBookmark(0));
    }
}
