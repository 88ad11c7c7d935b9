/*
 * Deletes old news from the local database on a background thread through NewsDbHelper, using the
 * given InitApp's application context. Any exception is printed and swallowed, so the task returns
 * null either way.
 */
package com.ixrelor.nonferrous;

import android.os.AsyncTask;

import com.ixrelor.nonferrous.util.NewsDbHelper;

class InitAppTask extends AsyncTask<Void, Void, Void>
{
    final InitApp app;
    InitAppTask(InitApp app)
    {
        this.app = app;
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        try
        {
            new NewsDbHelper(app.getApplicationContext()).deleteOldNews();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
}
