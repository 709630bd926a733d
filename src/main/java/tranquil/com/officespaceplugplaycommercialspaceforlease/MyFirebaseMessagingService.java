/*
 * Relays Firebase Cloud Messaging events to the app's screens through LocalBroadcastManager. A new
 * token is stored under "regId" in the "ah_firebase" preferences and then announced as
 * "registrationComplete". An incoming message is forwarded as a "pushNotification" broadcast
 * carrying its "message" data entry.
 */
package tranquil.com.officespaceplugplaycommercialspaceforlease;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Receives push tokens and messages and hands them to the open screens as local broadcasts.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        // The sign-up screen reads the id from here when it hears "registrationComplete".
        getSharedPreferences("ah_firebase", MODE_PRIVATE).edit().putString("regId", token).commit();
        // commit() writes the token synchronously before this broadcast goes out, so a receiver
        // that reads "regId" when it gets the broadcast finds the new value.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("registrationComplete"));
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Intent pushNotification = new Intent("pushNotification");
        // Only the data payload's "message" entry is forwarded. If that entry is absent, the extra
        // is null.
        pushNotification.putExtra("message", remoteMessage.getData().get("message"));
        LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);
    }
}
