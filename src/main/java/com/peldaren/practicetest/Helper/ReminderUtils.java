/*
 * Schedules and cancels a once-a-day reminder built on AlarmManager broadcasts to a given receiver
 * class, and posts the reminder notification. scheduleDailyAlarm first calls cancelAlarm, which
 * disables the receiver and drops any pending alarm. It then enables the receiver again and
 * registers a fresh repeating alarm. Both methods build their PendingIntent with request code 100
 * and an explicit intent to the same class, so they address the same PendingIntent.
 */
package com.peldaren.practicetest.Helper;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.peldaren.practicetest.R;

import java.util.Calendar;

public class ReminderUtils {

    /**
     * Disabling the receiver component also stops it from receiving boot broadcasts until
     * scheduleDailyAlarm enables it again; DONT_KILL_APP keeps the running app from being stopped
     * by the change.
     */
    public static void cancelAlarm(Context context, Class<?> cls) {
        ComponentName receiver = new ComponentName(context, cls);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100, new Intent(context, cls), PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pendingIntent);
        // Cancelling the PendingIntent itself, not only the alarm, means a later getBroadcast
        // creates a new one instead of reusing it.
        pendingIntent.cancel();
    }


    /**
     * Builds today's date at hour:min:00 and moves it one day ahead if that moment has already
     * passed. Example: a call at 20:15 with 19, 0 gives 19:00 tomorrow, while a call at 18:00
     * gives 19:00 today. Milliseconds keep their current value.
     */
    public static void scheduleDailyAlarm(Context context, Class<?> cls, int hour, int min) {
        Calendar nowTime = Calendar.getInstance();
        Calendar startTime = Calendar.getInstance();

        startTime.set(Calendar.HOUR_OF_DAY, hour); // Specific hour.
        startTime.set(Calendar.MINUTE, min);  // Specific minute of above hour.
        startTime.set(Calendar.SECOND, 0);

        cancelAlarm(context, cls);

        if (startTime.before(nowTime)) {
            startTime.add(Calendar.DATE, 1);
        }

        // Enable the receiver component again.
        ComponentName receiver = new ComponentName(context, cls);
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

        // Set the alarm here.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100, new Intent(context, cls), PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Inexact repeating lets the system shift delivery to batch alarms; RTC_WAKEUP fires on
        // wall-clock time and wakes the device.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, startTime.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }


    /**
     * A tap opens the given activity, with its declared parent activities placed beneath it in the
     * back stack through TaskStackBuilder. The notification id is fixed at 100, so a new reminder
     * replaces the previous one instead of stacking.
     */
    public static void showNotification(Context context, Class<?> cls, String title, String content) {
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Intent resultIntent = new Intent(context, cls);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(cls);
        stackBuilder.addNextIntent(resultIntent);

        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(100, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = new NotificationCompat.Builder(context)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setSound(alarmSound)
                .setSmallIcon(R.mipmap.app_icon)
                .setContentIntent(resultPendingIntent)
                .build();


        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(100, notification);
    }

}
