package the.losers.downloader.StorySaver.Utils;

/** An account that has stories, or one of its stories when mediaUrl is set. */
public class StoryUser {
    public String id, username, pictureUrl, mediaUrl;
    public boolean isVideo;

    public StoryUser(String id, String username, String pictureUrl, String mediaUrl, boolean isVideo) {
        this.id = id;
        this.username = username;
        this.pictureUrl = pictureUrl;
        this.mediaUrl = mediaUrl;
        this.isVideo = isVideo;
    }
}
