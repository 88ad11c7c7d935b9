/*
 * Runs the points home screen. onCreate wires the clicks and sets up the banner gallery over
 * bannerViews. It then sends two signed GET requests: one for the sign-in state and recommended
 * gifts, one for the score. A Handler built with MainAutoScrollCallback receives message 1.
 * onResume posts that message after 2000 ms and onPause cancels it. Offline, either load hides the
 * main scroll view and shows the no-network error state (code 3) with its own retry listener.
 * onClick routes by view id, and the sign row's target depends on signState.
 */
package com.meltalia.integral.mymodule.app2.activity;

import com.android.volley.Request;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.meltalia.integral.mymodule.app2.BaseActivity;
import com.meltalia.integral.mymodule.app2.R;
import com.meltalia.integral.mymodule.app2.ScoreRuleActivity;
import com.meltalia.integral.mymodule.app2.adapter.BannerPagerAdapter;
import com.meltalia.integral.mymodule.app2.util.Constants;
import com.meltalia.integral.mymodule.app2.util.IntentUtils;
import com.meltalia.integral.mymodule.app2.util.NetworkUtils;
import com.meltalia.integral.mymodule.app2.util.RequestUtils;
import com.meltalia.integral.mymodule.app2.util.ScreenUtils;
import com.meltalia.integral.mymodule.app2.util.SignUtils;
import com.meltalia.integral.mymodule.app2.view.PagerContainer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.LinkedList;

/**
 * 我的积分: the score, the sign-in prompt, the recommended gifts (an auto-scrolling gallery) and
 * the ways to the points detail, the gift mall, the privileges and the rules.
 */
public class IntegralMainActivity extends BaseActivity implements View.OnClickListener {

    /** True while this screen is in the foreground; the gallery scrolls only then. */
    static boolean foreground;
    /**
     * Gallery page index; buildDots takes it modulo the page count, so index 5 with 3 pages
     * highlights dot 2.
     */
    int currentIndex;
    /** Scroll direction of the gallery: true forwards, false backwards. */
    boolean autoScroll = true;
    /**
     * Gallery pages, handed to the adapter in onCreate; its size decides the dot count and whether
     * onResume schedules scrolling.
     */
    LinkedList<View> bannerViews = new LinkedList<View>();
    PagerContainer bannerGallery;
    Handler scrollHandler;
    LayoutInflater inflater;
    DisplayImageOptions imageOptions;
    BannerPagerAdapter bannerAdapter;
    /**
     * Sign-in state from the server; only the value "2" makes the sign row open the gift mall.
     */
    String signState;
    TextView signUpText, signDownText, scoreText;
    private LinearLayout dotsLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setStatusBarColor(this, R.color.score_title_text);
        setContentView(R.layout.activity_integral_main);
        inflater = LayoutInflater.from(this);
        // Options for the gallery pictures: cached in memory and on disk, EXIF orientation taken
        // into account, decoded at 32-bit colour.
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
        scoreText = (TextView) findViewById(R.id.scoreTV);
        signUpText = (TextView) findViewById(R.id.signUpTV);
        signDownText = (TextView) findViewById(R.id.signDownTV);
        dotsLayout = (LinearLayout) findViewById(R.id.dotsLL);
        findViewById(R.id.backImage).setOnClickListener(this);
        findViewById(R.id.signLL).setOnClickListener(this);
        findViewById(R.id.detailTV).setOnClickListener(this);
        findViewById(R.id.paradTV).setOnClickListener(this);
        findViewById(R.id.privilegeTV).setOnClickListener(this);
        findViewById(R.id.ruleTV).setOnClickListener(this);
        bannerGallery = (PagerContainer) findViewById(R.id.galleryContainer);
        bannerAdapter = new BannerPagerAdapter(bannerViews);
        bannerGallery.getViewPager().setAdapter(bannerAdapter);
        bannerGallery.getViewPager().setOnPageChangeListener(new MainPageChangeListener(this));
        // Created on the UI thread, so this Handler and its callback run on the main looper, where
        // touching the gallery is allowed.
        scrollHandler = new Handler(new MainAutoScrollCallback(this));
        // The two requests go out together; neither waits for the other's reply.
        loadSignState();
        loadScore();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // An exchange made meanwhile changed the score.
        loadScore();
    }

    @Override
    protected void onResume() {
        super.onResume();
        foreground = true;
        // Removing first keeps at most one pending scroll message, even when onResume runs again
        // without an onPause in between.
        scrollHandler.removeMessages(1);
        // With zero or one page there is nothing to scroll, so no message is posted.
        if (bannerViews.size() > 1) {
            scrollHandler.sendEmptyMessageDelayed(1, 2000L);
        }
    }

    @Override
    protected void onPause() {
        foreground = false;
        // Cancelling the pending message stops scrolling while another screen is on top; onResume
        // arms it again.
        scrollHandler.removeMessages(1);
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.backImage) {
            finish();
            overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
        } else if (id == R.id.detailTV) {
            startActivity(new Intent(this, IntegralDetailActivity.class));
        } else if (id == R.id.paradTV || (id == R.id.signLL && "2".equals(signState))) {
            startActivity(new Intent(this, IntegralParadActivity.class));
        } else if (id == R.id.privilegeTV) {
            // Privileges are not opened here; a local broadcast with MYPRIVILEGE_ACTION is sent
            // instead.
            IntentUtils.sendLocalBroadcast(this, Constants.MYPRIVILEGE_ACTION);
        } else if (id == R.id.ruleTV || id == R.id.signLL) {
            Intent intent = new Intent(this, ScoreRuleActivity.class);
            // The rule screen gets HOME_URL under the "url" extra.
            intent.putExtra("url", Constants.HOME_URL);
            startActivity(intent);
        }
    }

    /** Highlights dot index of the gallery. */
    final void selectDot(int index) {
        for (int i = 0; i < dotsLayout.getChildCount(); i++) {
            // Each dot gets the on or off drawable, so an index matching no dot, such as -1,
            // leaves every dot off.
            dotsLayout.getChildAt(i).setBackgroundResource(i == index ? R.drawable.integral_dot_on : R.drawable.integral_dot_off);
        }
    }

    /** One dot per gallery page, the current one highlighted. */
    final void buildDots() {
        dotsLayout.removeAllViews();
        // 6 dp converted to pixels and truncated: at density 2.75 the result is 16 px, with 8 px
        // margins on each side.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < bannerViews.size(); i++) {
            // New dots have no background; the selectDot call at the end gives each one its
            // drawable.
            View dot = new View(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            dotsLayout.addView(dot, params);
        }
        // A single page gets no dot row, just as onResume does not scroll a single page.
        dotsLayout.setVisibility(bannerViews.size() > 1 ? View.VISIBLE : View.GONE);
        // An empty list passes -1, so the modulo never divides by zero.
        selectDot(bannerViews.isEmpty() ? -1 : currentIndex % bannerViews.size());
    }

    /** The sign-in state and the recommended gifts. */
    final void loadSignState() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            // Offline, the content is hidden and the no-network state (3) offers a retry; nothing
            // is requested.
            findViewById(R.id.mainSV).setVisibility(View.GONE);
            findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
            showErrorState(findViewById(R.id.errorContainer), new MainRefreshClickListener(this), 3);
            return;
        }
        // Base URL, then userParams and their sign, all URL-encoded.
        String url = SignUtils.buildSignedUrl(Constants.SCORE_INDEX_URL, SignUtils.userParams(this), true);
        RequestUtils.addRequest(new StringRequest(Request.Method.GET, url, new MainDataResponseListener(this), new MainErrorListener(this)), this);
    }

    /** The user's score. */
    final void loadScore() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            findViewById(R.id.mainSV).setVisibility(View.GONE);
            findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
            // Same offline handling as loadSignState, but with a separate retry listener.
            showErrorState(findViewById(R.id.errorContainer), new MainRefreshClickListener2(this), 3);
            return;
        }
        String url = SignUtils.buildSignedUrl(Constants.SCORE_URL, SignUtils.userParams(this), true);
        RequestUtils.addRequest(new StringRequest(Request.Method.GET, url, new MainScoreResponseListener(this), new MainScoreErrorListener(this)), this);
    }
}
