/*
 * Runs the actions common to the army, navy, air force and bookmarked question screens on each
 * screen in turn. These are go-to-question, text size, share, WhatsApp share, Facebook share and
 * share-app. questionScreens bookmarks three questions and then opens the four screens. Tests that
 * change global state, such as the saved text size, Robolectric's activity check or the network
 * state, depend on the order in which the screens are visited, or put that state back before the
 * next screen.
 */
package com.peldaren.practicetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.FacebookActivity;
import com.peldaren.practicetest.Helper.AssetDatabaseHelper;
import com.peldaren.practicetest.Helper.BookmarkStatusHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The menu, share and bookmark actions that the four question screens each have. */
public class QuestionScreensTest extends AppTestBase {

    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=com.peldaren.practicetest";

    /** The army, navy, air force and bookmarked question screens, each opened as the app opens it. */
    private List<AppCompatActivity> questionScreens() {
        new AssetDatabaseHelper(app);
        // Bookmarks three rows of question_table in mobikan.db so that openBookmark(0) has
        // questions to page through.
        BookmarkStatusHelper dbHelper = new BookmarkStatusHelper(app, "mobikan.db");
        for (int index = 1; index <= 3; index++) {
            dbHelper.updateBookmark(1, index, "question_table");
        }
        return Arrays.asList(openArmyTest(0, 0), openNavyTest(0, 0), openAirTest(), openBookmark(0));
    }

    private void goTo(AppCompatActivity screen, String number) {
        shadowOf(screen).clickMenuItem(R.id.action_goto);
        Dialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.goto_editText)).setText(number);
        clickOk(dialog);
    }

    @Test
    public void goToJumpsToANumberInRangeAndSaysWhenTheFieldIsEmptyOrOutOfRange() {
        for (AppCompatActivity screen : questionScreens()) {
            int total = pager(screen).getAdapter().getCount();

            goTo(screen, "");
            assertEquals("Please enter the Question Number", ShadowToast.getTextOfLatestToast());
            goTo(screen, String.valueOf(total + 1));
            assertEquals("Please select between 1 to " + total, ShadowToast.getTextOfLatestToast());
            goTo(screen, "0");
            assertEquals("Please select between 1 to " + total, ShadowToast.getTextOfLatestToast());
            // 99999999999 is too large for an int, and it still gets the range toast rather than
            // an exception or a jump.
            goTo(screen, "99999999999");
            assertEquals("Please select between 1 to " + total, ShadowToast.getTextOfLatestToast());
            // None of the rejected inputs moved the pager off the first page.
            assertEquals(0, pager(screen).getCurrentItem());

            // A jump from the first to the last question and back shows the arrow that leads back.
            goTo(screen, String.valueOf(total));
            // Question numbers are 1-based and pager items are 0-based, so typing total lands on
            // item total - 1.
            assertEquals(total - 1, pager(screen).getCurrentItem());
            assertEquals(total + "/" + total, actionBarText(screen, R.id.content_number));
            assertEquals(View.VISIBLE, screen.findViewById(R.id.previous_button).getVisibility());
            goTo(screen, "1");
            assertEquals(View.VISIBLE, screen.findViewById(R.id.next_button).getVisibility());
        }
    }

    @Test
    public void textSizeListsSevenSizesChecksTheSavedOneAndKeepsThePick() {
        float[] sizes = {14, 16, 18, 19, 24, 26, 30};
        // Position 3 is 19sp and is the checked size before anything has been picked.
        int saved = 3;
        int pick = 0;
        for (AppCompatActivity screen : questionScreens()) {
            shadowOf(screen).clickMenuItem(R.id.action_TextSize);
            ListView sizeList = latestDialog().findViewById(R.id.fontList);
            assertEquals(7, sizeList.getCount());
            // Each screen's dialog checks the size picked on the screen before it, which shows
            // that the pick is saved and shared by all four screens.
            assertEquals(saved, sizeList.getCheckedItemPosition());

            // The picks run 0, 2, 4 and 6 across the four screens, which are 14, 18, 24 and 30sp.
            sizeList.performItemClick(null, pick, pick);
            idle(100);
            // Both the question and the options on the current page resize at once.
            assertEquals(sp(sizes[pick]), pageText(screen, "question", 0).getTextSize(), 0.01f);
            assertEquals(sp(sizes[pick]), pageText(screen, "A", 0).getTextSize(), 0.01f);
            saved = pick;
            pick += 2;
        }
        // The next visit reads the last pick.
        assertEquals(sp(sizes[saved]), pageText(openArmyTest(1, 0), "question", 0).getTextSize(), 0.01f);
    }

    private float sp(float size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, app.getResources().getDisplayMetrics());
    }

    @Test
    public void shareSendsTheQuestionAndOptionsAsTextAndShareAppSendsTheStoreLink() {
        for (AppCompatActivity screen : questionScreens()) {
            String question = pageText(screen, "question", 0).getText().toString();
            String optionD = pageText(screen, "D", 0).getText().toString();

            screen.findViewById(R.id.share).performClick();
            Intent chooser = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The chooser wraps the actual send intent, and the text is read from that inner
            // intent.
            String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
            assertTrue(text.contains(question));
            assertTrue(text.contains("D - " + optionD));
            assertTrue(text.endsWith(STORE_LINK));

            // With checkActivities on, starting an intent that no registered activity can handle
            // fails. With no WhatsApp activity registered, the screen then shows its toast instead
            // of sending.
            shadowOf(app).checkActivities(true);
            screen.findViewById(R.id.share_with_whatsapp).performClick();
            assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
            // Turned off again so that the share-app chooser below, and the next screen, are
            // recorded without a resolution check.
            shadowOf(app).checkActivities(false);

            shadowOf(screen).clickMenuItem(R.id.action_share_app);
            chooser = shadowOf(screen).getNextStartedActivity();
            assertEquals(STORE_LINK, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void whatsAppReceivesTheQuestionWhenInstalled() throws Exception {
        ComponentName whatsApp = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
        // Registering an activity for the WhatsApp package that accepts ACTION_SEND of text/plain
        // lets the intent resolve while checkActivities is on.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(whatsApp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(whatsApp, filter);
        shadowOf(app).checkActivities(true);

        AppCompatActivity test = openArmyTest(0, 0);
        test.findViewById(R.id.share_with_whatsapp).performClick();
        Intent sent = shadowOf(test).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        // Page 0 of army test (0, 0) holds this question.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("Which organelle is known as the powerhouse of the cell?"));
    }

    @Test
    public void facebookSharesTheQuestionAsAQuoteWithTheStoreLinkOrSaysThereIsNoInternet() {
        for (AppCompatActivity screen : questionScreens()) {
            String question = pageText(screen, "question", 0).getText().toString();
            String optionA = pageText(screen, "A", 0).getText().toString();

            screen.findViewById(R.id.share_with_facebook).performClick();
            Intent dialog = shadowOf(screen).getNextStartedActivity();
            assertEquals(FacebookActivity.class.getName(), dialog.getComponent().getClassName());
            // The Facebook SDK passes the share content inside the METHOD_ARGS bundle, under
            // params. The quote carries the question and its options, and the link carries the
            // store link.
            Bundle shared = dialog.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS").getBundle("params");
            assertTrue(shared.getString("quote").contains(question));
            assertTrue(shared.getString("quote").contains("A - " + optionA));
            assertEquals(STORE_LINK, shared.getString("link"));

            ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo online = connectivity.getActiveNetworkInfo();
            // A null active network counts as offline, so the share shows the error dialog and
            // starts no activity.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            screen.findViewById(R.id.share_with_facebook).performClick();
            Dialog noInternet = latestDialog();
            assertTrue(noInternet.isShowing());
            assertEquals("Please Check Your Internet Connection", dialogText(noInternet, R.id.error_msg));
            assertNull(shadowOf(screen).getNextStartedActivity());
            noInternet.findViewById(R.id.ok).performClick();
            assertFalse(noInternet.isShowing());
            // The saved network is put back so that the next screen in the loop shares normally.
            shadowOf(connectivity).setActiveNetworkInfo(online);
        }
    }
}
