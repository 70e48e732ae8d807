/*
 * Runs the app as a launcher would and prints each screen's text. It finds this package's
 * MAIN/LAUNCHER activity, builds and shows it, answers its permission request as granted, then
 * shows the activity that the answer started.
 */
package the.losers.downloader.StorySaver.Activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start (README): opens the launcher entry as a phone's launcher finds it, and prints each screen. */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends Stand {
    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The first activity that matches the launcher intent is used, and its class name is set
        // on the intent so that buildActivity can load it.
        Activity splash = show(intent.setClassName(app, app.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo.name));
        System.out.println("(storage permission allowed)");
        // new int[2] holds two zeros, which means both permissions are granted.
        splash.onRequestPermissionsResult(1, new String[2], new int[2]);
        show(shadowOf(splash).getNextStartedActivity());
    }

    private static Activity show(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        return activity;
    }

    private static void print(View view) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty text view prints its hint in brackets, so input fields show what they ask
            // for.
            System.out.println(text.length() > 0 ? text.getText() : "[" + text.getHint() + "]");
        }
        // Walks the view tree depth first; a view that is not a ViewGroup has no children to
        // visit.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
