/*
 * Covers the app's work that runs outside its screens. This includes the privacy-policy page load,
 * the daily alarm being re-armed after boot, and the alarm's reminder depending on whether the app
 * is in front. It also checks that the Firebase messaging service is declared and receives a
 * message. The alarm tests first start the main screen so the alarm exists, then fake the process
 * importance before firing the alarm.
 */
package com.peldaren.practicetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Process;
import android.webkit.WebView;

import com.google.firebase.messaging.RemoteMessage;
import com.peldaren.practicetest.Activity.Main2Activity;
import com.peldaren.practicetest.PushNotification.MyFirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/** The privacy policy, the daily reminder and push messages. */
public class SystemJobsTest extends AppTestBase {

    /**
     * Both system services are read when the test instance is created, so each test gets its own.
     */
    private final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void privacyPolicyLoadsItsPage() {
        Main2Activity main = start();
        shadowOf(main).clickMenuItem(R.id.action_privacy_policy);
        PrivacyPolicy policy = follow(main, PrivacyPolicy.class);
        WebView web = policy.findViewById(R.id.web);
        assertEquals("http://policy.example/admin/privacy-policy/asvab-privacy-policy.php", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void bootRearmsTheDailyAlarm() {
        // The boot broadcast alone must set the alarm again, with no activity started.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Runs the looper so that the receiver handles the broadcast before the alarm is read.
        idle(0);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(19, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
    }

    /** Fires the daily alarm while the app's process has the given importance and no task. */
    private void fireAlarmWhile(int importance) throws Exception {
        start();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.pid = Process.myPid();
        process.importance = importance;
        // The fake process list gives the app's own pid the requested importance, and the reminder
        // logic reads it to decide whether to notify.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        // Sending the alarm's PendingIntent is the same as the alarm firing.
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        idle(0);
    }

    @Test
    public void alarmPostsTheReminderWhileTheAppIsInTheBackground() throws Exception {
        // A cached process counts as background, so exactly one reminder is posted.
        fireAlarmWhile(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Ready for Exam", shadowOf(posted.get(0)).getContentTitle());
        assertEquals("Give a Test Now", shadowOf(posted.get(0)).getContentText());
        Intent[] opens = shadowOf(posted.get(0).contentIntent).getSavedIntents();
        // The content intent may carry a back stack; the last intent is the one opened on top,
        // which is Main2Activity.
        assertEquals(Main2Activity.class.getName(), opens[opens.length - 1].getComponent().getClassName());
    }

    @Test
    public void alarmPostsNothingWhileTheAppIsInFront() throws Exception {
        fireAlarmWhile(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        // With the app in the foreground, nothing is posted.
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void pushServiceIsRegisteredAndReceivesAMessage() {
        // Resolving MESSAGING_EVENT inside the app's own package shows that the manifest declares
        // the service.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        ResolveInfo service = app.getPackageManager().resolveService(event, 0);
        assertNotNull(service);
        assertEquals(MyFirebaseMessagingService.class.getName(), service.serviceInfo.name);

        Bundle message = new Bundle();
        message.putString("from", "reminders");
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(message));
        // A data-only message with no notification part opens no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
