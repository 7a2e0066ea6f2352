package cric.t20.worldcup2016.buzz;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The "Loading..." dialog shown while a feed is fetched.
 */
public class cric_SplashProgress extends ProgressDialog {

    public cric_SplashProgress(Context context) {
        super(context);
        setMessage("Loading...");
        // Indeterminate: a spinning indicator with no percentage.
        setIndeterminate(true);
    }
}
