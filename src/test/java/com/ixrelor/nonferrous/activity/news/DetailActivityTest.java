package com.ixrelor.nonferrous.activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.ixrelor.nonferrous.Net;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.login.LoginActivity;
import com.ixrelor.nonferrous.model.NewsItem;
import com.ixrelor.nonferrous.util.NewsDbHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DetailActivityTest {

    @Before
    public void setUp() {
        Net.server();
    }

    /** The intent a news list row builds (NewsItemClickListener): title, long pubTime, newsKey, type, sccid. */
    static Intent article(String key, Object type) {
        Context context = RuntimeEnvironment.getApplication();
        return new Intent(context, DetailActivity.class).putExtra("title", "标题").putExtra("pubTime", 1765843200L)
                .putExtra("newsKey", key).putExtra("type", type.toString()).putExtra("sccid", "301");
    }

    static String page(DetailActivity activity) {
        return shadowOf(activity.webView).getLastLoadDataWithBaseURL() == null ? ""
                : shadowOf(activity.webView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void readsAnArticleAndMarksItRead() throws Exception {
        NewsItem row = new NewsItem();
        row.setNewsId(5001);
        row.setTitle("铜价震荡上行");
        new NewsDbHelper(RuntimeEnvironment.getApplication()).saveSciNews(Collections.singletonList(row), 1);
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, article("5001", 1)).setup().get();
        assertTrue(Net.until(() -> page(activity).contains("沪铜主力合约收涨")));
        assertTrue(page(activity).contains("上一条：铝锭库存下降"));
        assertTrue(page(activity).contains("下一条：镍价周评"));
        assertEquals("1", new NewsDbHelper(activity).getReadStatus(1, "5001"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.title_bar_share).getVisibility());
    }

    @Test
    public void loginGatedTypesOpenLoginForAResultAndNoNetworkShowsTheErrorView() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("USER_PRIVATE_DATA", 0).edit().clear().commit();
        DetailActivity gated = Robolectric.buildActivity(DetailActivity.class, article("5001", 2)).setup().get();
        ShadowActivity.IntentForResult login = shadowOf(gated).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(DetailActivity.REQ_DETAIL_GO_LOGIN, login.requestCode);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        shadowOf(gated).receiveResult(login.intent, android.app.Activity.RESULT_CANCELED, null);
        assertTrue(gated.isFinishing());

        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        DetailActivity offline = Robolectric.buildActivity(DetailActivity.class, article("5001", 1)).setup().get();
        View error = offline.findViewById(R.id.errorContainer);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("没有连接网络", ((TextView) error.findViewById(R.id.detailTextView)).getText().toString());
    }
}
