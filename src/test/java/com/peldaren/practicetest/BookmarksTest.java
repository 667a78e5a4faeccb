/*
 * Covers the bookmarks list opened from the start menu and the quiz reached by tapping a row.
 * bookmarkOneOfEach copies the database and marks one question in each of the army, navy and air
 * force tables before any screen starts. The list shows those questions in that table order, each
 * with its table's icon. The quiz answers, scores and shows its card like the test screens, then
 * returns to the start screen with CLEAR_TOP and zeroes QuestionPagerAdapter's counters. Leaving
 * before an answer, or cancelling the card, must not carry scores into the next quiz.
 */
package com.peldaren.practicetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldaren.practicetest.Activity.BookmarkedListActivity;
import com.peldaren.practicetest.Activity.BookmarkedMainContentActivity;
import com.peldaren.practicetest.Activity.Main2Activity;
import com.peldaren.practicetest.Helper.AssetDatabaseHelper;
import com.peldaren.practicetest.Helper.BookmarkStatusHelper;
import com.peldaren.practicetest.questionpager.QuestionPagerAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class BookmarksTest extends AppTestBase {

    private BookmarkedListActivity openList() {
        Main2Activity main = start();
        shadowOf(main).clickMenuItem(R.id.action_bookmarks);
        return follow(main, BookmarkedListActivity.class);
    }

    /** Bookmarks one question of each table, as the stars of the three tests would. */
    private void bookmarkOneOfEach() {
        // The copy has to exist before the helper writes to it; the start() in openList later
        // keeps it because its version is current.
        new AssetDatabaseHelper(app);
        BookmarkStatusHelper dbHelper = new BookmarkStatusHelper(app, "mobikan.db");
        dbHelper.updateBookmark(1, 5, "question_table");
        dbHelper.updateBookmark(1, 7, "navyquestion_table");
        dbHelper.updateBookmark(1, 1, "airquestion_table");
    }

    @Test
    public void withNothingBookmarkedTheListSaysSo() {
        BookmarkedListActivity list = openList();
        // An empty list shows a toast and gets no adapter, not an empty one.
        assertEquals("Nothing Bookmarked", ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) list.findViewById(R.id.bookmark_content)).getAdapter());
    }

    @Test
    public void listShowsTheBookmarksOfAllThreeTablesWithCategoryIcons() {
        bookmarkOneOfEach();
        BookmarkedListActivity list = openList();
        assertEquals("BookMark", actionBarText(list, R.id.actionbar_title));

        RecyclerView rows = list.findViewById(R.id.bookmark_content);
        String[] questions = {"At sea level, water boils at what temperature?", "What is the unit of electrical resistance?",
                "Which force holds an airplane up in flight?"};
        // One icon per source table, in the same order as the questions above.
        int[] icons = {R.drawable.science, R.drawable.bbb, R.drawable.gk_logo};
        for (int i = 0; i < 3; i++) {
            View row = rows.getLayoutManager().findViewByPosition(i);
            assertEquals(questions[i], ((TextView) row.findViewById(R.id.question)).getText().toString());
            assertEquals(icons[i], drawableOf(row.findViewById(R.id.category_icon)));
        }
    }

    @Test
    public void aTapOpensThatBookmarkWhereQuestionsAreAnsweredAndScored() {
        bookmarkOneOfEach();
        // Row 1 opens the pager at page 1 of all three bookmarks, so the counter reads 2/3.
        BookmarkedMainContentActivity page = openBookmark(1);
        assertEquals("Bookmarked Question", actionBarText(page, R.id.actionbar_title));
        assertEquals("2/3", actionBarText(page, R.id.content_number));
        assertEquals(1, pager(page).getCurrentItem());
        assertEquals("What is the unit of electrical resistance?", pageText(page, "question", 1).getText().toString());

        // The stored answer is 1-based: "1" is option A.
        TextView right = pageText(page, "A", 1);
        right.performClick();
        assertEquals(R.drawable.selected_quiz_correct, backgroundOf(right));
        assertEquals("Score : 10", tagged(page, "score1").getText().toString());

        // A wrong pick on the last page reveals the right option, then opens the score card.
        page.findViewById(R.id.next_button).performClick();
        assertEquals("3/3", actionBarText(page, R.id.content_number));
        TextView wrong = pageText(page, "D", 2);
        wrong.performClick();
        assertEquals(R.drawable.selected_quiz_incorrect, backgroundOf(wrong));
        assertEquals("1", tagged(page, "incorrect2").getText().toString());
        idle(1400);
        assertEquals(R.drawable.selected_quiz_correct, backgroundOf(pageText(page, "C", 2)));
        Dialog card = latestDialog();
        // One wrong, one right and page 0 left unanswered give 10/30.
        assertScoreCard(card, "1", "1", "1", "10/30");

        clickOk(card);
        Intent back = shadowOf(page).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), back.getComponent().getClassName());
        // CLEAR_TOP makes the start screen already in the stack come to the top, with the screens
        // above it removed.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals(0, QuestionPagerAdapter.getAttemptCount());
    }

    @Test
    public void backBeforeAnyAnswerLeavesTheBookmarkWithoutAScoreCard() {
        bookmarkOneOfEach();
        BookmarkedMainContentActivity page = openBookmark(0);
        page.findViewById(R.id.next_button).performClick();
        // Only page 0 was shown before leaving and nothing was answered, so no card appears.
        actionBarView(page, R.id.back_button).performClick();
        assertTrue(page.isFinishing());
        assertNull(latestDialog());
    }

    @Test
    public void aBookmarkQuizLeftWithoutOkDoesNotCarryItsScoreIntoTheNext() {
        bookmarkOneOfEach();
        BookmarkedMainContentActivity page = openBookmark(0);
        pageText(page, "A", 0).performClick();
        page.onBackPressed();
        // The card is cancelled rather than confirmed; the next bookmark quiz must still leave on
        // back without a card.
        latestDialog().cancel();

        BookmarkedMainContentActivity next = openBookmark(0);
        next.onBackPressed();
        assertTrue(next.isFinishing());
    }
}
