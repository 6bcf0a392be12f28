/*
 * Describes one store product: provider type, band banner, image, name, sale and discount prices,
 * category id and name, shop, and goods id. All are Strings with getters and setters. The
 * accessors appear in a different order from the fields, and none of them convert or check values.
 */
package com.welrotia.madbox.item;

public class StoreItem {
    /**
     * Fields are package-private, so classes in com.welrotia.madbox.item can set them directly.
     */
    String provider_type;
    String band_banner;
    String image;
    String name;
    /**
     * Both prices are Strings, and nothing here relates discount_price to sale_price. Any
     * comparison or formatting is left to the caller; AppUtils.formatNumber, for example, needs a
     * whole-number string.
     */
    String sale_price;
    String discount_price;
    String category_id;
    String category_name;
    String shop;
    String goods_id;

    public String getBand_banner() {
        return band_banner;
    }

    public void setBand_banner(String band_banner) {
        this.band_banner = band_banner;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvider_type() {
        return provider_type;
    }

    public void setProvider_type(String provider_type) {
        this.provider_type = provider_type;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getShop() {
        return shop;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }
}
