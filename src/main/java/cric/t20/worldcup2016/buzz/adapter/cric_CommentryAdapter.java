/*
 * Binds commentary lines to RecyclerView rows, one text view per row from cric_list_item. Its view
 * holder is public and static, so the squad adapter reuses it for player names.
 */
package cric.t20.worldcup2016.buzz.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cric.cricketbuzz.data.Commline;
import cric.t20.worldcup2016.buzz.R;

import java.util.List;

/**
 * One row per commentary line of a match, showing its text.
 */
public class cric_CommentryAdapter extends RecyclerView.Adapter<cric_CommentryAdapter.ContactViewHolder> {
    public Activity mactivity;
    List<Commline> list;

    public cric_CommentryAdapter(Activity act, RecyclerView recList, List<Commline> list) {
        mactivity = act;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, so items added to it appear only after the adapter is
        // notified.
        return list.size();
    }

    @Override
    public void onBindViewHolder(ContactViewHolder contactViewHolder, int position) {
        // The font is created from assets on each bind and set before the text.
        contactViewHolder.comm.setTypeface(Typeface.createFromAsset(mactivity.getAssets(), "RobotoCondensed-Regular.ttf"));
        contactViewHolder.comm.setText(list.get(position).getComm());
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ContactViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cric_list_item, viewGroup, false));
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        protected TextView comm;

        public ContactViewHolder(View v) {
            super(v);
            // The row layout must contain cric_tv_item, otherwise comm is null and binding throws.
            comm = (TextView) v.findViewById(R.id.cric_tv_item);
        }
    }
}
