package com.ixrelor.nonferrous.activity;

import com.umeng.socialize.media.w;

public class WBShareActivity extends w {
}
