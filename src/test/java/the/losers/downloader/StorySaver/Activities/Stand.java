/*
 * Base for the Robolectric tests. Before each test it loads a StoryService from a data file,
 * starts it on a free local port, and points StoryApi at it through the story.api property; after
 * each test it stops it. A subclass can stop the service and call start again with another file.
 */
package the.losers.downloader.StorySaver.Activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import storyservice.StoryService;

/** Runs the story service stand-in in-process for each test, with StoryApi pointed at it. */
public abstract class Stand {
    final Application app = RuntimeEnvironment.getApplication();
    StoryService service;

    @Before
    public void startService() throws Exception {
        start("stubs/storyservice/data.txt");
    }

    @After
    public void stopService() {
        service.stop();
    }

    void start(String data) throws Exception {
        service = new StoryService(Paths.get(data));
        System.setProperty("story.api", "http://127.0.0.1:" + service.start(0));
    }

    /** Runs the main looper until done holds, ten seconds at most. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 20 ms give ten seconds, and idling between sleeps lets posted UI work run.
        // On timeout it returns without error and leaves the caller's assertion to fail.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
