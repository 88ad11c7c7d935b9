/*
 * Robolectric tests that open three feed screens, switch their ViewPager tabs, and compare the
 * visible text with expected prefixes. texts flattens a view tree into "text|" pieces, and page
 * selects a tab and returns its fragment. tapFirst clicks the first row and returns the intent
 * that was started.
 */
package com.ixrelor.nonferrous.newsfeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrelor.nonferrous.Net;
import com.ixrelor.nonferrous.R;
import com.ixrelor.nonferrous.activity.macro.MacroLettersActivity;
import com.ixrelor.nonferrous.activity.news.GoodNewsActivity;
import com.ixrelor.nonferrous.activity.statistics.StatisticsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FeedListsTest {

    /**
     * Net.server() is called only for its side effect, before the screen is set up and sends its
     * first requests.
     */
    static <T extends FragmentActivity> T open(Class<T> screen, String title) throws Exception {
        com.ixrelor.nonferrous.Net.server();
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("title", title)).setup().get();
    }

    /**
     * Walks the tree depth first and appends each visible TextView's text followed by '|'. A row
     * with a title and a time gives "title|time|". Visibility is checked only on the TextView
     * itself, so ViewGroup children are always visited.
     */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append('|');
        }
        // The instanceof test in the loop condition ends the loop at once for views that are not
        // groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /**
     * GoodNewsActivity keeps its pager under a different id from the other screens. The page is
     * selected first, and then the adapter is asked for the fragment at that index.
     */
    static Fragment page(FragmentActivity activity, int index) {
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) activity.findViewById(
                activity instanceof GoodNewsActivity ? R.id.id_viewpager : R.id.currentViewPager);
        pager.setCurrentItem(index);
        return (Fragment) pager.getAdapter().instantiateItem(pager, index);
    }

    /**
     * The click passes a null view at position 0, which is enough for the list's item listener;
     * the started intent is read straight after.
     */
    static Intent tapFirst(FragmentActivity activity, View root, int listId) {
        ListView list = (ListView) root.findViewById(listId);
        list.performItemClick(null, 0, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void selectedNewsListsPerMetalOpenTheirArticles() throws Exception {
        GoodNewsActivity good = open(GoodNewsActivity.class, "精选资讯");
        Fragment steel = page(good, 0);
        assertTrue(Net.step(() -> texts(steel.getView()).startsWith("钢厂冬储政策陆续出台|2026-12-15 04:46|")));
        Fragment metals = page(good, 1);
        assertTrue(Net.step(() -> texts(metals.getView()).startsWith(
                "铜价站上六万八 下游采购谨慎|2026-12-15 10:20|铝锭社会库存连续三周下降|")));
        // The first row of the metals tab is the copper headline matched above, and its key and
        // sccid travel as extras.
        Intent detail = tapFirst(good, metals.getView(), R.id.pull_to_refresh_listview);
        assertEquals("9006", detail.getStringExtra("newsKey"));
        assertEquals("10869", detail.getStringExtra("sccid"));
    }

    @Test
    public void lettersByDateAndMacroQuotesWithNews() throws Exception {
        MacroLettersActivity macro = open(MacroLettersActivity.class, "行业速览");
        Fragment letters = page(macro, 0);
        assertTrue(Net.step(() -> texts(letters.getView()).startsWith("12月15日|铜：沪铜主力收涨1.2%，现货升水扩大。|10:20|"
                + "铝：铝锭库存下降，现货贴水收窄。|07:33|12月14日|锌：冶炼厂检修增多，加工费下调。|06:33|")));
        Fragment quotes = page(macro, 1);
        assertTrue(Net.step(() -> texts(quotes.getView()).startsWith("美元指数|103.52|0.31|0.30%|人民币中间价|7.1250|-0.0040|"
                + "-0.06%|LME铜|8420|0|0.00%|十一月规上工业增加值同比增长|")));
        Intent detail = tapFirst(macro, quotes.getView(), android.R.id.list);
        assertEquals("9003", detail.getStringExtra("newsKey"));
        assertEquals("10951", detail.getStringExtra("sccid"));
    }

    @Test
    public void statisticsNewsPerColumn() throws Exception {
        StatisticsActivity stats = open(StatisticsActivity.class, "数据统计");
        // The radio group's labels are "all" plus one button per column, so page 1 is the first
        // real column.
        assertTrue(Net.step(() -> texts(stats.findViewById(R.id.navigationRadiogroup)).equals("全部|粗钢产量|钢材进出口|")));
        Fragment column = page(stats, 1);
        assertTrue(Net.step(() -> texts(column.getView()).startsWith("十一月粗钢产量统计|2026-12-14 03:46|")));
        Intent detail = tapFirst(stats, column.getView(), android.R.id.list);
        assertEquals("十一月粗钢产量统计", detail.getStringExtra("title"));
        assertEquals("9001", detail.getStringExtra("newsKey"));
    }
}
