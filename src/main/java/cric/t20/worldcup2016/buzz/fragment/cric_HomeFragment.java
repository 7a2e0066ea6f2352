/*
 * Builds the home page: it inflates the layout, requests a banner ad into its ad view, and fills a
 * two-column RecyclerView with cric_HomeAdapter's cards. The page number passed to create travels
 * in the argument bundle and is read back in onCreate.
 */
package cric.t20.worldcup2016.buzz.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import cric.t20.worldcup2016.buzz.R;
import cric.t20.worldcup2016.buzz.adapter.cric_HomeAdapter;

/**
 * The HOME tab: the four cards of cric_HomeAdapter in a two-column grid.
 */
public class cric_HomeFragment extends Fragment {
    public static final String ARG_PAGE = "ARG_PAGE";
    private int mPage;

    /**
     * Arguments are used instead of a constructor parameter because the framework restores a
     * fragment's arguments when it recreates the fragment.
     */
    public static cric_HomeFragment create(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        cric_HomeFragment fragment = new cric_HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is non-null only for fragments made through create.
        mPage = getArguments().getInt(ARG_PAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cric_fragment_home, container, false);
        AdView adView = (AdView) view.findViewById(R.id.cric_adView);
        adView.loadAd(new AdRequest.Builder().build());
        RecyclerView recList = (RecyclerView) view.findViewById(R.id.cric_cardList);
        // Two columns, so the four home cards sit in two rows.
        recList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The adapter receives the RecyclerView itself as well as the activity.
        recList.setAdapter(new cric_HomeAdapter(getActivity(), recList));
        return view;
    }
}
