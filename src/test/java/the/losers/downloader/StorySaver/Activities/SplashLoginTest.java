/*
 * Robolectric tests of the splash and login screens, run against the in-process story service that
 * Stand starts. The splash tests pass permission answers straight to onRequestPermissionsResult
 * and check which activity starts next or what toast appears. The login tests type into the
 * fields, click sign-in, and run the main looper until a toast appears or the screen finishes.
 */
package the.losers.downloader.StorySaver.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aa.all.vodeo.downloader.allvideodownloader2020.R;

import android.os.Looper;
import android.widget.EditText;

import app.common.core.android.utils.helpers.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import the.losers.downloader.StorySaver.Utils.StoryApi;

@RunWith(RobolectricTestRunner.class)
public class SplashLoginTest extends Stand {
    private StorySaverSplashActivity answer(int... grantResults) {
        StorySaverSplashActivity splash = Robolectric.setupActivity(StorySaverSplashActivity.class);
        // Uses request code 1 with two permission slots. The grant array is passed as given, so
        // calling with no values models a cancelled request.
        splash.onRequestPermissionsResult(1, new String[2], grantResults);
        return splash;
    }

    @Test
    public void grantedWithoutSessionOpensLogin() {
        // 0 is PackageManager.PERMISSION_GRANTED. With no saved session, the next screen must be
        // the login.
        assertEquals(LoginActivity.class.getName(), next(answer(0, 0)));
    }

    @Test
    public void grantedWithSavedSessionOpensListWithIt() {
        AppUtils.setPref(app, "userid", "1");
        AppUtils.setPref(app, "cooki", "sessionid=s");
        // A saved userid and cooki should make the splash skip login and put the cookie back into
        // StoryApi.
        assertEquals(UserList.class.getName(), next(answer(0, 0)));
        assertEquals("sessionid=s", StoryApi.cookie);
    }

    @Test
    public void deniedOrCancelledToasts() {
        // A -1 (denied) for either permission must finish the splash with a toast.
        assertTrue(answer(0, -1).isFinishing());
        assertEquals("Please allow permission to enjoy this app", ShadowToast.getTextOfLatestToast());
        assertFalse(answer().isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("try later"));
    }

    @Test
    public void alreadyGrantedStartsThroughRunnable() {
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        StorySaverSplashActivity splash = Robolectric.setupActivity(StorySaverSplashActivity.class);
        // Idling the main looper runs the work the splash queued, and after that the login must
        // have been started.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), next(splash));
    }

    private LoginActivity signIn(String user, String password) throws Exception {
        ShadowToast.reset();
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.edit_username)).setText(user);
        ((EditText) login.findViewById(R.id.edit_password)).setText(password);
        login.findViewById(R.id.btn_sign_in).performClick();
        // Waits until a toast appears or the login finishes. The reset at the start keeps an
        // earlier toast from ending the wait too soon.
        waitFor(() -> ShadowToast.getLatestToast() != null || login.isFinishing());
        return login;
    }

    @Test
    public void loginRefusesEmptyFieldAndWrongPassword() throws Exception {
        signIn("alice", "");
        assertEquals(app.getString(R.string.fill_both), ShadowToast.getTextOfLatestToast());
        signIn("alice", "wrong");
        assertEquals("The user name or password is wrong", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginSavesSessionAndOpensList() throws Exception {
        assertEquals(UserList.class.getName(), next(signIn("alice", "alice-pass")));
        assertEquals("1", AppUtils.getPref(app, "userid"));
        assertTrue(AppUtils.getPref(app, "cooki").contains("sessionid=" + AppUtils.getPref(app, "sessionid")));
        assertTrue(StoryApi.cookie.contains("csrftoken=" + AppUtils.getPref(app, "csrf")));
    }
}
