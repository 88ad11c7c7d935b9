/*
 * Holds one push subscription class and whether it is on. The status is text and starts as "0"
 * until setStatus or setIsPush changes it.
 */
package com.ixrelor.nonferrous.model;

import java.io.Serializable;

/** A push subscription class; status ("0"/"1") is also set as isPush. */
public class PushClassInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String classId;
    private String className;
    /**
     * Defaults to "0", so a class whose status is never set reads as not pushed.
     */
    private String status = "0";

    public PushClassInfo() {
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Writes status, so getStatus returns what was passed here.
     */
    public void setIsPush(String isPush) {
        this.status = isPush;
    }
}
