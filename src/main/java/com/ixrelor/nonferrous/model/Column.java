/*
 * A serializable news column in which several accessor pairs are aliases over two fields and one
 * list. getId, getSccId and getSccid all read the same id, and getName and getTitle read the same
 * name. getSubColumns and getRegions return the same list.
 */
package com.ixrelor.nonferrous.model;

import java.io.Serializable;
import java.util.ArrayList;

/** A news column (channel): its id (sccid), name and sub-columns (regions). */
public class Column implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    /**
     * Starts as an empty list and becomes null only if setSubColumns passes null. Both getters
     * return this same list, so changes made through them alter this column.
     */
    private ArrayList<String> subColumns = new ArrayList<String>();

    public Column() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSccId() {
        return id;
    }

    public void setSccId(String sccId) {
        this.id = sccId;
    }

    public String getSccid() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return name;
    }

    public ArrayList<String> getSubColumns() {
        return subColumns;
    }

    public void setSubColumns(ArrayList<String> subColumns) {
        this.subColumns = subColumns;
    }

    public ArrayList<String> getRegions() {
        return subColumns;
    }
}
