/*
 * Runs the gift mall screen. A ViewPager holds one IntegralListFragment per gift type and stays in
 * step with a row of radio tabs. Two signed GET requests fetch the number of exchanges and the
 * user's score. The score listener also caches the score as MY_SCORE, which the gift screens
 * compare with a gift's price. Both requests run again when the screen comes back to the front, so
 * an exchange made meanwhile shows up. Offline, only the count request shows the no-network error
 * state, and the score request is skipped quietly.
 */
package com.meltalia.integral.mymodule.app2.activity;

import com.android.volley.Request;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.meltalia.integral.mymodule.app2.BaseActivity;
import com.meltalia.integral.mymodule.app2.R;
import com.meltalia.integral.mymodule.app2.exchange.ExchangeRecordActivity;
import com.meltalia.integral.mymodule.app2.giftlist.IntegralListFragment;
import com.meltalia.integral.mymodule.app2.util.Constants;
import com.meltalia.integral.mymodule.app2.util.NetworkUtils;
import com.meltalia.integral.mymodule.app2.util.RequestUtils;
import com.meltalia.integral.mymodule.app2.util.ScreenUtils;
import com.meltalia.integral.mymodule.app2.util.SignUtils;


/**
 * 积分乐园 (gift mall): the score, the number of exchanges (opening the records) and one gift list
 * page per type, "all" with the recommended banner.
 */
public class IntegralParadActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Gift type per page, in page order. TAB_IDS holds the tab with the same index, so both arrays
     * must keep the same length and order.
     */
    private static final String[] TYPES = {"all", "sw", "xj", "zx"};
    private static final int[] TAB_IDS = {R.id.allRadioButton, R.id.swRadioButton, R.id.xjRadioButton, R.id.zxRadioButton};

    TextView exchangeCountText;
    TextView scoreText;
    private ViewPager viewPager;
    private RadioGroup tabGroup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setStatusBarColor(this, R.color.score_title_text);
        setContentView(R.layout.activity_integral_parad);
        findViewById(R.id.backImage).setOnClickListener(this);
        findViewById(R.id.exchangeRecordLL).setOnClickListener(this);
        exchangeCountText = (TextView) findViewById(R.id.exchangeCountTV);
        scoreText = (TextView) findViewById(R.id.scoreTV);
        tabGroup = (RadioGroup) findViewById(R.id.typeRadioGroup);
        tabGroup.setOnCheckedChangeListener(this);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // A limit of 4 keeps every page and its list alive while swiping; with 4 pages, at most 3
        // are ever off screen.
        viewPager.setOffscreenPageLimit(TYPES.length);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each page's fragment is made once with its type; FragmentPagerAdapter reuses it
                // after that.
                return IntegralListFragment.newInstance(TYPES[position]);
            }

            @Override
            public int getCount() {
                return TYPES.length;
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swiping checks the matching tab; onCheckedChanged then asks for the page that is
                // already shown.
                tabGroup.check(TAB_IDS[position]);
            }
        });
        loadExchangeCount();
        loadScore();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloaded on return, since an exchange on a gift screen changes both the count and the
        // score.
        loadExchangeCount();
        loadScore();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            // An id that matches no tab leaves the page as it is.
            if (TAB_IDS[i] == checkedId) {
                viewPager.setCurrentItem(i);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backImage) {
            finish();
            overridePendingTransition(R.anim.stay_screen, R.anim.out_to_right);
        } else if (v.getId() == R.id.exchangeRecordLL) {
            startActivity(new Intent(this, ExchangeRecordActivity.class));
        }
    }

    /** The number of exchanges made; offline the error state (3) offers a retry. */
    final void loadExchangeCount() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            findViewById(R.id.mainRL).setVisibility(View.GONE);
            findViewById(R.id.errorContainer).setVisibility(View.VISIBLE);
            // Only this request shows the error state, so offline the user sees a single retry
            // screen.
            showErrorState(findViewById(R.id.errorContainer), new ParadRetryClickListener(this), 3);
            return;
        }
        String url = SignUtils.buildSignedUrl(Constants.EXCHANGE_COUNT_URL, SignUtils.userParams(this), true);
        RequestUtils.addRequest(new StringRequest(Request.Method.GET, url, new ParadCountResponseListener(this), new ParadCountErrorListener(this)), this);
    }

    final void loadScore() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            // Offline the score keeps its old text; loadExchangeCount, called first in both
            // callers, has already shown the error state.
            return;
        }
        String url = SignUtils.buildSignedUrl(Constants.SCORE_URL, SignUtils.userParams(this), true);
        // Same score URL as the points home screen; this listener additionally caches MY_SCORE.
        RequestUtils.addRequest(new StringRequest(Request.Method.GET, url, new ParadScoreResponseListener(this), new ParadLoadErrorListener(this)), this);
    }
}
