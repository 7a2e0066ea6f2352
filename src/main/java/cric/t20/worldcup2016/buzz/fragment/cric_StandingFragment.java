/*
 * Shows one group's points table in a list, choosing the table by page number from the standings
 * map shared in cric_Data.
 */
package cric.t20.worldcup2016.buzz.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cric.t20.worldcup2016.buzz.R;
import cric.t20.worldcup2016.buzz.adapter.cric_StandingAdapter;
import cric.t20.worldcup2016.buzz.cric_Data;

import java.util.Set;

public class cric_StandingFragment extends Fragment {
    public static final String ARG_PAGE = "ARG_PAGE";
    private Context mContext;
    private int mPage;
    private ListView lv;

    public static cric_StandingFragment create(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        cric_StandingFragment fragment = new cric_StandingFragment();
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
        View view = inflater.inflate(R.layout.cric_fragment_standing, container, false);
        mContext = getActivity().getApplicationContext();
        lv = (ListView) view.findViewById(R.id.cric_list_standing);
        // The page counts from 1 into the map's keys in their iteration order, so page 1 takes the
        // first key and page 2 the second. The page must lie between 1 and the number of keys, or
        // indexing keyArray throws.
        Set<String> keys = cric_Data.getPoint_sublist().keySet();
        String[] keyArray = keys.toArray(new String[keys.size()]);
        // The adapter receives the table stored under the chosen key, together with the
        // application context.
        cric_StandingAdapter fa = new cric_StandingAdapter(mContext, cric_Data.getPoint_sublist().get(keyArray[mPage - 1]));
        lv.setAdapter(fa);
        return view;
    }


}
