/*
 * Checks what launching the main screen does and where its menu leads. Startup copies the
 * database, clears notifications, arms a daily 19:00 alarm aimed at MyReceiver and fills one grid
 * per tab. Each menu item starts the expected activity; for the air force item, the intent's
 * extras are checked as well.
 */
package com.peldaren.practicetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.peldaren.practicetest.Activity.BookmarkedListActivity;
import com.peldaren.practicetest.Activity.Main2Activity;
import com.peldaren.practicetest.AirForce.AirCourseMainContentActivity;
import com.peldaren.practicetest.Helper.MyReceiver;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class StartTest extends AppTestBase {

    @Test
    public void startCopiesTheDatabaseSetsTheReminderAndShowsBothGrids() {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A notification is posted first so the test can show that startup clears it.
        notifications.notify(7, new Notification());

        Main2Activity main = start();

        assertTrue(app.getDatabasePath("mobikan.db").exists());
        assertEquals(0, shadowOf(notifications).size());
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(19, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        // The alarm repeats once a day from 19:00, and its PendingIntent targets MyReceiver.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        assertEquals(MyReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // Tab 0's grid lists these three categories, and tab 1's grid lists the two navy ones.
        assertEquals(Arrays.asList("General Science", "Arithmetic Reasoning", "Word Knowledge"), gridTitles(main, 0));
        assertEquals(Arrays.asList("Mechanical Comprehension", "Electronics Information"), gridTitles(main, 1));
    }

    @Test
    public void menuOpensBookmarksAirForceTestAndPrivacyPolicy() {
        Main2Activity main = start();

        shadowOf(main).clickMenuItem(R.id.action_bookmarks);
        assertEquals(BookmarkedListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        shadowOf(main).clickMenuItem(R.id.action_air_force);
        Intent air = shadowOf(main).getNextStartedActivity();
        assertEquals(AirCourseMainContentActivity.class.getName(), air.getComponent().getClassName());
        // The air force test is opened with id 1 and the course name "Air Force" as extras.
        assertEquals(1, air.getIntExtra("id", 0));
        assertEquals("Air Force", air.getStringExtra("SelectedCourse"));

        shadowOf(main).clickMenuItem(R.id.action_privacy_policy);
        assertEquals(PrivacyPolicy.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private List<String> gridTitles(Main2Activity main, int tab) {
        // Each tab's fragment view is read as the GridView itself, with fragments ordered by tab.
        GridView grid = (GridView) main.getSupportFragmentManager().getFragments().get(tab).getView();
        List<String> titles = new ArrayList<>();
        // getChildCount counts only the cells that have been laid out, which here is all of them.
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.grid_title)).getText().toString());
        }
        return titles;
    }
}
