// Stand-in for the Umeng social SDK's share platform enum (the SDK is not served by any registry).
package com.umeng.socialize.bean;

/** The platforms the app registers keys for. */
public enum SHARE_MEDIA {
    WEIXIN("微信"),
    WEIXIN_CIRCLE("微信朋友圈"),
    QQ("QQ"),
    QZONE("QQ空间"),
    SINA("新浪微博");

    private final String label;

    SHARE_MEDIA(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
