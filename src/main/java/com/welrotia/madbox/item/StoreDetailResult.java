/*
 * Read-only detail of one store good as eight Strings; discount_price and expiration are text, so
 * callers parse them before computing with them, and each getter returns null unless filled from
 * outside.
 */
package com.welrotia.madbox.item;

public class StoreDetailResult {

    private String name;
    private String image;
    private String description;
    private String discount_price;
    private String expiration;
    private String goods_id;
    private String shop;
    private String token;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getShop() {
        return shop;
    }

    public String getToken() {
        return token;
    }
}
