/*
 * Fills a list or grid from maps keyed by LoadingActivity's app name, image and link keys. Each
 * row shows the name, loads the image through the shared Volley image loader, and opens the link
 * with a view intent when tapped.
 */
package cric.cricketbuzz.start;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

import cric.t20.worldcup2016.buzz.R;
import cric.t20.worldcup2016.buzz.cric_MySingleton;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Grid adapter of the ad list: each app's name and image; a tap opens its link.
 */
public class cric_Adapter_add extends ArrayAdapter<HashMap<String, String>> {

	private Activity mActivity;

	public cric_Adapter_add(Activity activity,
			ArrayList<HashMap<String, String>> list) {
		super(activity, R.layout.cric_add_item, list);
		mActivity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is, because its text, image and click listener are all
		// overwritten below, so no stale app shows.
		View view = convertView != null ? convertView : mActivity
				.getLayoutInflater().inflate(R.layout.cric_add_item, parent, false);
		// Final so the click listener below keeps this row's map, not whatever map is bound to the
		// row later.
		final HashMap<String, String> app = getItem(position);
		((TextView) view.findViewById(R.id.cric_tv_add)).setText(app
				.get(LoadingActivity.KEY_appname));
		((NetworkImageView) view.findViewById(R.id.cric_img_add)).setImageUrl(
				app.get(LoadingActivity.KEY_image),
				cric_MySingleton.getInstance(mActivity).getImageLoader());
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The link text is parsed as a URI and handed to whichever app handles viewing it.
				mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse(app.get(LoadingActivity.KEY_link))));
			}
		});
		return view;
	}
}
