/*
 * Hosts the coupon screen: a pull-to-refresh coupon grid, a category list and an ongoing-coupon
 * banner. Loading all coupons and loading one category call the same couponlists endpoint through
 * one shared loader and callback after showing the progress layout; the category load adds a
 * category_id parameter. Loading starts when the window gains focus while hasLoaded is false, and
 * the remembered category index picks the request. The ongoing text comes from the controller
 * singleton whenever its coupon id is non-null and not "0".
 */
package com.welrotia.madbox.view.coupon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.CouponCategoryListItem;
import com.welrotia.madbox.item.CouponListItem;
import com.welrotia.madbox.item.CouponListPro;
import com.welrotia.madbox.json.GeneralJson;
import com.welrotia.madbox.manager.MadboxController;
import com.welrotia.madbox.pulltorefresh.library.PullToRefreshStaggeredGridView;
import com.welrotia.madbox.pulltorefresh.library.PullMode;
import com.welrotia.madbox.view.search.RecommandListener;

import java.util.ArrayList;
import java.util.HashMap;

public class CouponView extends RelativeLayout {

	PullToRefreshStaggeredGridView couponListView = null;
	private TextView myCouponPocketButton;
	
	RelativeLayout progressLayout;
	CouponListAdapter couponAdapter = null;
	
	ListView categoryList;
	CouponCategoryListAdapter categoryAdapter = null;
	
	ArrayList<CouponCategoryListItem> categoryItems;
	ArrayList<CouponListItem> couponItems;
	
	TextView categoryTitle;
	
	/**
	 * Field initializers run after the superclass constructor, so getContext() already returns the
	 * context passed in.
	 */
	GeneralJson<CouponListPro> dataLoader = new GeneralJson<CouponListPro> ( getContext() );
	
	/**
	 * -1 means no category chosen, in which case reloads and the focus load fetch all coupons.
	 */
	int currentCategoryIndex = -1;
	boolean hasLoaded = false;
	
	/**
	 * One callback instance receives the results of every request made here.
	 */
	DataCallback<CouponListPro> callback = new CouponDataCallback ( this );
	
	/**
	 * Static, so it is shared by every CouponView, and each inflated CouponListItemView overwrites
	 * it.
	 */
	static CouponItemSelectListener pointItemClickListener;
	private RecommandListener recommandListener = new CouponSearchListener ( this );
	
	private TextView ongoingInfoText;
	
	final void loadCategory ( int index ) {
		
		progressLayout.setVisibility( View.VISIBLE );
		
		// Index 0 loads all coupons, matching the "all" entry that CouponCategoryListAdapter puts
		// first; any other index must exist in categoryItems.
		if ( index == 0 ) {
			
			loadAllCoupons ();

		} else {
			
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("category_id", categoryItems.get(index).getId());
			dataLoader.requestData(callback, "/ko/api/ad/couponlists", params, CouponListPro.class);
		}
	}

	// 현재 진행되고 있는 쿠폰의 정보를 표시한다. 
	private void showOngoingInfo ( ) {

		// Takes the coupon name from the controller's ongoing coupon data, not from this instance.
		String info = getResources().getString(R.string.ongoin_text_header) + " " + MadboxController.getInstance().getCouponOnGoingData().couponName;
		ongoingInfoText.setText( info );
	}

	final void loadAllCoupons ( ) {

		progressLayout.setVisibility( View.VISIBLE );
		
		dataLoader.requestData(callback, "/ko/api/ad/couponlists", CouponListPro.class);

	}
	
	/**
	 * Replaces any listener set before; null clears it.
	 */
	public static void setOnPointItemClickListener ( CouponItemSelectListener ia ) {
		pointItemClickListener = ia;
	}
	
	public final void reloadCoupons () {

		loadAllCoupons();
	}
	

	// Reloads the current category, or all coupons when none is selected
	public final void reloadCurrentCategory () {
		
		// -1 is the initial value, so before any category is chosen this reloads all coupons.
		if ( currentCategoryIndex == -1 ) {
			loadAllCoupons ();
		} else {
			loadCategory ( currentCategoryIndex );
		}
	}

	public final void showNotOngoing( ) {
		
		// The null check lets this run before onFinishInflate has found the text view.
		if ( ongoingInfoText != null ) {
			ongoingInfoText.setText( getResources().getString(R.string.not_ongoing_text) );
		}
	}
	
	public CouponView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CouponView(Context context) {
		super(context);
	}

	public int getCurrentCategoryIndex () {
		return currentCategoryIndex;
	}
	
	public RecommandListener getRecommandListener () {
		return recommandListener;
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		progressLayout = (RelativeLayout) findViewById(R.id.progress_layout);
		
		// The adapter starts with no items, so the grid is empty until items are set.
		couponAdapter = new CouponListAdapter ( getContext() );

		couponListView = (PullToRefreshStaggeredGridView) findViewById(R.id.ptrsg_coupon_list);
		
		couponListView.setMode(PullMode.PULL_FROM_START);
		couponListView.setAdapter( couponAdapter );
		couponAdapter.notifyDataSetChanged();
		
		couponListView.setOnRefreshListener ( new CouponRefreshListener ( this ) );
		couponListView.setOnItemClickListener( new CouponItemClickListener ( this ) );

		// 카테고리 리스트와 아답터 생성
		categoryAdapter = new CouponCategoryListAdapter ( getContext() );
		categoryList = (ListView) findViewById(R.id.coupon_category_list);
		categoryList.setAdapter( categoryAdapter );
		
		categoryList.setOnItemClickListener ( new CouponCategoryClickListener ( this ) );

		categoryTitle = (TextView) findViewById(R.id.txt_coupon_category);
		categoryTitle.setOnClickListener ( new CouponOngoingToggleListener ( this ) );
		
		// ongoing 표시 영역
		ongoingInfoText = (TextView) findViewById(R.id.txt_coupon_ongoing_info);
		ongoingInfoText.setText ( getResources().getString(R.string.not_ongoing_text) );
		
		// The default not-ongoing text stays unless the controller holds a coupon id that is
		// non-null and not "0".
		if ( MadboxController.getInstance().getCouponOnGoingData().couponId != null && !MadboxController.getInstance().getCouponOnGoingData().couponId.equals("0") ) {
			showOngoingInfo ();
		}

		ongoingInfoText.setOnClickListener ( new CouponOngoingClickListener ( this ) );
		
		// 내 쿠폰함을 출력해 보여주는 버튼
		myCouponPocketButton = (TextView) findViewById(R.id.txt_call_mycoupon_pocket);
		myCouponPocketButton.setOnClickListener ( new CouponInfoClickListener ( this ) );
	}
	
	@Override
	public void onWindowFocusChanged ( boolean isFocus ) {
		super.onWindowFocusChanged(isFocus);
		
		// Runs on every focus gain: coupons load only while hasLoaded is false, and the ongoing
		// text is refreshed each time.
		if ( isFocus ) {
			
			if ( !hasLoaded ) {
				if ( currentCategoryIndex != -1 ) {
					// The remembered category is loaded again instead of falling back to all
					// coupons.
					loadCategory ( currentCategoryIndex );
				} else {
					loadAllCoupons();
				}
			}
			
			if ( MadboxController.getInstance().getCouponOnGoingData().couponId != null && !MadboxController.getInstance().getCouponOnGoingData().couponId.equals("0") ) {
				showOngoingInfo ();
			}
			
		}
	}

}
