/*
 * Read-only id and keyword pair; nothing in this class assigns either field.
 */
package com.welrotia.madbox.item;

public class CouponKeywordListItem {

    private String id;
    private String keyword;

    public String getId() {
        return id;
    }

    public String getKeyword() {
        return keyword;
    }
}
