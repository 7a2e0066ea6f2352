/*
 * Shows a list of matches as cards and, when one is tapped, downloads that match's commentary and
 * scorecard before opening the scores screen. onCreateViewHolder inflates each card and gives it a
 * click listener, and onBindViewHolder fills the card from the ResultMatches at its position,
 * loading both flags through one shared image loader. A tap stores the row position and starts
 * loadMatch. loadMatch shows a progress dialog that cannot be cancelled, downloads two JSON
 * documents on a background thread, parses them with Gson into the static cards on cric_Data, and
 * then starts cric_ScoresActivity. The list is read by index when a card is bound and again after
 * the download, so it must match what the RecyclerView shows.
 */
package cric.t20.worldcup2016.buzz.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;

import cric.cricketbuzz.data.MiniScoreCard;
import cric.cricketbuzz.data.ResultMatches;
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

public class cric_ResultAdapter extends RecyclerView.Adapter<cric_ResultAdapter.ContactViewHolder> {

    /**
     * Used only to turn a clicked card view back into its adapter position.
     */
    private RecyclerView recList;
    /**
     * Written by the click listener on the main thread, and stays zero until the first tap.
     */
    int itemposition;
    List<ResultMatches> list;

    /**
     * Taken once from cric_MySingleton in the constructor and reused for every flag.
     */
    ImageLoader mImageLoader;
    /**
     * Supplies assets, the progress dialog's context, toasts and the launch of the scores screen.
     */
    public Activity mactivity;


    /**
     * Each view is looked up once per inflated card, so binding a recycled card does not search
     * the layout again.
     */
    public static class ContactViewHolder extends RecyclerView.ViewHolder {

        protected TextView date, header, team1, team2, status, team1score, team2score;
        protected NetworkImageView flag1, flag2;

        public ContactViewHolder(View v) {
            super(v);
            date = (TextView) v.findViewById(R.id.cric_tv_date);
            header = (TextView) v.findViewById(R.id.cric_tv_header);
            team1 = (TextView) v.findViewById(R.id.cric_tv_team1);
            team2 = (TextView) v.findViewById(R.id.cric_tv_team2);
            status = (TextView) v.findViewById(R.id.cric_tv_status);
            team1score = (TextView) v.findViewById(R.id.cric_tv_team1_score);
            team2score = (TextView) v.findViewById(R.id.cric_tv_team2_score);
            flag1 = (NetworkImageView) v.findViewById(R.id.cric_img_team1_flag);
            flag2 = (NetworkImageView) v.findViewById(R.id.cric_img_team2_flag);

        }

    }

    /**
     * The list is kept by reference, not copied, so later changes to it show only after the
     * adapter is notified.
     */
    public cric_ResultAdapter(Activity act, RecyclerView recList, List<ResultMatches> list) {
        this.mactivity = act;
        this.list = list;

        this.recList = recList;

        mImageLoader = cric_MySingleton.getInstance(act).getImageLoader();
    }

    @Override
    public int getItemCount() {
        // A null list makes this throw, and an empty one shows no cards.
        return list.size();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(ContactViewHolder contactViewHolder, int position) {

        // The team id is put into a fixed flag template, so a team whose id is 2 gets a file name
        // ending in team_2_50.png.
        String team1_flag = "http://sng.mapps.cricbuzz.com/cbzandroid/2.0/flags/team_{teamId}_50.png".replace("{teamId}", list.get(position).getTeam1().getId());
        String team2_flag = "http://sng.mapps.cricbuzz.com/cbzandroid/2.0/flags/team_{teamId}_50.png".replace("{teamId}", list.get(position).getTeam2().getId());

        // A recycled card is given the new address here, so it switches to the new team's flag.
        contactViewHolder.flag1.setImageUrl(team1_flag, mImageLoader);
        contactViewHolder.flag2.setImageUrl(team2_flag, mImageLoader);

        // Joins the date and start time with one space, and a null part shows as the word null.
        contactViewHolder.date.setText(list.get(position).getHeader().getStartdt() + " " + list.get(position).getHeader().getStTme());
        contactViewHolder.header.setText(list.get(position).getHeader().getMchDesc() + ", " + list.get(position).getHeader().getMnum());

        // The font is loaded from assets on each bind, once for every card shown.
        Typeface tf = Typeface.createFromAsset(mactivity.getAssets(), "ANITA_SEMI_SQUARE.TTF");

        contactViewHolder.date.setTypeface(tf);
        contactViewHolder.header.setTypeface(tf);
        contactViewHolder.team1.setTypeface(tf);
        contactViewHolder.team2.setTypeface(tf);
        contactViewHolder.team1score.setTypeface(tf);
        contactViewHolder.team2score.setTypeface(tf);
        contactViewHolder.status.setTypeface(tf);

        contactViewHolder.team1.setText(list.get(position).getTeam1().getfName());
        contactViewHolder.team2.setText(list.get(position).getTeam2().getfName());

        contactViewHolder.status.setText(list.get(position).getHeader().getStatus());

        // A missing miniscore or batting-team id throws here. The catch then clears both score
        // views, so a recycled holder does not keep the scores of the match it showed last.
        try{
        // The batting team id decides which score goes under which name. If it equals team 1's id,
        // team 1 shows the batting score. Any other id, including one that matches neither team,
        // puts the bowling score under team 1.
        if (list.get(position).getMiniscore().getBatteamid().equals(list.get(position).getTeam1().getId())) {

            //team1 bat
            contactViewHolder.team1score.setText(list.get(position).getMiniscore().getBatteamscore());
            contactViewHolder.team2score.setText(list.get(position).getMiniscore().getBowlteamscore());


        } else {
            //team2 bat
            contactViewHolder.team1score.setText(list.get(position).getMiniscore().getBowlteamscore());
            contactViewHolder.team2score.setText(list.get(position).getMiniscore().getBatteamscore());

        }
        }catch (Exception ex){
            contactViewHolder.team1score.setText("");
            contactViewHolder.team2score.setText("");
        }
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // attachToRoot is false so that the RecyclerView adds the card itself.
        View itemView = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.cric_fixture_card, viewGroup, false);


        // Each inflated card gets one listener, and it stays through recycling, so the position is
        // looked up at click time instead of being captured here.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked row's position is kept in a field that the new task copies, so a
                // second tap before the first task finishes does not change the first task's row.
                itemposition = recList.getChildPosition(v);
                new loadMatch().execute();
            }
        });
        return new ContactViewHolder(itemView);
    }


    /**
     * This reads lines and joins them with no newline, so the line breaks are lost. On an
     * IOException it returns null, as the text read so far is cut off.
     */
    private String readStream(InputStream inputStream) {
        BufferedReader reader = null;
        String response = "";
        try {
            reader = new BufferedReader(
                    new InputStreamReader(inputStream));
            String line = "";
            while ((line = reader.readLine()) != null) {
                response += line;
            }
        } catch (IOException e) {
            e.printStackTrace();
            response = null;
        } finally {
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


    /**
     * It is an inner class, so it reads the adapter's list, activity and readStream directly.
     */
    class loadMatch extends AsyncTask<Void, Void, String> {

        /**
         * Holds the scorecard text. It is set in doInBackground, read in onPostExecute, and stays
         * null if either request fails.
         */
        String full_res;

        // The tapped row and the dialog are the task's own, so a second quick tap does not take
        // them over.
        int itemposition = cric_ResultAdapter.this.itemposition;
        cric_SplashProgress progress;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Created on the main thread before the background work starts, and dismissed first in
            // onPostExecute whatever the result.
            progress = new cric_SplashProgress(mactivity);
            progress.setCancelable(false);
            progress.show();

        }

        @Override
        protected String doInBackground(Void... params) {
            // Stays null unless the first download completes, so a failure before then reaches
            // onPostExecute as null.
            String commentary = null;

            try {

                // Puts the row's data path into the commentary template. The list is read here
                // from the background thread.
                URL myurl = new URL("http://mapps.cricbuzz.com/cbzandroid/3.0/match/{datapath}commentary.json".replace("{datapath}", list.get(itemposition).getDatapath()));
                HttpURLConnection con = (HttpURLConnection) myurl.openConnection();
                commentary = readStream(con.getInputStream());


                // Runs only after the commentary read returns. An exception here leaves commentary
                // set but full_res null, and onPostExecute treats that as a failure too.
                HttpURLConnection con1 = (HttpURLConnection) new URL("http://mapps.cricbuzz.com/cbzandroid/3.0/match/{datapath}scorecard.json".replace("{datapath}", list.get(itemposition).getDatapath())).openConnection();
                full_res = readStream(con1.getInputStream());


            } catch (Exception e) {
                e.printStackTrace();
            }


            return commentary;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            progress.dismiss();

            // Both documents must be present. If either is missing, the error toast is shown and
            // nothing is opened.
            if (result != null && full_res != null) {


                Gson gson = new Gson();


                // The commentary JSON is parsed as the mini scorecard and stored statically for
                // the screens that follow.
                MiniScoreCard mini_card = gson.fromJson(result, MiniScoreCard.class);
                cric_Data.setMini_score(mini_card);

                String respones;
                // Gson matches JSON keys to field names, and a Java name cannot begin with a
                // digit, so the keys "1" to "4" are renamed to words. Only keys written with a
                // space before the colon are matched, so "1": stays unchanged.
                respones = full_res.replace("\"1\" :", "\"first\" :");
                respones = respones.replace("\"2\" :", "\"second\" :");
                respones = respones.replace("\"3\" :", "\"third\" :");
                respones = respones.replace("\"4\" :", "\"fourth\" :");

                ScoreCard full_card = gson.fromJson(respones, ScoreCard.class);
                cric_Data.setFull_score(full_card);


                // With CLEAR_TOP, if cric_ScoresActivity is already in the task, the activities
                // above it are removed.
                Intent homeIntent = new Intent(mactivity, cric_ScoresActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // Only the state "inprogress", in any letter case, marks the screen as live. A
                // null state throws here.
                if (list.get(itemposition).getHeader().getMchState().equalsIgnoreCase("inprogress")) {
                    homeIntent.putExtra("live", true);
                } else {
                    homeIntent.putExtra("live", false);
                }
                homeIntent.putExtra("datapath", list.get(itemposition).getDatapath());
                mactivity.startActivity(homeIntent);

            } else {
                //show the error message
                Toast.makeText(mactivity, "Error Occured!", Toast.LENGTH_LONG).show();
            }

        }

    }


}
