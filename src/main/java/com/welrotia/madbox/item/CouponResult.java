/*
 * Read-only coupon entry whose used value is a String, so callers compare its text; every getter
 * returns null unless filled from outside.
 */
package com.welrotia.madbox.item;

public class CouponResult {

    private String id;
    private String name;
    private String image;
    private String description;
    private String used;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public String getUsed() {
        return used;
    }
}
