/*
 * Static Android helpers that read and write strings in one private shared-preferences file, show
 * toasts, and check for an active network connection. setPref uses commit, so the write is
 * finished by the time the call returns.
 */
package app.common.core.android.utils.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class AppUtils {
    /** "" when the key is unset. The prefs file is the one that UserList uses too. */
    public static String getPref(Context context, String key) {
        return context.getSharedPreferences("instastorysaver", Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setPref(Context context, String key, String value) {
        context.getSharedPreferences("instastorysaver", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // When there is no active network, getActiveNetworkInfo gives null, and that counts as
        // unavailable.
        return info != null && info.isConnected();
    }
}
