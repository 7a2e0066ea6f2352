package cric.t20.worldcup2016.buzz;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.jsoup.Jsoup;

/**
 * Opens one news story; it reads the story from cric_Data and the image URL from the launching
 * intent.
 */
@SuppressWarnings("ALL")
public class cric_DetailNewsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The story lives only in cric_Data, which is empty when the system recreates this screen
        // in a new process; the screen then closes.
        if (cric_Data.getDetail_news() == null) {
            finish();
            return;
        }
        setContentView(R.layout.cric_activity_detailnews);

        Toolbar toolbar = (Toolbar) findViewById(R.id.cric_toolbar);

        if(toolbar !=null){
            setSupportActionBar(toolbar);
        }

        // Loads the font from assets on each create; the asset file name must match exactly.
        Typeface tf = Typeface.createFromAsset(getAssets(), "ANITA_SEMI_SQUARE.TTF");

        // The action bar only exists after setSupportActionBar has run, so a layout without
        // cric_toolbar makes every getSupportActionBar call here throw.
        getSupportActionBar().setDisplayShowCustomEnabled(true);//enable it to display a
        // custom view in the action bar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);//disable it to display a
        // custom view in the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // The headline comes from cric_Data, which setDetail_news filled before this screen was
        // started.
        View v= LayoutInflater.from(this).inflate(R.layout.cric_titleview,null);
        ((TextView)v.findViewById(R.id.title)).setText(cric_Data.getDetail_news().getHline());
        ((TextView)v.findViewById(R.id.title)).setTypeface(tf);

        getSupportActionBar().setCustomView(v);

        // Banner Ad
        AdView adView=(AdView)findViewById(R.id.cric_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Interstitial Ad
        final InterstitialAd interstitial = new InterstitialAd(cric_DetailNewsActivity.this);
        interstitial.setAdUnitId(getString(R.string.cric_Admob_Intrestial));
        AdRequest adRequest1 = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest1);
        // The listener is attached after loadAd, and it shows the interstitial as soon as it
        // loads, over this screen, unless the screen is already closing.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (interstitial.isLoaded() && !isFinishing()) {
                    interstitial.show();
                } else {
                    Log.d("errorrrrrrrrr", "Interstitial ad was not ready to be shown.");
                }

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }
        });

        NetworkImageView news = (NetworkImageView)findViewById(R.id.cric_img_news);
        ImageLoader mImageLoader = cric_MySingleton.getInstance(this).getImageLoader();
        // The launching intent must carry the "detail_img" extra; without any extras getExtras
        // returns null and this throws.
        news.setImageUrl(getIntent().getExtras().getString("detail_img"), mImageLoader);


        Typeface tf1 = Typeface.createFromAsset(getAssets(), "RobotoCondensed-Bold.ttf");

        TextView detail=(TextView)findViewById(R.id.cric_tv_news);
        detail.setTypeface(tf1);
        // Jsoup strips the HTML tags from the story so the TextView shows only plain text.
        detail.setText(Jsoup.parse(cric_Data.getDetail_news().getStory()).text());
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_splash, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean response;

        switch (item.getItemId()) {

            // The Up arrow just closes this screen and goes back to the previous one.
            case android.R.id.home:
                finish();
                response = true;
                break;

            default:
                response = super.onOptionsItemSelected(item);
                break;
        }

        return response;
    }
}
