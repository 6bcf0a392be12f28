/*
 * Holds three lists for a coupon listing: coupon entries, categories and keywords, each an
 * ArrayList with a getter and setter. Each getter returns the stored list itself, so a caller's
 * changes to it show up in this object. Each list is null until set.
 */
package com.welrotia.madbox.item;

import java.util.ArrayList;

public class CouponListResult {

    private ArrayList<CouponListItem> list;
    private ArrayList<CouponCategoryListItem> category_list;
    private ArrayList<CouponKeywordListItem> keyword_list;

    public ArrayList<CouponCategoryListItem> getCategory_list() {
        return category_list;
    }
    public void setCategory_list(ArrayList<CouponCategoryListItem> category_list) {
        this.category_list = category_list;
    }

    public ArrayList<CouponKeywordListItem> getKeyword_list() {
        return keyword_list;
    }
    public void setKeyword_list(ArrayList<CouponKeywordListItem> keyword_list) {
        this.keyword_list = keyword_list;
    }

    public ArrayList<CouponListItem> getList() {
        return list;
    }
    public void setList(ArrayList<CouponListItem> list) {
        this.list = list;
    }
}
