/*
 * Holds one news site and the product class it belongs to, all as text. Values are set field by
 * field, and the site name is read back through getName.
 */
package com.ixrelor.nonferrous.model;

import java.io.Serializable;

/** A news site under a product class; passed to NewsActivity as a Serializable extra. */
public class SiteInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String siteId;
    private String siteName;
    private String classId;
    private String className;

    public SiteInfo() {
    }

    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    /**
     * Returns siteName, which only setSiteName fills.
     */
    public String getName() {
        return siteName;
    }

    /**
     * The only writer of the value getName returns.
     */
    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
