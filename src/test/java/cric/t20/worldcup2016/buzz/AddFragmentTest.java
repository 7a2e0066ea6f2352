/*
 * Checks the grid of advertised apps. It starts the app so the Sports Center feed is loaded, then
 * hosts cric_AddFragment in a bare activity. It expects one entry named Golf whose click starts a
 * view intent for that app's store link.
 */
package cric.t20.worldcup2016.buzz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import cric.cricketbuzz.start.cric_AddFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AddFragmentTest extends FeedTest {

    @Test
    public void gridShowsAdListAndOpensLink() throws Exception {
        // Starting the app loads the ad list into cric_Data before the fragment reads it.
        startMain();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, cric_AddFragment.create(2)).commit();
        // commit only schedules the transaction; running it now makes the grid exist before
        // findViewById.
        host.getSupportFragmentManager().executePendingTransactions();
        GridView grid = (GridView) host.findViewById(R.id.cric_gv);
        assertEquals(1, grid.getAdapter().getCount());
        // A null convert view makes the adapter build a fresh row.
        View app = grid.getAdapter().getView(0, null, grid);
        assertEquals("Golf", ((TextView) app.findViewById(R.id.cric_tv_add)).getText().toString());
        app.performClick();
        Intent link = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("market://details?id=golf", link.getDataString());
    }
}
