/*
 * Drives the app the way a user does, with Robolectric. Each open helper calls start() for a fresh
 * Main2Activity, performs a tap or menu click, and builds the next screen through follow from the
 * intent the previous screen recorded, so extras arrive exactly as sent. hostSetup runs before
 * every test to grant the network permission, register the ads init provider, silence leak reports
 * and zero the static counters of both pager adapters. The other helpers find views by tag or id,
 * read drawable resource ids through shadows, run the main looper on a stepped clock, and read or
 * change mobikan.db directly.
 */
package com.peldaren.practicetest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.internal.FacebookInitProvider;
import dalvik.system.CloseGuard;
import com.peldaren.practicetest.Activity.BookmarkedListActivity;
import com.peldaren.practicetest.Activity.BookmarkedMainContentActivity;
import com.peldaren.practicetest.Activity.CourseContentActivity;
import com.peldaren.practicetest.Activity.CourseMainContentActivity;
import com.peldaren.practicetest.Activity.Main2Activity;
import com.peldaren.practicetest.AirForce.AirCourseMainContentActivity;
import com.peldaren.practicetest.Navy.NavyCourseContentActivity;
import com.peldaren.practicetest.Navy.NavyCourseMainContentActivity;
import com.peldaren.practicetest.questionpager.QuestionPagerAdapter;
import com.peldaren.practicetest.questionpager.QuizPagerAdapter;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Starts screens as the app does, from Main2Activity and with the intents that each screen sends,
 * after doing the host's part that Robolectric leaves out.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void hostSetup() {
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        // The provider is registered under the app's package-based authority before any screen
        // with ad views is built.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.peldaren.practicetest.FacebookInitProvider");
        // The app leaves cursors open; their leak reports would bury the test output.
        CloseGuard.setReporter((message, allocationSite) -> { });
        // The score counters are static and Robolectric keeps statics between tests.
        QuizPagerAdapter.attemptedCount = QuizPagerAdapter.correctCount = QuizPagerAdapter.wrongCount = 0;
        QuestionPagerAdapter.attemptCount = QuestionPagerAdapter.correctCount = QuestionPagerAdapter.wrongCount = 0;
    }

    protected Main2Activity start() {
        // setup() runs create through resume and makes the activity visible, so the pager's
        // fragments and their grids exist before tapCategory looks for them.
        return Robolectric.buildActivity(Main2Activity.class).setup().get();
    }

    /** Opens the screen that the given one started, with the intent that it sent. */
    protected <T extends Activity> T follow(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // followed once; if nothing was started it is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps a category in tab 0 (army) or 1 (navy). */
    protected void tapCategory(Main2Activity main, int tab, int position) {
        // The index into the manager's fragment list is used as the tab number, and the fragment's
        // root view is cast to the grid.
        GridView grid = (GridView) main.getSupportFragmentManager().getFragments().get(tab).getView();
        // getChildAt needs the cell laid out, so a position past the visible cells passes a null
        // view; the position is also passed as the id.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    protected CourseContentActivity openArmyCategory(int category) {
        Main2Activity main = start();
        tapCategory(main, 0, category);
        return follow(main, CourseContentActivity.class);
    }

    protected CourseMainContentActivity openArmyTest(int category, int row) {
        CourseContentActivity list = openArmyCategory(category);
        tapRow(list.findViewById(R.id.course_containt), row);
        return follow(list, CourseMainContentActivity.class);
    }

    protected NavyCourseContentActivity openNavyCategory(int category) {
        Main2Activity main = start();
        tapCategory(main, 1, category);
        return follow(main, NavyCourseContentActivity.class);
    }

    protected NavyCourseMainContentActivity openNavyTest(int category, int row) {
        NavyCourseContentActivity list = openNavyCategory(category);
        tapRow(list.findViewById(R.id.navycourse_containt), row);
        return follow(list, NavyCourseMainContentActivity.class);
    }

    protected AirCourseMainContentActivity openAirTest() {
        Main2Activity main = start();
        shadowOf(main).clickMenuItem(R.id.action_air_force);
        return follow(main, AirCourseMainContentActivity.class);
    }

    /** Opens the bookmarks from the start's menu and taps the given row. */
    protected BookmarkedMainContentActivity openBookmark(int row) {
        Main2Activity main = start();
        shadowOf(main).clickMenuItem(R.id.action_bookmarks);
        BookmarkedListActivity list = follow(main, BookmarkedListActivity.class);
        tapRow(list.findViewById(R.id.bookmark_content), row);
        return follow(list, BookmarkedMainContentActivity.class);
    }

    protected void tapRow(RecyclerView list, int position) {
        // findViewByPosition returns null for rows that are not laid out, so the row must be on
        // screen.
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the row's centre, 10 ms apart, reach the list's touch and click
        // handling as a finger tap would.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Runs the main looper's posts for the given time, in steps, as a running clock would. */
    protected void idle(long millis) {
        // Steps of 100 ms: idle(1000) runs ten steps and idle(1400) runs fourteen. A length that
        // is not a multiple of 100 rounds up, so 150 runs two steps (200 ms), and idle(0) runs no
        // step.
        for (long step = 0; step < millis; step += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Runs whatever is due at the final clock time, including posts queued by the last step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected ViewPager pager(Activity screen) {
        return screen.findViewById(R.id.question_viewPager);
    }

    protected TextView tagged(Activity screen, String tag) {
        return pager(screen).findViewWithTag(tag);
    }

    /** The question or an option ("A" to "D") on a page of either pager adapter. */
    protected TextView pageText(Activity screen, String part, int position) {
        // Quiz pages tag views "QuizQuestoin" or "QuizOption" plus the letter and position, so
        // part "A" on page 1 looks for "QuizOptionA1". If no such view exists, the lookup falls
        // back to the other adapter's "question1" or "optionA1".
        TextView quiz = tagged(screen, (part.equals("question") ? "QuizQuestoin" : "QuizOption" + part) + position);
        return quiz != null ? quiz : tagged(screen, (part.equals("question") ? "question" : "option" + part) + position);
    }

    protected View actionBarView(AppCompatActivity screen, int id) {
        // The title, counter, back button and star live in the action bar's custom view, not in
        // the activity layout.
        return screen.getSupportActionBar().getCustomView().findViewById(id);
    }

    protected String actionBarText(AppCompatActivity screen, int id) {
        return ((TextView) actionBarView(screen, id)).getText().toString();
    }

    protected int drawableOf(View view) {
        ImageView image = (ImageView) view;
        // getCreatedFromResId gives the resource id the drawable was loaded from, so tests can
        // compare it with R.drawable values.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    protected int backgroundOf(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    protected Dialog latestDialog() {
        // The result is null when no dialog has been shown, which BookmarksTest relies on.
        return ShadowDialog.getLatestDialog();
    }

    protected void clickOk(Dialog dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle(0) runs the posts queued by the OK click, such as finishing the screen or starting
        // the next one.
        idle(0);
    }

    protected String dialogText(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    protected void assertScoreCard(Dialog card, String wrong, String correct, String unattempted, String total) {
        assertEquals(wrong, dialogText(card, R.id.wrong_score));
        assertEquals(correct, dialogText(card, R.id.correct_score));
        assertEquals(unattempted, dialogText(card, R.id.unattemped_score));
        assertEquals(total, dialogText(card, R.id.total_score));
    }

    /** Opens mobikan.db as the app left it, for a test to read or change. */
    protected SQLiteDatabase openDatabase() {
        // Opens the file read-write outside the app's helpers, so start() or an
        // AssetDatabaseHelper must already have copied it.
        return SQLiteDatabase.openDatabase(app.getDatabasePath("mobikan.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    /** Reads one value from mobikan.db as the app left it. */
    protected String query(String sql, String... args) {
        try (SQLiteDatabase db = openDatabase();
             Cursor cursor = db.rawQuery(sql, args)) {
            // Only the first column of the first row is read; an empty result makes getString
            // throw.
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    /** Changes mobikan.db after the start has copied it. */
    protected void execute(String sql) {
        try (SQLiteDatabase db = openDatabase()) {
            db.execSQL(sql);
        }
    }

    protected int queryInt(String sql, String... args) {
        // The value comes back as text and is parsed, so a null or non-numeric value throws.
        return Integer.parseInt(query(sql, args));
    }
}
