/*
 * Builds a four-tile home menu in which each tile fetches one remote JSON feed and opens a
 * matching screen. A tap shows a progress dialog, registers one broadcast receiver on the local
 * remote-data action and asks cric_GetRemoteData to load a URL. The reply comes back as a local
 * broadcast carrying a response string and a status code. The receiver unregisters itself, turns
 * the text into model objects with Gson, stores them in cric_Data and dismisses the dialog, then
 * either starts the screen or shows the response as a toast. The dialog is kept in one field
 * shared by all tiles, so a receiver dismisses whichever dialog the latest tap created.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import cric.cricketbuzz.data.ResultMatches;
import cric.cricketbuzz.data.fixtures.Schedule;
import cric.cricketbuzz.data.news.News;
import cric.cricketbuzz.data.standing.PointTableSeries;
import cric.t20.worldcup2016.buzz.R;
import cric.t20.worldcup2016.buzz.cric_Constant;
import cric.t20.worldcup2016.buzz.cric_Data;
import cric.t20.worldcup2016.buzz.cric_FixturesActivity;
import cric.t20.worldcup2016.buzz.cric_GetRemoteData;
import cric.t20.worldcup2016.buzz.cric_NewsActivity;
import cric.t20.worldcup2016.buzz.cric_ResultActivity;
import cric.t20.worldcup2016.buzz.cric_SplashProgress;
import cric.t20.worldcup2016.buzz.cric_StandingsActivity;

import java.util.ArrayList;
import java.util.List;

public class cric_HomeAdapter extends RecyclerView.Adapter<cric_HomeAdapter.ContactViewHolder> {
    /**
     * Host activity, used as the context for fonts, dialogs, broadcasts and toasts, and for
     * starting screens.
     */
    public Activity mactivity;
    /**
     * Set on every tap and read by the receivers and showError. It is null until the first tap, so
     * those may only run after a tap has created it.
     */
    cric_SplashProgress progress;

    public cric_HomeAdapter(Activity act, RecyclerView recList) {
        mactivity = act;
    }

    @Override
    public int getItemCount() {
        // Fixed count matching the four positions handled in onBindViewHolder. Adding a tile means
        // raising this number and adding a branch there.
        return 4;
    }

    @Override
    public void onBindViewHolder(ContactViewHolder contactViewHolder, int position) {

        // The typeface is read from the asset file on every bind rather than cached. The file name
        // must match a font in the app's assets folder.
        Typeface tf = Typeface.createFromAsset(mactivity.getAssets(), "ANITA_SEMI_SQUARE.TTF");
        contactViewHolder.tv1.setTypeface(tf);

        // Each position gets its own label, icon and click handler. Setting the listener on every
        // bind replaces the one left by an earlier binding of a recycled holder.
        if (position == 0) {
            contactViewHolder.tv1.setText("FIXTURES");
            contactViewHolder.img1.setImageResource(R.drawable.cric_schedule);
            contactViewHolder.ll1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap makes a fresh dialog. setCancelable(false) keeps the back key from
                    // closing it while the fetch runs, so it goes only when a receiver or
                    // showError calls dismiss.
                    progress = new cric_SplashProgress(mactivity);
                    progress.setCancelable(false);
                    progress.show();
                    // The receiver is registered before the fetch starts so that it is already
                    // listening when the reply broadcast is sent. It removes itself on the first
                    // reply it gets.
                    LocalBroadcastManager.getInstance(mactivity).registerReceiver(mRemoteDataReceiver_schedule, new IntentFilter(cric_Constant.REMOTE_DATA_INTENT));
                    cric_GetRemoteData featchData = new cric_GetRemoteData(mactivity, "http://taurus.cricbuzz.com/cbzandroid/2.0/sch_calendar.json");
                    featchData.FeatchRemoteDataVolley();
                }
            });
        } else if (position == 1) {
            contactViewHolder.tv1.setText("RESULTS");
            contactViewHolder.img1.setImageResource(R.drawable.cric_results);
            contactViewHolder.ll1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    progress = new cric_SplashProgress(mactivity);
                    progress.setCancelable(false);
                    progress.show();
                    LocalBroadcastManager.getInstance(mactivity).registerReceiver(mRemoteDataReceiver_results, new IntentFilter(cric_Constant.REMOTE_DATA_INTENT));
                    cric_GetRemoteData featchData = new cric_GetRemoteData(mactivity, "http://mapps.cricbuzz.com/cbzandroid/2.0/archivematches.json");
                    featchData.FeatchRemoteDataVolley();
                }
            });
        } else if (position == 2) {
            contactViewHolder.tv1.setText("STANDINGS");
            contactViewHolder.img1.setImageResource(R.drawable.cric_pointtable);
            contactViewHolder.ll1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    progress = new cric_SplashProgress(mactivity);
                    progress.setCancelable(false);
                    progress.show();
                    LocalBroadcastManager.getInstance(mactivity).registerReceiver(mRemoteDataReceiver_point, new IntentFilter(cric_Constant.REMOTE_DATA_INTENT));
                    cric_GetRemoteData featchData = new cric_GetRemoteData(mactivity, "http://mapps.cricbuzz.com/cricbuzz-android/series/points_table");
                    featchData.FeatchRemoteDataVolley();
                }
            });
        } else if (position == 3) {
            contactViewHolder.tv1.setText("NEWS");
            contactViewHolder.img1.setImageResource(R.drawable.cric_news);
            contactViewHolder.ll1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    progress = new cric_SplashProgress(mactivity);
                    progress.setCancelable(false);
                    progress.show();
                    LocalBroadcastManager.getInstance(mactivity).registerReceiver(mRemoteDataReceiver_news, new IntentFilter(cric_Constant.REMOTE_DATA_INTENT));
                    cric_GetRemoteData featchData = new cric_GetRemoteData(mactivity, "http://mapps.cricbuzz.com/cricbuzz-android/news/index");
                    featchData.FeatchRemoteDataVolley();
                }
            });
        }
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; the parent is
        // passed only so the card's layout parameters apply.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cric_home_card, viewGroup, false);
        return new ContactViewHolder(itemView);
    }

    /**
     * A reply with status SUCCESS that can't be read: the dialog goes and the error shows, as for a
     * failed fetch.
     */
    private void showError() {
        // Relies on progress having been set by a tap. Every receiver's catch blocks call this, so
        // a parse failure never opens a screen: the dialog goes and a generic message shows
        // instead.
        progress.dismiss();
        Toast.makeText(mactivity, "Error Occured!", Toast.LENGTH_LONG).show();
    }

    /**
     * Handles the points-table reply.
     */
    private BroadcastReceiver mRemoteDataReceiver_point = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregistering first makes the receiver one-shot, so a later broadcast on the same
            // action does not run it again until a new tap registers it.
            LocalBroadcastManager.getInstance(mactivity).unregisterReceiver(mRemoteDataReceiver_point);
            String response = intent.getStringExtra(cric_Constant.SERVICE_RESPONSE);
            // A missing status extra falls back to ERROR, so such a reply is handled as a failure.
            int status = intent.getIntExtra(cric_Constant.STATUS, cric_Constant.ERROR);
            Gson gson = new Gson();
            PointTableSeries PointTable;
            try {
                PointTable = status == cric_Constant.SUCCESS ? gson.fromJson(response, PointTableSeries.class) : null;
                // Only a reply with status 1 is parsed, since an error text is no JSON; null is
                // stored otherwise, so cric_Data is updated even when the screen is not opened.
                cric_Data.setPoint_table(PointTable);
                // The dialog is dismissed before branching, so it goes on both success and
                // failure.
                progress.dismiss();
                if (status == cric_Constant.SUCCESS) {
                    mactivity.startActivity(new Intent(mactivity, cric_StandingsActivity.class));
                } else {
                    // On failure the response string is shown as it is, as the message.
                    Toast.makeText(mactivity, response, Toast.LENGTH_LONG).show();
                }

            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                showError();
            } catch (Exception e) {
                e.printStackTrace();
                showError();
            }
        }
    };
    /**
     * Same one-shot flow as the points-table receiver, for the fixtures feed. It stores the parsed
     * Schedule, or null on failure, in cric_Data before the screen opens.
     */
    private BroadcastReceiver mRemoteDataReceiver_schedule = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LocalBroadcastManager.getInstance(mactivity).unregisterReceiver(mRemoteDataReceiver_schedule);
            String response = intent.getStringExtra(cric_Constant.SERVICE_RESPONSE);
            int status = intent.getIntExtra(cric_Constant.STATUS, cric_Constant.ERROR);
            Gson gson = new Gson();
            Schedule sch;
            try {
                sch = status == cric_Constant.SUCCESS ? gson.fromJson(response, Schedule.class) : null;
                cric_Data.setSch_calendar(sch);
                progress.dismiss();
                if (status == cric_Constant.SUCCESS) {
                    mactivity.startActivity(new Intent(mactivity, cric_FixturesActivity.class));
                } else {
                    Toast.makeText(mactivity, response, Toast.LENGTH_LONG).show();
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                showError();
            } catch (Exception e) {
                e.printStackTrace();
                showError();
            }
        }
    };
    /**
     * The results reply is a top-level JSON array. Each element is mapped to one ResultMatches, in
     * reply order.
     */
    private BroadcastReceiver mRemoteDataReceiver_results = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LocalBroadcastManager.getInstance(mactivity).unregisterReceiver(mRemoteDataReceiver_results);
            String response = intent.getStringExtra(cric_Constant.SERVICE_RESPONSE);
            int status = intent.getIntExtra(cric_Constant.STATUS, cric_Constant.ERROR);
            Gson gson = new Gson();
            ResultMatches data;
            try {
                JsonParser parser = new JsonParser();
                // getAsJsonArray throws if the top-level value is not an array. The catch below
                // handles that, so nothing is stored, no screen opens and the error shows.
                JsonArray Jarray = parser.parse(status == cric_Constant.SUCCESS ? response : "[]").getAsJsonArray();
                // For a failed status, the "[]" substitute parses to an empty array, so an empty
                // list rather than null is stored. A success reply such as "[{...},{...}]" yields
                // a list of two.
                List<ResultMatches> Matches = new ArrayList<ResultMatches>();
                for (JsonElement obj : Jarray) {
                    data = gson.fromJson(obj, ResultMatches.class);
                    Matches.add(data);
                }

                // The stored list replaces any earlier one, on failure as well.
                cric_Data.setResultdata(Matches);
                progress.dismiss();
                if (status == cric_Constant.SUCCESS) {
                    mactivity.startActivity(new Intent(mactivity, cric_ResultActivity.class));
                } else {
                    Toast.makeText(mactivity, response, Toast.LENGTH_LONG).show();
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                showError();
            } catch (Exception e) {
                e.printStackTrace();
                showError();
            }
        }
    };
    /**
     * Same one-shot flow for the news feed, storing a News object, or null when the status is not
     * SUCCESS.
     */
    private BroadcastReceiver mRemoteDataReceiver_news = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LocalBroadcastManager.getInstance(mactivity).unregisterReceiver(mRemoteDataReceiver_news);
            String response = intent.getStringExtra(cric_Constant.SERVICE_RESPONSE);
            int status = intent.getIntExtra(cric_Constant.STATUS, cric_Constant.ERROR);
            Gson gson = new Gson();
            News news;
            try {

                news = status == cric_Constant.SUCCESS ? gson.fromJson(response, News.class) : null;
                cric_Data.setNews(news);
                progress.dismiss();
                if (status == cric_Constant.SUCCESS) {
                    mactivity.startActivity(new Intent(mactivity, cric_NewsActivity.class));
                } else {
                    Toast.makeText(mactivity, response, Toast.LENGTH_LONG).show();
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                showError();
            } catch (Exception e) {
                e.printStackTrace();
                showError();
            }
        }
    };

    /**
     * Holds the three views of one card. They are looked up once when the card is inflated, so
     * binding does not search the view tree again.
     */
    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        protected TextView tv1;
        protected ImageView img1;
        protected LinearLayout ll1;

        public ContactViewHolder(View v) {
            super(v);
            tv1 = (TextView) v.findViewById(R.id.cric_tv_1);
            img1 = (ImageView) v.findViewById(R.id.cric_img_1);
            // Click handlers are attached to this layout, not to tv1 or img1.
            ll1 = (LinearLayout) v.findViewById(R.id.cric_ll1);
        }
    }
}
