/*
 * Shows news stories on cards and turns a tap into a fetch of that story's detail. The tap records
 * the position, shows a non-cancellable progress dialog, registers a local broadcast receiver and
 * starts cric_GetRemoteData. The reply arrives as a broadcast. The receiver unregisters itself,
 * dismisses the dialog, and on success stores the parsed detail in cric_Data and opens the detail
 * screen. itemposition and progress are adapter fields shared between the tap and the receiver, so
 * one fetch is expected at a time.
 */
package cric.t20.worldcup2016.buzz.adapter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;

import cric.cricketbuzz.data.news.Detail_News;
import cric.cricketbuzz.data.news.stories;
import cric.t20.worldcup2016.buzz.R;
import cric.t20.worldcup2016.buzz.cric_Constant;
import cric.t20.worldcup2016.buzz.cric_Data;
import cric.t20.worldcup2016.buzz.cric_DetailNewsActivity;
import cric.t20.worldcup2016.buzz.cric_GetRemoteData;
import cric.t20.worldcup2016.buzz.cric_MySingleton;
import cric.t20.worldcup2016.buzz.cric_SplashProgress;

import java.util.List;

/**
 * News stories on cards (headline, intro, image). Tapping a story fetches its detail, stores it
 * in cric_Data and opens the detail screen with the story's large image.
 */
public class cric_NewsAdapter extends RecyclerView.Adapter<cric_NewsAdapter.ContactViewHolder> {
    public Activity mactivity;
    private RecyclerView recList;
    List<stories> list;
    /**
     * Position of the tapped story, kept until its detail arrives so the receiver can read that
     * story's large image URL.
     */
    int itemposition;
    cric_SplashProgress progress;

    public cric_NewsAdapter(Activity act, RecyclerView recList, List<stories> list) {
        mactivity = act;
        this.recList = recList;
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(ContactViewHolder contactViewHolder, int position) {
        contactViewHolder.hline.setTypeface(Typeface.createFromAsset(mactivity.getAssets(), "RobotoCondensed-Bold.ttf"));
        contactViewHolder.hline.setText(list.get(position).getHline());
        contactViewHolder.intro.setText(list.get(position).getIntro());
        contactViewHolder.img.setImageUrl(list.get(position).getImg().getUrl(), cric_MySingleton.getInstance(mactivity).getImageLoader());
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cric_news_card, viewGroup, false);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is looked up from the tapped card at tap time, because holders are
                // reused and the view alone is not tied to one story.
                itemposition = recList.getChildAdapterPosition(v);
                progress = new cric_SplashProgress(mactivity);
                // The dialog can't be cancelled, which keeps further taps out until the receiver
                // dismisses it.
                progress.setCancelable(false);
                progress.show();
                // Registered before the fetch starts so the reply broadcast can't be missed; the
                // receiver reacts to the first REMOTE_DATA_INTENT broadcast it sees.
                LocalBroadcastManager.getInstance(mactivity).registerReceiver(mRemoteDataReceiver_detail, new IntentFilter(cric_Constant.REMOTE_DATA_INTENT));
                // The story's datapath is appended to the news base URL; the result comes back by
                // local broadcast, not as a return value.
                new cric_GetRemoteData(mactivity, "http://mapps.cricbuzz.com/cricbuzz-android/news/" + list.get(itemposition).getDatapath()).FeatchRemoteDataVolley();
            }
        });
        return new ContactViewHolder(itemView);
    }

    /**
     * Opens the tapped story when its detail arrives; a failed fetch shows the error text.
     */
    private BroadcastReceiver mRemoteDataReceiver_detail = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregistering first limits each tap to one handled broadcast; the next tap registers
            // again.
            LocalBroadcastManager.getInstance(mactivity).unregisterReceiver(mRemoteDataReceiver_detail);
            String response = intent.getStringExtra(cric_Constant.SERVICE_RESPONSE);
            progress.dismiss();
            // A missing status extra counts as ERROR; on error the response extra holds the
            // message shown in the toast.
            if (intent.getIntExtra(cric_Constant.STATUS, cric_Constant.ERROR) == cric_Constant.SUCCESS) {
                // The parsed detail goes into cric_Data before the activity starts, since the
                // detail screen reads it from there; only the image URL travels in the intent.
                cric_Data.setDetail_news(new Gson().fromJson(response, Detail_News.class));
                mactivity.startActivity(new Intent(mactivity, cric_DetailNewsActivity.class)
                        .putExtra("detail_img", list.get(itemposition).getXimg().getUrl()));
            } else {
                Toast.makeText(mactivity, response, Toast.LENGTH_LONG).show();
            }
        }
    };

    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        protected TextView hline, intro;
        protected NetworkImageView img;

        public ContactViewHolder(View v) {
            super(v);
            hline = (TextView) v.findViewById(R.id.cric_tv_hline);
            intro = (TextView) v.findViewById(R.id.cric_tv_intro);
            img = (NetworkImageView) v.findViewById(R.id.cric_img_news);
        }
    }
}
