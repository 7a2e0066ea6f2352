/*
 * Drives each home card from the main screen into its screen. Each test writes the feeds it needs,
 * and some of them also cover failed feeds, unreadable feeds and screens recreated without data.
 * One test checks the group ordering of cric_StandingsActivity.groupsOf directly. Helpers find a
 * tab's page by the 1-based page number its fragment was created with.
 */
package cric.t20.worldcup2016.buzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import cric.cricketbuzz.data.standing.PointTableSeries;
import cric.cricketbuzz.data.standing.QualifyingGroup;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class HomeCardsTest extends FeedTest {

    /** The view of the tab page whose fragment was created with this page number. */
    private static View page(AppCompatActivity activity, int number) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Null entries in the fragment list are skipped.
            if (f != null && f.getArguments().getInt("ARG_PAGE") == number) return f.getView();
        }
        throw new AssertionError("no page " + number);
    }

    private static String list(View page) {
        return allTexts(page.findViewById(R.id.cric_cardList));
    }

    @Test
    public void fixturesCardListsUpcomingMatchesOfChosenSeries() throws Exception {
        // Series s1 and s2 are in category 0 and s3 and s4 in later ones. Of s1's three matches,
        // the test expects only the first to be listed, not the one with a result or the "Day 2"
        // one.
        feed("cbzandroid/2.0/sch_calendar.json", "{'series':[{'id':'s1','name':'World Cup','srs_category':[0]},"
                + "{'id':'s2','name':'Tri Series','srs_category':[0]},{'id':'s3','name':'Plate','srs_category':[1]},"
                + "{'id':'s4','name':'League','srs_category':[2]}],'matches':["
                + "{'seriesid':'s1','team1':'AAA','team2':'BBB','desc':'1st Match','ddt':'Mar 1','strttm':'10:00','vnu':'Oval','result':''},"
                + "{'seriesid':'s1','team1':'CCC','team2':'DDD','desc':'2nd Match','result':'CCC won'},"
                + "{'seriesid':'s1','team1':'EEE','team2':'FFF','desc':'Test, Day 2','result':''},"
                + "{'seriesid':'s2','team1':'GGG','team2':'HHH','desc':'Final','ddt':'Apr 2','strttm':'09:00','vnu':'Park','result':''}]}");
        tapHomeCard(startMain(), 0);
        cric_FixturesActivity fixtures = AppDriver.startNext(cric_FixturesActivity.class);
        assertEquals("International|Domestic|T20", allTexts(fixtures.findViewById(R.id.cric_tabs)));
        View international = page(fixtures, 1);
        assertEquals("Mar 1 10:00|1st Match|AAA|BBB|Oval", list(international));
        ((Spinner) international.findViewById(R.id.sp_sch)).setSelection(1);
        AppDriver.waitFor(() -> list(international).equals("Apr 2 09:00|Final|GGG|HHH|Park"));
    }

    @Test
    public void failedHomeFeedShowsErrorAndOpensNothing() throws Exception {
        // No fixtures feed is written here, so the fetch fails with Volley's server error toast
        // and no screen opens.
        tapHomeCard(startMain(), 0);
        AppDriver.waitFor(() -> "com.android.volley.ServerError".equals(ShadowToast.getTextOfLatestToast()));
        noActivityStarted();
    }

    @Test
    public void unreadableHomeFeedClosesDialogAndShowsError() throws Exception {
        // The feed of each home card, in card order 0 to 3.
        String[] feeds = {"cbzandroid/2.0/sch_calendar.json", "cbzandroid/2.0/archivematches.json",
                "cricbuzz-android/series/points_table", "cricbuzz-android/news/index"};
        cric_MainActivity main = startMain();
        for (int card = 0; card < feeds.length; card++) {
            feed(feeds[card], "Service unavailable");
            // The toast count is taken before the tap, so the wait needs a new toast.
            int shown = ShadowToast.shownToastCount();
            tapHomeCard(main, card);
            waitForToast(shown, "Error Occured!");
            // The loading dialog must be closed even when the body cannot be parsed.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        noActivityStarted();
    }

    @Test
    public void resultsCardSplitsByCategoryAndOpensResult() throws Exception {
        // Template for one finished match: series name, category number and match description.
        String result = "{'srs':'%s','srs_category':[%d],'datapath':'m1/','header':{'mchState':'complete','mchDesc':'%s',"
                + "'mnum':'Final','status':'won','startdt':'May 1','stTme':'10:00'},'team1':{'id':'1','fName':'Alpha'},"
                + "'team2':{'id':'2','fName':'Beta'}}";
        feed("cbzandroid/2.0/archivematches.json", "[" + String.format(result, "Cup", 0, "A vs B") + ","
                + String.format(result, "Plate", 1, "C vs D") + "," + String.format(result, "Bash", 2, "E vs F") + "]");
        tapHomeCard(startMain(), 1);
        cric_ResultActivity results = AppDriver.startNext(cric_ResultActivity.class);
        // Page 1 holds category 0 and page 2 holds category 1.
        assertTrue(list(page(results, 1)).contains("A vs B, Final"));
        assertTrue(list(page(results, 2)).contains("C vs D, Final"));
        ((android.support.v4.view.ViewPager) results.findViewById(R.id.cric_pager)).setCurrentItem(2);
        // ViewPager keeps one page on each side alive by default, so page 3 exists only after
        // moving to index 2.
        AppDriver.waitFor(() -> list(page(results, 3)).contains("E vs F, Final"));
        assertFalse(list(page(results, 3)).contains("A vs B"));

        RecyclerView cards = (RecyclerView) page(results, 1).findViewById(R.id.cric_cardList);
        // While the cut copy exists the scorecard arrives broken, so the tap gives an error toast;
        // after uncut the same tap opens the scorecard as not live.
        cut(MATCH + "m1/scorecard.json");
        int shown = ShadowToast.shownToastCount();
        cards.getChildAt(0).performClick();
        waitForToast(shown, "Error Occured!");
        uncut(MATCH + "m1/scorecard.json");
        cards.getChildAt(0).performClick();
        cric_ScoresActivity scores = AppDriver.startNext(cric_ScoresActivity.class);
        assertFalse(scores.getIntent().getBooleanExtra("live", true));
    }

    @Test
    public void standingsCardShowsOneTabPerGroup() throws Exception {
        // The feed lists Teams before GroupA, but the tabs follow groupsOf's fixed order.
        feed("cricbuzz-android/series/points_table", "{'pointsTable':[{'groups':{'Teams':[{'team':'CCC'}],"
                + "'GroupA':[{'team':'AAA','matches':'3','won':'2','lost':'1','noResult':'0','points':'4','nrr':'+0.5'}]}}]}");
        tapHomeCard(startMain(), 2);
        cric_StandingsActivity standings = AppDriver.startNext(cric_StandingsActivity.class);
        assertEquals("GroupA|Teams", allTexts(standings.findViewById(R.id.cric_tabs)));
        assertEquals("AAA|3|2|1|0|4|+0.5", allTexts(page(standings, 1).findViewById(R.id.cric_list_standing)));
    }

    @Test
    public void screensRecreatedInNewProcessCloseWithoutTheirData() {
        // Clearing every shared value stands for a process restarted with empty static data; each
        // screen must finish during create.
        cric_Data.setMatchesdata(null);
        cric_Data.setMini_score(null);
        cric_Data.setSch_calendar(null);
        cric_Data.setResultdata(null);
        cric_Data.setPoint_table(null);
        cric_Data.setNews(null);
        cric_Data.setDetail_news(null);
        for (Class<? extends Activity> screen : Arrays.asList(cric_MainActivity.class, cric_ScoresActivity.class,
                cric_FixturesActivity.class, cric_ResultActivity.class, cric_StandingsActivity.class,
                cric_NewsActivity.class, cric_DetailNewsActivity.class)) {
            assertTrue(screen.getName(), Robolectric.buildActivity(screen).create().get().isFinishing());
        }
    }

    @Test
    public void groupMapKeepsTabOrderAndLeavesOutMissingGroups() {
        // All four groups are present but empty, in reverse order; empty lists still get tabs.
        PointTableSeries table = new Gson().fromJson(("{'pointsTable':[{'groups':{'Teams':[],'GroupC':[],'GroupA':[],"
                + "'qualifyingGroup':[]}}]}").replace('\'', '"'), PointTableSeries.class);
        Map<String, List<QualifyingGroup>> groups = cric_StandingsActivity.groupsOf(table.getPointsTable());
        assertEquals("[qualifyingGroup, GroupA, GroupC, Teams]", groups.keySet().toString());
    }

    @Test
    public void newsCardListsStoriesAndOpensOne() throws Exception {
        // The second story's detail feed is never written, so tapping it gives a server error
        // toast and opens nothing.
        feed("cricbuzz-android/news/index", "{'stories':[{'datapath':'d/1','hline':'Big win','intro':'A report',"
                + "'img':{'url':'http://img/s.png'},'ximg':{'url':'http://img/x.png'}},{'datapath':'d/2','hline':'Gone',"
                + "'intro':'Missing','img':{'url':'http://img/s.png'},'ximg':{'url':'http://img/x.png'}}]}");
        feed("cricbuzz-android/news/d/1", "{'hline':'Big win','story':'<p>They won <b>easily</b>.</p>'}");
        tapHomeCard(startMain(), 3);
        cric_NewsActivity news = AppDriver.startNext(cric_NewsActivity.class);
        RecyclerView stories = (RecyclerView) news.findViewById(R.id.cric_cardList);
        assertEquals("Big win|A report|Gone|Missing", allTexts(stories));

        stories.getChildAt(1).performClick();
        AppDriver.waitFor(() -> "com.android.volley.ServerError".equals(ShadowToast.getTextOfLatestToast()));
        noActivityStarted();

        stories.getChildAt(0).performClick();
        cric_DetailNewsActivity detail = AppDriver.startNext(cric_DetailNewsActivity.class);
        // The detail screen gets the story's larger image address.
        assertEquals("http://img/x.png", detail.getIntent().getStringExtra("detail_img"));
        assertTrue(allTexts(detail.findViewById(R.id.cric_toolbar)).contains("Big win"));
        // The story's HTML tags are stripped, leaving plain text.
        assertEquals("They won easily.", allTexts(detail.findViewById(R.id.cric_tv_news)));
    }
}
