/*
 * Holds the push service's custom permission string; the two literals join at compile time into
 * one constant.
 */
package com.ixrelor.nonferrous;

/**
 * 推送权限定义
 */
public final class PushPermissions {

    /**
     * 访问GetuiService的自定义权限
     */
    public static final class GetuiPermission {

        public static final String PERMISSION =
                "getui.permission.GetuiService." +
                "com.ixrelor.nonferrous";
    }
}
