/*
 * Handles a tap on a UserList row. A row without media is an account: its id goes on the activity
 * and UserList's story task runs to load its stories. A row with media starts a thread that
 * downloads the file through StoryApi, writes it into Downloads and posts a toast back on the UI
 * thread.
 */
package the.losers.downloader.StorySaver.Activities;

import android.os.Environment;
import android.widget.Toast;

import app.common.core.android.utils.helpers.AppUtils;

import the.losers.downloader.StorySaver.Utils.StoryApi;
import the.losers.downloader.StorySaver.Utils.StoryUser;

import java.io.File;
import java.io.FileOutputStream;

/** Taps on UserList's rows: an account opens its stories, a story is saved. */
public class UserListListener {
    private final UserList activity;

    public UserListListener(UserList activity) {
        this.activity = activity;
    }

    public void onItemClick(StoryUser item) {
        if (item.mediaUrl == null) {
            activity.selectedUserId = item.id;
            activity.showSelectedUser = true;
            activity.new UserStoriesTask().execute(new Boolean[]{true});
            return;
        }
        // The media is saved off the main thread, into the public Download folder.
        new Thread(() -> {
            File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            folder.mkdirs();
            // The file is named after the last path segment of the address, so
            // .../media/bob-beach.png gives bob-beach.png. An existing file with that name is
            // overwritten.
            File file = new File(folder, item.mediaUrl.substring(item.mediaUrl.lastIndexOf('/') + 1));
            String message = "Saved to " + file.getPath();
            try {
                byte[] media = StoryApi.download(item.mediaUrl);
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(media);
                }
            } catch (Exception e) {
                e.printStackTrace();
                message = "The story could not be saved";
            }
            // The lambda cannot capture message because it is reassigned, so a final copy is made.
            String text = message;
            activity.runOnUiThread(() -> AppUtils.showToast(activity, text, Toast.LENGTH_LONG));
        }).start();
    }
}
