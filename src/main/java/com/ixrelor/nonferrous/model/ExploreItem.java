/*
 * Holds one explore menu entry as three text fields. They are set and read only through plain
 * accessors, with no checks or conversion.
 */
package com.ixrelor.nonferrous.model;

import java.io.Serializable;

/** One entry of the explore menu: name, value and target url. */
public class ExploreItem implements Serializable {

    /**
     * Fixed at 1, so serialized copies stay readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String name;
    private String value;
    private String url;

    public ExploreItem() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
