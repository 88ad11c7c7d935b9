/*
 * A serializable product class with an id and a name, identified by its id alone. equals and
 * hashCode read only the id. Two instances with equal ids but different names therefore match in
 * sets and as map keys, and two instances with null ids are also equal.
 */
package com.ixrelor.nonferrous.model;

import java.io.Serializable;

/** A product class (section header); two are equal when their ids are. */
public class ClassInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;

    public ClassInfo() {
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

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ClassInfo)) {
            return false;
        }
        String other = ((ClassInfo) o).id;
        return id == null ? other == null : id.equals(other);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which stays consistent with equals treating two null ids as
        // equal.
        return id == null ? 0 : id.hashCode();
    }
}
