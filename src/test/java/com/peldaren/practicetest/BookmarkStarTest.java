/*
 * Checks the star in the action bar of all three test screens against the bookmark column of their
 * question tables. A tap toggles it with a toast and stores 1 or 0, and each page shows its own
 * stored state. On the navy test, whose questions are shuffled, the star follows the question
 * shown rather than the page number.
 */
package com.peldaren.practicetest;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import com.peldaren.practicetest.Helper.AssetDatabaseHelper;
import com.peldaren.practicetest.Helper.BookmarkStatusHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The star in the action bar of the army, navy and air force tests. */
public class BookmarkStarTest extends AppTestBase {

    private void assertStar(AppCompatActivity screen, boolean bookmarked) {
        // A filled star means bookmarked and a bordered star means not.
        assertEquals(bookmarked ? R.drawable.white_star : R.drawable.white_star_border, drawableOf(actionBarView(screen, R.id.bookmark_btn)));
    }

    private int bookmarkOf(String table, String question) {
        // The question text is bound as an argument; the table name is joined into the SQL.
        return queryInt("select bookmark from " + table + " where question = ?", question);
    }

    @Test
    public void starTogglesTheBookmarkOfTheQuestionOnScreen() {
        // Every open calls start() again, and the copy is kept because its version is current, so
        // stored bookmarks persist across the three screens.
        List<AppCompatActivity> screens = Arrays.asList(openArmyTest(0, 0), openNavyTest(0, 0), openAirTest());
        String[] tables = {"question_table", "navyquestion_table", "airquestion_table"};
        for (int i = 0; i < 3; i++) {
            AppCompatActivity screen = screens.get(i);
            screen.findViewById(R.id.next_button).performClick();
            String question = pageText(screen, "question", 1).getText().toString();
            assertStar(screen, false);

            actionBarView(screen, R.id.bookmark_btn).performClick();
            assertEquals("Bookmarked", ShadowToast.getTextOfLatestToast());
            assertStar(screen, true);
            assertEquals(1, bookmarkOf(tables[i], question));

            actionBarView(screen, R.id.bookmark_btn).performClick();
            assertEquals("Bookmark removed", ShadowToast.getTextOfLatestToast());
            assertStar(screen, false);
            assertEquals(0, bookmarkOf(tables[i], question));
        }
    }

    @Test
    public void starShowsTheStoredStateOfEachPage() {
        new AssetDatabaseHelper(app);
        // After this call only page 1 of the first army test is expected to show a filled star.
        new BookmarkStatusHelper(app, "mobikan.db").updateBookmark(1, 2, "question_table");
        AppCompatActivity test = openArmyTest(0, 0);
        assertStar(test, false);
        test.findViewById(R.id.next_button).performClick();
        assertStar(test, true);
        pager(test).setCurrentItem(2);
        assertStar(test, false);
    }

    @Test
    public void navyStarFollowsTheShuffledQuestions() {
        new AssetDatabaseHelper(app);
        String bookmarked = "What does a single fixed pulley change?";
        new BookmarkStatusHelper(app, "mobikan.db").updateBookmark(1, 2, "navyquestion_table");
        List<String> queryOrder = Arrays.asList("In a first-class lever, where is the fulcrum?", bookmarked,
                "A lever has an effort arm of 4 m and a load arm of 1 m. What is its mechanical advantage?");

        // The questions are shuffled: open the test until their order differs from the table's.
        AppCompatActivity test;
        List<String> shown;
        int tries = 0;
        // The test is reopened only while the shown order matches the table's, for at most 20
        // opens; tries counts only those matching opens, so a first open that differs ends the
        // loop at once.
        do {
            test = openNavyTest(0, 0);
            shown = new ArrayList<>();
            for (int page = 0; page < 3; page++) {
                pager(test).setCurrentItem(page);
                shown.add(pageText(test, "question", page).getText().toString());
            }
        } while (shown.equals(queryOrder) && ++tries < 20);

        for (int page = 0; page < 3; page++) {
            pager(test).setCurrentItem(page);
            assertStar(test, shown.get(page).equals(bookmarked));
        }
        // Picks a page without the bookmark: page 1 if the bookmarked question is on page 0,
        // otherwise page 0.
        int unmarked = shown.get(0).equals(bookmarked) ? 1 : 0;
        pager(test).setCurrentItem(unmarked);
        actionBarView(test, R.id.bookmark_btn).performClick();
        // The check is made by question text, so the stored row is the one shown on that page,
        // whatever its place in the table.
        assertEquals(1, bookmarkOf("navyquestion_table", shown.get(unmarked)));
        assertStar(test, true);
    }
}
