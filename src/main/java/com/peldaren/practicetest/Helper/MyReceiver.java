package com.peldaren.practicetest.Helper;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.peldaren.practicetest.Activity.Main2Activity;

/**
 * Alarm receiver: a boot broadcast re-arms the daily alarm, and any other broadcast is treated as
 * the alarm firing.
 */
public class MyReceiver extends BroadcastReceiver {
    Context context;
    int requestCode = 100;

    @Override
    public void onReceive(Context mContext, Intent intent) {
        this.context = mContext;

        if(intent.getAction()!= null && this.context!=null && intent.getAction().equalsIgnoreCase("android.intent.action.BOOT_COMPLETED")){
            Log.e("Boot Compled","");
            Log.d("AlarmReceiver", "onReceive: BOOT_COMPLETED");
            // Alarms do not survive a reboot, so the 19:00 daily alarm is scheduled again here.
            ReminderUtils.scheduleDailyAlarm(context, MyReceiver.class, 19, 0);
        }else{
            Log.d("AlarmReceiver", "onReceive: ");
            notifyIfBackground();
        }
    }


    private void notifyIfBackground() {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Takes the first entry as the foreground task; the notification is shown only when
        // another app is on top.
        ComponentName componentInfo = mActivityManager
                .getRunningTasks(Integer.MAX_VALUE).get(0).topActivity;
        if (!componentInfo.getPackageName().toString().equalsIgnoreCase(context.getPackageName().toString())) {
            ReminderUtils.showNotification(context, Main2Activity.class, "Ready for Exam", "Give a Test Now");
        }
    }

}
