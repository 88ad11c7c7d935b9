/*
 * Serializable record for one order row, with every field held as a string.
 * OrderListResponseHandler2 builds one per element of the response's "info" array and sets nine of
 * its eleven fields; payTime and remark are not set there, so they stay null. OrderListAdapter
 * reads four fields for display, and OrderItemClickListener passes the whole object to
 * OrderConfirmActivity.
 */
package com.meltalia.news.payproject.agri.model;

import java.io.Serializable;

/**
 * Serializable is what lets OrderItemClickListener put an instance into an Intent extra.
 */
public class OrderItem implements Serializable{
    private String payId;
    /**
     * Filled from the "EPayID" key and shown in the row's order-number text view.
     */
    private String ePayId;
    /**
     * Kept as text exactly as the server sends it; the adapter only prefixes it, so "12.50" is
     * shown as "¥12.50".
     */
    private String countMoney;
    private String orderItem;
    private String orderType;
    private String startDate;
    private String endDate;
    private String addTime;
    /**
     * A count kept as a string, with no check that it agrees with startDate and endDate.
     */
    private String days;
    private String payTime;
    private String remark;

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }


    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getCountMoney() {
        return countMoney;
    }

    public void setCountMoney(String countMoney) {
        this.countMoney = countMoney;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderItem() {
        return orderItem;
    }

    public void setOrderItem(String orderItem) {
        this.orderItem = orderItem;
    }

    public String getEPayId() {
        return ePayId;
    }

    public void setEPayId(String ePayId) {
        this.ePayId = ePayId;
    }
}
