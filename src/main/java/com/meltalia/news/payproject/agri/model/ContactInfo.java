/*
 * Mutable serializable holder for a contact's name, address, phone and email strings. Each field
 * has a plain getter and setter with no checks, so any of them may be null until it is set.
 */
package com.meltalia.news.payproject.agri.model;

import java.io.Serializable;

public class ContactInfo implements Serializable{
    private String name;
    private String address;
    private String phone;
    private String email;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
