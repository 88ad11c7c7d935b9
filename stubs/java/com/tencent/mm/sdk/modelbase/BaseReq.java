// Stand-in for the Tencent WeChat SDK request base class (com.tencent.mm.sdk), which no registry serves.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
