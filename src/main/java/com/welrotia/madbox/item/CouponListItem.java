/*
 * Read-only coupon summary made of six String fields; nothing in this class assigns them, so each
 * getter returns null unless the object was filled from outside.
 */
package com.welrotia.madbox.item;

public class CouponListItem {

    private String id;
    private String name;
    private String image;
    private String type;
    private String band_banner;
    private String short_desc;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    public String getBand_banner() {
        return band_banner;
    }

    public String getShort_desc() {
        return short_desc;
    }
}
