/*
 * Receives Firebase Cloud Messaging callbacks, but onMessageReceived has an empty body, so
 * incoming messages produce no visible effect.
 */
package com.peldaren.practicetest.PushNotification;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
