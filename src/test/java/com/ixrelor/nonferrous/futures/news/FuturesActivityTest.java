/*
 * Opens FuturesActivity against the server and checks the fragments its pagerAdapter holds. Page 0
 * is a QuotationFragment whose WebView loads the futures page only after a status check. Pages 1
 * to 3 are FuturesOtherFragment news lists that fill from the server and write their rows into the
 * NewsDbHelper cache. The second test then selects the analysis tab and opens one of its items.
 */
package com.ixrelor.nonferrous.futures.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.ixrelor.nonferrous.Net;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.futures.FuturesActivity;
import com.ixrelor.nonferrous.activity.news.DetailActivity;
import com.ixrelor.nonferrous.util.NewsDbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Futures (期货), opened with the intent of its home tile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FuturesActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private FuturesActivity open() {
        Net.server();
        return Robolectric.buildActivity(FuturesActivity.class, new Intent(app, FuturesActivity.class)).setup().get();
    }

    @Test
    public void quotationPageLoadsAfterItsStatusCheck() throws Exception {
        FuturesActivity futures = open();
        QuotationFragment quotation = (QuotationFragment) futures.pagerAdapter.getFragment(0);
        WebView web = (WebView) quotation.rootView.findViewById(R.id.webView);
        // The futures page address is only set once the status check completes, hence the Net.step
        // wait.
        assertTrue(Net.step(() -> "http://mapi.example/nm/2/static/future.html".equals(shadowOf(web).getLastLoadedUrl())));
    }

    @Test
    public void newsTabsListCacheAndOpenTheDetail() throws Exception {
        FuturesActivity futures = open();
        String[] firstTitles = {"沪铜周度持仓报告", "铜价中期走势分析", "机构看多三季度铜价"};
        for (int page = 1; page <= 3; page++) {
            FuturesOtherFragment news = (FuturesOtherFragment) futures.pagerAdapter.getFragment(page);
            assertTrue(Net.step(() -> news.newsList.size() == 3));
            assertEquals(firstTitles[page - 1], news.newsList.get(0).getTitle());
            // Each page caches under class id 8 + page, so pages 1, 2 and 3 store 3 rows each
            // under 9, 10 and 11.
            assertEquals(3, new NewsDbHelper(futures).queryNews(8 + page, null, "15").size());
        }
        futures.findViewById(R.id.analysisTab).performClick();
        // The analysis tab selects pager index 2.
        assertEquals(2, ((ViewPager) futures.findViewById(R.id.masterViewPager)).getCurrentItem());

        FuturesOtherFragment analysis = (FuturesOtherFragment) futures.pagerAdapter.getFragment(2);
        // Position 1 with a null view opens the second item, and DetailActivity receives its
        // title, newsKey and sccid.
        analysis.listView.performItemClick(null, 1, 1);
        Intent detail = shadowOf(futures).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("铝锌比价回归探讨", detail.getStringExtra("title"));
        assertEquals("108792", detail.getStringExtra("newsKey"));
        assertEquals("10879", detail.getStringExtra("sccid"));
    }
}
