// Stand-in for the Umeng social SDK's Weibo share callback screen (the SDK is not served by any registry).
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

/** Weibo would return here after a share; the stand-in shares nothing, so the screen just closes. */
public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
