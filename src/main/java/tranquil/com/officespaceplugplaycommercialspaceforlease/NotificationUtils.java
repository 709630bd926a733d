/*
 * Clears the system notification tray of everything posted by the app, using the
 * NotificationManager service from the given context.
 */
package tranquil.com.officespaceplugplaycommercialspaceforlease;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationUtils {

    // Cancels every notification this app has shown.
    public static void clearNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }
}
