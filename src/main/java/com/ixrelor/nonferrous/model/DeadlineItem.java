/*
 * Holds one deadline notice as four text fields filled through setters and kept as given. It is
 * Serializable with serialVersionUID fixed at 1.
 */
package com.ixrelor.nonferrous.model;

import java.io.Serializable;

/** A deadline notice: title, push date, date (seconds, as text) and id. */
public class DeadlineItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String title;
    private String pushDate;
    private String date;

    public DeadlineItem() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setPushDate(String pushDate) {
        this.pushDate = pushDate;
    }

    public String getDate() {
        return date;
    }

    /**
     * Stored as given; nothing here checks that the text really holds a number of seconds.
     */
    public void setDate(String date) {
        this.date = date;
    }
}
