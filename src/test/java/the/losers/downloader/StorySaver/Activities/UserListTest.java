/*
 * Robolectric tests of UserList against the story service from Stand, signed in as alice before
 * each test by calling StoryApi.login directly. Helpers open the activity and wait until its
 * progress bar is gone, which marks the end of loading. They read rows from its RecyclerView by
 * adapter position. The tests cover the list of other accounts, one account's stories, saving a
 * story to Downloads, the picture preview, the rate dialog count, and how back and home end the
 * session.
 */
package the.losers.downloader.StorySaver.Activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aa.all.vodeo.downloader.allvideodownloader2020.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import the.losers.downloader.StorySaver.Utils.StoryApi;

@RunWith(RobolectricTestRunner.class)
public class UserListTest extends Stand {
    @Before
    public void signIn() throws Exception {
        // A null context keeps the CSRF token in memory only and does not write it to the prefs.
        StoryApi.login(null, "alice", "alice-pass");
    }

    private static UserList load(UserList list) throws Exception {
        // Loading is done when the progress bar is GONE; waitFor gives up after ten seconds.
        waitFor(() -> list.progressBar.getVisibility() == View.GONE);
        return list;
    }

    private static UserList open() throws Exception {
        return load(Robolectric.setupActivity(UserList.class));
    }

    private static View row(UserList list, int position) {
        return list.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(UserList list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.txt_user_name)).getText().toString();
    }

    private static UserList openBobsStories() throws Exception {
        UserList list = open();
        // Tapping an account row reloads the same activity with that account's stories, so load
        // has to wait again.
        row(list, 0).performClick();
        return load(list);
    }

    @Test
    public void listShowsOtherAccountsWithStories() throws Exception {
        UserList list = open();
        assertEquals(2, list.recyclerView.getChildCount());
        assertEquals("carol", name(list, 1));
    }

    @Test
    public void noAccountWithStoriesToasts() throws Exception {
        // A data file with one account and no stories, so the signed-in account has nothing to
        // list.
        Files.write(Paths.get("target/solo.txt"), "account 9 solo pass solo.png".getBytes());
        // The running service is stopped and started again on the new file. login is repeated
        // because sessions were kept in the old server.
        service.stop();
        start("target/solo.txt");
        StoryApi.login(null, "solo", "pass");
        assertEquals(0, open().storyAdapter.getItemCount());
        assertEquals(app.getString(R.string.no_story), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noNetworkToasts() {
        // AppUtils.isNetworkAvailable treats a null active network as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.setupActivity(UserList.class);
        assertEquals(app.getString(R.string.internet_problem), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapOnAccountShowsItsStories() throws Exception {
        UserList list = openBobsStories();
        assertEquals(2, list.recyclerView.getChildCount());
        assertEquals("bob", name(list, 1));
    }

    @Test
    public void tapOnStorySavesItsMedia() throws Exception {
        row(openBobsStories(), 0).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The saved file is named after the last segment of the media address.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "bob-beach.png");
        assertEquals("Saved to " + saved.getPath(), ShadowToast.getTextOfLatestToast());
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/storyservice/bob-beach.png")), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void tapOnPictureShowsItAndBackHidesIt() throws Exception {
        UserList list = open();
        ImageView picture = row(list, 1).findViewById(R.id.img_user);
        // The preview copies the row's current drawable, so the test first waits for the picture
        // download to finish.
        waitFor(() -> picture.getDrawable() != null);
        picture.performClick();
        assertEquals(View.VISIBLE, list.rootLayout.getVisibility());
        assertEquals("carol", list.txt_username.getText().toString());
        list.onBackPressed();
        assertEquals(View.GONE, list.rootLayout.getVisibility());
        assertFalse(list.isFinishing());
    }

    @Test
    public void rateDialogCountsLaunchesUntilTheFifth() {
        UserList list = new UserList();
        // This is the same prefs file that AppUtils uses, so these values are the ones the
        // activity reads.
        SharedPreferences prefs = app.getSharedPreferences("instastorysaver", 0);
        prefs.edit().putString("dontshowagain", "true").putLong("launch_count", 3).commit();
        assertTrue(list.shouldShowRateDialog(app));
        prefs.edit().remove("dontshowagain").commit();
        assertTrue(list.shouldShowRateDialog(app));
        assertFalse(list.shouldShowRateDialog(app));
        assertEquals(5, prefs.getLong("launch_count", 0));
    }

    @Test
    public void backAndHomeForgetTheSessionAndClose() throws Exception {
        UserList list = open();
        list.onBackPressed();
        assertNull(StoryApi.cookie);
        assertTrue(list.isFinishing());
        signIn();
        // The home (up) menu item must be handled, returning true, and must clear the session as
        // back does.
        assertTrue((list = open()).onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertNull(StoryApi.sessionId);
        assertTrue(list.isFinishing());
    }
}
