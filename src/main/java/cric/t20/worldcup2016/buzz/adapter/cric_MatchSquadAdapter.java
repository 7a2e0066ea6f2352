/*
 * Binds players to plain text rows, showing each name, by borrowing the commentary adapter's view
 * holder and its cric_list_item layout. No font is set here, so rows keep the layout's default.
 */
package cric.t20.worldcup2016.buzz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cric.cricketbuzz.data.Player;
import cric.t20.worldcup2016.buzz.R;

import java.util.List;

/**
 * One row per player of a team's squad, showing the player's name.
 */
public class cric_MatchSquadAdapter extends RecyclerView.Adapter<cric_CommentryAdapter.ContactViewHolder> {
    Context mContext;
    List<Player> list;

    public cric_MatchSquadAdapter(Context context, RecyclerView recList, List<Player> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(cric_CommentryAdapter.ContactViewHolder contactViewHolder, int position) {
        // Only the name is shown; the player id that ties the player to a squad is not displayed.
        contactViewHolder.comm.setText(list.get(position).getName());
    }

    @Override
    public cric_CommentryAdapter.ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new cric_CommentryAdapter.ContactViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cric_list_item, viewGroup, false));
    }
}
