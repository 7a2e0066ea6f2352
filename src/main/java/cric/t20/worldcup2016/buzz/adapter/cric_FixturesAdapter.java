/*
 * Binds upcoming matches to fixture cards, borrowing cric_ResultAdapter's view holder and its
 * date, header, team and status fields; here the status field shows the venue instead of a result.
 */
package cric.t20.worldcup2016.buzz.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cric.cricketbuzz.data.fixtures.Matches;
import cric.t20.worldcup2016.buzz.R;

import java.util.List;

/**
 * Upcoming matches on fixture cards: date and start time, description, both teams and venue.
 */
public class cric_FixturesAdapter extends RecyclerView.Adapter<cric_ResultAdapter.ContactViewHolder> {
    public Activity mactivity;
    List<Matches> list;

    public cric_FixturesAdapter(Activity act, RecyclerView recList, List<Matches> list) {
        mactivity = act;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(cric_ResultAdapter.ContactViewHolder contactViewHolder, int position) {
        // The font is created on each bind and applied only to date and header; team and venue
        // text keep the layout's font.
        Typeface tf = Typeface.createFromAsset(mactivity.getAssets(), "ANITA_SEMI_SQUARE.TTF");
        contactViewHolder.date.setTypeface(tf);
        contactViewHolder.header.setTypeface(tf);
        Matches match = list.get(position);
        // Date and start time are joined by one space, so a date D and time T show as "D T".
        contactViewHolder.date.setText(match.getDdt() + " " + match.getStrttm());
        contactViewHolder.header.setText(match.getDesc());
        contactViewHolder.team1.setText(match.getTeam1());
        contactViewHolder.team2.setText(match.getTeam2());
        contactViewHolder.status.setText(match.getVnu());
    }

    @Override
    public cric_ResultAdapter.ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // cric_fixture_card must hold every id that cric_ResultAdapter's holder looks up, or its
        // fields are null when bound.
        return new cric_ResultAdapter.ContactViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cric_fixture_card, viewGroup, false));
    }
}
