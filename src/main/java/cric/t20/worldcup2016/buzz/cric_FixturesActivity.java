/*
 * onCreate builds a fixed frame: a custom toolbar title, a ViewPager of fragments and a tab row.
 * It asks five protected hooks for the data check, the title, each page, the page count and the
 * tab titles, so a subclass overrides only those. The pager adapter calls createPage as pages are
 * needed, while the tab row reads the count and titles once, when setViewPager runs.
 */
package cric.t20.worldcup2016.buzz;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import cric.cricketbuzz.tabs.cric_SlidingTabLayout;
import cric.t20.worldcup2016.buzz.fragment.cric_FixturesFragment;

/**
 * Upcoming matches of the schedule in cric_Data, one tab per series category. The results and
 * standings screens reuse this screen with their own title and pages.
 */
public class cric_FixturesActivity extends AppCompatActivity {

    /**
     * Tab titles in page order; their count sets the number of pages, and position i maps to
     * category i + 1, so T20 at position 2 is create(3).
     */
    static final String[] CATEGORIES = {"International", "Domestic", "T20"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so finish() below acts on a properly created activity.
        super.onCreate(savedInstanceState);
        // The data lives only in cric_Data, which is empty when the system recreates this screen in
        // a new process; the screen then closes.
        if (getData() == null) {
            finish();
            return;
        }
        setContentView(R.layout.cric_activity_scores);
        Toolbar toolbar = (Toolbar) findViewById(R.id.cric_toolbar);
        setSupportActionBar(toolbar);

        Typeface tf = Typeface.createFromAsset(getAssets(), "ANITA_SEMI_SQUARE.TTF");
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Inflated with no parent, because the action bar's custom view slot gives it its layout.
        View v = LayoutInflater.from(this).inflate(R.layout.cric_titleview, null);
        ((TextView) v.findViewById(R.id.title)).setText(getScreenTitle());
        ((TextView) v.findViewById(R.id.title)).setTypeface(tf);
        getSupportActionBar().setCustomView(v);

        ViewPager viewPager = (ViewPager) findViewById(R.id.cric_pager);
        // The adapter asks the fragment manager first and calls getItem only for a position it has
        // not created yet, so createPage must return a new fragment each time.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return createPage(position);
            }

            @Override
            public int getCount() {
                return getPageCount();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getTabTitle(position);
            }
        });
        cric_SlidingTabLayout tabLayout = (cric_SlidingTabLayout) findViewById(R.id.cric_tabs);
        // Must come before setViewPager, which inflates the tabs from this layout; title and tabs
        // share one typeface.
        tabLayout.setCustomTabView(tf, R.layout.cric_tab_indicator, R.id.text1);
        tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.cric_indicator));
        // Also read only inside setViewPager, so it has to be set before that call.
        tabLayout.setDistributeEvenly(true);
        tabLayout.setViewPager(viewPager);
    }

    /**
     * Hook for the toolbar title.
     */
    protected String getScreenTitle() {
        return "FIXTURES";
    }

    /** The cric_Data value that the pages read. */
    protected Object getData() {
        return cric_Data.getSch_calendar();
    }

    /**
     * Pages are numbered from 1 by the fragments, so position 0 gives create(1).
     */
    protected Fragment createPage(int position) {
        return cric_FixturesFragment.create(position + 1);
    }

    protected int getPageCount() {
        return CATEGORIES.length;
    }

    protected CharSequence getTabTitle(int position) {
        return CATEGORIES[position];
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_splash, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up just closes this screen and returns to whatever screen is below it.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
