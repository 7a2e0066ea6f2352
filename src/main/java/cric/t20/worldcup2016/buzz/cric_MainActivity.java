/*
 * Home screen with two pagers. The upper pager shows the live matches from
 * cric_Data.getMatchesdata() and has a dot indicator under it. The lower pager holds fragment
 * pages and is shown through cric_SlidingTabLayout. onCreate returns early when the match list is
 * null, so no view is built in that case. Each pager gets its adapter before the indicator or the
 * tab strip is attached to it.
 */
package cric.t20.worldcup2016.buzz;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import cric.cricketbuzz.tabs.cric_SlidingTabLayout;
import cric.t20.worldcup2016.buzz.adapter.cric_LiveMatchesAdapter;
import cric.t20.worldcup2016.buzz.fragment.cric_HomeFragment;

public class cric_MainActivity extends AppCompatActivity {

    /**
     * Bound to Viewpager_live and shows one dot for each live-match page.
     */
    PageIndicator mIndicator;
    Context mContext;
    ViewPager mViewPager,Viewpager_live;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The data lives only in cric_Data, which is empty when the system recreates this screen in
        // a new process; the screen then closes.
        if (cric_Data.getMatchesdata() == null) {
            finish();
            return;
        }
        setContentView(R.layout.cric_activity_main);

        mContext=getApplicationContext();

        mViewPager = (ViewPager) findViewById(R.id.cric_pager);

        // This pager takes the list straight from cric_Data, so it shows whatever list was last
        // stored with setMatchesdata.
        Viewpager_live = (ViewPager) findViewById(R.id.cric_pager_live);
        Viewpager_live.setAdapter(new cric_LiveMatchesAdapter(cric_MainActivity.this,cric_Data.getMatchesdata()));
        mIndicator = (CirclePageIndicator) findViewById(R.id.cric_indicator);
        // CirclePageIndicator needs the pager to have an adapter already, so this call must come
        // after setAdapter above.
        mIndicator.setViewPager(Viewpager_live);

        mViewPager.setAdapter(new SectionsPagerAdapter());

        Typeface tf = Typeface.createFromAsset(getAssets(), "ANITA_SEMI_SQUARE.TTF");

        cric_SlidingTabLayout tabLayout = (cric_SlidingTabLayout) findViewById(R.id.cric_tabs);
        // Each tab is inflated from cric_tab_indicator, and its text goes into the text1 view in
        // the ANITA_SEMI_SQUARE font.
        tabLayout.setCustomTabView(tf, R.layout.cric_tab_indicator, R.id.text1);


        tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.cric_indicator));
        tabLayout.setDistributeEvenly(true);
        // The tab strip is attached last, once the pager has its adapter and the tab look is set.
        tabLayout.setViewPager(mViewPager);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Uses the activity's support fragment manager, so pages are bound to this screen's lifecycle.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            // getCount returns 1, so position 0 is the only one requested, and its page is created
            // with argument 1 (position + 1).
            cric_HomeFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = cric_HomeFragment.create(position + 1);
                    break;

            }

            return fragment;
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles feed the tab strip, and position 0 gives "HOME".
            String strTitle = null;
            switch (position) {
                case 0:
                    strTitle = "HOME";
                    break;

                case 1:
                    strTitle = "MORE APPS";
                    break;
            }
            return strTitle;
        }
    }
}
