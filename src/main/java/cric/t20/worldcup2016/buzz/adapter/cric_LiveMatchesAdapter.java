/*
 * Shows each current match as a swipeable page and, on a tap, downloads that match's commentary
 * and scorecard before opening the scores screen. instantiateItem inflates a page, fills it from
 * the CurrentMatches entry at its position, and attaches a click listener that records the
 * position and starts a loadMatch task. loadMatch shows a progress dialog and fetches two JSON
 * documents on a background thread through readStream. It then parses them with Gson into the
 * shared cric_Data holder and starts cric_ScoresActivity with the match's datapath and live flag.
 * The list is held by reference and is read both when pages are built and when a task finishes.
 */
package cric.t20.worldcup2016.buzz.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;

import cric.cricketbuzz.data.CurrentMatches;
import cric.cricketbuzz.data.MiniScoreCard;
import cric.cricketbuzz.data.ScoreCard;
import cric.t20.worldcup2016.buzz.R;
import cric.t20.worldcup2016.buzz.cric_Data;
import cric.t20.worldcup2016.buzz.cric_MySingleton;
import cric.t20.worldcup2016.buzz.cric_ScoresActivity;
import cric.t20.worldcup2016.buzz.cric_SplashProgress;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class cric_LiveMatchesAdapter extends PagerAdapter {

    Context mContext;
    LayoutInflater mLayoutInflater;
    List<CurrentMatches> list;
    ImageLoader mImageLoader;
    /**
     * Overwritten by every instantiateItem call, so these only hold the names for the page built
     * most recently; each page copies them into its TextViews right away.
     */
    String batteam;
    String bowlteam;
    /**
     * Written by a page's click listener just before a loadMatch is created, which copies it.
     */
    int itemposition;

    public cric_LiveMatchesAdapter(Context context, List<CurrentMatches> list) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mImageLoader = cric_MySingleton.getInstance(context).getImageLoader();
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The cast assumes the object returned by instantiateItem, the inflated page root, is a
        // LinearLayout.
        return view == ((LinearLayout) object);
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View itemView = mLayoutInflater.inflate(R.layout.cric_live_item, container, false);
        NetworkImageView flag1 = (NetworkImageView) itemView.findViewById(R.id.cric_img_team1_flag);
        NetworkImageView flag2 = (NetworkImageView) itemView.findViewById(R.id.cric_img_team2_flag);

        TextView team1 = (TextView) itemView.findViewById(R.id.cric_tv_team1);
        TextView desc = (TextView) itemView.findViewById(R.id.cric_tv_desc);

        TextView header = (TextView) itemView.findViewById(R.id.cric_tv_header);
        TextView team1score = (TextView) itemView.findViewById(R.id.cric_tv_team1_score);
        TextView team1over = (TextView) itemView.findViewById(R.id.cric_tv_team1_overs);
        TextView team2 = (TextView) itemView.findViewById(R.id.cric_tv_team2);
        TextView team2score = (TextView) itemView.findViewById(R.id.cric_tv_team2_score);
        TextView team2over = (TextView) itemView.findViewById(R.id.cric_tv_team2_overs);
        TextView result = (TextView) itemView.findViewById(R.id.cric_tv_match_result);

        TextView live = (TextView) itemView.findViewById(R.id.cric_tv_live);

        // A TextView set to marquee ellipsizing only scrolls while selected, so this lets a long
        // result line scroll.
        result.setSelected(true);

        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "RobotoCondensed-Regular.ttf");
        desc.setTypeface(tf);
        team1.setTypeface(tf);
        team2.setTypeface(tf);
        header.setTypeface(tf);
        team1score.setTypeface(tf);
        team2score.setTypeface(tf);
        team1over.setTypeface(tf);
        team2over.setTypeface(tf);
        result.setTypeface(tf);
        live.setTypeface(tf);

        // The badge is only ever made visible here, never hidden, so a page that is not in
        // progress keeps the layout's default visibility; the state check ignores case.
        if (list.get(position).getHeader().getMchState().equalsIgnoreCase("inprogress"))
            live.setVisibility(View.VISIBLE);

        desc.setText(list.get(position).getHeader().getMchDesc());

        try {
            // The top row always shows the batting side: if the batting team id is team2's, the
            // names are swapped so team2 appears first. If miniscore or an id is null, the
            // exception falls back to list order, team1 then team2.
            if (list.get(position).getMiniscore().getBatteamid().equals(list.get(position).getTeam1().getId())) {
                batteam = list.get(position).getTeam1().getsName();
                bowlteam = list.get(position).getTeam2().getsName();
            } else {
                batteam = list.get(position).getTeam2().getsName();
                bowlteam = list.get(position).getTeam1().getsName();
            }
            team1.setText(batteam);
            team2.setText(bowlteam);
        } catch (Exception e) {
            batteam = list.get(position).getTeam1().getsName();
            bowlteam = list.get(position).getTeam2().getsName();
            team1.setText(batteam);
            team2.setText(bowlteam);
        }
        header.setText(list.get(position).getSrs());
        result.setText(list.get(position).getHeader().getStatus());

        // setting team flags
        try {
            // The flag URLs follow the batting and bowling ids, so they line up with the names set
            // above; the fallback uses team1 and team2 ids, matching the fallback name order.
            String team1_flag = "http://sng.mapps.cricbuzz.com/cbzandroid/2.0/flags/team_{teamId}_50.png".replace("{teamId}", list.get(position).getMiniscore().getBatteamid());
            String team2_flag = "http://sng.mapps.cricbuzz.com/cbzandroid/2.0/flags/team_{teamId}_50.png".replace("{teamId}", list.get(position).getMiniscore().getBowlteamid());
            flag1.setImageUrl(team1_flag, mImageLoader);
            flag2.setImageUrl(team2_flag, mImageLoader);
        } catch (Exception e) {
            String team1_flag = "http://sng.mapps.cricbuzz.com/cbzandroid/2.0/flags/team_{teamId}_50.png".replace("{teamId}", list.get(position).getTeam1().getId());
            String team2_flag = "http://sng.mapps.cricbuzz.com/cbzandroid/2.0/flags/team_{teamId}_50.png".replace("{teamId}", list.get(position).getTeam2().getId());
            flag1.setImageUrl(team1_flag, mImageLoader);
            flag2.setImageUrl(team2_flag, mImageLoader);
        }


        try {
            // An empty field shows "-/-"; overs get " overs" appended, so "12.3" shows as "12.3
            // overs".
            if (list.get(position).getMiniscore().getBatteamscore().equals(""))
                team1score.setText("-/-");
            else
                team1score.setText(list.get(position).getMiniscore().getBatteamscore());
            if (list.get(position).getMiniscore().getBowlteamscore().equals(""))
                team2score.setText("-/-");
            else
                team2score.setText(list.get(position).getMiniscore().getBowlteamscore());

            if (list.get(position).getMiniscore().getOvers().equals(""))
                team1over.setText("-/-");
            else
                team1over.setText(list.get(position).getMiniscore().getOvers() + " overs");

            if (list.get(position).getMiniscore().getBowlteamovers().equals(""))
                team2over.setText("-/-");
            else
                team2over.setText(list.get(position).getMiniscore().getBowlteamovers() + " overs");
        } catch (Exception e) {
            team1score.setText("-/-");
            team2score.setText("-/-");
            team1over.setText("-/-");
            team2over.setText("-/-");
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The task copies this field when it is created, so each tap keeps its own page.
                itemposition = position;
                try {
                    // A null miniscore means no score exists yet, so a toast is shown instead of
                    // starting a download.
                    if (list.get(position).getMiniscore() != null)
                        new loadMatch().execute();
                    else
                        Toast.makeText(mContext, "Full Score will be available shortly", Toast.LENGTH_SHORT).show();

                } catch (Exception e) {
                    Toast.makeText(mContext, "Full Score will be available shortly", Toast.LENGTH_SHORT).show();
                }
            }
        });
        container.addView(itemView);
        return itemView;
    }

    class loadMatch extends AsyncTask<Void, Void, String> {
        String full_res;
        // The tapped page and the dialog are the task's own, so a second quick tap does not take
        // them over.
        int itemposition = cric_LiveMatchesAdapter.this.itemposition;
        cric_SplashProgress progress;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // This is stored in the task's field so onPostExecute can dismiss it.
            progress = new cric_SplashProgress(mContext);
            // Not cancelable, so the user cannot dismiss the dialog while the downloads run; only
            // onPostExecute dismisses it.
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            String response = null;
            try {
                // The two requests run one after the other. If the first fails, the second is
                // never made and both results stay null. If only the second fails, response is
                // returned but full_res stays null, and onPostExecute treats both cases as an
                // error.
                URL myurl = new URL("http://mapps.cricbuzz.com/cbzandroid/3.0/match/{datapath}commentary.json".replace("{datapath}", list.get(itemposition).getDatapath()));
                HttpURLConnection con = (HttpURLConnection) myurl.openConnection();
                response = readStream(con.getInputStream());

                HttpURLConnection con1 = (HttpURLConnection) new URL("http://mapps.cricbuzz.com/cbzandroid/3.0/match/{datapath}scorecard.json".replace("{datapath}", list.get(itemposition).getDatapath())).openConnection();
                full_res = readStream(con1.getInputStream());

            } catch (Exception e) {
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progress.dismiss();
            // Both documents must have arrived; otherwise the error toast is shown and no screen
            // is opened.
            if (result != null && full_res != null) {
                Gson gson = new Gson();

                MiniScoreCard mini_card = gson.fromJson(result, MiniScoreCard.class);
                cric_Data.setMini_score(mini_card);

                // Only the exact text quote-digit-quote-space-colon for 1 to 4 is renamed,
                // anywhere in the document, so "1" : becomes "first" : while "1": without the
                // space is left as it is.
                String respones = full_res.replace("\"1\" :", "\"first\" :");
                respones = respones.replace("\"2\" :", "\"second\" :");
                respones = respones.replace("\"3\" :", "\"third\" :");
                respones = respones.replace("\"4\" :", "\"fourth\" :");
                ScoreCard full_card = gson.fromJson(respones, ScoreCard.class);
                // The parsed cards go into cric_Data rather than the Intent, so the scores screen
                // must read them from there.
                cric_Data.setFull_score(full_card);

                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when mContext is not an
                // Activity context.
                Intent homeIntent = new Intent(mContext, cric_ScoresActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The live extra is true only when the match state is "inprogress", ignoring case,
                // the same test that shows the badge.
                if (list.get(itemposition).getHeader().getMchState().equalsIgnoreCase("inprogress"))
                    homeIntent.putExtra("live", true);
                else
                    homeIntent.putExtra("live", false);
                homeIntent.putExtra("datapath", list.get(itemposition).getDatapath());
                mContext.startActivity(homeIntent);

            } else
                Toast.makeText(mContext, "Error Occured!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns the stream's lines joined with no separators, so line breaks are dropped, which JSON
     * parsing does not need; an empty stream gives "".
     */
    private String readStream(InputStream is) {
        BufferedReader reader = null;
        // If the stream fails mid-read, null is returned, as the text read so far is cut off.
        String response = "";
        try {
            reader = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = reader.readLine()) != null) {
                response = response + line;
            }
        } catch (IOException e) {
            e.printStackTrace();
            response = null;
        } finally {
            // Closing the reader also closes the wrapped stream; a failure while closing is only
            // printed and does not change the result.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return response;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view from the pager; the cast relies on the same LinearLayout root as
        // isViewFromObject.
        container.removeView((LinearLayout) object);
    }
}
