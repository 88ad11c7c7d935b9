// Stand-in for the Umeng social SDK's WeChat callback screen (the SDK is not served by any registry).
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/** WeChat would return here after a share; the stand-in shares nothing, so the screen just closes. */
public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
