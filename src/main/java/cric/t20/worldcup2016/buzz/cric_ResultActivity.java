package cric.t20.worldcup2016.buzz;

import android.support.v4.app.Fragment;

import cric.t20.worldcup2016.buzz.fragment.cric_ResultFragment;

/**
 * Finished matches of the archive in cric_Data, one tab per series category.
 */
public class cric_ResultActivity extends cric_FixturesActivity {

    @Override
    protected String getScreenTitle() {
        return "RESULTS";
    }

    @Override
    protected Object getData() {
        return cric_Data.getResultdata();
    }

    @Override
    protected Fragment createPage(int position) {
        // Page numbers start at 1, so tab position 0 builds page 1; the tests look pages up by
        // that number.
        return cric_ResultFragment.create(position + 1);
    }
}
