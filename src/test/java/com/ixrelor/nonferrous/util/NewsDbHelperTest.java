/*
 * Robolectric test for NewsDbHelper: it saves news rows without creating duplicates, reads them
 * back newest first with their read status, and deletes rows older than fifteen days. The age is
 * set by back-dating create_time directly in the SQLite file.
 */
package com.ixrelor.nonferrous.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.ixrelor.nonferrous.InitApp;
import com.ixrelor.nonferrous.model.NewsItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewsDbHelperTest {

    private static NewsItem news(int id, String title) {
        NewsItem item = new NewsItem();
        item.setNewsId(id);
        item.setTitle(title);
        item.setSccId(3);
        // Timestamps grow with the id, so news 102 is newer than news 101.
        item.setPubTimeStamp(1700000000L + id);
        return item;
    }

    @Test
    public void savesReadsAndDeletesNewsOlderThanFifteenDays() {
        NewsDbHelper helper = new NewsDbHelper(RuntimeEnvironment.getApplication());
        helper.saveSciNews(Arrays.asList(news(101, "铜价上涨"), news(102, "铝锭库存")), 1);
        // Saving news 101 a second time still leaves only two rows.
        helper.saveSciNews(Arrays.asList(news(101, "铜价上涨")), 1);

        List<NewsItem> saved = helper.queryNewsBeforeId(1, null, "15");
        assertEquals(2, saved.size());
        assertEquals(102, saved.get(0).getNewsId());
        assertEquals("铜价上涨", saved.get(1).getTitle());
        assertEquals("0", helper.getReadStatus(1, "101"));

        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication()
                .getDatabasePath(InitApp.localDbFileName).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        ContentValues old = new ContentValues();
        // 16 × 24 × 3600 = 1,382,400 seconds back, which is one day past the fifteen-day cutoff.
        old.put("create_time", System.currentTimeMillis() / 1000 - 16 * 24 * 3600);
        db.update("sci_news", old, "news_id=?", new String[]{"101"});
        db.close();

        helper.deleteOldNews();
        assertNull(helper.findNews(1, "101"));
        assertNotNull(helper.findNews(1, "102"));
    }
}
