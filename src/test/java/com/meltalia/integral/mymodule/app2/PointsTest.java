/*
 * Checks the points home screen against the fake server. The score shown must match the server's
 * score under key 10001, and the sign prompt must fill in. The gift gallery must hold three pages
 * whose first opens gift 1, and the rules link must load its page in ScoreRuleActivity's WebView.
 */
package com.meltalia.integral.mymodule.app2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ixrelor.nonferrous.Net;
import com.meltalia.integral.mymodule.app2.activity.IntegralMainActivity;
import com.meltalia.integral.mymodule.app2.exchange.ExchangeObjectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PointsTest {

    @Before
    public void logIn() {
        Net.server();
        Net.logIn(RuntimeEnvironment.getApplication());
    }

    @Test
    public void pointsHomeShowsScoreSignPromptAndGiftGallery() throws Exception {
        final Activity main = Robolectric.buildActivity(IntegralMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IntegralMainActivity.class)).setup().get();
        final String score = Net.server().data("points").getJSONObject("scores").getString("10001");
        // Net.until is asserted true, so the score text must come to equal the server value once
        // the response is bound.
        assertTrue(Net.until(() -> score.equals(((TextView) main.findViewById(R.id.scoreTV)).getText().toString())));
        assertTrue(Net.until(() -> ((TextView) main.findViewById(R.id.signDownTV)).getText().length() > 0));
        android.support.v4.view.ViewPager pager = ((com.meltalia.integral.mymodule.app2.view.PagerContainer)
                main.findViewById(R.id.galleryContainer)).getViewPager();
        assertEquals(3, pager.getAdapter().getCount());
        ((android.view.ViewGroup) pager.getChildAt(0)).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ExchangeObjectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("giftId"));

        main.findViewById(R.id.ruleTV).performClick();
        Intent rules = shadowOf(main).getNextStartedActivity();
        // The intent started by the rules link is fed to a real build of ScoreRuleActivity to see
        // which URL its WebView loads.
        Activity page = Robolectric.buildActivity(ScoreRuleActivity.class, rules).setup().get();
        assertEquals("http://home.example/hbyl/default.aspx",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
