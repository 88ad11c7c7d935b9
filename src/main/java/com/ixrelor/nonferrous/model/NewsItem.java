/*
 * Holds one news row under many accessor names. Every id-style accessor reads or writes the single
 * text newsKey, and the int forms convert on the way. The time accessors share the seconds value
 * pubTime, while a separate text value can override how that time is shown. The read-state, type
 * and column-id aliases each write one field, so the last setter called wins whichever name it
 * used.
 */
package com.ixrelor.nonferrous.model;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One news row (list, DB, collect, search, announcement). The screens read and write the same
 * values under several names; each group of names below reaches one field.
 */
public class NewsItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /** news id / news key / oid / id: one value, kept as text (collect oids may not be numeric). */
    private String newsKey;
    private int newsType;
    private String title;
    private String content;
    /**
     * Kept apart from content: setContent and setNewsContent write different fields, and each
     * getter reads only its own one.
     */
    private String newsContent;
    /** Publish time in seconds. */
    private long pubTime;
    private String pubTimeText;
    private int sccId;
    private int allSccId;
    private int classId;
    private String className;
    private String subColName;
    private int siteId;
    private int readStatus;
    /** Collect time in seconds. */
    private long collectTime;
    private String area;
    private String factory;
    private String model;
    private int power;
    private int isTop;

    public NewsItem() {
    }

    // ---- id / key ----
    public int getNewsId() {
        // Parses the text key. A null, empty or non-numeric key such as "a12" gives 0 instead of
        // throwing, so 0 can mean either id 0 or a key that is not a number.
        try {
            return Integer.parseInt(newsKey);
        } catch (Exception e) {
            return 0;
        }
    }

    public void setNewsId(int newsId) {
        // Stores the int as text, so setNewsId(42) makes getNewsKey, getOid and getId all return
        // "42".
        this.newsKey = String.valueOf(newsId);
    }

    public String getNewsKey() {
        return newsKey;
    }

    public void setNewsKey(String newsKey) {
        this.newsKey = newsKey;
    }

    /**
     * The int overload goes through setNewsId, so setNewsKey(5) stores "5" exactly as
     * setNewsKey("5") would.
     */
    public void setNewsKey(int newsKey) {
        setNewsId(newsKey);
    }

    public void setNewsIdText(String newsIdText) {
        this.newsKey = newsIdText;
    }

    public String getOid() {
        return newsKey;
    }

    public void setOid(String oid) {
        this.newsKey = oid;
    }

    public String getId() {
        return newsKey;
    }

    public void setId(int id) {
        setNewsId(id);
    }

    /** Price id of a price collect row: its class_id. */
    public int getPiId() {
        // Reads classId, not the news key, so a price collect row's id comes from whatever was
        // passed to setClassId.
        return classId;
    }

    // ---- type ----
    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    /**
     * Writes the same field as setNewsType; getInfoType returns whichever of the two was called
     * last.
     */
    public void setType(int type) {
        this.newsType = type;
    }

    public int getInfoType() {
        return newsType;
    }

    // ---- title / content ----
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the plain title; nothing here changes the text.
     */
    public String getLetterTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getNewsContent() {
        return newsContent;
    }

    public void setNewsContent(String newsContent) {
        this.newsContent = newsContent;
    }

    // ---- publish time (seconds) ----
    public long getPubTime() {
        return pubTime;
    }

    /**
     * Seconds, not milliseconds; setPubTimeStamp, setPubdate and setDate write this same field.
     */
    public void setPubTime(long pubTime) {
        this.pubTime = pubTime;
    }

    public long getPubTimeStamp() {
        return pubTime;
    }

    public void setPubTimeStamp(long pubTimeStamp) {
        this.pubTime = pubTimeStamp;
    }

    public long getPublishTime() {
        return pubTime;
    }

    public long getTime() {
        return pubTime;
    }

    public void setPubdate(long pubdate) {
        this.pubTime = pubdate;
    }

    public long getDate() {
        return pubTime;
    }

    public void setDate(long date) {
        this.pubTime = date;
    }

    /** The publish time as the lists show it: the text set, else the seconds as "yyyy-MM-dd HH:mm". */
    public String getPubTimeText() {
        // Text set through setPubTimeText or setPubDate wins, even if it is empty. Otherwise the
        // seconds are turned into milliseconds and formatted in the device's default time zone; in
        // UTC, pubTime 90 gives "1970-01-01 00:01". A new formatter is built on every call.
        return pubTimeText != null ? pubTimeText : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(pubTime * 1000L));
    }

    public void setPubTimeText(String pubTimeText) {
        this.pubTimeText = pubTimeText;
    }

    /**
     * Unlike setPubdate(long), which sets the seconds, this one sets only the display text; the
     * two names differ only by the case of one letter.
     */
    public void setPubDate(String pubDate) {
        this.pubTimeText = pubDate;
    }

    // ---- column ids ----
    public int getSccId() {
        return sccId;
    }

    public void setSccId(int sccId) {
        this.sccId = sccId;
    }

    public int getSccid() {
        return sccId;
    }

    public void setSccid(int sccid) {
        this.sccId = sccid;
    }

    public int getAllSccId() {
        return allSccId;
    }

    /**
     * Writes allSccId, the value getAllSccId returns, not sccId.
     */
    public void setSccType(int sccType) {
        this.allSccId = sccType;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getProduct() {
        return className;
    }

    public String getProductName() {
        return className;
    }

    public String getSubColName() {
        return subColName;
    }

    /**
     * Write-only here: no getter reads siteId.
     */
    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    // ---- read state ----
    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public int getReadFlag() {
        return readStatus;
    }

    public int getReadState() {
        return readStatus;
    }

    /**
     * setRead, setReadState, setIsRead and setViewed all write readStatus, which getReadStatus,
     * getReadFlag and getReadState all return.
     */
    public void setRead(int read) {
        this.readStatus = read;
    }

    public void setReadState(int readState) {
        this.readStatus = readState;
    }

    public void setIsRead(int isRead) {
        this.readStatus = isRead;
    }

    public void setViewed(int viewed) {
        this.readStatus = viewed;
    }

    // ---- collect ----
    public long getCollectTime() {
        return collectTime;
    }

    /**
     * Seconds, like pubTime; the value is stored without any conversion.
     */
    public void setCollectTime(long collectTime) {
        this.collectTime = collectTime;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getFactory() {
        return factory;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    // ---- search flags ----
    public int getPower() {
        return power;
    }

    /**
     * getPower and getPowerType both return this one value.
     */
    public void setPower(int power) {
        this.power = power;
    }

    public int getPowerType() {
        return power;
    }

    public int getIsTop() {
        return isTop;
    }
}
