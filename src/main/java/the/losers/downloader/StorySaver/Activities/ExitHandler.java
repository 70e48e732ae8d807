package the.losers.downloader.StorySaver.Activities;

import the.losers.downloader.StorySaver.Utils.StoryApi;

public class ExitHandler {
    /** Forgets the session that StoryApi holds in memory. The splash restores it from the prefs. */
    public static void onExit() {
        StoryApi.cookie = null;
        StoryApi.setCsrfToken(null, null);
        StoryApi.userId = null;
        StoryApi.sessionId = null;
    }
}
