package cric.t20.worldcup2016.buzz;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import cric.cricketbuzz.start.LoadingActivity;
import cric.stub.FeedServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Base of the tests: the feed stand-in on a folder of the test's own feeds, written with single
 * quotes for double ones. The match feeds below serve every test that reaches a match.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class FeedTest {
    /**
     * Prefix of the per-match feeds; a datapath such as m1/ is appended.
     */
    static final String MATCH = "cbzandroid/3.0/match/";
    /**
     * Fields of the live match, shared by the matches list and the m1 commentary so both agree.
     */
    static final String LIVE = "'srs':'Cup','datapath':'m1/','header':{'mchState':'inprogress','mchDesc':'A vs B',"
            + "'status':'BBB need 10'},'miniscore':{'batteamid':'2','batteamscore':'50/1','overs':'5.0','bowlteamid':'1',"
            + "'bowlteamscore':'60/2','bowlteamovers':'6.0','prevOvers':'1 4 W','lWkt':''},'team1':{'id':'1','sName':'AAA'},"
            + "'team2':{'id':'2','sName':'BBB'}";
    /**
     * Two matches: m1 in progress and m2 in preview. Only m1 has commentary and scorecard feeds.
     */
    static final String MATCHES = "[{" + LIVE + "},{'srs':'Cup','datapath':'m2/','header':{'mchState':'preview',"
            + "'mchDesc':'C vs D','status':'Soon'},'team1':{'id':'3','sName':'CCC'},'team2':{'id':'4','sName':'DDD'}}]";
    /**
     * Players 11, 21 and 22 resolve to Ann, Ben and Cal. There is one innings, under key 1.
     */
    static final String SCORECARD = "{'team1':{'id':'1','sName':'AAA','squad':['11']},'team2':{'id':'2','sName':'BBB',"
            + "'squad':['21','22']},'players':[{'id':'11','name':'Ann'},{'id':'21','name':'Ben'},{'id':'22','name':'Cal'}],"
            + "'1' : {'batsmen':[{'id':'11','runs':'40','balls':'30','fours':'4','sixes':'1','outDesc':'not out'}],"
            + "'bowlers':[{'id':'21','overs':'4','maidens':'1','runs':'20','wickets':'2'}],'extras':{'total':'5','byes':'1',"
            + "'legByes':'1','wideBalls':'2','noBalls':'1','penalty':'0'},'fow':[{'outBatsmanId':'11','run':'30',"
            + "'wicketnbr':'1','overnbr':'4.2'}],'powerPlays':[{'type':'Mandatory','OverFrom':'0.1','OverTo':'6.0',"
            + "'Runs':'45'}]}}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    FeedServer server;

    @Before
    public void startFeeds() throws Exception {
        // TemporaryFolder gives each test a fresh folder, so feeds written by one test never reach
        // another.
        server = FeedServer.start(folder.getRoot());
        // The ad list read at start; its one app is Golf.
        feed("Sports Center/Sports Center.xml", "<apps><app><appname>Golf</appname><image>http://ads/golf.png</image>"
                + "<link>market://details?id=golf</link></app></apps>");
        feed("cbzandroid/2.0/currentmatches.json", MATCHES);
        feed(MATCH + "m1/commentary.json", "{" + LIVE + ",'commlines':[{'comm':'5.0 four'},{'comm':'4.6 out'}]}");
        feed(MATCH + "m1/scorecard.json", SCORECARD);
    }

    @After
    public void stopFeeds() {
        server.stop();
    }

    /** Writes a feed file at the path of its address, with ' standing for ". */
    void feed(String path, String body) throws Exception {
        File file = new File(folder.getRoot(), path);
        file.getParentFile().mkdirs();
        // Every single quote becomes a double quote, so a feed body cannot contain a literal
        // single quote.
        Files.write(file.toPath(), body.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
    }

    /** Makes the feed at path break off after the first half of its text, as a dropped connection does. */
    void cut(String path) throws Exception {
        // Writes the half as path.cut beside the original, which stays; uncut deletes the copy
        // again. A 20-character body keeps its first 10 characters plus a newline.
        String text = new String(Files.readAllBytes(new File(folder.getRoot(), path).toPath()), StandardCharsets.UTF_8);
        Files.write(new File(folder.getRoot(), path + ".cut").toPath(),
                (text.substring(0, text.length() / 2) + "\n").getBytes(StandardCharsets.UTF_8));
    }

    void uncut(String path) {
        new File(folder.getRoot(), path + ".cut").delete();
    }

    /** Waits for a toast after the first shown ones and checks that it reads text. */
    static void waitForToast(int shown, String text) throws Exception {
        // shown is the count from before the action, so an older toast with the same text cannot
        // pass.
        AppDriver.waitFor(() -> ShadowToast.shownToastCount() > shown);
        org.junit.Assert.assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Starts the app from its launcher and returns the main screen it opens. */
    cric_MainActivity startMain() throws Exception {
        // The main screen must be the next activity the loading screen starts.
        Robolectric.buildActivity(LoadingActivity.class).setup();
        return AppDriver.startNext(cric_MainActivity.class);
    }

    /** Taps the home card at this position of the main screen's HOME tab. */
    void tapHomeCard(cric_MainActivity main, int position) {
        ViewGroup cards = (ViewGroup) main.findViewById(R.id.cric_cardList);
        // Taps the card's cric_ll1 view, not the card itself.
        cards.getChildAt(position).findViewById(R.id.cric_ll1).performClick();
    }

    static String allTexts(View view) {
        return String.join("|", AppDriver.texts(view));
    }

    static void noActivityStarted() {
        // Reading also consumes the next started intent.
        org.junit.Assert.assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
