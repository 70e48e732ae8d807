/*
 * Takes a user name and password and signs in through StoryApi on a background task. On success it
 * saves StoryApi's session fields to the preferences, opens UserList and closes itself. Empty
 * fields and refusals are shown as long toasts, and an exception from the network call becomes the
 * internet_problem message.
 */
package the.losers.downloader.StorySaver.Activities;

import aa.all.vodeo.downloader.allvideodownloader2020.R;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.common.core.android.utils.helpers.AppUtils;

import the.losers.downloader.StorySaver.Utils.StoryApi;

public class LoginActivity extends AppCompatActivity {
    /** Signs in off the main thread. The result is null on success, else the message to show. */
    private class LoginTask extends AsyncTask<String, Void, String> {
        @Override
        public String doInBackground(String... args) {
            try {
                // On success, login has already filled StoryApi.cookie, and userId and sessionId
                // from the cookies set, so onPostExecute can read them.
                return StoryApi.login(LoginActivity.this, args[0], args[1]);
            } catch (Exception e) {
                // Any failure is shown as a network problem instead of crashing the task,
                // including an error reply without JSON.
                return getString(R.string.internet_problem);
            }
        }

        @Override
        public void onPostExecute(String message) {
            if (message != null) {
                AppUtils.showToast(LoginActivity.this, message, Toast.LENGTH_LONG);
                return;
            }
            // The splash reads these to restore the session at the next start.
            AppUtils.setPref(LoginActivity.this, "userid", StoryApi.userId);
            AppUtils.setPref(LoginActivity.this, "cooki", StoryApi.cookie);
            AppUtils.setPref(LoginActivity.this, "sessionid", StoryApi.sessionId);
            startActivity(new Intent(LoginActivity.this, UserList.class));
            // finish takes the login screen off the back stack, so back from UserList does not
            // return to it.
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_login);
        EditText userName = findViewById(R.id.edit_username);
        EditText password = findViewById(R.id.edit_password);
        findViewById(R.id.btn_sign_in).setOnClickListener(view -> {
            // The name is trimmed but the password is not, so any spaces in a password are kept.
            String name = userName.getText().toString().trim();
            String pass = password.getText().toString();
            if (name.isEmpty() || pass.isEmpty()) {
                AppUtils.showToast(this, getString(R.string.fill_both), Toast.LENGTH_LONG);
            } else {
                new LoginTask().execute(name, pass);
            }
        });
    }
}
