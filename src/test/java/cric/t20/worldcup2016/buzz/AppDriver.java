package cric.t20.worldcup2016.buzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Does the system's part for tests and the start: runs the main looper while the app's background
 * work finishes, and starts the activities the app asks for.
 */
public class AppDriver {

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls every 20 ms against a 10 s wall-clock limit. The looper is idled before each check
        // so callbacks posted by background work get to run.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for the app");
    }

    /** Waits for the next activity the app starts, checks its class and starts it. */
    public static <T extends Activity> T startNext(Class<T> expected) throws Exception {
        final Intent[] next = new Intent[1];
        // The array carries the intent out of the lambda. Each poll consumes one started intent.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Fails if the app started some other activity first.
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        // Built from the app's own intent so its extras reach the activity.
        T activity = Robolectric.buildActivity(expected, next[0]).setup().get();
        // Runs work posted during setup before returning.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The texts of the shown text views under view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Hidden views and empty texts are left out, so allTexts joins only visible, non-empty
        // texts.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // Depth-first: a parent's own text comes before its children's texts.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
