/*
 * An AsyncTask whose background step does no work and returns null.
 */
package com.raldebex.app.controller;

import android.os.AsyncTask;

public class AsyncTasksController extends AsyncTask<Object, Object, Object> {
    @Override
    protected Object doInBackground(Object... objects) {
        return null;
    }
}
