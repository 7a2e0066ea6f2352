/*
 * Checks the launcher screen. With a connection it loads the ad and current-match feeds and opens
 * the main screen. A broken, unreadable or absent match feed gives a toast and nothing else, and
 * without a connection it offers settings or closing. A push payload under "com.parse.Data" opens
 * either a store listing or a live scorecard.
 */
package cric.t20.worldcup2016.buzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.viewpagerindicator.CirclePageIndicator;

import cric.cricketbuzz.start.LoadingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoadingActivityTest extends FeedTest {

    @Test
    public void startWithConnectionLoadsAdsAndMatchesIntoMainScreen() throws Exception {
        cric_MainActivity main = startMain();
        assertEquals("Golf", cric_Data.getSlide().get(0).get(LoadingActivity.KEY_appname));
        ViewPager live = (ViewPager) main.findViewById(R.id.cric_pager_live);
        // Two pages, one per entry of the current-matches feed.
        assertEquals(2, live.getAdapter().getCount());
        assertTrue(main.findViewById(R.id.cric_indicator) instanceof CirclePageIndicator);
        View first = live.getChildAt(0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.cric_tv_live).getVisibility());
        // The in-progress match puts the batting team first: batteamid 2 is team2, BBB on 50/1
        // after 5.0 overs, then bowling team AAA on 60/2 after 6.0 overs.
        assertTrue(allTexts(first), allTexts(first).startsWith("Cup|A vs B|LIVE|BBB|50/1|5.0 overs|AAA|60/2|6.0 overs"));
        assertEquals(View.GONE, live.getChildAt(1).findViewById(R.id.cric_tv_live).getVisibility());
        // The preview match has no mini score, so both teams show "-/-" and the LIVE label is
        // gone.
        assertTrue(allTexts(live.getChildAt(1)).contains("CCC|-/-|-/-|DDD|-/-|-/-"));
        assertTrue(allTexts(main.findViewById(R.id.cric_tabs)).equals("HOME"));
        assertEquals("FIXTURES|RESULTS|STANDINGS|NEWS", allTexts(main.findViewById(R.id.cric_cardList)));
    }

    @Test
    public void failedCutOrUnreadableMatchesFeedShowsToastAndStays() throws Exception {
        String matches = "cbzandroid/2.0/currentmatches.json";
        // Three failures in turn: half a body, non-JSON text, then no file at all; each gives the
        // same toast.
        cut(matches);
        startShowsToast("Something Went Wrong.");
        uncut(matches);
        feed(matches, "Service unavailable");
        startShowsToast("Something Went Wrong.");
        new java.io.File(folder.getRoot(), matches).delete();
        startShowsToast("Something Went Wrong.");
    }

    private void startShowsToast(String text) throws Exception {
        // The toast count is taken before launch, so only a toast from this launch passes.
        int shown = ShadowToast.shownToastCount();
        Robolectric.buildActivity(LoadingActivity.class).setup();
        waitForToast(shown, text);
        noActivityStarted();
    }

    @Test
    public void withoutConnectionAsksForSettings() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network counts as no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        LoadingActivity ok = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("This App Requires Internet Connection"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The looper is run so the button's work finishes before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(ok).getNextStartedActivity().getAction());
        assertTrue(ok.isFinishing());

        LoadingActivity cancel = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // The negative button closes the screen without opening settings.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancel.isFinishing());
    }

    @Test
    public void pushWithPackageOpensStoreListing() throws Exception {
        // An empty datapath with a package opens the store listing.
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, push("some.app", "")).setup().get();
        assertEquals("market://details?id=some.app", shadowOf(loading).getNextStartedActivity().getDataString());
        assertTrue(loading.isFinishing());

        // A payload without any datapath key takes the same path.
        Intent noDatapath = new Intent().putExtra("com.parse.Data", "{\"pkg\":\"other.app\"}");
        loading = Robolectric.buildActivity(LoadingActivity.class, noDatapath).setup().get();
        assertEquals("market://details?id=other.app", shadowOf(loading).getNextStartedActivity().getDataString());
        assertTrue(loading.isFinishing());
        // Neither push launch shows any dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void pushWithDatapathOpensLiveMatch() throws Exception {
        // An empty package with datapath m1/ opens that match's live scorecard.
        Robolectric.buildActivity(LoadingActivity.class, push("", "m1/")).setup();
        cric_ScoresActivity scores = AppDriver.startNext(cric_ScoresActivity.class);
        assertTrue(scores.getIntent().getBooleanExtra("live", false));
        assertEquals("m1/", scores.getIntent().getStringExtra("datapath"));
        // The scorecard and commentary feeds are both in cric_Data before the scores screen opens:
        // team1 is AAA and there are two commentary lines.
        assertEquals("AAA", cric_Data.getFull_score().getTeam1().getsName());
        assertEquals(2, cric_Data.getMini_score().getCommlines().size());
    }

    private static Intent push(String pkg, String datapath) {
        // Builds the push payload as JSON text with both keys always present, even when empty.
        return new Intent().putExtra("com.parse.Data", "{\"pkg\":\"" + pkg + "\",\"datapath\":\"" + datapath + "\"}");
    }
}
