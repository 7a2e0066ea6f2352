/*
 * Shows one match's current state above a scrolling list of commentary lines: both teams with
 * flags, scores and overs, the status, the previous overs and the last wicket. All of it is read
 * from the mini scorecard held statically in cric_Data. Nothing is fetched when the view is built,
 * so cric_Data must already hold a mini scorecard or onCreateView throws. A pull-to-refresh
 * gesture calls onRefreshStarted, which downloads the commentary and scorecard JSON again in the
 * background. It then replaces both static cards and notifies the scores activity's view pager
 * adapter.
 */
package cric.t20.worldcup2016.buzz.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;

import cric.cricketbuzz.data.MiniScoreCard;
import cric.cricketbuzz.data.ScoreCard;
import cric.t20.worldcup2016.buzz.R;
import cric.t20.worldcup2016.buzz.adapter.cric_CommentryAdapter;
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

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class cric_BallbyBallFragment extends Fragment implements OnRefreshListener {

    /**
     * Bundle key under which create stores the page number.
     */
    public static final String ARG_PAGE = "ARG_PAGE";

    ImageLoader mImageLoader;

    private int mPage;

    private PullToRefreshLayout mPullToRefreshLayout;

    /**
     * Dialog of the latest refresh. It is a field so that the anonymous task's onPostExecute can
     * dismiss it.
     */
    cric_SplashProgress progress;

    /**
     * Stores the page in the arguments Bundle, which Android keeps when it recreates the fragment.
     */
    public static cric_BallbyBallFragment create(int pageNumber) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, pageNumber);
        cric_BallbyBallFragment fragment = new cric_BallbyBallFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Application context set in onCreateView. It is used for assets, the image loader and toasts,
     * and it stays valid after the activity is gone.
     */
    private Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws if the fragment was built without arguments, as happens when create is bypassed.
        mPage = getArguments().getInt(ARG_PAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.cric_fragment_ball, container, false);
        mContext = this.getActivity().getApplicationContext();

        mPullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.cric_ptr_layout);
        // Any child of the layout can start the pull, and this fragment receives onRefreshStarted.
        ActionBarPullToRefresh.from(this.getActivity()).allChildrenArePullable().listener(this).setup(mPullToRefreshLayout);

        mImageLoader = cric_MySingleton.getInstance(mContext).getImageLoader();

        LinearLayout over = (LinearLayout) view.findViewById(R.id.ll_over);
        LinearLayout wk = (LinearLayout) view.findViewById(R.id.ll_wk);

        NetworkImageView flag1 = (NetworkImageView) view.findViewById(R.id.cric_img_team1_flag);
        NetworkImageView flag2 = (NetworkImageView) view.findViewById(R.id.cric_img_team2_flag);

        TextView team1 = (TextView) view.findViewById(R.id.cric_tv_team1);
        TextView header = (TextView) view.findViewById(R.id.cric_tv_header);
        TextView team1score = (TextView) view.findViewById(R.id.cric_tv_team1_score);
        TextView team1over = (TextView) view.findViewById(R.id.cric_tv_team1_overs);

        TextView team2 = (TextView) view.findViewById(R.id.cric_tv_team2);
        TextView team2score = (TextView) view.findViewById(R.id.cric_tv_team2_score);
        TextView team2over = (TextView) view.findViewById(R.id.cric_tv_team2_overs);

        TextView result = (TextView) view.findViewById(R.id.cric_tv_match_result);
        TextView desc = (TextView) view.findViewById(R.id.cric_tv_desc);

        TextView prevover = (TextView) view.findViewById(R.id.cric_tv_over);
        TextView prev_over = (TextView) view.findViewById(R.id.cric_tv_prevover);

        TextView last = (TextView) view.findViewById(R.id.cric_tv_last);
        TextView lastwk = (TextView) view.findViewById(R.id.cric_tv_lastwk);


        // A TextView's marquee scrolling runs only while the view is selected.
        result.setSelected(true);

        // The regular face is used for labels and scores, and the bold face for the last-wicket
        // and previous-overs values.
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "RobotoCondensed-Regular.ttf");
        Typeface tf1 = Typeface.createFromAsset(mContext.getAssets(), "RobotoCondensed-Bold.ttf");

        last.setTypeface(tf);
        lastwk.setTypeface(tf1);
        prevover.setTypeface(tf);
        prev_over.setTypeface(tf1);

        team1.setTypeface(tf);
        desc.setTypeface(tf);
        team2.setTypeface(tf);
        header.setTypeface(tf);
        team1score.setTypeface(tf);
        team2score.setTypeface(tf);
        team1over.setTypeface(tf);
        team2over.setTypeface(tf);
        result.setTypeface(tf);


        // This is the card stored by the last successful load or refresh. If it is null, the try
        // blocks swallow the error, but the flag lines below throw.
        MiniScoreCard data = cric_Data.getMini_score();

        // An empty previous-overs string hides the whole row. A missing value throws and is
        // swallowed, which leaves the row visible with its layout text.
        try {
            if (data.getMiniscore().getPrevOvers().equals("")) {
                over.setVisibility(View.GONE);
            } else {
                prev_over.setText(data.getMiniscore().getPrevOvers());
            }
        } catch (Exception ex) {
        }

        // The last-wicket row follows the same rule as the previous-overs row.
        try {
            if (data.getMiniscore().getlWkt().equals("")) {
                wk.setVisibility(View.GONE);
            } else {
                lastwk.setText(data.getMiniscore().getlWkt());
            }
        } catch (Exception ex) {
        }

        // Flags follow batting and bowling order, not team 1 and team 2, so they match the names
        // set below.
        String team1_flag = "http://sng.mapps.cricbuzz.com/cbzandroid/2.0/flags/team_{teamId}_50.png".replace("{teamId}", data.getMiniscore().getBatteamid());
        String team2_flag = "http://sng.mapps.cricbuzz.com/cbzandroid/2.0/flags/team_{teamId}_50.png".replace("{teamId}", data.getMiniscore().getBowlteamid());

        flag1.setImageUrl(team1_flag, mImageLoader);
        flag2.setImageUrl(team2_flag, mImageLoader);


        desc.setText(data.getHeader().getMchDesc());


        String batteam, bowlteam;

        // Team 1's short name goes on top when its id matches the batting team id. Any other id
        // puts team 2 on top.
        if (data.getMiniscore().getBatteamid().equals(data.getTeam1().getId())) {
            batteam = data.getTeam1().getsName();
            bowlteam = data.getTeam2().getsName();
        } else {
            batteam = data.getTeam2().getsName();
            bowlteam = data.getTeam1().getsName();
        }


        team1.setText(batteam);
        team2.setText(bowlteam);

        header.setText(data.getSrs());
        result.setText(data.getHeader().getStatus());


        team1score.setText(data.getMiniscore().getBatteamscore());

        // Appends the word overs to the raw value, so 12.3 shows as "12.3 overs".
        team1over.setText(data.getMiniscore().getOvers() + " overs");

        team2score.setText(data.getMiniscore().getBowlteamscore());
        team2over.setText(data.getMiniscore().getBowlteamovers() + " overs");


        RecyclerView recList = (RecyclerView) view.findViewById(R.id.cric_cardList);
        recList.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recList.setLayoutManager(llm);


        // Asks the parent views not to intercept, so drags inside the list are not taken by the
        // pull-to-refresh layout or the pager. Returning false lets the list handle the touch as
        // usual.
        recList.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;

            }
        });

        // The commentary lines come from the same static card, read again through cric_Data.
        cric_CommentryAdapter ca = new cric_CommentryAdapter(this.getActivity(), recList, cric_Data.getMini_score().getCommlines());
        recList.setAdapter(ca);

        return view;
    }


    /**
     * Reads the same way as the adapter's readStream: lines are joined with no separator, a read
     * error returns null, and the reader is closed in finally.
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
            // the text read so far is cut off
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
     * Called by the pull-to-refresh library when the user pulls. Each call builds and runs one new
     * task.
     */
    @Override
    public void onRefreshStarted(View view) {
        new AsyncTask<Void, Void, String>() {

            String full_res;

            @Override
            protected void onPreExecute() {

                // Uses the hosting activity at the moment the refresh starts, and stores the
                // dialog in the shared field.
                progress = new cric_SplashProgress(getActivity());
                progress.setCancelable(false);
                progress.show();


            }

            @Override
            protected String doInBackground(Void... params) {
                // This starts as "", not null, so a failed request still passes the null check in
                // onPostExecute. A failed request therefore shows up as a null full_res, and a read
                // cut off midway as a null text.
                String response = "";

                try {

                    // The data path comes from the card now shown, so the refresh fetches the same
                    // match.
                    URL myurl = new URL("http://mapps.cricbuzz.com/cbzandroid/3.0/match/{datapath}commentary.json".replace("{datapath}", cric_Data.getMini_score().getDatapath()));
                    HttpURLConnection con = (HttpURLConnection) myurl.openConnection();
                    response = readStream(con.getInputStream());


                    // Runs only after the commentary read returns. If this request fails, full_res
                    // stays null.
                    HttpURLConnection con1 = (HttpURLConnection) new URL("http://mapps.cricbuzz.com/cbzandroid/3.0/match/{datapath}scorecard.json".replace("{datapath}", cric_Data.getMini_score().getDatapath())).openConnection();
                    full_res = readStream(con1.getInputStream());


                } catch (Exception e) {
                    e.printStackTrace();
                }


                return response;

            }

            protected void onPostExecute(String result) {

                super.onPostExecute(result);

                progress.dismiss();

                // On failure the pull-to-refresh indicator is completed and "Refresh not done" is
                // shown, as the live timer's refresh does.
                if (result != null && full_res != null) {

                    Gson gson = new Gson();


                    // The new card replaces the shared one before the scorecard is parsed.
                    MiniScoreCard mini_card = gson.fromJson(result, MiniScoreCard.class);
                    cric_Data.setMini_score(mini_card);

                    String respones;
                    // Uses the same key renaming as cric_ResultAdapter: numeric keys with a space
                    // before the colon become words, because a Java field name cannot start with a
                    // digit.
                    respones = full_res.replace("\"1\" :", "\"first\" :");
                    respones = respones.replace("\"2\" :", "\"second\" :");
                    respones = respones.replace("\"3\" :", "\"third\" :");
                    respones = respones.replace("\"4\" :", "\"fourth\" :");

                    ScoreCard full_card = gson.fromJson(respones, ScoreCard.class);
                    cric_Data.setFull_score(full_card);


                    // Notifies the static view pager of the scores activity so its pages can
                    // reload from cric_Data.
                    cric_ScoresActivity.mViewPager.getAdapter().notifyDataSetChanged();

                    // Ends the pull indicator. The toast uses the application context, not the
                    // activity.
                    mPullToRefreshLayout.setRefreshComplete();
                    Toast.makeText(mContext, "Refresh Done!", Toast.LENGTH_LONG).show();


                } else {
                    mPullToRefreshLayout.setRefreshComplete();
                    Toast.makeText(mContext, "Refresh not done", Toast.LENGTH_LONG).show();
                }

            }

        }.execute();
    }
}
