/*
 * Holds one short-message row. The id, type name, time and remind flag are each written under one
 * name and read under another. Time stays text as given, unlike the seconds kept by NewsItem.
 */
package com.ixrelor.nonferrous.model;

import java.io.Serializable;

/**
 * One SMS (short message) row. oid is also read as id, className as typeName, adv as remindFlag
 * and the publish time as date.
 */
public class NewsItem2 implements Serializable {

    private static final long serialVersionUID = 1L;

    private String oid;
    private int classId;
    private String className;
    private String content;
    private String date;
    private int adv;

    public NewsItem2() {
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    /**
     * Same value as getOid.
     */
    public String getId() {
        return oid;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getTypeName() {
        return className;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Writes the date field, so getDate returns whichever of setDate or setPubTime was called
     * last.
     */
    public void setPubTime(String pubTime) {
        this.date = pubTime;
    }

    /**
     * The value set here is read back only through getRemindFlag.
     */
    public void setAdv(int adv) {
        this.adv = adv;
    }

    public int getRemindFlag() {
        return adv;
    }
}
