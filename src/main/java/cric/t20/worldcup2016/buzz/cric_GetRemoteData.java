package cric.t20.worldcup2016.buzz;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a URL and posts the result as a local broadcast with REMOTE_DATA_INTENT, so callers
 * listen for that instead of getting a return value.
 */
public class cric_GetRemoteData {

    //Tag that will be used to log all the messages for this class
    private static final String TAG = "GetRemoteData";

    //Url that this class will use to fetch data from
    private String url;

    //Context object
    private Context mContext;

  public cric_GetRemoteData(Context context, String url) {
      mContext=context;
      this.url = url;
      Log.i(TAG,url);
    }

    /**
     * Volley path: success posts SUCCESS with the body, failure posts ERROR with the error
     * text.
     */
    public void FeatchRemoteDataVolley() {

        RequestQueue queue = cric_MySingleton.getInstance(mContext).getRequestQueue();

        StringRequest getReq = new StringRequest(com.android.volley.Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("resoponse",response);
                sendLocalBroadcast(cric_Constant.SUCCESS, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error", error.toString());
                sendLocalBroadcast(cric_Constant.ERROR,error.toString());
            }
        });
        // Each attempt gets 30000 ms, 30 s, with Volley's default retry count and backoff.
        int socketTimeout = 30000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        getReq.setRetryPolicy(policy);
        queue.add(getReq);
    }

    /*
        Call this to fetch data from the url specified
     */
    public void FeatchRemoteData() {

         service s = new service();
            s.execute();

    }

    private void sendLocalBroadcast(int status, String response) {
        Intent intent = new Intent(cric_Constant.REMOTE_DATA_INTENT);
        intent.putExtra(cric_Constant.STATUS, status);
        intent.putExtra(cric_Constant.SERVICE_RESPONSE, response);


        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * Joins the lines without their line breaks, so "a\nb" comes back as "ab". Returns null on an
     * IOException, as the text read before it is cut off.
     */
    private String readStream(InputStream is) {
        BufferedReader reader = null;
        String response = "";
        try {
            reader = new BufferedReader(new InputStreamReader(is));
            String line;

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

    public class service extends AsyncTask<Void, Void, String> {
        // Set to ERROR when the fetch fails, and the response is then the error text, as on the
        // Volley path.
        int status = cric_Constant.SUCCESS;

        @Override
        protected String doInBackground(Void... params) {
            String response = "";
            try {
                URL myurl = new URL(url);
                HttpURLConnection con = (HttpURLConnection) myurl
                        .openConnection();
                response = readStream(con.getInputStream());
                if (response == null) {
                    throw new IOException("Connection lost while reading " + url);
                }

            } catch (Exception e) {
                e.printStackTrace();
                status = cric_Constant.ERROR;
                response = e.toString();
            }

            return response;
        }

        /**
         * Runs on the main thread, so the broadcast is sent from the UI thread.
         */
        @Override
        protected void onPostExecute(String result) {
            //make a call to the local broadcast manager
            sendLocalBroadcast(status, result);

        }

    }
}
