/*
 * Startup screen that checks connectivity, reads an optional push payload from the launching
 * intent, and then opens a store listing, loads one match, or loads the regular start data. The
 * loadLists task fetches the ad XML and the current matches JSON on a worker thread, then on the
 * UI thread stores both in cric_Data. If datapath is non-empty, it starts loadMatch, which fetches
 * commentary and scorecard JSON, stores the parsed cards and opens the scores screen. The tasks
 * share pkgname, datapath, adds and progress with onCreate, and progress must be shown before
 * either task finishes because their onPostExecute methods dismiss it.
 */
package cric.cricketbuzz.start;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;
import android.widget.Toast;

import com.flaviofaria.kenburnsview.KenBurnsView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import cric.cricketbuzz.data.CurrentMatches;
import cric.cricketbuzz.data.MiniScoreCard;
import cric.cricketbuzz.data.ScoreCard;
import cric.t20.worldcup2016.buzz.R;
import cric.t20.worldcup2016.buzz.cric_Data;
import cric.t20.worldcup2016.buzz.cric_MainActivity;
import cric.t20.worldcup2016.buzz.cric_ScoresActivity;
import cric.t20.worldcup2016.buzz.cric_SplashProgress;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class LoadingActivity extends Activity {

	private KenBurnsView splash;
	ConnectionDetect connection;
	private cric_SplashProgress progress;
	/**
	 * Both stay null unless the intent payload carries pkg and datapath keys. If only pkg is
	 * present, pkgname is set and datapath stays null. The null values steer onCreate and
	 * loadLists into the regular start path through the NullPointerException that their equals
	 * calls throw.
	 */
	String pkgname, datapath;
	/**
	 * The same four strings serve as XML tag names when parsing the ad list and as the keys of
	 * each map in adds.
	 */
	public static final String KEY_appname = "appname";
	public static final String KEY_image = "image";
	public static final String KEY_link = "link";
	public static final String KEY_app = "app";
	/**
	 * Filled on the worker thread in loadLists, passed to cric_Data.setSlide in onPostExecute, and
	 * read back by cric_AddFragment through cric_Data.getSlide.
	 */
	ArrayList<HashMap<String, String>> adds;
	/**
	 * An application context, so the activity started from it in loadMatch needs
	 * FLAG_ACTIVITY_NEW_TASK.
	 */
	Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cric_activity_loading);
		mContext = getApplicationContext();
		splash = (KenBurnsView) findViewById(R.id.splash);

		Typeface myTypeface = Typeface.createFromAsset(getAssets(),
				"ANITA_SEMI_SQUARE.TTF");
		TextView tv = (TextView) findViewById(R.id.cric_tv);
		tv.setTypeface(myTypeface);

		ConnectionDetect connect = new ConnectionDetect(
				getApplicationContext());
		if (connect.isConnectingToInternet()) {
			Intent intent = getIntent();
			Bundle extras = intent.getExtras();
			try {
				if (extras != null) {
					// The payload is a JSON string. A missing pkg or datapath key makes getString
					// throw JSONException, which is only printed, so the field it was meant to
					// fill stays null.
					String jsonData = extras.getString("com.parse.Data");
					try {
						JSONObject obj = new JSONObject(jsonData);
						pkgname = obj.getString("pkg");
						datapath = obj.getString("datapath");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// A launch without extras leaves pkgname null, so this line throws and control
				// jumps to the outer catch, which loads the regular start data.
				if (!pkgname.equals("")) {
					Uri uri = Uri.parse("market://details?id=" + pkgname);
					Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
					// Opens the listing as a separate document task that is not kept in history,
					// so backing out of the store does not return to it.
					goToMarket
							.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
									| Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET
									| Intent.FLAG_ACTIVITY_NEW_DOCUMENT
									| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
					try {
						startActivity(goToMarket);
						// Finishing straight after the store launch means the loading below still
						// starts when a datapath is set, because execution carries on to the
						// datapath check.
						finish();
					} catch (ActivityNotFoundException e) {
						// Reached when no installed app handles the market scheme, so the listing
						// opens through a web URL instead.
						startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("http://play.google.com/store/apps/details?id="
										+ pkgname)));
						finish();
					}
				}
				// A null datapath throws here as well and lands in the same fallback, unless the
				// store listing was opened and this screen is finishing.
				if (!datapath.equals("")) {
					progress = new cric_SplashProgress(LoadingActivity.this);
					progress.setCancelable(false);
					progress.show();
					new loadLists().execute("http://adlist.example/Sports%20Center/Sports%20Center.xml");
				}
			} catch (Exception e) {
				// no usable push payload: load the regular start screen
				if (isFinishing()) {
					return;
				}
				// The dialog is non-cancelable so it stays up until loadLists dismisses it in
				// either outcome.
				progress = new cric_SplashProgress(LoadingActivity.this);
				progress.setCancelable(false);
				progress.show();
				new loadLists().execute("http://adlist.example/Sports%20Center/Sports%20Center.xml");
			}
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					LoadingActivity.this);
			String message = "This App Requires Internet Connection. Please Connect to Working Internet Connection!";
			builder.setMessage(message)
					.setCancelable(false)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.dismiss();
									// The activity finishes right after opening settings, so the
									// user relaunches the app once connected.
									startActivityForResult(new Intent(
											Settings.ACTION_SETTINGS), 0);
									LoadingActivity.this.finish();
								}
							})
					.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									LoadingActivity.this.finish();
								}
							});
			AlertDialog alertdialog = builder.create();
			alertdialog.show();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Fetches the ad list XML and then the current matches JSON. Returns null when the matches
	 * request fails or its reply is no JSON array; a failure in the XML step is not caught here.
	 */
	class loadLists extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			// Rebuilt on each run, so a second execution replaces rather than appends the ad list.
			adds = new ArrayList<HashMap<String, String>>();
			XMLParser parser = new XMLParser();
			String xml = parser.getXmlFromUrl(params[0]);
			Document doc = parser.getDomElement(xml);
			// Each app element yields one map holding the text of its appname, image and link
			// children.
			NodeList nl1 = doc.getElementsByTagName(KEY_app);
			for (int k = 0; k < nl1.getLength(); k++) {
				HashMap<String, String> map = new HashMap<String, String>();
				Element e = (Element) nl1.item(k);
				map.put(KEY_appname, parser.getValue(e, KEY_appname));
				map.put(KEY_image, parser.getValue(e, KEY_image));
				map.put(KEY_link, parser.getValue(e, KEY_link));
				adds.add(map);
			}
			String response = null;
			try {
				URL myurl = new URL(
						"http://ams.mapps.cricbuzz.com/cbzandroid/2.0/currentmatches.json");
				HttpURLConnection con = (HttpURLConnection) myurl
						.openConnection();
				InputStream ins = con.getInputStream();
				response = readStream(ins);
				// The parsed value is discarded; this line only makes a malformed or non-array
				// reply throw, so that response becomes null.
				new JsonParser().parse(response).getAsJsonArray();
			} catch (Exception e) {
				e.printStackTrace();
				response = null;
			}
			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// On null, progress is dismissed and a toast shown, and the activity stays on the
			// loading screen.
			if (result != null) {
				Gson gson = new Gson();
				JsonParser parser = new JsonParser();
				// A top-level JSON array, as checked in the background.
				JsonArray Jarray = parser.parse(result).getAsJsonArray();
				List<CurrentMatches> currentMatches = new ArrayList<CurrentMatches>();

				for (JsonElement obj : Jarray) {
					// Gson maps each array element onto CurrentMatches by field name, so unmatched
					// JSON keys are ignored.
					CurrentMatches data = gson.fromJson(obj,
							CurrentMatches.class);
					currentMatches.add(data);
				}
				cric_Data.setMatchesdata(currentMatches);
				cric_Data.setSlide(adds);
				try {
					// For a regular launch datapath is null, so this throws and the catch below
					// opens the main screen.
					if (!datapath.equals("")) {
						new loadMatch().execute();
					}
				} catch (Exception e) {
					// Dismisses the dialog, stops the splash animation and replaces this screen
					// with the main activity.
					progress.dismiss();
					splash.pause();
					Intent i = new Intent(LoadingActivity.this,
							cric_MainActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
					finish();
				}
			} else {
				progress.dismiss();
				Toast.makeText(getApplicationContext(),
						"Something Went Wrong.", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Joins lines with no separator, so line breaks are lost; an IOException returns null, as the
	 * text read up to that point is cut off.
	 */
	private String readStream(InputStream in) {
		BufferedReader reader = null;
		// Starting from an empty string means an empty stream yields "" rather than null. Lines
		// "[{" and "}]" give "[{}]".
		String response = "";
		try {
			reader = new BufferedReader(new InputStreamReader(in));
			String line = "";
			while ((line = reader.readLine()) != null) {
				response += line;
			}
		} catch (IOException e) {
			e.printStackTrace();
			response = null;
		} finally {
			// Closing in finally releases the reader whether reading finished or failed.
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
	 * Makes two requests in sequence. Because doInBackground returns only one value, the scorecard
	 * body travels to onPostExecute through the full_res field.
	 */
	class loadMatch extends AsyncTask<Void, Void, String> {
		String full_res;

		@Override
		protected String doInBackground(Void... params) {
			String response = null;
			try {
				// The template puts no slash between datapath and the file name, so any separator
				// must be part of datapath: a datapath of x/ yields .../match/x/commentary.json.
				URL myurl = new URL(
						"http://mapps.cricbuzz.com/cbzandroid/3.0/match/{datapath}commentary.json"
								.replace("{datapath}", datapath));
				HttpURLConnection con = (HttpURLConnection) myurl
						.openConnection();
				InputStream ins = con.getInputStream();
				response = readStream(ins);
				
				HttpURLConnection con1 = (HttpURLConnection) new URL(
						"http://mapps.cricbuzz.com/cbzandroid/3.0/match/{datapath}scorecard.json"
								.replace("{datapath}", datapath))
						.openConnection();
				InputStream ins1 = con1.getInputStream();
				// If the first request throws, this one never runs and full_res stays null. If
				// only this one fails, response is set but full_res is null, and both cases end in
				// the error toast.
				full_res = readStream(ins1);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return response;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Dismissed before the check, so the dialog closes on success and on failure alike.
			progress.dismiss();
			if (result != null && full_res != null) {
				Gson gson = new Gson();
				MiniScoreCard mini_card = gson.fromJson(result,
						MiniScoreCard.class);
				cric_Data.setMini_score(mini_card);
				// numeric innings keys are renamed so they map onto ScoreCard fields
				String respones = full_res.replace("\"1\" :", "\"first\" :")
						.replace("\"2\" :", "\"second\" :")
						.replace("\"3\" :", "\"third\" :")
						.replace("\"4\" :", "\"fourth\" :");
				ScoreCard full_card = gson.fromJson(respones,
						ScoreCard.class);
				cric_Data.setFull_score(full_card);
				splash.pause();
				Intent homeIntent = new Intent(mContext,
						cric_ScoresActivity.class)
						.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
								| Intent.FLAG_ACTIVITY_NEW_TASK);
				// Tells the scores screen it was opened for a live match and which datapath to
				// use.
				homeIntent.putExtra("live", true);
				homeIntent.putExtra("datapath", datapath);
				mContext.startActivity(homeIntent);
				finish();
			} else
				Toast.makeText(mContext, "Error Occured!", Toast.LENGTH_LONG)
						.show();
		}
	}
}
