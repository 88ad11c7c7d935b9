package com.ixrelor.nonferrous.wxapi;

import com.umeng.socialize.k.b.a_2;

/**
 * Declares no members; all behaviour comes from the superclass.
 */
public class WXEntryActivity extends a_2{
}
