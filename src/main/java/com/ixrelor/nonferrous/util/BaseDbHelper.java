package com.ixrelor.nonferrous.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Base of the local database helpers: the subclass names the database, its version and the SQL
 * that creates or upgrades it; each public method of the subclass calls openDatabase before it
 * uses db and closeDatabase after.
 */
public abstract class BaseDbHelper {

    protected SQLiteDatabase db;
    private OpenHelper openHelper;

    protected abstract String getLogTag();

    protected abstract String getDbName();

    protected abstract int getVersion();

    protected abstract String[] getCreateSqls();

    protected abstract String[] getUpgradeSqls();

    protected void openDatabase(Context context) {
        if (openHelper == null) {
            openHelper = new OpenHelper(context.getApplicationContext());
        }
        db = openHelper.getWritableDatabase();
    }

    protected void closeDatabase() {
        if (openHelper != null) {
            openHelper.close();
        }
        db = null;
    }

    private void execAll(SQLiteDatabase database, String[] sqls) {
        if (sqls == null) {
            return;
        }
        for (String sql : sqls) {
            database.execSQL(sql);
        }
    }

    private final class OpenHelper extends SQLiteOpenHelper {

        OpenHelper(Context context) {
            super(context, getDbName(), null, getVersion());
        }

        @Override
        public void onCreate(SQLiteDatabase database) {
            execAll(database, getCreateSqls());
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            execAll(database, getUpgradeSqls());
        }
    }
}
