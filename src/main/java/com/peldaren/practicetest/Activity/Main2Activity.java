/*
 * Sets up the start screen and routes its menu. On creation it copies the bundled database into
 * place, schedules a daily alarm handled by MyReceiver, clears posted notifications and gives the
 * view pager a TabsPagerAdapter with two pages. The options menu opens the bookmarks list, the air
 * force test or the privacy policy screen. The air force entry sends the extras "id" = 1 and
 * "SelectedCourse" = "Air Force", and AirForceTest expects that name as the test screen's title.
 */
package com.peldaren.practicetest.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.peldaren.practicetest.AirForce.AirCourseMainContentActivity;
import com.peldaren.practicetest.Helper.AssetDatabaseHelper;
import com.peldaren.practicetest.Helper.MyReceiver;
import com.peldaren.practicetest.Helper.ReminderUtils;
import com.peldaren.practicetest.PrivacyPolicy;
import com.peldaren.practicetest.PushNotification.NotificationUtils;
import com.peldaren.practicetest.R;
import com.peldaren.practicetest.questionpager.TabsPagerAdapter;

/**
 * The launcher: copies the database from the assets, sets the daily reminder and shows the army
 * and navy category grids as two swipeable tabs.
 */
public class Main2Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        // The copy must be in place before the tabs open the database.
        new AssetDatabaseHelper(this);
        // This runs on every onCreate, not only on the first launch, so the alarm is scheduled
        // again each time this screen is created.
        ReminderUtils.scheduleDailyAlarm(this, MyReceiver.class, 19, 0);
        NotificationUtils.cancelNotifications(this);

        ViewPager tabsPager = findViewById(R.id.tabs_viewPager);
        // The count 2 gives the two tabs; AppTestBase.tapCategory treats fragment 0 as army and
        // fragment 1 as navy.
        tabsPager.setAdapter(new TabsPagerAdapter(getSupportFragmentManager(), 2));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main2_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_bookmarks) {
            startActivity(new Intent(this, BookmarkedListActivity.class));
        } else if (id == R.id.action_air_force) {
            Intent intent = new Intent(this, AirCourseMainContentActivity.class);
            intent.putExtra("id", 1);
            intent.putExtra("SelectedCourse", "Air Force");
            startActivity(intent);
        } else if (id == R.id.action_privacy_policy) {
            startActivity(new Intent(this, PrivacyPolicy.class));
        }
        // No branch returns true itself, so every item, handled or not, also gets the superclass
        // result.
        return super.onOptionsItemSelected(item);
    }
}
