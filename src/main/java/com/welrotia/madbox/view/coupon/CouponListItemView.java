/*
 * Renders one coupon-list row, filling either its point parts or its coupon parts from a
 * CouponListItem through a recycled AQuery, and giving each button a listener built from this view
 * and the item. On inflation it installs itself as CouponView's static point-selection listener,
 * so the most recently inflated row is the one whose onCouponSelected opens the full-screen point
 * dialog. Callers can also measure and toggle the sub-description block.
 */
package com.welrotia.madbox.view.coupon;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.welrotia.madbox.MadboxModuleActivity;
import com.welrotia.madbox.R;
import com.welrotia.madbox.item.CouponListItem;
import com.welrotia.madbox.util.Logger;

public class CouponListItemView extends RelativeLayout implements CouponItemSelectListener {

	/**
	 * Used only as the debug log tag in onCouponSelected.
	 */
	private String tag = CouponListItemView.class.toString();
	private LinearLayout subDescriptLayout;
	/**
	 * Replaced on every setData call by the adapter's AQuery recycled onto this row's root view.
	 */
	private AQuery recycledQuery;
	
	public CouponListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CouponListItemView(Context context) {
		super(context);
	}

	// Opens the module activity for the given coupon
	static void openCouponModule(CouponListItemView view, CouponListItem item) {
		// The intent carries an empty ad_id, position -1, the coupon's id and name, and
		// request_type "coupon"; FLAG_ACTIVITY_REORDER_TO_FRONT brings a running instance of the
		// activity forward instead of starting another.
		Intent intent = new Intent(view.getContext(), MadboxModuleActivity.class);
		intent.putExtra("ad_id", "");
		intent.putExtra("position", -1);
		intent.putExtra("coupon_id", item.getId());
		intent.putExtra("coupon_name", item.getName());
		intent.putExtra("request_type", "coupon");
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		view.getContext().startActivity(intent);
	}

	@Override
	public final void onCouponSelected(CouponListItem item) {
		Logger.logDebug(tag, "포인트 받기 클릭 !!!");
		showPointDialog(item);
	}

	public final void showPointDialog(CouponListItem item) {

		// The window attributes are changed before show so the dialog opens filling the screen in
		// both directions.
		CouponQuestDialog pointDialog = new CouponQuestDialog ( getContext(), item );	
			
		WindowManager.LayoutParams params = pointDialog.getWindow().getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		pointDialog.getWindow().setAttributes(params);
		pointDialog.show();
	}

	public int getSubDescriptLayoutHeight (  ) {
		
		int height = 0;
		
		// Adds the current heights of the direct children only, without margins or padding; before
		// layout each height is 0, so the sum is 0.
		for(int i=0; i<subDescriptLayout.getChildCount(); i++)  {

			height += subDescriptLayout.getChildAt(i).getHeight();
		}
		
		return height;
	}
	
	public int getSubDescriptSpread () {
		// Returns a View visibility constant such as View.VISIBLE or View.GONE, the same kind
		// setSubDescriptSpread takes.
		return subDescriptLayout.getVisibility();
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		subDescriptLayout = (LinearLayout) findViewById(R.id.coupon_sub_descript_layout);
		// Runs for each inflated row, and each call replaces the static listener, so a newer row
		// takes over point selections.
		CouponView.setOnPointItemClickListener(this);
	}

	public void setData( AQuery aq, CouponListItem data, int position, View rootView, ViewGroup container ) {

		Logger.logDebug("", "Call setDate position :" + position);

		// recycle points the shared AQuery at this row, so the id lookups below resolve within
		// rootView.
		recycledQuery = aq.recycle(rootView);
		
		if ( data.getType().equals("point") ) {
			String imageUrl = data.getImage();
			
			GridView grdView = new GridView ( getContext() );
			// When shouldDelay is true the image loads with default options; otherwise it loads
			// without memory or file cache and fades in.
			if( aq.shouldDelay(position, rootView, grdView, imageUrl) ) {
				recycledQuery.id(R.id.point_image).image( imageUrl );
			} else { 
				recycledQuery.id(R.id.point_image).image ( imageUrl, false, false, 0, 0, null, AQuery.FADE_IN, Float.MAX_VALUE);
			}
			
			// In point rows the name text itself is the click target; coupon rows put the listener
			// on a separate receive button.
			recycledQuery.id(R.id.point_name_text).text(data.getName()).clicked(
					new PointButtonClickListener ( this, data )
					);
			
		} else {
			String imageUrl = data.getImage();
			
			GridView grdView = new GridView ( getContext() );
			if( aq.shouldDelay(position, rootView, grdView, imageUrl) ) {
				recycledQuery.id(R.id.coupon_image).image( imageUrl );
			} else { 
				recycledQuery.id(R.id.coupon_image).image ( imageUrl, false, false, 0, 0, null, AQuery.FADE_IN, Float.MAX_VALUE);
			}

			recycledQuery.id(R.id.coupon_name_text).text(data.getName());
			recycledQuery.id(R.id.coupon_receive_button).clicked(
					new GetButtonClickListener ( this, data )
					);
			// The short description is parsed as HTML, so its markup shows as styled text.
			recycledQuery.id(R.id.coupon_sub_descript_text).text(Html.fromHtml(data.getShort_desc()));
		}

		//배너 이미지 체크해서 넣어주기		
		if(!data.getBand_banner().equals("")){
			// The banner value must be non-null and is matched exactly against "approaching",
			// "new" and "hot".
			recycledQuery.id(R.id.coupon_band_banner_image).visibility(View.VISIBLE);
			if(data.getBand_banner().equals("approaching")){
				recycledQuery.id(R.id.coupon_band_banner_image).image(R.drawable.tag_approching_madbox);
			}
			if(data.getBand_banner().equals("new")){
				recycledQuery.id(R.id.coupon_band_banner_image).image(R.drawable.tag_new_madbox);
			}
			if(data.getBand_banner().equals("hot")){
				recycledQuery.id(R.id.coupon_band_banner_image).image(R.drawable.tag_hot_madbox);
			}
		} else {
			// a recycled row drops the banner of its earlier item
			recycledQuery.id(R.id.coupon_band_banner_image).visibility(View.GONE);
		}
	}

	public void setSubDescriptSpread(int visibility) {
		
		subDescriptLayout.setVisibility(visibility);		
		// invalidate requests a redraw after the visibility change.
		this.invalidate();
	}
}
