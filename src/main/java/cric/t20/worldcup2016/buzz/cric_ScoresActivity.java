/*
 * Shows one match in three swipeable tabs (ball by ball, scores, squads), built from data already
 * held in cric_Data, and shows an interstitial ad. When started with the "live" extra, a timer
 * starts a refresh task every minute. The task downloads the current-match list, the match
 * commentary and the scorecard in the background. Then, on the main thread, it parses them with
 * Gson and replaces the match list and both scorecards in cric_Data. The timer is cancelled on
 * back press and in onDestroy.
 */
package cric.t20.worldcup2016.buzz;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import cric.cricketbuzz.data.CurrentMatches;
import cric.cricketbuzz.data.MiniScoreCard;
import cric.cricketbuzz.data.ScoreCard;
import cric.cricketbuzz.tabs.cric_SlidingTabLayout;
import cric.t20.worldcup2016.buzz.fragment.cric_BallbyBallFragment;
import cric.t20.worldcup2016.buzz.fragment.cric_ScoresFragment;
import cric.t20.worldcup2016.buzz.fragment.cric_SquadsFragment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class cric_ScoresActivity extends AppCompatActivity {
	/**
	 * Static, so it refers to the pager of the most recently created screen of this type.
	 */
	public static ViewPager mViewPager;
	private Context myContext;
	/**
	 * Created only for live matches and stays null otherwise, so code that cancels it has to allow
	 * for null.
	 */
	private Timer timer;
	/**
	 * Comes from the "datapath" extra and is placed directly before "commentary.json" and
	 * "scorecard.json" with no separator added, so it must carry its own trailing path separator.
	 */
	private String Datapath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The data lives only in cric_Data, which is empty when the system recreates this screen in
		// a new process; the screen then closes.
		if (cric_Data.getMini_score() == null) {
			finish();
			return;
		}
		setContentView(R.layout.cric_activity_scores);
		Toolbar toolbar = (Toolbar) findViewById(R.id.cric_toolbar);
		if (toolbar != null) {
			setSupportActionBar(toolbar);
		}
		
		// The same typeface is used for the custom title and for the tab labels.
		final Typeface tf = Typeface.createFromAsset(getAssets(),
				"ANITA_SEMI_SQUARE.TTF");
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		View v = LayoutInflater.from(this).inflate(R.layout.cric_titleview, null);
		((TextView) v.findViewById(R.id.title)).setText(getString(R.string.cric_app_name));
		((TextView) v.findViewById(R.id.title)).setTypeface(tf);
		getSupportActionBar().setCustomView(v);
		final InterstitialAd interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.cric_Admob_Intrestial));
		AdRequest adRequest = new AdRequest.Builder().build();
	    interstitial.loadAd(adRequest);
		// The ad is shown as soon as it loads, whatever page the user is on, unless the screen is
		// closing. A failed load is ignored.
		interstitial.setAdListener(new AdListener() {
	        public void onAdLoaded() {
	          if (interstitial.isLoaded() && !isFinishing()) {
	            interstitial.show();
	          } else {
	            Log.d("errorrrrrrrrr", "Interstitial ad was not ready to be shown.");
	          }
	        }
	        public void onAdFailedToLoad(int errorCode) {
	        }
	      });
		myContext = getApplicationContext();
		mViewPager = (ViewPager) findViewById(R.id.cric_pager);
		mViewPager.setAdapter(new SectionsPagerAdapter());
		cric_SlidingTabLayout tabLayout = (cric_SlidingTabLayout) findViewById(R.id.cric_tabs);
		tabLayout.setCustomTabView(tf, R.layout.cric_tab_indicator, R.id.text1);
		tabLayout.setSelectedIndicatorColors(getResources().getColor(
				R.color.cric_indicator));
		tabLayout.setDistributeEvenly(true);
		tabLayout.setViewPager(mViewPager);
		// The extras are read without a null check, so the screen must be started with an intent
		// that carries extras.
		Bundle extras = getIntent().getExtras();
		Datapath = extras.getString("datapath");
		if (extras.getBoolean("live")) {

			// refresh live match data every minute
			timer = new Timer();
			TimerTask refreshTask = new TimerTask() {
				@Override
				public void run() {

					new refresh().execute();
				}
			};
			// The first refresh runs one minute after creation and then every 60000 ms, with each
			// tick starting a separate refresh task.
			timer.schedule(refreshTask, 60000, 60000);

		}
	}

	/**
	 * Serves a fixed set of three pages, and each fragment is created with its 1-based page
	 * number.
	 */
	public class SectionsPagerAdapter extends FragmentPagerAdapter {

		public SectionsPagerAdapter() {
			super(getSupportFragmentManager());

		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			switch (position) {
			
			case 0:
				// Position 0 becomes page number 1, position 1 becomes 2, and so on.
				fragment = cric_BallbyBallFragment.create(position + 1);
				break;
			case 1:
				fragment = cric_ScoresFragment.create(position + 1);
				break;
			case 2:
				fragment = cric_SquadsFragment.create(position + 1);
				break;
			}
			// A position outside 0 to 2 would give null, but getCount keeps the pager within those
			// three.
			return fragment;
		}

		@Override
		public int getCount() {
			return 3;
		}

		@Override
	    public int getItemPosition(Object object) {
	        // Reporting POSITION_NONE makes the pager treat every page as changed whenever its
	        // data set changes, so fragments are rebuilt instead of reused.
	        return POSITION_NONE;
	    }
		
		@Override
		public CharSequence getPageTitle(int position) {
			String title = null;
			switch (position) {
			case 1:
				title = "Scores";
				break;
			case 2:
				title = "Squads";
				break;
			case 0:
				title = "Ball by Ball";
				break;
			}
			return title;
		}
	}

	/**
	 * Lines are joined with their line breaks removed. If reading fails partway, null is returned,
	 * as the text read so far is cut off.
	 */
	private String readStream(InputStream in) {
		BufferedReader reader = null;
		String new_resp = "";
		try {
			reader = new BufferedReader(new InputStreamReader(in));
			String line = "";
			while ((line = reader.readLine()) != null) {
				// A response split over several lines becomes one string; for example, "[1," and
				// "2]" are read as "[1,2]".
				new_resp = new_resp + line;
			}
		} catch (IOException e) {
			e.printStackTrace();
			new_resp = null;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return new_resp;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		 getMenuInflater().inflate(R.menu.menu_splash, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

			switch (item.getItemId()) {
			case android.R.id.home:
				// CLEAR_TOP closes any screens stacked above an existing main screen instead of
				// adding another one on top.
				startActivity(new Intent(cric_ScoresActivity.this, cric_MainActivity.class).setFlags(
						Intent.FLAG_ACTIVITY_NEW_TASK |
						Intent.FLAG_ACTIVITY_CLEAR_TOP));
				break;
			
			default:
				return super.onOptionsItemSelected(item);
			}
			return true;
	}
	@Override
	public void onBackPressed() {
		// The base call finishes this screen. The cancel below is wrapped in a try because the
		// timer is null when the match is not live.
		super.onBackPressed();
		try{
			timer.cancel();
		}catch(Exception ex)
		{}
		startActivity(new Intent(cric_ScoresActivity.this, cric_MainActivity.class).setFlags(
				Intent.FLAG_ACTIVITY_NEW_TASK |
				Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// However the screen ends (Up, a rotation, the system), its live refresh ends with it.
		if (timer != null) {
			timer.cancel();
		}
	}

	/**
	 * Each response field stays null until its download succeeds, and onPostExecute uses that to
	 * decide whether the refresh worked.
	 */
	class refresh extends AsyncTask<Void, Void, Void> {
		String response_splash, response_mini, response_full = null;

		@Override
		protected Void doInBackground(Void... params) {
			try {
				URL splash_url = new URL(
						"http://ams.mapps.cricbuzz.com/cbzandroid/2.0/currentmatches.json");
				URL mini_url = new URL(
						"http://mapps.cricbuzz.com/cbzandroid/3.0/match/{datapath}commentary.json"
								.replace("{datapath}", Datapath));
				URL full_url = new URL(
						"http://mapps.cricbuzz.com/cbzandroid/3.0/match/{datapath}scorecard.json"
								.replace("{datapath}", Datapath));

		
				// The three requests run one after another, so a failure at any step leaves that
				// response and all later ones null.
				HttpURLConnection con = (HttpURLConnection) splash_url
						.openConnection();
				response_splash = readStream(con.getInputStream());
				// A match list that is no JSON array fails here, so the later requests are not made.
				new JsonParser().parse(response_splash).getAsJsonArray();

				HttpURLConnection con_mini = (HttpURLConnection) mini_url
						.openConnection();
				response_mini = readStream(con_mini.getInputStream());
				HttpURLConnection con_score = (HttpURLConnection) full_url
						.openConnection();
				response_full = readStream(con_score.getInputStream());

				
			} catch (Exception e) {
				// Any failure here (network, a stream that could not be read, or a match list that
				// is not an array) is only logged, and the null fields then lead to the "Refresh
				// not done" message.
				e.printStackTrace();

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The cached data is replaced only when all three responses arrived, so a partial
			// refresh never mixes old and new data.
			if (response_splash != null && response_mini != null
					&& response_full != null) {
				Gson gson = new Gson();
				JsonParser parser = new JsonParser();
				// The match list response was checked to be a top-level JSON array in the background.
				JsonArray Jarray = parser.parse(response_splash)
						.getAsJsonArray();

				List<CurrentMatches> currentMatches = new ArrayList<CurrentMatches>();
				// Each array element is converted to its own CurrentMatches object, in the order
				// the server sent them.
				for (JsonElement obj : Jarray) {
					CurrentMatches data = gson.fromJson(obj,
							CurrentMatches.class);
					currentMatches.add(data);
				}
				// The whole list is replaced, not merged, so matches missing from the new response
				// drop out of cric_Data.
				cric_Data.setMatchesdata(currentMatches);
				MiniScoreCard mini_card = gson.fromJson(response_mini, MiniScoreCard.class);
				cric_Data.setMini_score(mini_card);
				
				// rename numeric innings keys to the field names used by ScoreCard
				String respones=response_full.replace("\"1\" :", "\"first\" :");
				respones=respones.replace("\"2\" :", "\"second\" :");
				respones=respones.replace("\"3\" :", "\"third\" :");
				respones=respones.replace("\"4\" :", "\"fourth\" :");
				
				// This parse is on the main thread and is not inside a try, so a scorecard that is
				// not valid JSON throws here.
				ScoreCard full_card = gson.fromJson(respones, ScoreCard.class);
				cric_Data.setFull_score(full_card);

				// The application context is used for the toast, so it does not depend on this
				// screen still being shown.
				Toast.makeText(myContext, "Refresh done", Toast.LENGTH_SHORT)
						.show();

			} else {
				Toast.makeText(myContext, "Refresh not done",
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
