/*
 * Hosts the squad pages for the two teams of the current match in a swipeable pager with a styled
 * tab strip. The inner adapter maps pager positions 0 and 1 to squad pages 1 and 2. It titles each
 * tab with that team's short name from cric_Data's full score, so the full score must already be
 * loaded when the view is created.
 */
package cric.t20.worldcup2016.buzz.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cric.cricketbuzz.tabs.cric_SlidingTabLayout;
import cric.t20.worldcup2016.buzz.R;
import cric.t20.worldcup2016.buzz.cric_Data;

public class cric_SquadsFragment extends Fragment {
    public static final String ARG_PAGE = "ARG_PAGE";
    /**
     * The pager of this instance's view.
     */
    ViewPager viewPager;
    private Context mContext;
    private int mPage;

    public static cric_SquadsFragment create(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        cric_SquadsFragment fragment = new cric_SquadsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPage = getArguments().getInt(ARG_PAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cric_fragment_viewpager, container, false);
        mContext = getActivity().getApplicationContext();
        viewPager = (ViewPager) view.findViewById(R.id.cric_pager);
        // The child fragment manager is used because the squad pages are nested inside this
        // fragment, so their lifecycle follows this fragment's lifecycle.
        viewPager.setAdapter(new MatchFragmentPagerAdapter(getChildFragmentManager()));
        cric_SlidingTabLayout tabLayout = (cric_SlidingTabLayout) view.findViewById(R.id.cric_tabs);
        // The tab font is loaded from the app's assets by file name each time the view is built,
        // and the application context supplies the asset manager.
        tabLayout.setCustomTabView(Typeface.createFromAsset(mContext.getAssets(), "ANITA_SEMI_SQUARE.TTF"), R.layout.cric_tab_indicator, R.id.text1);
        tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.cric_indicator));
        tabLayout.setDistributeEvenly(true);
        tabLayout.setViewPager(viewPager);
        return view;
    }

    // -------------------------------------------------------------------------
    // Class: MatchFragmentPagerAdapter
    // -------------------------------------------------------------------------
    public class MatchFragmentPagerAdapter extends FragmentPagerAdapter {

        public MatchFragmentPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /** Get the number of pager fragments **/
        @Override
        public int getCount() {
            // Fixed at two tabs, one per team.
            return 2;
        }

        /** Get the fragment to show as a specified position **/
        @Override
        public Fragment getItem(int position) {
            // Squad pages are numbered from 1, so position 0 becomes page 1, which shows team 1's
            // squad.
            return cric_MatchSquadsFragment.create(position + 1);
        }

        /** Get the tab title for a specified position **/
        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 is titled with team 1's short name, and any other position gets team 2's.
            return (position == 0 ? cric_Data.getFull_score().getTeam1().getsName() : cric_Data.getFull_score().getTeam2().getsName());
        }

    }


}
