/*
 * Robolectric tests that follow a live match from the main screen's live pager into
 * cric_ScoresActivity. They check the intent extras, the Ball by Ball, Scores and Squads tabs, the
 * error toasts, pull-to-refresh and the refresh task, and that the activity's private timer is
 * replaced on recreate. They rely on FeedTest helpers that edit the feed folder between steps, and
 * on shared state such as cric_Data and the toast history.
 */
package cric.t20.worldcup2016.buzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cric.t20.worldcup2016.buzz.fragment.cric_SquadsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

public class ScoresActivityTest extends FeedTest {

    /**
     * Clicks the live-pager child at the given index and returns the scores activity that the
     * click must start; page 0 is the match whose feeds live under m1/.
     */
    private cric_ScoresActivity openMatch(int page) throws Exception {
        ViewPager live = (ViewPager) startMain().findViewById(R.id.cric_pager_live);
        live.getChildAt(page).performClick();
        return AppDriver.startNext(cric_ScoresActivity.class);
    }

    @Test
    public void tappingLiveMatchOpensItsScores() throws Exception {
        cric_ScoresActivity scores = openMatch(0);
        assertTrue(scores.getIntent().getBooleanExtra("live", false));
        assertEquals("m1/", scores.getIntent().getStringExtra("datapath"));
        // The mini score is read from static cric_Data, so it reflects whatever the last opened
        // match loaded.
        assertEquals("BBB need 10", cric_Data.getMini_score().getHeader().getStatus());
    }

    @Test
    public void matchWithoutMiniscoreOrFeedShowsToast() throws Exception {
        ViewPager live = (ViewPager) startMain().findViewById(R.id.cric_pager_live);
        // Child 1 has no mini score or feed, so the click must show a toast instead of opening a
        // screen.
        live.getChildAt(1).performClick();
        assertEquals("Full Score will be available shortly", ShadowToast.getTextOfLatestToast());
        cut(MATCH + "m1/commentary.json");
        // The count is taken first so waitForToast can tell a new toast from the earlier one; the
        // second wait expects one more.
        int shown = ShadowToast.shownToastCount();
        live.getChildAt(0).performClick();
        waitForToast(shown, "Error Occured!");
        uncut(MATCH + "m1/commentary.json");
        // FeedServer answers a missing file with 404, so the scorecard fetch fails and a second
        // error toast must appear.
        new File(folder.getRoot(), MATCH + "m1/scorecard.json").delete();
        live.getChildAt(0).performClick();
        waitForToast(shown + 1, "Error Occured!");
        // None of the three clicks may have started an activity.
        noActivityStarted();
    }

    @Test
    public void matchScreenShowsBallByBallScoresAndSquads() throws Exception {
        cric_ScoresActivity scores = openMatch(0);
        ViewPager pager = (ViewPager) scores.findViewById(R.id.cric_pager);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) scores.findViewById(R.id.cric_tabs)).getChildAt(0);
        assertEquals("Ball by Ball|Scores|Squads", allTexts(tabs));
        assertTrue(allTexts(scores.findViewById(R.id.cric_toolbar)).contains("Cricket Scores"));

        String ball = allTexts(scores.findViewById(R.id.cric_ptr_layout));
        // The whole text is passed as the message so a mismatch shows what was rendered.
        assertTrue(ball, ball.startsWith("Cup|A vs B|BBB|50/1|5.0 overs|AAA|60/2|6.0 overs|BBB need 10|Previous Overs: |1 4 W|5.0 four|4.6 out"));
        assertEquals(View.GONE, scores.findViewById(R.id.ll_wk).getVisibility());

        assertEquals("Innings 1|Batsman  R  B  4s  6s|Ann  40  30  4  1\nnot out|Extras 5 (b 1, lb 1, w 2, nb 1, p 0)"
                        + "|Fall of wickets|1-30 (Ann, 4.2 ov)|Bowler  O  M  R  W|Ben  4  1  20  2|Powerplays"
                        + "|Mandatory: overs 0.1-6.0, 45 runs",
                String.join("|", AppDriver.texts(scores.findViewById(R.id.cric_ll_scores))));

        tabs.getChildAt(2).performClick();
        // A tab click moves the pager asynchronously, so the test waits for both the page and the
        // tab's selected state.
        AppDriver.waitFor(() -> pager.getCurrentItem() == 2 && tabs.getChildAt(2).isSelected());
        Fragment squads = null;
        for (Fragment f : scores.getSupportFragmentManager().getFragments()) {
            if (f instanceof cric_SquadsFragment) squads = f;
        }
        assertEquals("AAA|BBB", allTexts(squads.getView().findViewById(R.id.cric_tabs)));
        String[] players = new String[3];
        for (Fragment team : squads.getChildFragmentManager().getFragments()) {
            // Each team fragment's text goes into the slot named by its ARG_PAGE, here 1 and 2, so
            // slot 0 stays unused.
            players[team.getArguments().getInt("ARG_PAGE")] = allTexts(team.getView());
        }
        assertEquals("Ann", players[1]);
        assertEquals("Ben|Cal", players[2]);

        // Unlike a tab click, setting the page directly must update the tab selection at once,
        // without waiting.
        pager.setCurrentItem(1);
        assertTrue(tabs.getChildAt(1).isSelected());
        assertFalse(tabs.getChildAt(2).isSelected());

        // The home button must lead back to the main activity.
        scores.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        AppDriver.startNext(cric_MainActivity.class);
    }

    @Test
    public void pullAndLiveTimerRefreshTheMatch() throws Exception {
        cric_ScoresActivity scores = openMatch(0);
        // The new commentary feed changes only the score to 55/1 and has no commentary lines, so a
        // successful refresh shows up in the header.
        feed(MATCH + "m1/commentary.json", "{" + LIVE.replace("50/1", "55/1") + ",'commlines':[]}");
        pull(scores, "Refresh Done!");
        AppDriver.waitFor(() -> allTexts(scores.findViewById(R.id.cric_ptr_layout)).contains("55/1"));

        // The refresh task is run by hand and ends with its own toast text, which differs from the
        // pull's.
        scores.new refresh().execute();
        AppDriver.waitFor(() -> "Refresh done".equals(ShadowToast.getTextOfLatestToast()));
        // Each failure, a cut commentary feed and then a missing scorecard, must end in "Refresh
        // not done" for both the pull and the task.
        cut(MATCH + "m1/commentary.json");
        pull(scores, "Refresh not done");
        uncut(MATCH + "m1/commentary.json");
        new File(folder.getRoot(), MATCH + "m1/scorecard.json").delete();
        pull(scores, "Refresh not done");
        scores.new refresh().execute();
        AppDriver.waitFor(() -> "Refresh not done".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Pulls down on Ball by Ball and waits for the toast that ends the refresh. */
    private static void pull(cric_ScoresActivity scores, String toast) throws Exception {
        int shown = ShadowToast.shownToastCount();
        View ptr = scores.findViewById(R.id.cric_ptr_layout);
        long t = SystemClock.uptimeMillis();
        // Down at y 10, move to 600 after 50 ms and up at 1200 after 100 ms: a 1190-pixel downward
        // drag meant to count as one pull.
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 600, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 1200, 0));
        waitForToast(shown, toast);
    }

    @Test
    public void liveTimerEndsWithItsScreenAndStartsWithTheNext() throws Exception {
        Intent match = openMatch(0).getIntent();
        // A second activity built from the same intent lets recreate() replay a configuration
        // change on it.
        ActivityController<cric_ScoresActivity> rotated = Robolectric.buildActivity(cric_ScoresActivity.class, match).setup();
        // The timer field is private, so reflection is the only way to compare the instances
        // before and after.
        Field timer = cric_ScoresActivity.class.getDeclaredField("timer");
        timer.setAccessible(true);
        Timer before = (Timer) timer.get(rotated.get());
        rotated.recreate();
        Timer after = (Timer) timer.get(rotated.get());
        // Timer.schedule throws IllegalStateException once the timer is cancelled, so this proves
        // the old screen's timer ended while the new one still accepts tasks.
        assertThrows(IllegalStateException.class, () -> before.schedule(new TimerTask() { public void run() { } }, 60000));
        after.schedule(new TimerTask() { public void run() { } }, 60000);
        // Cancelling stops the new timer's thread so it does not outlive the test.
        after.cancel();
    }
}
