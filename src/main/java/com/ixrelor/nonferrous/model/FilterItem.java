/*
 * Holds one filter choice and the letter it sorts under. The sort letter is never derived here: a
 * caller must set it after building the item, or it stays null.
 */
package com.ixrelor.nonferrous.model;

import java.io.Serializable;

/** A filter choice (area, brand, standard...): id, name and the sort letter of its name. */
public class FilterItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String sortLetter;

    public FilterItem() {
    }

    /**
     * Takes the name first and the id second, so new FilterItem("Copper", "7") gives name "Copper"
     * and id "7".
     */
    public FilterItem(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetter() {
        return sortLetter;
    }

    public void setSortLetter(String sortLetter) {
        this.sortLetter = sortLetter;
    }

    /**
     * Returns the same value as getSortLetter, so it is null until setSortLetter is called.
     */
    public String getSortKey() {
        return sortLetter;
    }
}
