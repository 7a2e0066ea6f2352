/*
 * Shows one team's squad for the current match as a vertical card list, with a banner ad above it.
 * Page 1 takes team 1's squad and page 2 takes team 2's. Each squad is matched against the full
 * player list in cric_Data's full score. Page 1 also requests an interstitial ad, which shows
 * itself as soon as it has loaded. The page number must arrive through the arguments bundle set by
 * create, because onCreate reads it before onCreateView uses it.
 */
package cric.t20.worldcup2016.buzz.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import cric.cricketbuzz.data.Player;
import cric.t20.worldcup2016.buzz.R;
import cric.t20.worldcup2016.buzz.adapter.cric_MatchSquadAdapter;
import cric.t20.worldcup2016.buzz.cric_Data;

import java.util.ArrayList;
import java.util.List;

public class cric_MatchSquadsFragment extends Fragment {
    public static final String ARG_PAGE = "ARG_PAGE";
    private Context mContext;
    private int mPage;
    private InterstitialAd interstitial;

    /**
     * Stores the page in the arguments bundle so the value is kept when the framework recreates
     * the fragment; pass 1 for team 1 or 2 for team 2.
     */
    public static cric_MatchSquadsFragment create(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        cric_MatchSquadsFragment fragment = new cric_MatchSquadsFragment();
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
        View view = inflater.inflate(R.layout.cric_fragment_home, container, false);
        // The application context, not the activity, backs the layout manager and the squad
        // adapter.
        mContext = getActivity().getApplicationContext();
        AdView adView = (AdView) view.findViewById(R.id.cric_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        RecyclerView recList = (RecyclerView) view.findViewById(R.id.cric_cardList);
        recList.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recList.setLayoutManager(llm);

        // Only the first team's page requests an interstitial, and page 2 shows just the list; any
        // other page number returns the layout with no adapter set.
        if (mPage == 1) {
            interstitial = new InterstitialAd(getActivity());
            interstitial.setAdUnitId(getString(R.string.cric_Admob_Intrestial));
            AdRequest adRequest1 = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest1);
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Shows the ad as soon as it arrives, unless the match screen is gone or
                    // closing.
                    if (interstitial.isLoaded() && isAdded() && !getActivity().isFinishing()) {
                        interstitial.show();
                    } else {
                        Log.d("errorrrrrrrrr", "Interstitial ad was not ready to be shown.");
                    }
                }
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Code to be executed when an ad request fails.
                }
            });
            // The squad is a raw list of player ids, and each id is compared with Player.getId by
            // equals, so an id only matches if it is of the same type as the player's id.
            ArrayList squad = cric_Data.getFull_score().getTeam1().getSquad();
            List<Player> allplayers = cric_Data.getFull_score().getPlayers();
            List<Player> matchsquad = new ArrayList<>();
            // The outer loop walks the full player list, so the result keeps that list's order,
            // not the squad's; squad ids with no matching player are skipped, and an id listed
            // twice in the squad adds its player twice. Example: players [A, B, C] with squad [C,
            // A] gives [A, C].
            for (int i = 0; i < allplayers.size(); i++) {
                for (int j = 0; j < squad.size(); j++) {
                    if (allplayers.get(i).getId().equals(squad.get(j))) {
                        matchsquad.add(allplayers.get(i));
                    }
                }
            }
            cric_MatchSquadAdapter sa = new cric_MatchSquadAdapter(mContext, recList, matchsquad);
            recList.setAdapter(sa);
            return view;
        } else if (mPage == 2) {
            // Same matching as page 1, but over team 2's squad and with no interstitial.
            ArrayList squad = cric_Data.getFull_score().getTeam2().getSquad();
            List<Player> allplayers = cric_Data.getFull_score().getPlayers();
            List<Player> matchsquad = new ArrayList<Player>();
            for (int i = 0; i < allplayers.size(); i++) {
                for (int j = 0; j < squad.size(); j++) {
                    if (allplayers.get(i).getId().equals(squad.get(j))) {
                        matchsquad.add(allplayers.get(i));
                    }
                }
            }
            cric_MatchSquadAdapter sa = new cric_MatchSquadAdapter(mContext, recList, matchsquad);
            recList.setAdapter(sa);
            return view;
        }
        return view;
    }
}
