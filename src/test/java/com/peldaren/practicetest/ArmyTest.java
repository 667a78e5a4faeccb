/*
 * Covers the army path from the category grid to a finished test. It checks the sub-category list
 * with its icons and locks, page moves and the counter, and how answers are coloured, scored and
 * locked. It also checks the score card and the unlock it stores, leaving before or after
 * answering, counters being reset between quizzes, and empty tables.
 */
package com.peldaren.practicetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldaren.practicetest.Activity.CourseContentActivity;
import com.peldaren.practicetest.Activity.CourseMainContentActivity;
import com.peldaren.practicetest.Activity.Main2Activity;
import com.peldaren.practicetest.questionpager.QuizPagerAdapter;

import org.junit.Test;

public class ArmyTest extends AppTestBase {

    @Test
    public void categoryListsItsSubCategoriesWithIconsAndLocks() {
        CourseContentActivity list = openArmyCategory(0);

        assertEquals("General Science", actionBarText(list, R.id.actionbar_title));
        RecyclerView rows = list.findViewById(R.id.course_containt);
        assertEquals(3, rows.getAdapter().getItemCount());
        String[] names = {"Life Science", "Physical Science", "Earth and Space Science"};
        for (int i = 0; i < 3; i++) {
            View row = rows.getLayoutManager().findViewByPosition(i);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.syllabus)).getText().toString());
            assertEquals(R.drawable.general_science, drawableOf(row.findViewById(R.id.category_icon)));
            // Only the first sub-category starts open: an open lock and full alpha, while the rest
            // show a lock at half alpha.
            assertEquals(i == 0 ? R.drawable.lockopen : R.drawable.lock, drawableOf(row.findViewById(R.id.lock)));
            assertEquals(i == 0 ? 1f : 0.5f, row.findViewById(R.id.syllabus).getAlpha(), 0f);
        }

        actionBarView(list, R.id.back_button).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void subCategoryOpensItsTestWithTheExtrasOfTheRow() {
        CourseContentActivity list = openArmyCategory(1);
        tapRow(list.findViewById(R.id.course_containt), 1);
        CourseMainContentActivity test = follow(list, CourseMainContentActivity.class);

        assertEquals("Rates and Distance", actionBarText(test, R.id.actionbar_title));
        assertEquals("1/3", actionBarText(test, R.id.content_number));
        assertEquals("A car travels at 60 miles per hour. How far does it go in 2.5 hours?",
                tagged(test, "QuizQuestoin0").getText().toString());
        // The list finishes itself once it has opened a test.
        assertTrue(list.isFinishing());

        // Next, Previous and swipes move the page and the counter.
        test.findViewById(R.id.next_button).performClick();
        assertEquals("2/3", actionBarText(test, R.id.content_number));
        test.findViewById(R.id.previous_button).performClick();
        assertEquals(0, pager(test).getCurrentItem());
        assertEquals("1/3", actionBarText(test, R.id.content_number));
        // Previous is hidden on the first page and Next on the last; INVISIBLE keeps their space
        // in the layout.
        assertEquals(View.INVISIBLE, test.findViewById(R.id.previous_button).getVisibility());
        // Setting the page directly stands for a swipe; the counter follows the page change the
        // same way as with the buttons.
        pager(test).setCurrentItem(2);
        assertEquals("3/3", actionBarText(test, R.id.content_number));
        assertEquals(View.INVISIBLE, test.findViewById(R.id.next_button).getVisibility());
    }

    @Test
    public void answersAreScoredRevealedAndLockedThenTheScoreCardUnlocksTheNextSubCategory() {
        CourseMainContentActivity test = openArmyTest(0, 0);

        // Question 1: the right answer is C.
        TextView rightC = tagged(test, "QuizOptionC0");
        rightC.performClick();
        assertEquals(R.drawable.selected_quiz_correct, backgroundOf(rightC));
        assertEquals(Color.WHITE, rightC.getCurrentTextColor());
        // After any answer the page's options are disabled, so each page takes one answer.
        assertFalse(tagged(test, "QuizOptionA0").isEnabled());
        assertEquals("Score : 10", tagged(test, "score0").getText().toString());

        // Question 2: a wrong pick of B turns red, vibrates and reveals A.
        test.findViewById(R.id.next_button).performClick();
        assertEquals("2/3", actionBarText(test, R.id.content_number));
        TextView wrongB = tagged(test, "QuizOptionB1");
        wrongB.performClick();
        assertEquals(R.drawable.selected_quiz_incorrect, backgroundOf(wrongB));
        // The vibrator shadow records the length of the last vibration, 300 ms for a wrong answer.
        assertEquals(300, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertEquals("1", tagged(test, "incorrect1").getText().toString());
        // The right option is revealed only after a delayed post.
        idle(1000);
        assertEquals(R.drawable.selected_quiz_correct, backgroundOf(tagged(test, "QuizOptionA1")));

        // Question 3, the last: a wrong answer, then the score card.
        test.findViewById(R.id.next_button).performClick();
        assertEquals(View.INVISIBLE, test.findViewById(R.id.next_button).getVisibility());
        tagged(test, "QuizOptionA2").performClick();
        // On the last page, 1400 ms covers both the reveal and the later score card.
        idle(1400);
        assertEquals(R.drawable.selected_quiz_correct, backgroundOf(tagged(test, "QuizOptionD2")));
        Dialog card = latestDialog();
        // Two wrong and one right out of three give 10/30.
        assertScoreCard(card, "2", "1", "0", "10/30");

        clickOk(card);
        // Pressing OK on the first sub-category's card stores status 1 on the next one only, so
        // locks open one step at a time.
        assertEquals(1, queryInt("select status from sub_category where sub_category_id = 2"));
        assertEquals(0, queryInt("select status from sub_category where sub_category_id = 3"));
        // The counters are back to zero after OK, so the next quiz starts clean.
        assertEquals(0, QuizPagerAdapter.getAttemptedCount());
        assertTrue(test.isFinishing());
    }

    @Test
    public void backAfterAnAnswerShowsTheScoreCardWithTheUnattemptedCount() {
        CourseMainContentActivity test = openArmyTest(2, 0);
        tagged(test, "QuizOptionB0").performClick();

        test.onBackPressed();
        Dialog card = latestDialog();
        assertEquals("1", dialogText(card, R.id.correct_score));
        assertEquals("2", dialogText(card, R.id.unattemped_score));
        assertEquals("10/30", dialogText(card, R.id.total_score));
        clickOk(card);
        assertEquals(Main2Activity.class.getName(), shadowOf(test).getNextStartedActivity().getComponent().getClassName());
        // OK unlocks the next sub-category even though two questions were left unanswered.
        assertEquals(1, queryInt("select status from sub_category where sub_category_id = 7"));
    }

    @Test
    public void aQuizWhoseScoreCardWasCancelledDoesNotCarryItsScoreIntoTheNext() {
        CourseMainContentActivity test = openArmyTest(0, 0);
        for (int page = 0; page < 3; page++) {
            pager(test).setCurrentItem(page);
            tagged(test, "QuizOptionA" + page).performClick();
            idle(1400);
        }
        // Cancelling skips OK. The next quiz must still leave on back without a card, which holds
        // only if the cancelled quiz's counts do not carry over.
        latestDialog().cancel();

        CourseMainContentActivity next = openArmyTest(1, 0);
        next.onBackPressed();
        assertTrue(next.isFinishing());
    }

    @Test
    public void aCategoryWithoutSubCategoriesAndASubCategoryWithoutQuestionsOpenWithoutCrashing() {
        Main2Activity main = start();
        // Grid position 2 opens main category 3 here, so after this delete its list has no rows.
        execute("delete from sub_category where main_category_id = 3");
        tapCategory(main, 0, 2);
        RecyclerView rows = follow(main, CourseContentActivity.class).findViewById(R.id.course_containt);
        // With no rows the list gets no adapter at all, rather than an empty one.
        assertNull(rows.getAdapter());

        execute("delete from question_table where sub_category_id = 1");
        // A sub-category with no questions finishes its test screen at once.
        assertTrue(openArmyTest(0, 0).isFinishing());
    }

    @Test
    public void backBeforeAnyAnswerLeavesWithoutAScoreCard() {
        CourseMainContentActivity test = openArmyTest(0, 0);
        test.onBackPressed();
        assertEquals(Main2Activity.class.getName(), shadowOf(test).getNextStartedActivity().getComponent().getClassName());
        assertTrue(test.isFinishing());
        // Leaving with no answers stores no unlock.
        assertEquals(0, queryInt("select status from sub_category where sub_category_id = 2"));
    }
}
