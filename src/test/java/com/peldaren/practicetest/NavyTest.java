/*
 * Checks the navy screens that the main grid's navy tab leads to. The screens are the sub-category
 * list, which has lock icons, and the question pager for one sub-category. One test deletes
 * database rows to check that empty data closes or blanks the screens instead of crashing. The
 * last test answers a full test and follows the unlock through to the database and back into the
 * list.
 */
package com.peldaren.practicetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldaren.practicetest.Activity.Main2Activity;
import com.peldaren.practicetest.Navy.NavyCourseContentActivity;
import com.peldaren.practicetest.Navy.NavyCourseMainContentActivity;

import org.junit.Test;

public class NavyTest extends AppTestBase {

    @Test
    public void navyCategoryListsItsSubCategoriesWithLocks() {
        // Index 1 of the navy list opens "Electronics Information", the same title that StartTest
        // finds second in the main screen's tab 1 grid.
        NavyCourseContentActivity list = openNavyCategory(1);

        assertEquals("Electronics Information", actionBarText(list, R.id.actionbar_title));
        RecyclerView rows = list.findViewById(R.id.navycourse_containt);
        // findViewByPosition returns only rows that are already laid out, so this relies on the
        // activity having gone through setup.
        View first = rows.getLayoutManager().findViewByPosition(0);
        View second = rows.getLayoutManager().findViewByPosition(1);
        assertEquals("Circuits", ((TextView) first.findViewById(R.id.syllabus)).getText().toString());
        assertEquals(R.drawable.electronic_info, drawableOf(first.findViewById(R.id.category_icon)));
        // Only the first sub-category starts unlocked; the second shows the closed lock until a
        // test in the first one is passed.
        assertEquals(R.drawable.lockopen, drawableOf(first.findViewById(R.id.lock)));
        assertEquals(R.drawable.lock, drawableOf(second.findViewById(R.id.lock)));
    }

    @Test
    public void aNavyCategoryWithoutSubCategoriesAndASubCategoryWithoutQuestionsOpenWithoutCrashing() {
        Main2Activity main = start();
        NavyCourseContentActivity.courses = null; // as on the first launch
        // With every sub-category of the category gone, the list leaves its RecyclerView without
        // an adapter instead of binding an empty or failing one.
        execute("delete from navysub_category where main_category_id = 6");
        tapCategory(main, 1, 1);
        NavyCourseContentActivity list = follow(main, NavyCourseContentActivity.class);
        assertNull(((RecyclerView) list.findViewById(R.id.navycourse_containt)).getAdapter());
        actionBarView(list, R.id.back_button).performClick();
        assertTrue(list.isFinishing());

        // A sub-category with no questions makes the test screen finish itself straight after it
        // is created.
        execute("delete from navyquestion_table where sub_category_id = 1");
        assertTrue(openNavyTest(0, 0).isFinishing());
    }

    @Test
    public void shuffledOptionsAreJudgedByTheRightAnswerAndTheScoreCardOpensTheNextNavySubCategory() {
        NavyCourseMainContentActivity test = openNavyTest(0, 0);
        assertEquals("Levers and Pulleys", actionBarText(test, R.id.actionbar_title));

        for (int page = 0; page < 3; page++) {
            pager(test).setCurrentItem(page);
            // The options are shuffled on screen, so the right answer is found by its text:
            // option_a of the row whose question is shown on the page.
            String right = query("select option_a from navyquestion_table where question = ?",
                    pageText(test, "question", page).getText().toString());
            for (String option : new String[] {"A", "B", "C", "D"}) {
                TextView view = pageText(test, option, page);
                // Only the option whose text matches is clicked, so each page is answered once and
                // correctly.
                if (view.getText().toString().equals(right)) {
                    view.performClick();
                    assertEquals(R.drawable.selected_quiz_correct, backgroundOf(view));
                }
            }
        }
        // Leaves time for the delayed step after the last answer that shows the score card.
        idle(400);
        Dialog card = latestDialog();
        assertEquals("3", dialogText(card, R.id.correct_score));
        assertEquals("0", dialogText(card, R.id.wrong_score));
        // Three right answers give 30/30, so each question is worth 10 points.
        assertEquals("30/30", dialogText(card, R.id.total_score));
        clickOk(card);

        assertEquals(1, queryInt("select status from navysub_category where sub_category_id = 2"));
        // The unlock writes only to the navy table; the army table's sub-category 2 keeps status
        // 0.
        assertEquals(0, queryInt("select status from sub_category where sub_category_id = 2"));
        RecyclerView rows = openNavyCategory(0).findViewById(R.id.navycourse_containt);
        assertEquals(R.drawable.lockopen, drawableOf(rows.getLayoutManager().findViewByPosition(1).findViewById(R.id.lock)));
    }
}
