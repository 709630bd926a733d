/*
 * Stand-in for Firebase Cloud Messaging's service base class, which needs Google's servers.
 * Nothing delivers tokens or messages here; whoever holds the service calls these methods.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
