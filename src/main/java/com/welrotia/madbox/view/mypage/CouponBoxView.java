/*
 * Shows the user's coupon list. Once inflated, it looks up its views, requests
 * "/ko/api/my/coupon_list" through GeneralJson and wires the close button. The static helpers
 * showCoupons and showEmptyView switch the shared AQuery between the list and the empty layout.
 * Coupon detail views live as children of bodyLayout; hasDetailView and removeDetailViews scan
 * that layout for them. query and bodyLayout are assigned only in onFinishInflate, so every other
 * method needs inflation to have finished first.
 */
package com.welrotia.madbox.view.mypage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.CouponProd;
import com.welrotia.madbox.json.GeneralJson;

import java.util.List;

public class CouponBoxView extends MypageBaseView{

	CouponListAdapter adapter = null;
	private Button closeButton;
	RelativeLayout bodyLayout;

	ProgressBar progressBar;
	AQuery query;
	private GeneralJson<CouponProd> couponJson;
	private DataCallback<CouponProd> couponListener = new CouponResultCallback(this); 
	
	CouponBoxRefresher reloadListener = new CouponBoxRefresher(this);	
	
	public CouponBoxView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public CouponBoxView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public CouponBoxView(Context context) {
		super(context);
	}
	
	/**
	 * 쿠폰이 없을 때 빈 화면 표시.
	 */
	static void showEmptyView(CouponBoxView view) {
		// recycle points the shared AQuery back at the root view, so the id lookups below search
		// the whole tree again rather than the view an earlier chain left selected.
		view.query.recycle(view.getRootView());
		view.query.id(R.id.coupon_list).gone();
		view.query.id(R.id.emtyp_layout).visible();
		view.query.id(R.id.quest_move_button).clicked(new CouponBoxResetClickListener(view));
	}
	
	/**
	 * 쿠폰 리스트 표시.
	 */
	static void showCoupons(CouponBoxView view, List list) {
		// The adapter is built on the first call and only cleared and refilled afterwards, so
		// repeated loads reuse one instance.
		if (view.adapter != null) {
			view.adapter.clear();
			view.adapter.setCouponResult(list);
		} else {
			view.adapter = new CouponListAdapter(view, view.getContext(), R.layout.coupon_list_item_madbox, list);
		}
		view.adapter.notifyDataSetChanged();
		// The adapter and item-click listener are re-bound on every call, and the empty layout is
		// hidden, which undoes a previous showEmptyView.
		view.query.id(R.id.coupon_list).adapter(view.adapter).itemClicked(new CouponItemClickListener(view));
		view.query.id(R.id.emtyp_layout).gone();
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		bodyLayout = (RelativeLayout)findViewById(R.id.body_layout);
		
		progressBar = (ProgressBar)findViewById(R.id.ad_progressbar);
		query = new AQuery(getRootView());
		
		loadCoupons();
		
		closeButton = (Button)findViewById(R.id.close_button);
		closeButton.setOnClickListener(new CouponBoxToggleClickListener(this));
	}	
	
	final void loadCoupons(){
			// Each call makes a new GeneralJson and replaces couponJson, so a reload issues a
			// separate request instead of reusing the old one.
			couponJson = new GeneralJson<CouponProd>(getContext());
			couponJson.requestData(couponListener, "/ko/api/my/coupon_list",
					CouponProd.class);
	}
	
	public final boolean hasDetailView(){
		// Stops at the first CouponDetailBoxView child; an empty body layout gives false.
		boolean isExist = false;		
		int count = bodyLayout.getChildCount();
		for(int i=0; i < count; i++){
			View child = bodyLayout.getChildAt(i);
			if(child instanceof CouponDetailBoxView){
				isExist = true;
				break;
			}
		}
		return isExist;
	}
	
	/**
	 * 쿠폰 상세 뷰 삭제.
	 */
	public final void removeDetailViews() {
		int count = bodyLayout.getChildCount();
		// Backwards, so a removal does not shift the next child past the loop.
		for(int i=count-1; i >= 0; i--){
			View child = bodyLayout.getChildAt(i);
			if(child instanceof CouponDetailBoxView){
				bodyLayout.removeView(child);
			}
		}
	}
}
