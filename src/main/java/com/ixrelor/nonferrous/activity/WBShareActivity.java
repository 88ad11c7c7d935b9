/*
 * Adds no code of its own; all behavior comes from WBShareCallBackActivity.
 */
package com.ixrelor.nonferrous.activity;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
