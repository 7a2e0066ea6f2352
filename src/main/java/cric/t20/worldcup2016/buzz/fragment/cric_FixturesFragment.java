/*
 * Shows upcoming fixtures for one tab of a paged screen. The page number chosen at creation
 * decides which series category feeds a spinner, and the chosen series filters the shared match
 * calendar into a RecyclerView. Both series and matches come from the static cric_Data calendar,
 * and only series whose category text contains the page's digit go into the spinner. The selected
 * name is mapped back to a series id stored in series_id. Matches are then filtered by that id, an
 * empty result and no "Day 2" to "Day 5" in the description, and each new selection rebuilds the
 * list with a fresh adapter.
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

import cric.cricketbuzz.data.fixtures.Matches;
import cric.cricketbuzz.data.fixtures.Series;
import cric.t20.worldcup2016.buzz.R;
import cric.t20.worldcup2016.buzz.adapter.cric_FixturesAdapter;
import cric.t20.worldcup2016.buzz.cric_Data;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages 1, 2 and 3 repeat the same steps and differ only in the category digit they search for:
 * "0", "1" and "2". Any other page value leaves the spinner and list without adapters, so only the
 * banner ad is set up.
 */
public class cric_FixturesFragment extends Fragment {
    /**
     * Bundle key under which create stores the page number that onCreate reads back.
     */
    public static final String ARG_PAGE = "ARG_PAGE";
    private Spinner sp_series;
    /**
     * Page number taken from the arguments; it picks which of the three branches in onCreateView
     * runs.
     */
    private int mPage;
    /**
     * Id of the series currently shown. It is written when the spinner's name is matched and read
     * by the match filter right after, both in the initial build and in each listener call.
     */
    private String series_id;
    private Context mContext;

    /**
     * Building through this factory is what gives onCreate an arguments Bundle holding ARG_PAGE.
     * The framework keeps fragment arguments when it re-creates the fragment.
     */
    public static cric_FixturesFragment create(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        cric_FixturesFragment fragment = new cric_FixturesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here so onCreateView can branch on it. getInt returns 0 when the key is
        // absent, and 0 matches none of the branches.
        this.mPage = getArguments().getInt(ARG_PAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cric_fragment_sch, container, false);
        view.setBackgroundColor(Color.TRANSPARENT);
        // The application context is used only for the layout manager below; the spinner and list
        // adapters get the activity instead.
        mContext = getActivity().getApplicationContext();
        AdView mAdView = (AdView) view.findViewById(R.id.cric_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner ad loads independently of the fixtures, on every page, including a page that
        // matches no branch.
        mAdView.loadAd(adRequest);

        final RecyclerView recList = (RecyclerView) view.findViewById(R.id.cric_cardList);
        // Fixed size tells RecyclerView that content changes don't resize the list view itself.
        // The list is refreshed by swapping whole adapters, not by editing one.
        recList.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recList.setLayoutManager(llm);

        // The spinner is filled per page below, and its selection decides which series' fixtures
        // are listed.
        sp_series = (Spinner) view.findViewById(R.id.sp_sch);

        // 假设查询三个result 根据之前存储的 fragmntpage 根据当前选中的 选择不同的 result list 传递给adapter

        if (mPage == 1) {
            List<Series> series = new ArrayList<>();
            for (int i = 0; i < cric_Data.getSch_calendar().getSeries().size(); i++) {
                // A series belongs to page 1 when the text of its category contains "0". This is a
                // substring test, so a category whose text is "10" also contains "1" and shows on
                // both page 1 and page 2.
                if (cric_Data.getSch_calendar().getSeries().get(i).getSrs_category().toString().contains("0")) {
                    series.add(cric_Data.getSch_calendar().getSeries().get(i));
                }
            }
            // Names are collected in the same order as series, so spinner position and series
            // index line up, though the lookups below match by name.
            ArrayList<String> seriesname = new ArrayList<>();
            for (int j = 0; j < series.size(); j++) {
                seriesname.add(series.get(j).getName());
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, seriesname);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_series.setAdapter(adapter);
            //match实现默认选择第一个 联赛
            final List<Matches> match_list = cric_Data.getSch_calendar().getMatches();
            List<Matches> schedule_match = new ArrayList<>();
            // Right after setAdapter the spinner's selected item is its first entry, so this
            // lookup finds that series' id. The loop does not stop at a hit: if two series share a
            // name, the last one wins, e.g. ids A then B both named X give B.
            for (int i = 0; i < series.size(); i++) {
                if ((series.get(i).getName()).equals(sp_series.getSelectedItem().toString())) {
                    series_id = series.get(i).getId();
                }
            }
            // A match is kept only when its series id equals series_id, its result string is
            // empty, and its description contains none of "Day 2" to "Day 5". A description with
            // "Day 1" passes, while one with "Day 3" is dropped.
            for (int i = 0; i < match_list.size(); i++) {
                if ((match_list.get(i).getSeriesid()).equals(series_id)) {
                    if ((match_list.get(i).getResult()).equals("")) {
                        if (!(match_list.get(i).getDesc()).contains("Day 2")) {
                            if (!(match_list.get(i).getDesc()).contains("Day 3")) {
                                if (!(match_list.get(i).getDesc()).contains("Day 4")) {
                                    if (!(match_list.get(i).getDesc()).contains("Day 5")) {
                                        schedule_match.add(match_list.get(i));
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The adapter receives the RecyclerView as well as the filtered list.
            cric_FixturesAdapter fa = new cric_FixturesAdapter(getActivity(), recList, schedule_match);
            recList.setAdapter(fa);

            // Spinner usually calls onItemSelected once after layout for the initial selection, as
            // well as on user picks. This handler may therefore rebuild the same list that was
            // just installed.
            sp_series.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // A new list is built on each call; the initial list is not edited but
                    // replaced, together with its adapter.
                    List<Matches> schedule_match = new ArrayList<>();
                    for (int i = 0; i < series.size(); i++) {
                        // Matching goes by the name at the chosen position rather than by index,
                        // with the same last-match-wins rule for duplicate names.
                        if (series.get(i).getName().equals(parent.getItemAtPosition(position).toString())) {
                            series_id = series.get(i).getId();
                        }
                    }
                    for (int j = 0; j < match_list.size(); j++) {
                        if ((match_list.get(j).getSeriesid()).equals(series_id)) {
                            if ((match_list.get(j).getResult()).equals("")) {
                                if (!(match_list.get(j).getDesc()).contains("Day 2")) {
                                    if (!(match_list.get(j).getDesc()).contains("Day 3")) {
                                        if (!(match_list.get(j).getDesc()).contains("Day 4")) {
                                            if (!(match_list.get(j).getDesc()).contains("Day 5")) {
                                                schedule_match.add(match_list.get(j));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // A fresh adapter replaces the old one. setAdapter already makes the list draw
                    // the new data, and notifyDataSetChanged is called on it after that.
                    cric_FixturesAdapter fa = new cric_FixturesAdapter(getActivity(), recList, schedule_match);
                    recList.setAdapter(fa);
                    fa.notifyDataSetChanged();
                }

                // When the selection is cleared, the last list stays on screen.
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }

        if (mPage == 2) {
            List<Series> series = new ArrayList<>();
            for (int i = 0; i < cric_Data.getSch_calendar().getSeries().size(); i++) {
                // Page 2 is the page 1 logic with the category digit "1". The listener below
                // captures series and match_list, and series_id is shared through the field.
                if (cric_Data.getSch_calendar().getSeries().get(i).getSrs_category().toString().contains("1")) {
                    series.add(cric_Data.getSch_calendar().getSeries().get(i));
                }
            }
            ArrayList<String> seriesname = new ArrayList<>();
            for (int j = 0; j < series.size(); j++) {
                seriesname.add(series.get(j).getName());
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, seriesname);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_series.setAdapter(adapter);
            //match实现默认选择第一个 联赛
            final List<Matches> match_list = cric_Data.getSch_calendar().getMatches();
            List<Matches> schedule_match = new ArrayList<>();
            for (int i = 0; i < series.size(); i++) {
                if ((series.get(i).getName()).equals(sp_series.getSelectedItem().toString())) {
                    series_id = series.get(i).getId();
                }
            }
            for (int i = 0; i < match_list.size(); i++) {
                if ((match_list.get(i).getSeriesid()).equals(series_id)) {
                    if ((match_list.get(i).getResult()).equals("")) {
                        if (!(match_list.get(i).getDesc()).contains("Day 2")) {
                            if (!(match_list.get(i).getDesc()).contains("Day 3")) {
                                if (!(match_list.get(i).getDesc()).contains("Day 4")) {
                                    if (!(match_list.get(i).getDesc()).contains("Day 5")) {
                                        schedule_match.add(match_list.get(i));
                                    }
                                }
                            }
                        }
                    }
                }
            }

            cric_FixturesAdapter fa = new cric_FixturesAdapter(getActivity(), recList, schedule_match);
            recList.setAdapter(fa);

            // This listener repeats page 1's handler exactly, so it reads the page 2 series
            // captured above.
            sp_series.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    List<Matches> schedule_match = new ArrayList<>();
                    for (int i = 0; i < series.size(); i++) {
                        if (series.get(i).getName().equals(parent.getItemAtPosition(position).toString())) {
                            series_id = series.get(i).getId();
                        }
                    }
                    for (int j = 0; j < match_list.size(); j++) {
                        if ((match_list.get(j).getSeriesid()).equals(series_id)) {
                            if ((match_list.get(j).getResult()).equals("")) {
                                if (!(match_list.get(j).getDesc()).contains("Day 2")) {
                                    if (!(match_list.get(j).getDesc()).contains("Day 3")) {
                                        if (!(match_list.get(j).getDesc()).contains("Day 4")) {
                                            if (!(match_list.get(j).getDesc()).contains("Day 5")) {
                                                schedule_match.add(match_list.get(j));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    cric_FixturesAdapter fa = new cric_FixturesAdapter(getActivity(), recList, schedule_match);
                    recList.setAdapter(fa);
                    fa.notifyDataSetChanged();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }

        if (mPage == 3) {
            List<Series> series = new ArrayList<>();
            for (int i = 0; i < cric_Data.getSch_calendar().getSeries().size(); i++) {
                // Page 3 uses the digit "2"; its build, filter and listener are otherwise the same
                // as pages 1 and 2. A change to the filter rules therefore has to be made in all
                // six copies.
                if (cric_Data.getSch_calendar().getSeries().get(i).getSrs_category().toString().contains("2")) {
                    series.add(cric_Data.getSch_calendar().getSeries().get(i));
                }
            }
            ArrayList<String> seriesname = new ArrayList<>();
            for (int j = 0; j < series.size(); j++) {
                seriesname.add(series.get(j).getName());
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, seriesname);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_series.setAdapter(adapter);
            //match实现默认选择第一个 联赛
            final List<Matches> match_list = cric_Data.getSch_calendar().getMatches();
            List<Matches> schedule_match = new ArrayList<>();
            for (int i = 0; i < series.size(); i++) {
                if ((series.get(i).getName()).equals(sp_series.getSelectedItem().toString())) {
                    series_id = series.get(i).getId();
                }
            }
            for (int i = 0; i < match_list.size(); i++) {
                if ((match_list.get(i).getSeriesid()).equals(series_id)) {
                    if ((match_list.get(i).getResult()).equals("")) {
                        if (!(match_list.get(i).getDesc()).contains("Day 2")) {
                            if (!(match_list.get(i).getDesc()).contains("Day 3")) {
                                if (!(match_list.get(i).getDesc()).contains("Day 4")) {
                                    if (!(match_list.get(i).getDesc()).contains("Day 5")) {
                                        schedule_match.add(match_list.get(i));
                                    }
                                }
                            }
                        }
                    }
                }
            }

            cric_FixturesAdapter fa = new cric_FixturesAdapter(getActivity(), recList, schedule_match);
            recList.setAdapter(fa);

            // On each pick, the same rebuild runs against the page 3 series and the shared match
            // list.
            sp_series.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    List<Matches> schedule_match = new ArrayList<>();
                    for (int i = 0; i < series.size(); i++) {
                        if (series.get(i).getName().equals(parent.getItemAtPosition(position).toString())) {
                            series_id = series.get(i).getId();
                        }
                    }
                    for (int j = 0; j < match_list.size(); j++) {
                        if ((match_list.get(j).getSeriesid()).equals(series_id)) {
                            if ((match_list.get(j).getResult()).equals("")) {
                                if (!(match_list.get(j).getDesc()).contains("Day 2")) {
                                    if (!(match_list.get(j).getDesc()).contains("Day 3")) {
                                        if (!(match_list.get(j).getDesc()).contains("Day 4")) {
                                            if (!(match_list.get(j).getDesc()).contains("Day 5")) {
                                                schedule_match.add(match_list.get(j));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    cric_FixturesAdapter fa = new cric_FixturesAdapter(getActivity(), recList, schedule_match);
                    recList.setAdapter(fa);
                    fa.notifyDataSetChanged();
                }


                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
        // The inflated view is returned for every page; for a page without a branch, only the ad
        // has been set up.
        return view;
    }


}
