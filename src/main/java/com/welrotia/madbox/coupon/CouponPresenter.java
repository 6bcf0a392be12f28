/*
 * Loads the detail of one coupon page from the server and fills that page's views. load records
 * the page position, the ids and a query bound to the page layout, then sends the request. The
 * shared ProdDataCallback reads those same fields when the reply arrives, so a second load before
 * the first reply sends the first reply to the newer page. showRewards is called from that
 * callback to draw the coupon reward.
 */
package com.welrotia.madbox.coupon;

import android.content.Context;
import android.text.Html;

import com.androidquery.AQuery;
import com.welrotia.madbox.ModulePagerAdapter;
import com.welrotia.madbox.ModuleResultHandler;
import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.ModuleProd;
import com.welrotia.madbox.item.ModuleReward;
import com.welrotia.madbox.json.GeneralJson;

import java.util.ArrayList;
import java.util.HashMap;

public final class CouponPresenter {
    ModulePagerAdapter adapter;
    private GeneralJson<ModuleProd> api;
    private DataCallback<ModuleProd> prodCallback = new ProdDataCallback(this);
    private String adId;
    Context context;
    AQuery query;
    String itemId;
    String couponId;
    ArrayList<CouponItem> items;
    ModuleResultHandler pageListener;
    int position = 0;

    public CouponPresenter(Context context, ModulePagerAdapter adapter, GeneralJson<ModuleProd> api, ArrayList<CouponItem> itemList, ModuleResultHandler itemListener) {
        this.context = context;
        this.adapter = adapter;
        this.api = api;
        this.items = itemList;
        this.pageListener = itemListener;
    }

    public final void load(CouponItem item, int position) {
        this.position = position;
        // Views are looked up in the layout of the list entry at this position, so position must
        // be a valid index in items.
        query = new AQuery(this.items.get(this.position).getLayout());
        
        couponId = item.getCouponId();
        itemId = item.getItemId();
        adId = item.getAdId();
        
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("coupon_id", couponId);
        // The ad id is sent under the refresh_id key.
        map.put("refresh_id", adId);
        api.requestData(prodCallback, "/ko/api/ad/detail_item", map, ModuleProd.class);
    }

    public final void showRewards(ArrayList<ModuleReward> rewards) {
        boolean couponShown = false;
        // Each non-point reward overwrites the image and text, so with several of them the last
        // one is shown. If there are none, or only point rewards, the fallback image is used
        // below.
        for (ModuleReward reward : rewards) {
            if (!"point".equals(reward.getType())) {
                query.id(R.id.reword_coupon_image).image(reward.getImage());
                if (reward.getDescription().equals("")) {
                    query.id(R.id.reword_copuon_desc_text).text("쿠폰 상세 설명이 없습니다.");
                } else {
                    query.id(R.id.reword_copuon_desc_text).text(Html.fromHtml(reward.getDescription()));
                }
                couponShown = true;
            }
        }
        if (!couponShown) {
            query.id(R.id.reword_coupon_image).image(R.drawable.no_coupon_madbox);
        }
    }
}
