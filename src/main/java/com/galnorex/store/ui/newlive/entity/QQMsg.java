/*
 * A read-only contact entry: a display name and a QQ number, both kept as text.
 */
package com.galnorex.store.ui.newlive.entity;

/**
 * A customer-service QQ contact.
 */
public class QQMsg {
    private String name;
    private String qq;

    public String getName() {
        return name;
    }

    public String getQq() {
        return qq;
    }
}
