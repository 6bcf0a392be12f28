/*
 * Hosts the main screen: a tab indicator with Coupon, Store and Mypage pages, a reward point label
 * and an optional first-visit tutorial overlay. Point and tutorial data come from the preloaded
 * init result held by the MadboxController singleton. refreshPoint reads that result once from
 * onCreate and again on every window focus change. The tutorial can only be opened from onCreate,
 * and while its view exists the back key is swallowed. Image caches are cleaned on every pause, on
 * low memory, and on destroy when this is the task root.
 */
package com.welrotia.madbox;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.callback.BitmapAjaxCallback;
import com.androidquery.util.AQUtility;
import com.welrotia.madbox.util.Logger;
import com.welrotia.madbox.util.AppUtils;
import com.welrotia.madbox.item.BasicItem;
import com.welrotia.madbox.item.InitProd;
import com.welrotia.madbox.item.InitResult;
import com.welrotia.madbox.manager.MadboxController;
import com.welrotia.madbox.view.BasicView;
import com.welrotia.madbox.view.tutorial.TutorialView;

import java.util.ArrayList;

public class MadboxActivity extends Activity {
	
	private static String logTag = "MadboxActivity";

	RelativeLayout mainLayout;

	TextView rewardText;
	InitResult resultSet;

	BasicView viewPagerIndicator = null;
	private ArrayList<BasicItem> items = new ArrayList<BasicItem>();

	MadboxController adManager = null;
	TutorialView tutorialView = null;

	/**
	 * Reads current_point and shows it formatted with a won suffix; a null prod, result set or
	 * point leaves the label unchanged. initFlag is true only when called from onCreate, so the
	 * tutorial opens at most once per creation, and only when first_visit is the string "true".
	 */
	private void refreshPoint(boolean initFlag) {

		InitProd initProd = adManager.getInitPreLoad(getApplicationContext()).getProd();
		if ( initProd != null ) {
			resultSet = initProd.getResult_set();
			if ( resultSet != null) {
				String point = resultSet.getCurrent_point();
				if (point != null) {
					rewardText.setText(AppUtils.formatNumber(point) + "원");
				}

				if (initFlag && "true".equals(resultSet.getFirst_visit())) {
					showTutorial();
				}
			}
		} 
	}		

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_basic_madbox);

		AppUtils.setAppContext(this);

		mainLayout = (RelativeLayout) findViewById(R.id.main_body_layout);

		adManager = MadboxController.getInstance();
		adManager.setAdEventListener(new ModuleActionHandler(this));

		rewardText = (TextView) findViewById(R.id.reward_text);

		viewPagerIndicator = (BasicView) findViewById(R.id.viewpager_indicator_view);

		// Each entry gives a page layout plus its selected and unselected tab icons, and
		// setupLayout receives the three tabs in this order.
		items.add(new BasicItem("Coupon", R.layout.coupon_view_madbox, R.drawable.coupon_on_madbox, R.drawable.coupon_off_madbox));
		items.add(new BasicItem("Store", R.layout.store_view_madbox, R.drawable.store_on_madbox, R.drawable.store_off_madbox));
		items.add(new BasicItem("Mypage", R.layout.mypage_view_madbox, R.drawable.mypage_on_madbox,	R.drawable.mypage_off_madbox));

		viewPagerIndicator.setupLayout(items);

		((Button) findViewById(R.id.close_button)).setOnClickListener(new ModuleNavClickListener(this));

		refreshPoint(true);
	}

	@Override
	protected void onDestroy() {
		Logger.logDebug(logTag, "onDestroy ");
		super.onDestroy();

		// Cache cleanup on destroy only happens when this activity is the last one in its task.
		if(isTaskRoot()) {
			AQUtility.cleanCacheAsync(this);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		boolean bDontCaptureInputKey = false;	

		Logger.logDebug(logTag, "key Code : "+keyCode);
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// While the tutorial is attached, back is consumed so it cannot close the screen.
			// Otherwise an open recommend view is removed and false is returned without calling
			// super, so that key-up ends there.
			if (tutorialView != null) {
				bDontCaptureInputKey = true;
			}
			else {
				if (viewPagerIndicator.hasRecommandView()) {
					viewPagerIndicator.removeRecommandView();
					return false;
				}
			}
			break;
		default:
			break;
		}
		if (bDontCaptureInputKey) {
			return true;
		}
		else {
			return super.onKeyUp(keyCode, event);
		}					
	}

	@Override
	public void onLowMemory() {
		Logger.logDebug(logTag, "onLowMemory ");
		BitmapAjaxCallback.clearCache();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Logger.logDebug(logTag, "onPause ");
		AQUtility.cleanCacheAsync(this);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		viewPagerIndicator.loadCoupons();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// A fixed entry keeps the saved bundle from being empty.
		outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();		

		Logger.logDebug(logTag, "onStart ");
	}

	@Override
	protected void onStop() {
		super.onStop();		
		Logger.logDebug(logTag, "onStop");
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Passing false refreshes the point when focus returns without reopening the tutorial.
		refreshPoint(false);
		if (adManager.getAdHolder() != null) {
			adManager.getAdHolder();
		}
	}

	final void showTutorial() {
		// tutorialView stays non-null after this, and onKeyUp relies on that to block the back
		// key.
		if (resultSet != null) {
			tutorialView = new TutorialView(getApplicationContext(), resultSet.getTutorial_image());
			tutorialView.setTutorialListener(new TutorialCloseHandler(this));
			mainLayout.addView(tutorialView);
		}
	}

	//Popup dialog to notify coupon issuance
	protected final Dialog createCouponDialog() {
		// The confirm text sits on the negative button with DialogResultListener, while the cancel
		// text on the positive button only gets EmptyDialogListener.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("쿠폰이 지급되었습니다. \n쿠폰함을 확인하시겠습니까?");
		builder.setPositiveButton("취소", new EmptyDialogListener(this));
		builder.setNegativeButton("확인", new DialogResultListener(this));

		return builder.create();
	}	
}
