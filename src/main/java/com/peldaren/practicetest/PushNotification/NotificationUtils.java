/*
 * Clears all notifications this app has posted by asking the system NotificationManager to cancel
 * all of them in one call.
 */
package com.peldaren.practicetest.PushNotification;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationUtils {

    public static void cancelNotifications(Context context) {
        NotificationManager nMgr = (NotificationManager) context.getSystemService
                (Context.NOTIFICATION_SERVICE);
        nMgr.cancelAll();
    }
}
