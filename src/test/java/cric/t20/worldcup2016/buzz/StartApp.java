package cric.t20.worldcup2016.buzz;

import android.app.Activity;

import cric.cricketbuzz.start.LoadingActivity;
import cric.stub.FeedServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The start command (mvn -q test -Dtest=StartApp): the launcher activity in Robolectric, its
 * host, with the feed stand-in on the sample feeds in stubs/feeds, printing each screen it
 * reaches up to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Started first, so the proxy properties are set before the launcher makes any request.
        FeedServer server = FeedServer.start(new File("stubs/feeds"));
        try {
            print(Robolectric.buildActivity(LoadingActivity.class).setup().get());
            // The loading screen must hand over to the main screen.
            print(AppDriver.startNext(cric_MainActivity.class));
        } finally {
            // Stopping clears the proxy properties, so later tests do not route through a dead
            // port.
            server.stop();
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        for (String text : AppDriver.texts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
