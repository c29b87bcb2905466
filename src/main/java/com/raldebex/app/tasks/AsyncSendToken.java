/*
 * An AsyncTask that sends a push token to the server. It builds the URL with ApiRaldebex and makes
 * one blocking GET on the background thread. The response code is only logged; failures are logged
 * and never retried.
 */
package com.raldebex.app.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.raldebex.app.api.ApiRaldebex;
import com.raldebex.app.network.okhttp3.NVOkHttpClient;

import ir.dranenix.logger.Log;
import okhttp3.Request;
import okhttp3.Response;

/** Sends the device's (firebase) push token to the server. */
public class AsyncSendToken extends AsyncTask<Object, Object, Object> {

    private static final String TAG = "AsyncSendToken";

    private final Context context;
    private final String token;

    public AsyncSendToken(Context context, String token) {
        // Only the application context is kept, so a running task holds no activity.
        this.context = context.getApplicationContext();
        this.token = token;
    }

    @Override
    protected Object doInBackground(Object... objects) {
        String url = ApiRaldebex.URLGenerator.addGdmKey(context, token);
        // With no URL, nothing is sent and the task ends quietly.
        if (url == null)
            return null;

        Request request = new Request.Builder().url(url).build();
        // try-with-resources closes the response body even when only the code is read.
        try (Response response = new NVOkHttpClient().newCall(request).execute()) {
            Log.d(TAG, "doInBackground: token sent, response code: " + response.code());
        } catch (Exception e) {
            Log.e(TAG, "doInBackground: " + e);
        }
        return null;
    }
}
