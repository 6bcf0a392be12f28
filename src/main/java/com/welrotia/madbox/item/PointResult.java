/*
 * Read-only entry of PointProd's list whose date, usage_sign and value are all Strings; callers
 * parse value and read usage_sign themselves before computing totals.
 */
package com.welrotia.madbox.item;

public class PointResult {

    private String date;
    private String item_type;
    private String title;
    private String usage_sign;
    private String value;

    public String getDate() {
        return date;
    }

    public String getItem_type() {
        return item_type;
    }

    public String getTitle() {
        return title;
    }

    public String getUsage_sign() {
        return usage_sign;
    }

    public String getValue() {
        return value;
    }
}
