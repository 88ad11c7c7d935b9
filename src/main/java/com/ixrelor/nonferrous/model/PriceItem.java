/*
 * Holds one price row. Most values are text exactly as received, so price and change are not
 * parsed into numbers. The id and the type are each reached through three names. area and region
 * are two separate fields, and region is read back as the alternate area.
 */
package com.ixrelor.nonferrous.model;

import java.io.Serializable;

/**
 * One price row. Its id (piid), date, product, change, type and read state are each read and
 * written under several names.
 */
public class PriceItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /** piid / news id / price id. */
    private String newsId;
    /** price type / news type / record id. */
    private int newsType;
    private String date;
    private String product;
    private String area;
    private String region;
    private String factory;
    private String model;
    /**
     * Kept as text, so any unit or sign in it stays as given, and no arithmetic is done here.
     */
    private String price;
    private String priceUnit;
    private String detailUrl;
    private String change;
    private String market;
    /**
     * Text here, unlike the int classId of NewsItem.
     */
    private String classId;
    private int readStatus;

    public PriceItem() {
    }

    public String getId() {
        return newsId;
    }

    /**
     * Writes the same field that getId, getNewsId and getPriceId return.
     */
    public void setPiid(String piid) {
        this.newsId = piid;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getPriceId() {
        return newsId;
    }

    public int getNewsType() {
        return newsType;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    /**
     * Same field as setNewsType; getNewsType and getRecordId return it.
     */
    public void setPriceType(int priceType) {
        this.newsType = priceType;
    }

    /**
     * Returns the type value, not the id: a row set with setPriceType(3) gives getRecordId() == 3.
     */
    public int getRecordId() {
        return newsType;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPriceDate() {
        return date;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getProductName() {
        return product;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    /**
     * Reads region, the value from setRegion, not area.
     */
    public String getAlternateArea() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(String priceUnit) {
        this.priceUnit = priceUnit;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getChange() {
        return change;
    }

    /**
     * The setter name differs from the getter: setPriceChange fills what getChange returns.
     */
    public void setPriceChange(String change) {
        this.change = change;
    }

    public String getMarket() {
        return market;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public int getReadStatus() {
        return readStatus;
    }

    /**
     * setReadState and setIsRead both write readStatus; the last call wins.
     */
    public void setReadState(int readState) {
        this.readStatus = readState;
    }

    public void setIsRead(int isRead) {
        this.readStatus = isRead;
    }
}
