/*
 * Initializes Paper once per process with the application context; a failed attempt leaves the
 * flag false, so the next call tries again.
 */
package com.raldebex.app.controller.persist;

import android.content.Context;

import io.paperdb.Paper;

public class PaperController
{
    private static boolean isInitialized = false;

    public static void initializePaper (Context mContext)
    {
        try
        {
            if (isInitialized) return;

            Paper.init(mContext.getApplicationContext());

            isInitialized = true;
        }
        catch (Exception e)
        {
            e.printStackTrace();

            isInitialized = false;
        }

    }
}
