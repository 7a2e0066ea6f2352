/*
 * Lists finished matches in three category tabs, each with a series picker that filters a vertical
 * result list, plus a banner ad. Each time the view is created, cric_Data's result list is split
 * into international, domestic and T20 groups by the text of each match's series category. The
 * page number then picks the group: 1, 2 or 3. The spinner is filled with the group's distinct
 * series names, the list starts with the selected series, and each later selection builds a new
 * adapter from the matching matches. The page must be set through create before the fragment is
 * attached.
 */
package cric.t20.worldcup2016.buzz.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import cric.cricketbuzz.data.ResultMatches;
import cric.t20.worldcup2016.buzz.R;
import cric.t20.worldcup2016.buzz.adapter.cric_ResultAdapter;
import cric.t20.worldcup2016.buzz.cric_Data;

import java.util.ArrayList;
import java.util.List;

public class cric_ResultFragment extends Fragment {

    public static final String ARG_PAGE = "ARG_PAGE";
    private Context mContext;
    private int mPage;
    private Spinner sp_series;

    /**
     * Stores the page in the arguments bundle so onCreate can read it back; 1 is international, 2
     * domestic and 3 T20.
     */
    public static cric_ResultFragment create(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        cric_ResultFragment fragment = new cric_ResultFragment();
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
        View view = inflater.inflate(R.layout.cric_fragment_sch, container, false);
        view.setBackgroundColor(Color.TRANSPARENT);
        // The application context backs the layout manager, while the spinner and result adapters
        // receive the activity.
        mContext = getActivity().getApplicationContext();
        AdView adView = (AdView) view.findViewById(R.id.cric_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        RecyclerView recList = (RecyclerView) view.findViewById(R.id.cric_cardList);
        recList.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recList.setLayoutManager(llm);
        sp_series = (Spinner) view.findViewById(R.id.sp_sch);
        // These lists are final so that the spinner listeners below can still read them after
        // onCreateView has returned.
        final List<ResultMatches> international = new ArrayList<>();
        final List<ResultMatches> domestic = new ArrayList<>();
        final List<ResultMatches> t20 = new ArrayList<>();
        List<ResultMatches> ci = cric_Data.getResultdata();
        // The category is matched by substring on its string form, and the checks run in order
        // with the first hit winning. For example, a category that prints as "1.0" goes to
        // domestic, while one containing none of the three strings lands in no tab.
        for (ResultMatches matches : ci) {
            if (matches.getSrs_category().toString().contains("0.0")) {
                international.add(matches);
            } else if (matches.getSrs_category().toString().contains("1.0")) {
                domestic.add(matches);
            } else if (matches.getSrs_category().toString().contains("2.0")) {
                t20.add(matches);
            }
        }
        // All three branches run the same steps on a different group; a page outside 1 to 3
        // returns the layout with an empty spinner and no list adapter.
        if (mPage == 1) {
            ArrayList<String> seriesname = new ArrayList<>();
            // Series names are kept distinct, in order of first appearance; for example, matches
            // in series X, Y, X give the entries [X, Y].
            for (int i = 0; i < international.size(); i++)
                if (!seriesname.contains(international.get(i).getSrs())) {
                    seriesname.add(international.get(i).getSrs());
                }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                    getActivity(), android.R.layout.simple_spinner_item,
                    seriesname);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_series.setAdapter(adapter);
            // Right after setAdapter, the spinner's selected item is its first entry, so the first
            // series' matches are shown before the user makes any choice.
            List<ResultMatches> matches = new ArrayList<>();
            for (int i = 0; i < international.size(); i++) {
                if (international.get(i).getSrs().equals(sp_series.getSelectedItem().toString())) {
                    matches.add(international.get(i));
                }
            }
            cric_ResultAdapter fa = new cric_ResultAdapter(getActivity(), recList, matches);
            recList.setAdapter(fa);
            // Each selection rebuilds the list from the whole group, comparing every match's
            // series name with the chosen entry's string. It then swaps in a fresh adapter instead
            // of updating the previous one.
            sp_series.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    List<ResultMatches> series_jd = new ArrayList<>();
                    for (int i = 0; i < international.size(); i++) {
                        if (international.get(i).getSrs().equals(parent.getItemAtPosition(position).toString())) {
                            series_jd.add(international.get(i));
                        }
                    }
                    cric_ResultAdapter fa = new cric_ResultAdapter(getActivity(), recList, series_jd);
                    recList.setAdapter(fa);
                    fa.notifyDataSetChanged();
                }

                // Clearing the selection leaves the last shown list in place.
                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            return view;
        } else if (mPage == 2) {
            // Same steps as page 1, over the domestic group.
            ArrayList<String> seriesname = new ArrayList<>();
            for (int i = 0; i < domestic.size(); i++)
                if (!seriesname.contains(domestic.get(i).getSrs())) {
                    seriesname.add(domestic.get(i).getSrs());
                }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                    getActivity(), android.R.layout.simple_spinner_item,
                    seriesname);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_series.setAdapter(adapter);
            List<ResultMatches> matches = new ArrayList<>();
            for (int i = 0; i < domestic.size(); i++) {
                if (domestic.get(i).getSrs().equals(sp_series.getSelectedItem().toString())) {
                    matches.add(domestic.get(i));
                }
            }
            cric_ResultAdapter fa = new cric_ResultAdapter(getActivity(), recList, matches);
            recList.setAdapter(fa);
            sp_series.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    List<ResultMatches> series_jd = new ArrayList<>();
                    for (int i = 0; i < domestic.size(); i++) {
                        if (domestic.get(i).getSrs().equals(parent.getItemAtPosition(position).toString())) {
                            series_jd.add(domestic.get(i));
                        }
                    }
                    cric_ResultAdapter fa = new cric_ResultAdapter(getActivity(), recList, series_jd);
                    recList.setAdapter(fa);
                    fa.notifyDataSetChanged();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            return view;
        } else if (mPage == 3) {
            // Same steps as page 1, over the T20 group.
            ArrayList<String> seriesname = new ArrayList<>();
            for (int i = 0; i < t20.size(); i++)
                if (!seriesname.contains(t20.get(i).getSrs())) {
                    seriesname.add(t20.get(i).getSrs());
                }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                    getActivity(), android.R.layout.simple_spinner_item,
                    seriesname);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_series.setAdapter(adapter);
            List<ResultMatches> matches = new ArrayList<>();
            for (int i = 0; i < t20.size(); i++) {
                if (t20.get(i).getSrs().equals(sp_series.getSelectedItem().toString())) {
                    matches.add(t20.get(i));
                }
            }
            cric_ResultAdapter fa = new cric_ResultAdapter(getActivity(), recList, matches);
            recList.setAdapter(fa);
            sp_series.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    List<ResultMatches> series_jd = new ArrayList<>();
                    for (int i = 0; i < t20.size(); i++) {
                        if (t20.get(i).getSrs().equals(parent.getItemAtPosition(position).toString())) {
                            series_jd.add(t20.get(i));
                        }
                    }
                    cric_ResultAdapter fa = new cric_ResultAdapter(getActivity(), recList, series_jd);
                    recList.setAdapter(fa);
                    fa.notifyDataSetChanged();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            return view;
        }
        return view;
    }

}
