/*
 * Holds a store listing: a list of StoreItem entries plus a CouponKeywordListItem keyword list,
 * the same list type CouponListResult uses. Both getters return the stored list references, which
 * are null until set.
 */
package com.welrotia.madbox.item;

import java.util.ArrayList;

public class StoreResult {
    private ArrayList<StoreItem> list;
    private ArrayList<CouponKeywordListItem> keyword_list;

    public ArrayList<CouponKeywordListItem> getKeyword_list() {
        return keyword_list;
    }

    public void setKeyword_list(ArrayList<CouponKeywordListItem> keyword_list) {
        this.keyword_list = keyword_list;
    }

    public void setList(ArrayList<StoreItem> list) {
        this.list = list;
    }

    public ArrayList<StoreItem> getList() {
        return list;
    }
}
