/*
 * Renders the scorecard held in cric_Data as a vertical list of plain text rows. onCreateView
 * loads the regular and bold fonts, then walks innings one to four and skips absent ones. For each
 * innings, addInnings appends a fixed sequence of sections through addRow: heading, batting,
 * extras, fall of wickets, bowling and powerplays. playerName turns the ids in the feed into names
 * from the card's player list.
 */
package cric.t20.worldcup2016.buzz.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cric.cricketbuzz.data.Batsman;
import cric.cricketbuzz.data.Bowler;
import cric.cricketbuzz.data.Extras;
import cric.cricketbuzz.data.Fow;
import cric.cricketbuzz.data.Innings;
import cric.cricketbuzz.data.Player;
import cric.cricketbuzz.data.PowerPlays;
import cric.cricketbuzz.data.ScoreCard;
import cric.t20.worldcup2016.buzz.R;
import cric.t20.worldcup2016.buzz.cric_Data;

/**
 * The full scorecard from cric_Data: for each innings played, its batting, extras, fall of
 * wickets, bowling and powerplays, one text row each.
 */
public class cric_ScoresFragment extends Fragment {
    public static final String ARG_PAGE = "ARG_PAGE";
    private int mPage;
    /**
     * The container that addRow appends to; it must be set before any row is added.
     */
    private LinearLayout rows;
    private Typeface regular, bold;

    public static cric_ScoresFragment create(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        cric_ScoresFragment fragment = new cric_ScoresFragment();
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
        View view = inflater.inflate(R.layout.cric_fragment_scores, container, false);
        rows = (LinearLayout) view.findViewById(R.id.cric_ll_scores);
        // The fonts are loaded from the app's asset files once per view creation and shared by
        // every row.
        regular = Typeface.createFromAsset(getActivity().getAssets(), "RobotoCondensed-Regular.ttf");
        bold = Typeface.createFromAsset(getActivity().getAssets(), "RobotoCondensed-Bold.ttf");
        ScoreCard card = cric_Data.getFull_score();
        // Innings are checked in order and each keeps its own number, so a card holding only the
        // first and third innings shows headings "Innings 1" and "Innings 3".
        Innings[] innings = {card.getFirst(), card.getSecond(), card.getThird(), card.getFourth()};
        for (int i = 0; i < innings.length; i++) {
            if (innings[i] != null) {
                addInnings(card, i + 1, innings[i]);
            }
        }
        return view;
    }

    private void addInnings(ScoreCard card, int number, Innings innings) {
        addRow("Innings " + number, bold);
        addRow("Batsman  R  B  4s  6s", bold);
        for (Batsman b : innings.getBatsmen()) {
            // Two lines per batsman. With the tests' scorecard feed, id 11 gives "Ann  40  30  4
            // 1" followed by "not out".
            addRow(playerName(card, b.getId()) + "  " + b.getRuns() + "  " + b.getBalls() + "  "
                    + b.getFours() + "  " + b.getSixes() + "\n" + b.getOutDesc(), regular);
        }
        Extras e = innings.getExtras();
        // With the tests' feed this gives "Extras 5 (b 1, lb 1, w 2, nb 1, p 0)".
        addRow("Extras " + e.getTotal() + " (b " + e.getByes() + ", lb " + e.getLegByes() + ", w "
                + e.getWideBalls() + ", nb " + e.getNoBalls() + ", p " + e.getPenalty() + ")", regular);
        addRow("Fall of wickets", bold);
        for (Fow f : innings.getFow()) {
            // Wicket number, team runs, the dismissed batsman's name and the over, for example
            // "1-30 (Ann, 4.2 ov)".
            addRow(f.getWicketnbr() + "-" + f.getRun() + " (" + playerName(card, f.getOutBatsmanId())
                    + ", " + f.getOvernbr() + " ov)", regular);
        }
        addRow("Bowler  O  M  R  W", bold);
        for (Bowler b : innings.getBowlers()) {
            // For example "Ben  4  1  20  2": overs, maidens, runs, wickets.
            addRow(playerName(card, b.getId()) + "  " + b.getOvers() + "  " + b.getMaidens() + "  "
                    + b.getRuns() + "  " + b.getWickets(), regular);
        }
        addRow("Powerplays", bold);
        for (PowerPlays p : innings.getPowerPlays()) {
            // For example "Mandatory: overs 0.1-6.0, 45 runs".
            addRow(p.getType() + ": overs " + p.getOverFrom() + "-" + p.getOverTo() + ", " + p.getRuns()
                    + " runs", regular);
        }
    }

    /**
     * The name of the player with this id, or the id itself when the card has no such player.
     */
    static String playerName(ScoreCard card, String id) {
        // A linear scan where the first player with a matching id wins; an unknown id such as "99"
        // is shown as "99".
        for (Player player : card.getPlayers()) {
            if (player.getId().equals(id)) {
                return player.getName();
            }
        }
        return id;
    }

    private void addRow(String text, Typeface typeface) {
        TextView row = new TextView(getActivity());
        row.setText(text);
        row.setTypeface(typeface);
        // Padding is in raw pixels, 4 above and 4 below.
        row.setPadding(0, 4, 0, 4);
        // Rows appear in call order, so the section order in addInnings is the on-screen order.
        rows.addView(row);
    }
}
