/*
 * Checks both fetch paths of cric_GetRemoteData. Each fetch must send one local broadcast carrying
 * a status and either the body or an error text. A receiver collects the replies in arrival order,
 * and each step waits for the reply count to grow by one.
 */
package cric.t20.worldcup2016.buzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class GetRemoteDataTest extends FeedTest {
    private final List<Intent> replies = new ArrayList<>();
    private Context context;

    @Before
    public void listen() throws Exception {
        // The receiver is registered before any fetch, so no reply is lost; the feed is written
        // with double quotes, as {"a":1}.
        context = RuntimeEnvironment.getApplication();
        feed("feeds/a.json", "{'a':1}");
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                replies.add(intent);
            }
        }, new IntentFilter(cric_Constant.REMOTE_DATA_INTENT));
    }

    @Test
    public void volleyFetchBroadcastsBodyOrError() throws Exception {
        // The request path matches feeds/a.json in the feed folder; the host name plays no part in
        // the check.
        new cric_GetRemoteData(context, "http://feeds.example/feeds/a.json").FeatchRemoteDataVolley();
        // LocalBroadcastManager delivers on the main looper, which waitFor keeps running.
        AppDriver.waitFor(() -> replies.size() == 1);
        assertEquals(cric_Constant.SUCCESS, replies.get(0).getIntExtra(cric_Constant.STATUS, -1));
        assertEquals("{\"a\":1}", replies.get(0).getStringExtra(cric_Constant.SERVICE_RESPONSE));

        new cric_GetRemoteData(context, "http://feeds.example/feeds/missing.json").FeatchRemoteDataVolley();
        AppDriver.waitFor(() -> replies.size() == 2);
        assertEquals(cric_Constant.ERROR, replies.get(1).getIntExtra(cric_Constant.STATUS, -1));
        // On the Volley path a missing file is reported only as the error's class name.
        assertEquals("com.android.volley.ServerError", replies.get(1).getStringExtra(cric_Constant.SERVICE_RESPONSE));
    }

    @Test
    public void plainFetchBroadcastsBodyOrError() throws Exception {
        new cric_GetRemoteData(context, "http://feeds.example/feeds/a.json").FeatchRemoteData();
        AppDriver.waitFor(() -> replies.size() == 1);
        assertEquals(cric_Constant.SUCCESS, replies.get(0).getIntExtra(cric_Constant.STATUS, -1));
        assertEquals("{\"a\":1}", replies.get(0).getStringExtra(cric_Constant.SERVICE_RESPONSE));

        new cric_GetRemoteData(context, "http://feeds.example/feeds/missing.json").FeatchRemoteData();
        AppDriver.waitFor(() -> replies.size() == 2);
        assertEquals(cric_Constant.ERROR, replies.get(1).getIntExtra(cric_Constant.STATUS, -1));
        // On the plain path the reply is the exception's text: its class followed by the address.
        assertEquals("java.io.FileNotFoundException: http://feeds.example/feeds/missing.json",
                replies.get(1).getStringExtra(cric_Constant.SERVICE_RESPONSE));

        // From here the feed arrives only half-written. Only the error status is checked, not its
        // text.
        cut("feeds/a.json");
        new cric_GetRemoteData(context, "http://feeds.example/feeds/a.json").FeatchRemoteData();
        AppDriver.waitFor(() -> replies.size() == 3);
        assertEquals(cric_Constant.ERROR, replies.get(2).getIntExtra(cric_Constant.STATUS, -1));
    }
}
