/*
 * Fills one list row per QualifyingGroup from cric_standing_item, putting each of the seven text
 * values into its own column exactly as the feed gave it; nothing is parsed or formatted.
 */
package cric.t20.worldcup2016.buzz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cric.cricketbuzz.data.standing.QualifyingGroup;
import cric.t20.worldcup2016.buzz.R;

import java.util.List;

/**
 * One row per team of a points table group: team, matches, won, lost, no result, points and net
 * run rate.
 */
public class cric_StandingAdapter extends ArrayAdapter<QualifyingGroup> {

    public cric_StandingAdapter(Context context, List<QualifyingGroup> list) {
        super(context, R.layout.cric_standing_item, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused because all seven fields are overwritten below, so no value
        // from an earlier team stays.
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.cric_standing_item, parent, false);
        // ArrayAdapter keeps the list passed to its constructor, not a copy, so getItem reads that
        // same list.
        QualifyingGroup row = getItem(position);
        ((TextView) view.findViewById(R.id.cric_tv_team)).setText(row.getTeam());
        ((TextView) view.findViewById(R.id.cric_tv_matches)).setText(row.getMatches());
        ((TextView) view.findViewById(R.id.cric_tv_won)).setText(row.getWon());
        ((TextView) view.findViewById(R.id.cric_tv_lost)).setText(row.getLost());
        ((TextView) view.findViewById(R.id.cric_tv_nr)).setText(row.getNoResult());
        ((TextView) view.findViewById(R.id.cric_tv_points)).setText(row.getPoints());
        ((TextView) view.findViewById(R.id.cric_tv_nrr)).setText(row.getNrr());
        return view;
    }
}
