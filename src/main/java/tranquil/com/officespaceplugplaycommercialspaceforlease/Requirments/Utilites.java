/*
 * Static helpers for the screens. The preference methods all use one private file, "prefs", so a
 * key written by one screen is read by another.
 */
package tranquil.com.officespaceplugplaycommercialspaceforlease.Requirments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * Small helpers shared by the screens: connectivity, toasts and the "prefs" preferences file.
 */
public class Utilites {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo() returns null when no network is active, which counts as offline.
        return info != null && info.isConnected();
    }

    public static void showToastMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void setPreference(Context context, String key, String value) {
        // commit() writes synchronously, so a getPreferences call right after this one sees the
        // new value.
        context.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    // A key never set reads as "", so callers can use the value without a null check.
    public static String getPreferences(Context context, String key) {
        return context.getSharedPreferences("prefs", Context.MODE_PRIVATE).getString(key, "");
    }
}
