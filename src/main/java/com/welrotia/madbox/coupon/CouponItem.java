/*
 * Holds the per-page state of one coupon: ids and an extra parameter that start as empty strings,
 * a loaded result that starts null, and the layout the page draws into. Each item creates its own
 * CouponCallback bound to itself, so code that holds only the callback can still fill the item.
 * The layout is set only by the layout constructor, so the no-arg constructor leaves it null.
 */
package com.welrotia.madbox.coupon;

import android.widget.LinearLayout;

import com.welrotia.madbox.item.ModuleResult;

public final class CouponItem {

    private String adId = "";
    private String extraParam = "";
    private String couponId = "";
    private String itemId = "";
	private ModuleResult result = null;
	private LinearLayout layout;

    /**
     * Created per instance and tied to this item, so a callback taken from one item never writes
     * into another.
     */
    private CouponCallback callback = new CouponCallback(this);

    public CouponItem() { }

    /**
     * Delegates with empty ids so that every string field is non-null from the start.
     */
    public CouponItem(LinearLayout layout) {
    	this("","", "", "", layout);
    }
    
    private CouponItem(String adId, String extraParam, String couponId,
			String itemId, LinearLayout layout) {
		super();
		this.adId = adId;
		this.extraParam = extraParam;
		this.couponId = couponId;
		this.itemId = itemId;
		this.layout  = layout;
	}
    
    public final CouponCallback getCallback() {
        return callback;
    }

	public final void setResult(ModuleResult result) {
		this.result = result;
	}

	public final void setAdId(String adId) {
		this.adId = adId;
	}

	public final String getAdId() {
		return adId;
	}

	public final void setExtraParam(String extraParam) {
		this.extraParam = extraParam;
	}

	public final String getExtraParam() {
		return extraParam;
	}

	public final void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public final String getCouponId() {
		return couponId;
	}

	public final void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public final String getItemId() {
		return itemId;
	}

	public final LinearLayout getLayout() {
		return this.layout;
	}
	
	public final ModuleResult getResult() {
		return this.result;
	}
	

}
