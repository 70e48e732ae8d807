package the.losers.downloader.StorySaver.Activities;

/** Opens the screen after the splash when the storage permission was already granted. */
public class SplashStartRunnable implements Runnable {
    private final StorySaverSplashActivity activity;

    public SplashStartRunnable(StorySaverSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.openNextScreen();
    }
}
