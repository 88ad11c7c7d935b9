package com.ixrelor.nonferrous.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A named group of strings (a product chain and its products, a site class and its sites). The
 * name and the list are each read and written under several names.
 */
public class OrderGroup implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private List<String> items = new ArrayList<String>();

    public OrderGroup() {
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

    public void setProductChain(String productChain) {
        this.name = productChain;
    }

    public List<String> getItems() {
        return items;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public List<String> getChildren() {
        return items;
    }

    public void setChildren(List<String> children) {
        this.items = children;
    }

    public void setProducts(List<String> products) {
        this.items = products;
    }
}
