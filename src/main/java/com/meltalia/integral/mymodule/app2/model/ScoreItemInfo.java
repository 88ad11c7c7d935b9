/*
 * Holds one gift item as a Serializable bean: an int id and string fields, each read and written
 * through a plain getter and setter with no checks.
 */
package com.meltalia.integral.mymodule.app2.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape, and adding or
 * removing fields changes it.
 */
public class ScoreItemInfo implements Serializable {
    private static final String CLASS_NAME = "ScoreItemInfo";
    private int id;
    /**
     * All fields start as null; ListResponseHandler fills id, type, the three image fields, score,
     * name and brand, and leaves the rest null.
     */
    private String imageTj,imageBig,imageSmall,brand,name,score,category,pointsCost,validity,stock,link,type,remark,exchangeType,detail,unit;

    /**
     * LoadMoreHandler turns the last item's id into text and sends it as the paging id for the
     * next request.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImageTj() {
        return imageTj;
    }

    public void setImageTj(String imageTj) {
        this.imageTj = imageTj;
    }

    public String getImageSmall() {
        return imageSmall;
    }

    public void setImageSmall(String imageSmall) {
        this.imageSmall = imageSmall;
    }

    public String getImageBig() {
        return imageBig;
    }

    public void setImageBig(String imageBig) {
        this.imageBig = imageBig;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPointsCost() {
        return pointsCost;
    }

    public void setPointsCost(String pointsCost) {
        this.pointsCost = pointsCost;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    /**
     * Holds display text, not a number: ListResponseHandler stores the server score with a suffix
     * appended.
     */
    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getExchangeType() {
        return exchangeType;
    }

    public void setExchangeType(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
