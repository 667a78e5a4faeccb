/*
 * Handles broadcasts for the daily reminder. On device boot it registers the repeating alarm
 * again. On any other broadcast, which includes the alarm firing, it posts a notification unless
 * the app is in the foreground. Both steps go through ReminderUtils, and the context received is
 * kept in a field for notifyIfBackground.
 */
package com.peldaren.practicetest.Helper;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.peldaren.practicetest.Activity.Main2Activity;

public class MyReceiver extends BroadcastReceiver {
    Context context;
    int requestCode = 100;

    @Override
    public void onReceive(Context mContext, Intent intent) {
        this.context = mContext;

        // Alarms registered with AlarmManager are cleared on reboot, so the boot broadcast
        // reschedules the reminder for 19:00 each day.
        if(intent.getAction()!= null && this.context!=null && intent.getAction().equalsIgnoreCase("android.intent.action.BOOT_COMPLETED")){
            Log.e("Boot Compled","");
            Log.d("AlarmReceiver", "onReceive: BOOT_COMPLETED");
            ReminderUtils.scheduleDailyAlarm(context, MyReceiver.class, 19, 0);
        }else{
            Log.d("AlarmReceiver", "onReceive: ");
            notifyIfBackground();
        }
    }


    private void notifyIfBackground() {
        // Reads this app's own importance; the notification is shown only when the app is not in
        // the foreground.
        ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(processInfo);
        if (processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            ReminderUtils.showNotification(context, Main2Activity.class, "Ready for Exam", "Give a Test Now");
        }
    }

}
