package cric.t20.worldcup2016.buzz;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import cric.t20.worldcup2016.buzz.adapter.cric_NewsAdapter;

/**
 * Lists news stories in a vertical RecyclerView, taken from the stories in cric_Data.
 */
public class cric_NewsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The data lives only in cric_Data, which is empty when the system recreates this screen in
        // a new process; the screen then closes.
        if (cric_Data.getNews() == null) {
            finish();
            return;
        }
        setContentView(R.layout.cric_activity_news);

        Toolbar toolbar = (Toolbar) findViewById(R.id.cric_toolbar);

        if(toolbar !=null){
            setSupportActionBar(toolbar);
        }

        Typeface tf = Typeface.createFromAsset(getAssets(), "ANITA_SEMI_SQUARE.TTF");

        // A layout without cric_toolbar leaves no support action bar, and these calls then throw.
        getSupportActionBar().setDisplayShowCustomEnabled(true);//enable it to display a
        // custom view in the action bar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);//disable it to display a
        // custom view in the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        View v= LayoutInflater.from(this).inflate(R.layout.cric_titleview,null);
        ((TextView)v.findViewById(R.id.title)).setText("NEWS");
        ((TextView)v.findViewById(R.id.title)).setTypeface(tf);

        getSupportActionBar().setCustomView(v);

        // Banner Ad
        AdView adView=(AdView)findViewById(R.id.cric_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        RecyclerView recList = (RecyclerView) findViewById(R.id.cric_cardList);
        // Fixed size tells RecyclerView that content changes do not resize the list, which saves
        // layout passes.
        recList.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recList.setLayoutManager(llm);

        // Throws unless setNews has stored a News before this screen is started.
        cric_NewsAdapter sa = new cric_NewsAdapter(this,recList,cric_Data.getNews().getStories());
        recList.setAdapter(sa);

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

            // Up just finishes this activity; no parent activity is started.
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
