/*
 * Shows a splash screen, checks that both external storage permissions are held, and then decides
 * where to go. When a permission is missing, it asks for both and continues in the permission
 * callback. When both are held, it posts SplashStartRunnable. openNextScreen opens login if no
 * user id is stored; otherwise it first loads the stored session values into StoryApi.
 */
package the.losers.downloader.StorySaver.Activities;

import aa.all.vodeo.downloader.allvideodownloader2020.R;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.common.core.android.utils.helpers.AppUtils;

import the.losers.downloader.StorySaver.Utils.StoryApi;

public class StorySaverSplashActivity extends AppCompatActivity {
    /**
     * The same code is sent with the request and checked in the callback. Results that carry any
     * other code are ignored.
     */
    public static int permissionRequestCode = 1;

    /**
     * If grantResults holds fewer than two entries, the index access throws. The catch then shows
     * the longer toast and leaves the activity open.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            if (requestCode == permissionRequestCode) {
                // Both read and write must be granted, and the indexes follow the order
                // requested in onCreate.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openNextScreen();
                    return;
                }
                AppUtils.showToast(this, "Please allow permission to enjoy this app", Toast.LENGTH_LONG);
                finish();
            }
        } catch (Exception e) {
            AppUtils.showToast(this, "Please allow permission to enjoy this app, try later or restart app", Toast.LENGTH_LONG);
        }
    }

    /** Opens login when no session is saved, else the story list with the saved session. */
    public void openNextScreen() {
        // Both branches call finish before startActivity, so Back from the next screen does not
        // come back to the splash.
        Intent intent;
        if (AppUtils.getPref(this, "userid").equals("")) {
            intent = new Intent(this, LoginActivity.class);
            finish();
            startActivity(intent);
            overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
            return;
        }
        // These static fields are set before UserList starts, because its onCreate begins loading
        // through StoryApi.
        StoryApi.cookie = AppUtils.getPref(this, "cooki");
        StoryApi.setCsrfToken(AppUtils.getPref(this, "csrf"), null);
        StoryApi.userId = AppUtils.getPref(this, "userid");
        StoryApi.sessionId = AppUtils.getPref(this, "sessionid");
        intent = new Intent(this, UserList.class);
        finish();
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_story_saver_splash);
        AppUtils.getPref(this, "value");
        // Both permissions are requested even when only one is missing, so the callback has a
        // result at index 0 and index 1.
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, permissionRequestCode);
        } else {
            // A zero delay still queues the runnable as a later message on this thread's looper,
            // so it runs after onCreate returns.
            new Handler().postDelayed(new SplashStartRunnable(this), 0);
        }
    }
}
