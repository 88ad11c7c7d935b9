/*
 * Shared app id, local broadcast actions and server endpoints. The URLs ending in ? stop exactly
 * where a query string starts, while the ones containing %s are String.format templates whose
 * arguments must follow the placeholder order. The fields that are not final can be reassigned at
 * runtime.
 */
package com.meltalia.integral.mymodule.app2.util;

public class Constants {
    private final static String CLASS_TAG = "Constants";
    public static String APP_ID = "9";
    /**
     * Intent action that ReLoginClickListener sends as a local broadcast.
     */
    public static final String LOGIN_ACTION = "com.meltalia.integral.login";
    public static final String MYPRIVILEGE_ACTION = "com.meltalia.integral.myprivilege";
    public static String SCORE_URL = "http://api.example/integral/getscore?";
    public static String EXCHANGE_COUNT_URL = "http://api.example/integral/exchangecnt?";
    public static String GIFT_LIST_URL = "http://api.example/integral/getgiftlist?";
    public static String SCORE_DETAIL_URL = "http://api.example/integral/getscoredetail?";
    /**
     * Every %s template here ends with the sign argument as its last placeholder.
     */
    public static String GIFT_DETAIL_URL = "http://api.example/integral/getgiftdetail?user_id=%s&user_name=%s&access_token=%s&product_type=%s&gift_id=%s&sign=%s";
    public static String EXCHANGE_URL = "http://api.example/integral/exchange";
    public static String EXCHANGE_DETAIL_URL = "http://api.example/integral/exchangedetail?user_id=%s&user_name=%s&access_token=%s&product_type=%s&exchange_id=%s&type=%s&sign=%s";
    public static String SCORE_INDEX_URL = "http://api.example/integral/scoreindex?";
    /**
     * Here product_type comes before access_token, unlike the other templates, so the format
     * arguments must be ordered to match.
     */
    public static String EXCHANGE_LOG_URL = "http://api.example/integral/exchangelog?user_id=%s&user_name=%s&product_type=%s&access_token=%s&sign=%s";
    public static String HOME_URL = "http://home.example/hbyl/default.aspx";
}
