/*
 * Asks Android to keep a given activity's requested orientation at portrait.
 */
package the.losers.downloader.helpers;

import android.app.Activity;
import android.content.pm.ActivityInfo;

public class ActivityHelper {
    /** Keeps the activity in portrait. */
    public void setup(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
