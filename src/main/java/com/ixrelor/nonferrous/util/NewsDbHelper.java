/*
 * Caches news articles and price quotes in a local SQLite database with two tables, sci_news and
 * price_news, on top of BaseDbHelper, which supplies openDatabase, closeDatabase and the inherited
 * db handle. Each data method opens the database with the stored Context, does its work and calls
 * closeDatabase in a finally block. Multi-row writes run inside one transaction that is marked
 * successful only after the loop finishes. Save methods look for an existing row before inserting,
 * and the tables' UNIQUE ... ON CONFLICT IGNORE constraints act as a second guard. Query methods
 * page backwards by news_id or pub_time_stamp and map each row into a NewsItem holding only the
 * selected columns. Exceptions inside the try blocks are logged and swallowed, so callers get an
 * empty or partial list, null, a default value or a silent no-op.
 */
package com.ixrelor.nonferrous.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.model.NewsItem;
import com.ixrelor.nonferrous.model.PriceItem;
import com.ixrelor.nonferrous.view.LoadingHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Keeps no cached rows in memory; each call reads or writes the inherited db handle between its
 * own openDatabase and closeDatabase calls, so results always reflect the current table contents.
 */
public class NewsDbHelper extends BaseDbHelper {
    /**
     * Returned by getLogTag and passed with every caught exception to Logger.logException.
     */
    private static final String TAG = "DbHelper";
    /**
     * Used to open the database in every method and, in clearCache, to show the result message; it
     * is held for as long as the helper object lives.
     */
    private Context context;
    /**
     * 数据库版本号
     */
    private static final int DB_VERSION = 26;

    /**
     * In sci_news the key is (news_id, scc_id, news_type, class_id), and ON CONFLICT IGNORE drops
     * a repeated insert without raising an error. SQLite never treats NULLs in a UNIQUE column as
     * equal, so rows whose class_id is null are not deduplicated by this key. In price_news the
     * key is (price_date, news_id, news_type), with classId left out. read_status and isRead hold
     * 0 for unread and 1 for read.
     */
    private static final String[] CREATE_SQLS = {
            "CREATE TABLE IF NOT EXISTS [sci_news] (" +
                    "  [id] INTEGER NOT NULL PRIMARY KEY ON CONFLICT IGNORE AUTOINCREMENT, " +
                    "  [news_id] INTEGER NOT NULL, " +
                    "  [news_type] TINYINT NOT NULL, " +
                    "  [title] VARCHAR(1024) NOT NULL, " +
                    "  [scc_id] INTEGER NOT NULL DEFAULT 0, " +
                    "  [all_scc_id] INTEGER , " +
                    "  [class_id] INTEGER, " +
                    "  [site_id] INTEGER, " +
                    "  [class_name] VARCHAR(256), " +
                    "  [sub_col_name] VARCHAR(128), " +
                    "  [pub_time_stamp] INTEGER, " +
                    "  [read_status] TINYINT NOT NULL, " +
                    "  [create_time] INTEGER NOT NULL, " +
                    "  [news_content] TEXT, " +
                    "  [collect] VARCHAR(32) NOT NULL DEFAULT '0', " +
                    "  [zan] VARCHAR(32) NOT NULL DEFAULT '0', " +
                    "  [home_type] TINYINT DEFAULT 0, " +
                    "  CONSTRAINT [Constraint_On_Unique_News] UNIQUE([news_id], [scc_id], [news_type],[class_id]) ON CONFLICT IGNORE" +
                    ");",
            "CREATE TABLE IF NOT EXISTS [price_news] (" +
                    "  [id] INTEGER NOT NULL PRIMARY KEY ON CONFLICT IGNORE AUTOINCREMENT, " +
                    "  [news_id] INTEGER NOT NULL, " +
                    "  [news_type] TINYINT NOT NULL, " +
                    "  [product] TEXT, " +
                    "  [area] TEXT, " +
                    "  [factory] TEXT, " +
                    "  [price] TEXT, " +
                    "  [price_date] TEXT, " +
                    "  [model] TEXT, " +
                    "  [detailUrl] TEXT, " +
                    "  [priceUnit] TEXT, " +
                    "  [market] TEXT, " +
                    "  [change] TEXT, " +
                    "  [classId] TEXT, " +
                    "  [isRead] INTEGER DEFAULT 0, " +
                    "  CONSTRAINT [Constraint_On_Unique_price_News] UNIQUE([price_date],[news_id],[news_type]) ON CONFLICT IGNORE" +
                    ");"
    };
    /**
     * Drops the legacy Mobile_* tables and both current tables, then recreates sci_news and
     * price_news with the same DDL as CREATE_SQLS, so running these statements discards every
     * cached article and price. A column change in one array needs the same change in the other;
     * otherwise fresh installs and upgraded installs end with different schemas.
     */
    private static final String[] UPGRADE_SQLS = new String[]{
            "drop table if exists Mobile_news;",
            "drop table if exists Mobile_news_class;",
            "drop table if exists Mobile_news_fav;",
            "drop table if exists Mobile_channel_fav;",
            "drop table if exists Mobile_product_category;",
            "drop table if exists Mobile_child_product_list;",
            "drop table if exists sci_news;",
            "drop table if exists price_news;",

            "CREATE TABLE IF NOT EXISTS [sci_news] (" +
                    "  [id] INTEGER NOT NULL PRIMARY KEY ON CONFLICT IGNORE AUTOINCREMENT, " +
                    "  [news_id] INTEGER NOT NULL, " +
                    "  [news_type] TINYINT NOT NULL, " +
                    "  [title] VARCHAR(1024) NOT NULL, " +
                    "  [scc_id] INTEGER NOT NULL DEFAULT 0, " +
                    "  [all_scc_id] INTEGER , " +
                    "  [class_id] INTEGER, " +
                    "  [site_id] INTEGER, " +
                    "  [class_name] VARCHAR(256), " +
                    "  [sub_col_name] VARCHAR(128), " +
                    "  [pub_time_stamp] INTEGER, " +
                    "  [read_status] TINYINT NOT NULL, " +
                    "  [create_time] INTEGER NOT NULL, " +
                    "  [news_content] TEXT, " +
                    "  [collect] VARCHAR(32) NOT NULL DEFAULT '0', " +
                    "  [zan] VARCHAR(32) NOT NULL DEFAULT '0', " +
                    "  [home_type] TINYINT DEFAULT 0, " +
                    "  CONSTRAINT [Constraint_On_Unique_News] UNIQUE([news_id], [scc_id], [news_type],[class_id]) ON CONFLICT IGNORE" +
                    ");",
            "CREATE TABLE IF NOT EXISTS [price_news] (" +
                    "  [id] INTEGER NOT NULL PRIMARY KEY ON CONFLICT IGNORE AUTOINCREMENT, " +
                    "  [news_id] INTEGER NOT NULL, " +
                    "  [news_type] TINYINT NOT NULL, " +
                    "  [product] TEXT, " +
                    "  [area] TEXT, " +
                    "  [factory] TEXT, " +
                    "  [price] TEXT, " +
                    "  [price_date] TEXT, " +
                    "  [model] TEXT, " +
                    "  [detailUrl] TEXT, " +
                    "  [priceUnit] TEXT, " +
                    "  [market] TEXT, " +
                    "  [change] TEXT, " +
                    "  [classId] TEXT, " +
                    "  [isRead] INTEGER DEFAULT 0, " +
                    "  CONSTRAINT [Constraint_On_Unique_price_News] UNIQUE([price_date],[news_id], [news_type]) ON CONFLICT IGNORE" +
                    ");"
    };

    /**
     * Only stores the Context; no database is opened until a data method runs.
     */
    public NewsDbHelper(Context context) {
        this.context = context;
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    @Override
    protected String getDbName() {
        // The file name is read from InitApp each time the base class asks for it.
        return InitApp.localDbFileName; //数据库名称
    }

    @Override
    protected int getVersion() {
        // The number the base class receives; the statements it pairs with are the ones in
        // UPGRADE_SQLS.
        return DB_VERSION;
    }

    @Override
    protected String[] getCreateSqls() {
        return CREATE_SQLS;
    }

    @Override
    protected String[] getUpgradeSqls() {
        return UPGRADE_SQLS;
    }

    /**
     * 保存资讯
     *
     * @param newsItems
     * @param newsType
     */
    public final void saveSciNews(List<NewsItem> newsItems, int newsType) {
        // The whole batch shares one transaction. setTransactionSuccessful is reached only after
        // the loop, so an exception outside the per-item lookup skips it, and endTransaction then
        // rolls back every insert and update made for this batch.
        try {
            openDatabase(context);
            db.beginTransaction();
            // For each item: if no row with this type and id exists, a full row is inserted;
            // otherwise only the name columns are refreshed.
            for (int i = 0; i < newsItems.size(); i++) {
                NewsItem item = newsItems.get(i);
                Cursor cursor = null;
                NewsItem findNews = null;

                // A failing lookup is logged and leaves findNews null, so that item takes the
                // insert path, and the table's unique key decides whether a row is added.
                try {
                    // Matches on news_type and news_id only, not on scc_id or class_id. One stored
                    // row with the same id and type is therefore enough to send an item to the
                    // update path, even when it arrives under a different column or class.
                    cursor = db.query("sci_news", new String[]{"news_id",
                            "news_type"}, "news_type=? and news_id=?", new String[]{newsType + "", item.getNewsId() + ""}, null, null, "news_id desc", "1");
                    while (cursor.moveToNext()) {
                        int newsId = cursor.getInt(cursor.getColumnIndex("news_id"));
                        int mnewsType = cursor.getInt(cursor.getColumnIndex("news_type"));
                        findNews = new NewsItem();
                        findNews.setNewsId(newsId);
                        findNews.setNewsType(mnewsType);
                    }
                } catch (Exception e) {
                    Logger.logException(getLogTag(), e);
                } finally {
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }
                // New item: every column except site_id and home_type is written. home_type keeps
                // its default 0, so rows saved here never appear in queryHomeNews. read_status
                // starts at 0, marking the article unread.
                if (findNews == null) {
                    ContentValues values = new ContentValues();
                    values.put("news_id", item.getNewsId());
                    values.put("news_type", newsType);
                    values.put("title", item.getTitle());
                    values.put("scc_id", item.getSccId());
                    values.put("all_scc_id", item.getAllSccId());
                    values.put("class_id", item.getClassId());
                    values.put("class_name", item.getClassName());
                    values.put("sub_col_name", item.getSubColName());
                    values.put("pub_time_stamp", item.getPubTimeStamp());
                    values.put("read_status", 0);
                    // Wall-clock time in whole seconds, for example 12,345 ms becomes 12.
                    // deleteOldNews compares against this value, also in seconds.
                    values.put("create_time", System.currentTimeMillis() / 1000);
                    values.put("news_content", item.getNewsContent());
                    db.insert("sci_news", null, values);
                } else {
                    // Existing item: only class_name and sub_col_name are refreshed, and only when
                    // the incoming value is non-empty, so an empty name from the server never
                    // blanks a stored one. Title, content, read_status and create_time keep their
                    // stored values.
                    boolean needInsert = false;
                    ContentValues values = new ContentValues();
                    if (!StringUtils.isEmpty(item.getClassName())) {
                        values.put("class_name", item.getClassName());
                        needInsert = true;
                    }
                    if (!StringUtils.isEmpty(item.getSubColName())) {
                        values.put("sub_col_name", item.getSubColName());
                        needInsert = true;
                    }
                    if (needInsert) {
                        // Updates every row with this type and id, which can be more than one when
                        // stored rows differ in scc_id or class_id.
                        db.update("sci_news", values, "news_type=? and news_id=?", new String[]{newsType + "", item.getNewsId() + ""});
                    }
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.logException(getLogTag(), e);
        } finally {
            // endTransaction runs on both the success and failure paths; a failure of its own is
            // ignored so that closeDatabase is still reached.
            try {
                db.endTransaction();
            } catch (Exception e) {
            }
            closeDatabase();
        }
    }

    /**
     * 保存首页资讯
     */
    public final void saveHomeNews(List<NewsItem> newsItems, int newsType) {
        // Inserts the items as home-page rows (home_type 1) under the given newsType, skipping an
        // item whose id matches the stored home id read below.
        try {
            openDatabase(context);
            List<String> newsId = new ArrayList<>();
            Cursor cursor = null;
            try {
                // With news_id desc and limit 1, newsId holds at most one entry: the largest
                // news_id among home rows. Example: with home rows 40 and 35 stored, an incoming
                // 40 is skipped here, while an incoming 35 reaches insert, where the unique key
                // drops it only if scc_id, news_type and class_id also match.
                cursor = db.query("sci_news", new String[]{"news_id"}, "home_type=?", new String[]{"1"}, null, null, "news_id desc", "1");
                while (cursor.moveToNext()) {
                    int news_id = cursor.getInt(cursor.getColumnIndex("news_id"));
                    newsId.add(news_id + "");
                }
            } catch (Exception e) {
                Logger.logException(getLogTag(), e);
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }

            // The transaction starts after the lookup. If the lookup failed, newsId stays empty
            // and every item attempts an insert.
            db.beginTransaction();
            for (int i = 0; i < newsItems.size(); i++) {
                NewsItem item = newsItems.get(i);
                // Ids are compared as decimal strings, so 40 matches the stored "40".
                if (!newsId.contains(item.getNewsId() + "")) {
                    ContentValues values = new ContentValues();
                    values.put("news_id", item.getNewsId());
                    values.put("news_type", newsType);
                    values.put("title", item.getTitle());
                    values.put("scc_id", item.getSccId());
                    values.put("class_id", item.getClassId());
                    values.put("class_name", item.getClassName());
                    values.put("sub_col_name", item.getSubColName());
                    values.put("pub_time_stamp", item.getPubTimeStamp());
                    values.put("read_status", 0);
                    values.put("create_time", System.currentTimeMillis() / 1000);
                    values.put("news_content", item.getNewsContent());
                    // home_type 1 is what queryHomeNews selects on. all_scc_id and site_id are not
                    // written here, so these rows hold NULL there and never match an all_scc_id
                    // filter in queryNewsByAllScc.
                    values.put("home_type", 1);
                    db.insert("sci_news", null, values);
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.logException(getLogTag(), e);
        } finally {
            try {
                db.endTransaction();
            } catch (Exception e) {
            }
            closeDatabase();
        }
    }

    /**
     * 根据栏目或者分类查询评论
     *
     * @param newsType            评论类型
     * @param beforeNewsId        上一批资讯Id号
     * @param sccId               sccId
     * @param type                true 为栏目 false 为资讯类型
     * @param returnNewsItemCount 返回新闻条数
     * @param filterTime          过滤时间
     * @return list
     */
    public final List<NewsItem> queryNewsByClass(int newsType, String beforeNewsId, String sccId, boolean type, String returnNewsItemCount, String filterTime) {
        // Picks one of eight queries from three switches: type chooses class_id (true) or scc_id
        // (false), both compared with the sccId argument; a non-null beforeNewsId pages below that
        // id; a non-null filterTime limits rows to one calendar day. Rows always come newest id
        // first, capped at returnNewsItemCount.
        Cursor cursor = null;
        List<NewsItem> tempList = new ArrayList<NewsItem>();
        // The format carries no explicit time zone, so filterTime is read as a day in the device's
        // default zone, the same zone Calendar.getInstance uses below.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long filterStartTimeStamp = 0;
        long filterEndTimeStamp = 0;

        // Turns the day into an open interval of epoch seconds that is compared against
        // pub_time_stamp.
        if (filterTime != null) {
            Calendar cl = Calendar.getInstance();
            try {
                cl.setTime(sdf.parse(filterTime));
            } catch (ParseException e) {
                // On a bad string filterTime becomes null, so every day-filter branch below is
                // skipped. The Calendar still holds the current time, so bounds are computed for
                // today but never used.
                e.printStackTrace();
                filterTime = null;
            }

            // Clears the time fields to reach local midnight of the parsed day.
            cl.set(Calendar.HOUR_OF_DAY, 0);
            cl.set(Calendar.SECOND, 0);
            cl.set(Calendar.MINUTE, 0);
            cl.set(Calendar.MILLISECOND, 0);

            // Example: if that midnight is epoch second S, start is S and end is S + 86399, since
            // the 59 ms set below is dropped by the division. Both bounds are compared with strict
            // > and <, so rows stamped exactly S or S + 86399 are left out.
            filterStartTimeStamp = cl.getTime().getTime() / 1000;

            cl.set(Calendar.HOUR_OF_DAY, 23);
            cl.set(Calendar.SECOND, 59);
            cl.set(Calendar.MINUTE, 59);
            cl.set(Calendar.MILLISECOND, 59);
            filterEndTimeStamp = cl.getTime().getTime() / 1000;
        }

        try {
            openDatabase(context);
            // type true: the sccId argument is matched against class_id.
            if (type) {
                // Paging: only rows with news_id strictly below beforeNewsId are returned. Because
                // results come in news_id desc order, the next page starts from the smallest id of
                // the current page. news_id has INTEGER affinity, so SQLite compares the bound
                // text as a number.
                if (beforeNewsId != null) {
                    if (filterTime != null) {
                        // returnNewsItemCount becomes the LIMIT clause; a null value passes no
                        // limit.
                        cursor = db.query("sci_news", new String[]{"news_id",
                                        "news_type", "title", "read_status", "pub_time_stamp"}, "news_type=? and class_id=? and news_id<? " + "and pub_time_stamp>? and pub_time_stamp<? ",
                                new String[]{newsType + "", sccId, beforeNewsId, filterStartTimeStamp + "", filterEndTimeStamp + ""}, null, null, "news_id desc"
                                , returnNewsItemCount);
                    } else {
                        cursor = db.query("sci_news", new String[]{"news_id",
                                        "news_type", "title", "read_status", "pub_time_stamp"}, "news_type=? and class_id=? and news_id<?",
                                new String[]{newsType + "", sccId, beforeNewsId}, null, null, "news_id desc"
                                , returnNewsItemCount);
                    }
                } else {
                    if (filterTime != null) {
                        cursor = db.query("sci_news", new String[]{"news_id",
                                        "news_type", "title", "read_status", "pub_time_stamp"}, "news_type=? and class_id=? and pub_time_stamp>? and pub_time_stamp<?",
                                new String[]{newsType + "", sccId, filterStartTimeStamp + "", filterEndTimeStamp + ""}, null, null
                                , "news_id desc", returnNewsItemCount);
                    } else {
                        cursor = db.query("sci_news", new String[]{"news_id",
                                        "news_type", "title", "read_status", "pub_time_stamp"}, "news_type=? and class_id=?",
                                new String[]{newsType + "", sccId}, null, null, "news_id desc"
                                , returnNewsItemCount);
                    }
                }

            } else {
                // type false: the same sccId argument is matched against scc_id, with the same
                // paging and day-filter choices as above.
                if (beforeNewsId != null) {
                    if (filterTime != null) {
                        cursor = db.query("sci_news", new String[]{"news_id",
                                        "news_type", "title", "read_status", "pub_time_stamp"}, "news_type=? and scc_id=? and news_id<? and pub_time_stamp>? and pub_time_stamp<?",
                                new String[]{newsType + "", sccId, beforeNewsId, filterStartTimeStamp + "", filterEndTimeStamp + ""}, null, null, "news_id desc"
                                , returnNewsItemCount);
                    } else {
                        cursor = db.query("sci_news", new String[]{"news_id",
                                        "news_type", "title", "read_status", "pub_time_stamp"}, "news_type=? and scc_id=? and news_id<?",
                                new String[]{newsType + "", sccId, beforeNewsId}, null, null, "news_id desc"
                                , returnNewsItemCount);
                    }
                } else {
                    if (filterTime != null) {
                        cursor = db.query("sci_news", new String[]{"news_id",
                                        "news_type", "title", "read_status", "pub_time_stamp"}, "news_type=? and scc_id=? and pub_time_stamp>? and pub_time_stamp<?",
                                new String[]{newsType + "", sccId, filterStartTimeStamp + "", filterEndTimeStamp + ""}, null, null
                                , "news_id desc", returnNewsItemCount);
                    } else {
                        cursor = db.query("sci_news", new String[]{"news_id",
                                        "news_type", "title", "read_status", "pub_time_stamp"}, "news_type=? and scc_id=?",
                                new String[]{newsType + "", sccId}, null, null, "news_id desc"
                                , returnNewsItemCount);
                    }
                }
            }

            // Only id, type, title, read status and publish time are copied; any other NewsItem
            // field keeps its default.
            while (cursor.moveToNext()) {
                int newsId = cursor.getInt(cursor.getColumnIndex("news_id"));
                String title = cursor.getString(cursor.getColumnIndex("title"));
                int read_status = cursor.getInt(cursor.getColumnIndex("read_status"));
                int mnewsType = cursor.getInt(cursor.getColumnIndex("news_type"));
                long pub_time_stamp = cursor.getLong(cursor.getColumnIndex("pub_time_stamp"));
                NewsItem newsItem = new NewsItem();
                newsItem.setNewsId(newsId);
                newsItem.setTitle(title);
                newsItem.setReadStatus(read_status);
                newsItem.setPubTimeStamp(pub_time_stamp);
                newsItem.setNewsType(mnewsType);
                tempList.add(newsItem);
            }
        } catch (Exception e) {
            // An exception partway through the loop returns the rows read before it, not an empty
            // list.
            Logger.logException(getLogTag(), e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            closeDatabase();
        }

        return tempList;
    }

    /**
     * 首页查询资讯
     */
    public final List<NewsItem> queryHomeNews(int newsType) {
        // Returns up to six rows with home_type 1, which only saveHomeNews writes, newest
        // pub_time_stamp first. Rows are chosen by home_type alone; the newsType argument does not
        // enter the selection. Unlike the other list queries, class_name and scc_id are filled in.
        List<NewsItem> newsItems = new ArrayList<NewsItem>();
        Cursor cursor = null;
        try {
            openDatabase(context);
            cursor = db.query("sci_news", new String[]{"news_id",
                            "news_type", "class_name", "title", "pub_time_stamp", "read_status", "scc_id"}, "home_type = ?",
                    new String[]{"1"}, null, null, "pub_time_stamp desc", "6");
            while (cursor.moveToNext()) {
                int newsId = cursor.getInt(cursor.getColumnIndex("news_id"));
                String title = cursor.getString(cursor.getColumnIndex("title"));
                int read_status = cursor.getInt(cursor.getColumnIndex("read_status"));
                long pub_time_stamp = cursor.getLong(cursor.getColumnIndex("pub_time_stamp"));
                int mnewsType = cursor.getInt(cursor.getColumnIndex("news_type"));
                String className = cursor.getString(cursor.getColumnIndex("class_name"));
                int scc_id = cursor.getInt(cursor.getColumnIndex("scc_id"));
                NewsItem newsItem = new NewsItem();
                newsItem.setNewsId(newsId);
                newsItem.setTitle(title);
                newsItem.setPubTimeStamp(pub_time_stamp);
                newsItem.setReadStatus(read_status);
                newsItem.setNewsType(mnewsType);
                newsItem.setClassName(className);
                newsItem.setSccId(scc_id);
                newsItems.add(newsItem);
            }
        } catch (Exception e) {
            Logger.logException(getLogTag(), e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            closeDatabase();
        }
        return newsItems;
    }

    /**
     * 按资讯类型查询资讯
     *
     * @param datetime
     * @param limit
     * @return
     */
    public final List<NewsItem> queryNewsByTypes(String datetime, String
            limit, String type2, String type11) {
        // Lists articles of type 1, optionally together with types 2 and 11, newest publish time
        // first, optionally older than datetime and capped by limit.
        List<NewsItem> newsItems = new ArrayList<NewsItem>();
        Cursor cursor = null;
        try {
            StringBuilder selection = new StringBuilder();
            // Only whether type2 and type11 are null matters; their values never reach the SQL.
            // Example: type2 = "x" and type11 = null produce news_type in (1,2), while both null
            // produce news_type in (1).
            selection.append("news_type in (1");
            if (type2 != null) {
                selection.append(",2");
            }
            if (type11 != null) {
                selection.append(",11");
            }
            selection.append(")");
            openDatabase(context);
            // datetime is a strict upper bound on pub_time_stamp. When paging by the last row's
            // stamp, other rows that share that exact stamp but did not fit on the previous page
            // are also excluded from the next one.
            if (datetime != null) {
                cursor = db.query("sci_news", new String[]{"news_id",
                        "news_type", "class_name", "title", "pub_time_stamp",
                        "read_status"}, selection.toString() +
                        " and pub_time_stamp<?", new String[]{datetime}, null, null, "pub_time_stamp desc", limit);

            } else {
                // No selection arguments are needed, because the IN list is written as literals.
                cursor = db.query("sci_news", new String[]{"news_id", "news_type", "class_name", "title", "pub_time_stamp",
                        "read_status"}, selection.toString(), null, null, null, "pub_time_stamp desc", limit);
            }
            while (cursor.moveToNext()) {
                int newsId = cursor.getInt(cursor.getColumnIndex("news_id"));
                String title = cursor.getString(cursor.getColumnIndex("title"));
                int read_status = cursor.getInt(cursor.getColumnIndex("read_status"));
                long pub_time_stamp = cursor.getLong(cursor.getColumnIndex("pub_time_stamp"));
                int mnewsType = cursor.getInt(cursor.getColumnIndex("news_type"));
                String className = cursor.getString(cursor.getColumnIndex("class_name"));
                NewsItem newsItem = new NewsItem();
                newsItem.setNewsId(newsId);
                newsItem.setTitle(title);
                newsItem.setPubTimeStamp(pub_time_stamp);
                newsItem.setReadStatus(read_status);
                newsItem.setNewsType(mnewsType);
                newsItem.setClassName(className);
                newsItems.add(newsItem);
            }
        } catch (Exception e) {
            Logger.logException(getLogTag(), e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            closeDatabase();
        }
        return newsItems;
    }

    /**
     * 根据栏目或者分类查询评论
     *
     * @param newsType     评论类型
     * @param beforeNewsId 上一批资讯Id号
     * @param sccId        sccId
     * @param limit        返回新闻条数
     * @return list
     */
    public final List<NewsItem> queryNewsByScc(int newsType, String beforeNewsId, String sccId, String limit) {
        // Lists one news type newest id first, narrowed by scc_id when sccId is given and paged
        // below beforeNewsId when that is given, capped by limit.
        List<NewsItem> newsItems = new ArrayList<NewsItem>();
        Cursor cursor = null;
        try {
            openDatabase(context);
            // beforeNewsId is checked first, and this branch binds sccId as well, so paging here
            // needs a non-null sccId. There is no variant that pages without a column filter; for
            // that, see queryNewsBeforeId.
            if (beforeNewsId != null) {
                cursor = db.query("sci_news", new String[]{"news_id",
                        "news_type", "title", "pub_time_stamp", "read_status", "scc_id"}, "news_type=? and scc_id=? and news_id<?",
                        new String[]{newsType + "", sccId, beforeNewsId}, null, null,
                        "news_id desc",
                        limit);
            } else if (sccId != null) {
                cursor = db.query("sci_news", new String[]{"news_id", "news_type",
                                "title", "pub_time_stamp", "read_status", "scc_id"}, "news_type=? and scc_id=?",
                        new String[]{newsType + "", sccId}, null, null, "news_id desc",
                        limit);
            } else {
                // With neither argument set, every row of the type is a candidate.
                cursor = db.query("sci_news", new String[]{"news_id", "news_type",
                                "title", "pub_time_stamp", "read_status", "scc_id"}, "news_type=? ",
                        new String[]{newsType + ""}, null, null, "news_id desc",
                        limit);
            }

            // news_type is selected but not copied into the items; callers already know it from
            // their argument.
            while (cursor.moveToNext()) {
                int newsId = cursor.getInt(cursor.getColumnIndex("news_id"));
                String title = cursor.getString(cursor.getColumnIndex("title"));
                long pub_time_stamp = cursor.getLong(cursor.getColumnIndex("pub_time_stamp"));
                int read_status = cursor.getInt(cursor
                        .getColumnIndex("read_status"));
                int mSccId = cursor.getInt(cursor.getColumnIndex("scc_id"));

                NewsItem newsItem = new NewsItem();
                newsItem.setNewsId(newsId);
                newsItem.setTitle(title);
                newsItem.setPubTimeStamp(pub_time_stamp);
                newsItem.setReadStatus(read_status);
                newsItem.setSccId(mSccId);

                newsItems.add(newsItem);
            }
        } catch (Exception e) {
            Logger.logException(getLogTag(), e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            closeDatabase();
        }
        return newsItems;
    }

    /** saveSciNews under the name the futures, push and public lists call. */
    public final void saveNews(List<NewsItem> newsItems, int newsType) {
        // Runs the same lookup-then-insert-or-refresh logic, inside the same single transaction.
        saveSciNews(newsItems, newsType);
    }

    /** queryNewsBeforeId under the name the futures list calls. */
    public final List<NewsItem> queryNews(int newsType, String beforeNewsId, String limit) {
        // Same paging as queryNewsBeforeId, with the same limit handling.
        return queryNewsBeforeId(newsType, beforeNewsId, limit);
    }

    /**
     * 根据新闻id返回列表
     *
     * @param newsType
     * @param beforeNewsId 上一个资讯Id
     * @return
     */
    public final List<NewsItem> queryNewsBeforeId(int newsType, String beforeNewsId,
                                                  String limit) {
        // Lists one news type newest id first, paged strictly below beforeNewsId when given, with
        // limit as the LIMIT clause; no column or class filter applies.
        List<NewsItem> newsItems = new ArrayList<NewsItem>();
        Cursor cursor = null;
        try {
            openDatabase(context);
            if (beforeNewsId != null) {
                cursor = db.query("sci_news", new String[]{"news_id",
                        "news_type", "title", "pub_time_stamp", "read_status", "scc_id"}, "news_type=? and news_id<?", new String[]{
                        newsType + "", beforeNewsId
                }, null, null, "news_id desc", limit);
            } else {
                cursor = db.query("sci_news", new String[]{"news_id",
                        "news_type", "title", "pub_time_stamp", "read_status", "scc_id"}, "news_type=? "
                        , new String[]{
                        newsType + ""
                }, null, null, "news_id desc", limit);
            }
            // scc_id is copied into each item so callers can tell which column a row came from;
            // news_type is not.
            while (cursor.moveToNext()) {
                int newsId = cursor.getInt(cursor.getColumnIndex("news_id"));
                String title = cursor.getString(cursor.getColumnIndex("title"));
                long pub_time_stamp = cursor.getLong(cursor.getColumnIndex("pub_time_stamp"));
                int read_status = cursor.getInt(cursor
                        .getColumnIndex("read_status"));
                int scc_id = cursor.getInt(cursor
                        .getColumnIndex("scc_id"));

                NewsItem newsItem = new NewsItem();
                newsItem.setNewsId(newsId);
                newsItem.setSccId(scc_id);
                newsItem.setTitle(title);
                newsItem.setPubTimeStamp(pub_time_stamp);
                newsItem.setReadStatus(read_status);
                newsItems.add(newsItem);
            }
        } catch (Exception e) {
            Logger.logException(getLogTag(), e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            closeDatabase();
        }
        return newsItems;
    }

    /**
     * 根据时间戳查询列表
     *
     * @param newsType
     * @param beforTimeStamp 上一批资讯时间戳 pub_time_stamp
     * @return
     */
    public final List<NewsItem> queryNewsBeforeTime(int newsType,
                                                    String beforTimeStamp) {
        // Pages one news type by publish time: strictly older than beforTimeStamp when given,
        // newest first, at most 15 rows.
        List<NewsItem> newsItems = new ArrayList<NewsItem>();
        Cursor cursor = null;
        try {
            openDatabase(context);
            if (beforTimeStamp != null) {
                cursor = db.query("sci_news", new String[]{"news_id",
                                "news_type", "title", "pub_time_stamp", "read_status"}, "news_type=? and pub_time_stamp<?",
                        new String[]{newsType + "", beforTimeStamp}, null, null,
                        "pub_time_stamp desc", "15");
            } else {
                cursor = db.query("sci_news", new String[]{"news_id",
                                "news_type", "title", "pub_time_stamp", "read_status"}, "news_type=?",
                        new String[]{newsType + ""}, null, null,
                        "pub_time_stamp desc", "15");
            }
            while (cursor.moveToNext()) {
                int newsId = cursor.getInt(cursor.getColumnIndex("news_id"));
                String title = cursor.getString(cursor.getColumnIndex("title"));
                int ifNewsRead = cursor.getInt(cursor
                        .getColumnIndex("read_status"));
                long pubTime = cursor.getLong(cursor
                        .getColumnIndex("pub_time_stamp"));
                NewsItem newsItem = new NewsItem();
                newsItem.setNewsId(newsId);
                newsItem.setTitle(title);
                newsItem.setPubTimeStamp(pubTime);
                newsItem.setReadStatus(ifNewsRead);
                // Also fills the text form of the id, e.g. 42 becomes "42", for callers that read
                // it as a string.
                newsItem.setNewsIdText(newsId + "");
                newsItems.add(newsItem);
            }
        } catch (Exception e) {
            Logger.logException(getLogTag(), e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            closeDatabase();
        }
        return newsItems;
    }

    /**
     * 根据标题查询资讯
     *
     * @param newsType
     * @param title
     * @return
     */
    public final List<NewsItem> queryNewsByTitle(int newsType,
                                                 String title) {
        // Returns up to 15 rows whose title equals the argument exactly, newest publish time
        // first. Each item carries title, class_id, stored content, publish time and read status,
        // but not news_id or news_type.
        List<NewsItem> newsItems = new ArrayList();
        Cursor cursor = null;
        try {
            openDatabase(context);
            // A null title drops the title filter and returns the 15 newest rows of the type.
            if (title != null) {
                cursor = db.query("sci_news", new String[]{"title",
                                "class_id", "news_content", "pub_time_stamp", "read_status"}, "news_type = ? and title = ? ",
                        new String[]{newsType + "", title}, null, null,
                        "pub_time_stamp desc", "15");
            } else {
                cursor = db.query("sci_news", new String[]{"title", "class_id",
                                "news_content", "pub_time_stamp", "read_status"}, "news_type = ?",
                        new String[]{newsType + ""}, null, null,
                        "pub_time_stamp desc", "15");
            }
            while (cursor.moveToNext()) {
                String title1 = cursor.getString(cursor.getColumnIndex("title"));
                int class_id = cursor.getInt(cursor.getColumnIndex("class_id"));
                String news_content = cursor.getString(cursor.getColumnIndex("news_content"));
                int ifNewsRead = cursor.getInt(cursor
                        .getColumnIndex("read_status"));
                long pubTime = cursor.getLong(cursor
                        .getColumnIndex("pub_time_stamp"));

                NewsItem item = new NewsItem();
                item.setTitle(title1);
                item.setClassId(class_id);
                item.setPubTimeStamp(pubTime);
                item.setReadStatus(ifNewsRead);
                item.setNewsContent(news_content);
                newsItems.add(item);
                Log.e("=eedsdsaddasdsa", newsItems.size() + "");
            }
        } catch (Exception e) {
            Logger.logException(getLogTag(), e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            closeDatabase();
        }
        return newsItems;
    }

    /**
     * 查询最新资讯摘要，不包含资讯内容
     *
     * @param newsType     资讯类型
     * @param beforeNewsId 上一批资讯Id号
     * @return list
     */
    public final List<NewsItem> queryNewsSummaries(int newsType, String beforeNewsId) {

        // Returns up to 20 rows of one type without news_content, newest publish time first, with
        // scc_id, class_id and site_id filled in.
        List<NewsItem> newsItems = new ArrayList<NewsItem>();
        Cursor cursor = null;
        try {
            openDatabase(context);
            // The page boundary is on news_id, while rows come back ordered by pub_time_stamp, so
            // the last row of a page does not necessarily carry the smallest news_id of that page.
            if (beforeNewsId != null) {
                cursor = db.query("sci_news", new String[]{"title", "news_id",
                                "news_type", "scc_id", "class_id", "site_id", "pub_time_stamp",
                                "read_status"}, "news_type=? and news_id < ? ",
                        new String[]{newsType + "", beforeNewsId}, null, null,
                        "pub_time_stamp desc", "20");
            } else {
                cursor = db.query("sci_news", new String[]{"title", "news_id",
                        "news_type", "scc_id", "class_id", "site_id",
                        "pub_time_stamp", "read_status"}, "news_type=?",
                        new String[]{newsType + ""}, null, null,
                        "pub_time_stamp desc", "20");
            }
            while (cursor.moveToNext()) {
                String title = cursor.getString(cursor.getColumnIndex("title"));
                int class_id = cursor.getInt(cursor.getColumnIndex("class_id"));
                int scc_id = cursor.getInt(cursor.getColumnIndex("scc_id"));
                int site_id = cursor.getInt(cursor.getColumnIndex("site_id"));
                int news_id = cursor.getInt(cursor.getColumnIndex("news_id"));
                int ifNewsRead = cursor.getInt(cursor
                        .getColumnIndex("read_status"));
                long pubTime = cursor.getLong(cursor
                        .getColumnIndex("pub_time_stamp"));
                NewsItem item = new NewsItem();
                item.setTitle(title);
                item.setClassId(class_id);
                item.setSccId(scc_id);
                item.setSiteId(site_id);
                item.setNewsId(news_id);
                item.setPubTimeStamp(pubTime);
                item.setReadStatus(ifNewsRead);
                newsItems.add(item);
            }
        } catch (Exception e) {
            Logger.logException(getLogTag(), e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            closeDatabase();
        }
        return newsItems;
    }

    /**
     * 查询最新资讯摘要，不包含资讯内容 分类Id
     *
     * @param newsType     资讯类型
     * @param beforeNewsId 上一批资讯Id号
     * @param allSccId     所属栏目Id
     * @return list
     */
    public final List<NewsItem> queryNewsByAllScc(int newsType, String beforeNewsId, int sccId, int allSccId) {

        // Returns up to 20 rows of one type, newest publish time first, filtered by either scc_id
        // or all_scc_id and optionally paged below beforeNewsId.
        List<NewsItem> newsItems = new ArrayList<NewsItem>();
        Cursor cursor = null;
        try {
            openDatabase(context);
            if (beforeNewsId != null) {
                // allSccId == -1 selects the scc_id filter using sccId; any other value filters on
                // all_scc_id, and sccId is then ignored. Example: (sccId 12, allSccId -1) gives
                // scc_id = 12, while (12, 3) gives all_scc_id = 3.
                if (allSccId == -1) {
                    cursor = db.query("sci_news", new String[]{"news_id", "news_type",
                            "title", "class_id", "scc_id", "pub_time_stamp", "read_status"},
                            "news_type=? and news_id < ? and scc_id = ? ",
                            new String[]{newsType + "", beforeNewsId, sccId + ""}, null,
                            null, "pub_time_stamp desc",
                            "20");
                } else {
                    cursor = db.query("sci_news", new String[]{"news_id", "news_type",
                                    "title", "class_id", "scc_id", "pub_time_stamp", "read_status"},
                            "news_type=? and news_id < ? and all_scc_id = ? ",
                            new String[]{newsType + "", beforeNewsId, allSccId + ""}, null,
                            null, "pub_time_stamp desc",
                            "20");
                }

            } else {
                // Same two filters without the id bound, for the first page.
                if (allSccId == -1) {
                    cursor = db.query("sci_news", new String[]{"news_id", "news_type",
                            "title", "class_id", "scc_id", "pub_time_stamp", "read_status"},
                            "news_type=? and scc_id = ?",
                            new String[]{newsType + "", sccId + ""}, null,
                            null, "pub_time_stamp desc",
                            "20");
                } else {
                    cursor = db.query("sci_news", new String[]{"news_id", "news_type",
                                    "title", "class_id", "scc_id", "pub_time_stamp", "read_status"},
                            "news_type=? and all_scc_id = ?",
                            new String[]{newsType + "", allSccId + ""}, null,
                            null, "pub_time_stamp desc",
                            "20");
                }

            }
            // class_id and scc_id are copied so the caller can group the results; news_type is
            // not.
            while (cursor.moveToNext()) {
                int news_id = cursor.getInt(cursor.getColumnIndex("news_id"));
                int class_id = cursor.getInt(cursor.getColumnIndex("class_id"));
                long pubTime = cursor.getLong(cursor
                        .getColumnIndex("pub_time_stamp"));
                String title = cursor.getString(cursor.getColumnIndex("title"));
                int ifNewsRead = cursor.getInt(cursor
                        .getColumnIndex("read_status"));

                int mSccId = cursor.getInt(cursor.getColumnIndex("scc_id"));

                NewsItem item = new NewsItem();
                item.setNewsId(news_id);
                item.setTitle(title);
                item.setPubTimeStamp(pubTime);
                item.setReadStatus(ifNewsRead);
                item.setSccId(mSccId);
                item.setClassId(class_id);
                newsItems.add(item);
            }
        } catch (Exception e) {
            Logger.logException(getLogTag(), e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            closeDatabase();
        }
        return newsItems;
    }

    /**
     * filterTime here is an epoch value compared directly with pub_time_stamp (strictly less), not
     * a yyyy-MM-dd string as in queryNewsByClass. Rows are ordered by news_id, not by time, with
     * at most 15 returned.
     */
    public final List<NewsItem> queryOlderNews(int newsType,
                                               String filterTime) {
        List<NewsItem> newsItems = new ArrayList<NewsItem>();
        Cursor cursor = null;
        try {
            openDatabase(context);
            if (filterTime != null) {
                cursor = db.query("sci_news", new String[]{"news_id",
                                "news_type", "title", "pub_time_stamp", "read_status"}, "news_type=? and pub_time_stamp<?",
                        new String[]{newsType + "", filterTime}, null, null,
                        "news_id desc", "15");
            } else {
                cursor = db.query("sci_news", new String[]{"news_id",
                                "news_type", "title", "pub_time_stamp", "read_status"}, "news_type=?",
                        new String[]{newsType + ""}, null, null,
                        "news_id desc", "15");
            }
            while (cursor.moveToNext()) {
                int newsId = cursor.getInt(cursor.getColumnIndex("news_id"));
                String title = cursor.getString(cursor.getColumnIndex("title"));
                int ifNewsRead = cursor.getInt(cursor
                        .getColumnIndex("read_status"));
                long pubTime = cursor.getLong(cursor
                        .getColumnIndex("pub_time_stamp"));
                NewsItem newsItem = new NewsItem();
                newsItem.setNewsId(newsId);
                newsItem.setTitle(title);
                newsItem.setPubTimeStamp(pubTime);
                newsItem.setReadStatus(ifNewsRead);
                newsItems.add(newsItem);
            }
        } catch (Exception e) {
            Logger.logException(getLogTag(), e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            closeDatabase();
        }
        return newsItems;
    }

    /**
     * 查询资讯类型为5、7、8的记录中是否存在该资讯
     *
     * @param newsId
     * @return
     */
    public final boolean hasNews(int newsTyepe, int newsId) {
        // Reports whether any row exists with this news_id and a type of 5, 7 or 8. The type set
        // is fixed in the SQL, so the first argument does not affect the result.
        Cursor cursor = null;
        boolean has = false;
        try {
            openDatabase(context);
            cursor = db.query("sci_news", new String[]{"news_id",
                            "news_type", "title", "pub_time_stamp", "read_status"}, "news_type in (5,7,8) and news_id=?",
                    new String[]{newsId + ""}, null, null,
                    "news_id desc");
            if (cursor != null) {
                // The result depends only on a positive row count; the row read below does not
                // change it.
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    has = true;
                    cursor.getInt(cursor.getColumnIndex("news_id"));
                    has = true;
                }
            }
        } catch (Exception e) {
            Logger.logException(getLogTag(), e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            closeDatabase();
        }
        return has;
    }

    /**
     * Returns read_status as "0" or "1" for the row with this type and id. "0" is returned when no
     * row matches or the query fails; if several rows match, the last row read decides.
     */
    public final String getReadStatus(int newsType, String newsId) {
        String status = "0";
        Cursor cursor = null;
        try {
            openDatabase(context);
            cursor = db.query("sci_news",
                    new String[]{"read_status"}, "news_type=?  and news_id=? ",
                    new String[]{newsType + "", newsId + ""}, null, null, null, null);
            while (cursor.moveToNext()) {
                status = cursor.getInt(cursor.getColumnIndex("read_status")) + "";
            }
        } catch (Exception e) {
            Logger.logException(getLogTag(), e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            closeDatabase();
        }
        return status;
    }


    /**
     * Returns the first matching row as a NewsItem holding id, type and read status, or null when
     * nothing matches or an error occurs.
     */
    public final NewsItem findNews(int newsType, String newsId) {
        Cursor cursor = null;
        try {
            openDatabase(context);
            cursor = db.query("sci_news",
                    new String[]{"news_id",
                            "news_type", "read_status"}, "news_type=? and news_id=?",
                    new String[]{newsType + "", newsId}, null, null, "news_id desc", "10");
            // Only the first of up to 10 rows is read. Returning from inside the try still runs
            // the finally block, so the cursor and database are closed.
            if (cursor.moveToNext()) {
                int newsNum = cursor.getInt(cursor.getColumnIndex("news_id"));
                int mNewsType = cursor.getInt(cursor.getColumnIndex("news_type"));
                int ReadNum = cursor.getInt(cursor.getColumnIndex("read_status"));

                NewsItem findNews = new NewsItem();
                findNews.setNewsId(newsNum);
                findNews.setNewsType(mNewsType);
                findNews.setReadStatus(ReadNum);
                return findNews;
            }

        } catch (Exception e) {
            Logger.logException(getLogTag(), e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            closeDatabase();
        }
        return null;
    }

    /**
     * 更新资讯内容
     *
     * @param newsType 新闻类型
     * @param newsId   新闻ID
     */
    public final void updateNewsDetail(int newsType, String newsId, String
            newsContent, String collect, String zan) {
        // Marks the article as read and stores whichever detail values are present.
        try {
            openDatabase(context);
            db.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("read_status", 1);
            // TextUtils.isEmpty treats null and "" alike, so an absent content, collect or zan
            // value leaves that column as stored rather than blanking it.
            if (!TextUtils.isEmpty(newsContent)) {
                values.put("news_content", newsContent);
            }
            if (!TextUtils.isEmpty(collect)) {
                values.put("collect", collect);
            }
            if (!TextUtils.isEmpty(zan)) {
                values.put("zan", zan);
            }
            // The match is on news_id alone, so every row with this id is updated whatever its
            // news_type; the newsType argument is not part of the WHERE clause.
            db.update("sci_news", values, "news_id=?", new String[]{newsId});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.logException(getLogTag(), e);
        } finally {
            try {
                db.endTransaction();
            } catch (Exception e) {
            }
            closeDatabase();
        }
    }

    /**
     * 标记资讯为已读
     *
     * @param newsTypeStr 类型
     * @param newsId      资讯ID
     */
    public final void markNewsAsRead(String newsTypeStr, String newsId) {
        // Sets read_status to 1 for the row with this type and id.
        try {
            openDatabase(context);
            db.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("read_status", 1);

            // The type arrives as text; news_type has INTEGER affinity, so SQLite converts "3" to
            // 3 before comparing.
            db.update("sci_news", values, "news_type=? and news_id=? ",
                    new String[]{newsTypeStr, newsId});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.logException(getLogTag(), e);
        } finally {
            try {
                db.endTransaction();
            } catch (Exception e) {

            }
            closeDatabase();
        }
    }

    /**
     * 删除资讯
     *
     * @param newsType
     */
    public final void deleteNews(int newsType, String newsId) {
        // openDatabase runs before the try, so an exception from it reaches the caller, and the
        // finally block with closeDatabase is not entered.
        openDatabase(context);
        try {
            // Removes every row with this type and id, including copies that differ only in scc_id
            // or class_id.
            db.delete("sci_news", "news_type=? and news_id=?", new String[]{
                    newsType + "", newsId});
        } catch (Exception e) {
            Logger.logException(getLogTag(), e);
        } finally {
            closeDatabase();
        }
    }

    /**
     * 清理缓存
     */
    public final void clearCache() {
        // Empties both tables in one transaction and shows the result through LoadingHelper.
        try {
            openDatabase(context);
            db.beginTransaction();
            int r1 = db.delete("sci_news", null, null);
            int r2 = db.delete("price_news", null, null);
            db.setTransactionSuccessful();
            // The success text is chosen whenever neither delete result is -1. The message is
            // shown after setTransactionSuccessful but before endTransaction commits the deletes.
            if (r1 != -1 && r2 != -1) {
                LoadingHelper.show(context,
                        "缓存已清理", R.drawable.ic_right);
            } else {
                LoadingHelper.show(context,
                        "缓存清理失败", R.drawable.ic_right);
            }
        } catch (Exception e) {
            Logger.logException(getLogTag(), e);
        } finally {
            try {
                db.endTransaction();
            } catch (Exception e) {
            }
            closeDatabase();
        }
    }

    /**
     * 删除type = 7 里面的内容
     */
    public final void deleteType7News() {
        // Removes all rows of news type 7, one of the three types hasNews checks; no other type is
        // touched.
        try {
            openDatabase(context);
            db.beginTransaction();
            db.delete("sci_news", "news_type = ?", new
                    String[]{"7"});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.logException(getLogTag(), e);
        } finally {
            try {
                db.endTransaction();
            } catch (Exception e) {
            }
            closeDatabase();
        }
    }

    /**
     * 清除资讯内容
     */
    public final void clearNewsContent() {
        // openDatabase runs before the try, so an exception from it reaches the caller without
        // closeDatabase being called.
        openDatabase(context);
        try {
            ContentValues values = new ContentValues();
            // Blanks the stored body of every article but keeps the rows, titles and read flags,
            // so lists still load while details must be fetched again; updateNewsDetail only
            // overwrites content with a non-empty value.
            values.put("news_content", "");
            db.update("sci_news", values, null, null);
        } catch (Exception e) {
            Logger.logException(getLogTag(), e);
        } finally {
            closeDatabase();
        }
    }

    /**
     * 清除旧资讯
     */
    public final void deleteOldNews() {
        try {
            // Calendar.getInstance(Locale.CHINA) fixes the locale only; the time zone stays the
            // device default.
            Calendar instance = Calendar.getInstance(Locale.CHINA);
            // Example: if now is N epoch seconds, the cutoff is about N − 1,296,000 (15 × 86,400).
            // Calendar steps whole calendar days, so across a daylight-saving change the gap can
            // differ by an hour.
            instance.add(Calendar.DAY_OF_MONTH, -15);
            // Age is measured from create_time, the local save time, not from pub_time_stamp. An
            // old article saved yesterday survives, and since the refresh path in saveSciNews
            // leaves create_time unchanged, age counts from the first save.
            openDatabase(context);
            db.beginTransaction();
            // create_time 以秒保存
            db.delete("sci_news",
                    "create_time<?", new String[]{instance.getTimeInMillis() / 1000 + ""});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.logException(getLogTag(), e);
        } finally {
            try {
                db.endTransaction();
            } catch (Exception e) {
            }
            closeDatabase();
        }
    }

    /**
     * 保存价格
     *
     * @param priceItems
     * @param newsType
     */
    public final void savePriceNews(List<PriceItem> priceItems, int newsType,String channlId,String channlName) {
        // 以news_id、资讯类型、classId和price_date查询，如果已有不做处理，没有则执行保存
        try {
            // Inserts price rows that are not yet stored, all inside one transaction that rolls
            // back if anything outside the per-item lookup fails.
            openDatabase(context);
            db.beginTransaction();
            for (int i = 0; i < priceItems.size(); i++) {
                PriceItem item = priceItems.get(i);
                Cursor cursor = null;
                PriceItem findPriceItem = null;

                try {
                    // The lookup key is news type, news id, channlId and price date, but the
                    // insert below stores item.getClassId() in classId. A later lookup finds the
                    // row only when the two values agree. Separately, the unique key on
                    // (price_date, news_id, news_type) drops a second row that differs only in
                    // classId.
                    cursor = db.query("price_news", new String[]{"news_id",
                            "news_type"}, "news_type=? and news_id=? and classId=? and price_date=?", new String[]{newsType + "",
                            item.getNewsId(),channlId,item.getPriceDate()}, null, null, "news_id desc");
                    while (cursor.moveToNext()) {
                        int newsId = cursor.getInt(cursor.getColumnIndex("news_id"));
                        int mnewsType = cursor.getInt(cursor.getColumnIndex("news_type"));
                        findPriceItem = new PriceItem();
                        findPriceItem.setNewsId(newsId + "");
                        findPriceItem.setNewsType(mnewsType);
                    }
                } catch (Exception e) {
                    Logger.logException(getLogTag(), e);
                } finally {
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }

                // Not found: the full quote is stored as unread. A failed lookup also leaves
                // findPriceItem null and lands here.
                if (findPriceItem == null) {
                    ContentValues values = new ContentValues();
                    values.put("news_id", item.getNewsId());
                    values.put("news_type", newsType);
                    values.put("product", item.getProduct());
                    values.put("area", item.getArea());
                    values.put("factory", item.getFactory());
                    values.put("price", item.getPrice());
                    values.put("price_date", item.getPriceDate());
                    values.put("model", item.getModel());
                    values.put("detailUrl", item.getDetailUrl());
                    values.put("priceUnit", item.getPriceUnit());
                    values.put("change", item.getChange());
                    values.put("market", item.getMarket());
                    values.put("isRead", 0);
                    values.put("classId", item.getClassId());

                    db.insert("price_news", null, values);
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.logException(getLogTag(), e);
        } finally {
            try {
                db.endTransaction();
            } catch (Exception e) {
            }
            closeDatabase();
        }
    }

    /**
     * 根据数据库中的阅读状态将价格列表中的记录标记为已阅读
     *
     * @param listData
     * @param newsType
     * @param classId
     * @param isRead
     */
    public final void markPriceItemsRead(List<PriceItem> listData, int newsType, String classId, int isRead) {
        // Updates the given items in place rather than returning a list. An item is set to isRead
        // 1 when any stored row for it is read, and it is never set back to 0. Each lookup uses
        // the item's own type, id, classId and date, not the newsType, classId or isRead
        // arguments.
        try {
            openDatabase(context);
            // This early return sits inside the try, so the finally block still closes the
            // database opened above.
            if (listData == null || listData.size() <= 0) {
                return;
            }

            for (int i = 0; i < listData.size(); i++) {
                PriceItem item = listData.get(i);
                // Runs one query per item, so a list of n items costs n lookups while the database
                // stays open.
                Cursor cursor = db.query("price_news", new String[]{"news_id",
                                "news_type", "price_date", "isRead"}, "news_type=? and news_id=? and classId=? and " +
                                "price_date" +
                                "=?",
                        new String[]{item.getNewsType() + "", item.getNewsId(), item
                                .getClassId(), item.getPriceDate()}, null, null,
                        "news_id desc");
                // If several stored rows match, any single one with isRead 1 is enough to mark the
                // item.
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        int _hasRead = cursor.getInt(cursor.getColumnIndex("isRead"));
                        if (_hasRead == 1) {
                            item.setIsRead(1);
                        }
                    }
                }

                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            Logger.logException(getLogTag(), e);
        } finally {
            closeDatabase();
        }
    }

    /**
     * 将数据库对应的本地价格记录置为已阅读
     *
     * @param newsType
     * @param newsId
     * @param priceDate
     */
    public final void markPriceNewsRead(int newsType, String newsId, String priceDate) {
        // Sets isRead to 1 on the matching price_news rows inside a transaction.
        try {
            openDatabase(context);
            db.beginTransaction();
            ContentValues values = new ContentValues();
            values.put("isRead", 1);

            // With a date given, only that day's quote is marked. With a null or empty date, every
            // stored date for this type and id is marked, e.g. quotes for the same id on three
            // days all become read.
            if (!TextUtils.isEmpty(priceDate)) {
                db.update("price_news", values, "news_type=? and news_id=? and price_date=?",
                        new String[]{newsType + "", newsId, priceDate});
            } else {
                db.update("price_news", values, "news_type=? and news_id=?",
                        new String[]{newsType + "", newsId});
            }

            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.logException(getLogTag(), e);
        } finally {
            try {
                db.endTransaction();
            } catch (Exception e) {

            }
            closeDatabase();
        }
    }
}
