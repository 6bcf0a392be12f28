/*
 * Shows the detail of one coupon or ad mission in a ViewPager and lets the user take part through
 * the call button. onCreate reads ad_id, coupon_id, coupon_name, request_type and position from
 * the intent and wires the pager, buttons and the ModuleManager singleton. onAttachedToWindow then
 * requests the detail item with moduleCallback. showModuleDetail fills the first page from a
 * loaded ModuleProd, records ongoing coupon data, adds the remaining pages and schedules a
 * participation state check through enableCallButton. participate hands the mission to
 * ModuleManager's queue. Ongoing coupon data is written to the instance state and put back on
 * restore.
 */
package com.welrotia.madbox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.coupon.CouponItem;
import com.welrotia.madbox.coupon.CouponPresenter;
import com.welrotia.madbox.util.Logger;
import com.welrotia.madbox.util.AppUtils;
import com.welrotia.madbox.item.InitResult;
import com.welrotia.madbox.item.ModuleItem;
import com.welrotia.madbox.item.ModuleProd;
import com.welrotia.madbox.item.ModuleResult;
import com.welrotia.madbox.item.ModuleReward;
import com.welrotia.madbox.item.ParticipationProd;
import com.welrotia.madbox.json.GeneralJson;
import com.welrotia.madbox.manager.MadboxController;
import com.welrotia.madbox.manager.ModuleManager;
import com.welrotia.madbox.view.coupon.CouponOnGoingData;

import java.util.ArrayList;
import java.util.HashMap;

public class MadboxModuleActivity extends Activity {
	static String logTag 						= "MadboxModuleActivity";		

	ModuleManager 						installManager 			= null;
	private RelativeLayout 				rootLayout;	

	private String 		adId 				= "";
	String 			couponId 			= "";
	String 			couponName 			= "";
	private String 		requestType			= "";
	private int 		position 			= 0;
	
	/**
	 * Becomes true only on restore; showModuleDetail reads it once and resets it to false, so only
	 * the first detail load after a restore skips saving ongoing data.
	 */
	protected boolean 					dontSaveOngoingData 	= false;

	//=======================================================
	// json variables
	//=======================================================
	private GeneralJson<ModuleProd> 	moduleJson;

	//=======================================================
	// module view variables
	//=======================================================
	ProgressBar 					progressBar;	
	AQuery 										query;
	ModuleProd 					moduleProd;
	ModuleResult 				moduleResult;
	Button 						callButton;

	CouponPresenter 			moduleAdapter;
	
	ViewPager 						viewPager;
	ModulePagerAdapter 				pagerAdapter;
	/**
	 * Number of pages added after the first one, set in showModuleDetail as ad_count minus one.
	 */
	int 							adCount;

	Context 						context;

	Button 							leftButton;
	Button 							rightButton;

	/**
	 * Adds one inflated page per extra ad, so with adCount 2 the adapter grows by two pages, then
	 * builds the CouponPresenter over all pages with pageCallback. Clearing isLoading and showing
	 * the right arrow come after the pages exist, and the scroll listener is attached to page 0
	 * only here.
	 */
	final void initAdPages() {
		for (int i = 0; i < adCount; i++) {
			pagerAdapter.addItem(new CouponItem(inflateAdPage(context)));
		}

		moduleAdapter = new CouponPresenter(context, pagerAdapter, moduleJson, pagerAdapter.getItems(), pageCallback);

		isLoading = false;

		// force to show right button
		rightButton.setVisibility(View.VISIBLE);
		attachScrollListener(0);

		enableCallButton();
	}
	
	final void attachScrollListener(int position) {

		// The page at this position must exist and contain a ScrollView with id module_scroll; the
		// listener is told which page index it watches.
		ScrollView view = (ScrollView) (pagerAdapter.getItems().get(position).getLayout().findViewById(R.id.module_scroll));
		view.getViewTreeObserver().addOnScrollChangedListener(new ScrollArrowListener(this, view, position));
	}			

	private void showToast(String msg) {
		Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
	}
	
	public final void changeCallButton(boolean isSuccess) {
		Logger.logDebug(logTag, " changeCallModuleButton isSuccess :"+isSuccess);
		// true shows the select-reward text on the gold background, false the participation text;
		// onCreate starts with false.
		if (isSuccess) {
			callButton.setText(R.string.select_reward);
			callButton.setBackgroundResource(R.drawable.reward_gold_button_madbox);
		} else {
			callButton.setText(R.string.mission_participation);
			callButton.setBackgroundResource(R.drawable.reward_button_madbox);
		}
	}
	
	final void enableCallButton() {
		// Does nothing until showModuleDetail has set moduleResult, so the call from onStart
		// before the first load has no effect. Otherwise the button is disabled and callPending
		// set before ParticipationStateRequest runs 100 ms later on a Handler bound to the current
		// thread's looper.
		if (moduleResult != null) {
			Logger.logDebug(logTag, "mModuleResult not null ");
			callButton.setEnabled(false);

			callPending = true;
			new Handler().postDelayed(new ParticipationStateRequest(this), 100);
		}
	}	

	// handles a click on the call button: checks the participation state and starts the mission
	final void participate() {
		if (moduleResult != null) {
			progressBar.setVisibility(View.VISIBLE);
			if (moduleResult.getParticipation() != null) {
				InitResult initResult = MadboxController.getInstance().getInitPreLoad(getApplicationContext()).getProd().getResult_set();
				// current_point is parsed as a decimal integer and must be numeric.
				int currentPoint = Integer.valueOf(initResult.getCurrent_point());
				// Checks run in order: an already received gift (state "true") stops here. Next, a
				// member_fl other than "active" with more than 1000 points gets the certification
				// dialog; for example, 1500 points opens the dialog, while exactly 1000 continues
				// to queueing.
				if ("true".equals(moduleResult.getParticipation().getState())) {
					progressBar.setVisibility(View.GONE);
					showToast("선물을 받은 미션입니다.");
				} else if (!"active".equals(initResult.getMember_fl()) && currentPoint > 1000) {
					progressBar.setVisibility(View.GONE);
					AppUtils.showCertificationDialog(this, 0, "n", "y");
				} else {
					// Clicks are blocked before the queue is prepared. prepareQueue's answer picks
					// the report: "true" reports with "n", "installed" with "y", "no_data" shows
					// an error toast and closes the manager, and any other value does nothing
					// more.
					AppUtils.blockViewClicks(callButton);
					String state = installManager.prepareQueue(moduleResult);
					String participationAdId = moduleResult.getParticipation().getParameters().getAd_id();
					String url = moduleResult.getParticipation().getUrl();
					Logger.logError("#####", "url" + url);
					if ("true".equals(state)) {
						installManager.reportInstalled(url, "n", participationAdId);
					} else if ("installed".equals(state)) {
						installManager.reportInstalled(url, "y", participationAdId);
					} else if ("no_data".equals(state)) {
						showToast("미션 정보가 정상적이지 않습니다.");
						installManager.close();
					}
				}
			}
		}
	}

	// true when no module needs an app, or when one of the required apps is installed
	final boolean hasInstalledModuleApp() {
		// Returns false for a null or empty module list. The first pass only decides whether any
		// module has type installation or execution. The second pass returns true at the first
		// module whose package name is non-null and installed; for example, with an installation
		// module for app A and an execution module for app B, where only B is installed, the
		// result is true.
		ArrayList<ModuleItem> modules = moduleResult.getModule();
		if (modules != null && modules.size() > 0) {
			boolean bNeedsApp = false;
			for (ModuleItem item : modules) {
				Logger.logDebug(logTag, "1. index " + item.getIndex() + " type : " + item.getType() + " pakageName : " + item.getActivity().getPackage_name());
				if ("installation".equals(item.getType()) || "execution".equals(item.getType())) {
					bNeedsApp = true;
				}
			}
			if (!bNeedsApp) {
				return true;
			}
			for (ModuleItem item : modules) {
				Logger.logDebug(logTag, "2. index " + item.getIndex() + " type : " + item.getType() + " pakageName : " + item.getActivity().getPackage_name());
				if (item != null && item.getActivity().getPackage_name() != null
						&& AppUtils.isPackageInstalled(context, item.getActivity().getPackage_name())) {
					return true;
				}
			}
		}
		return false;
	}

	GeneralJson<ParticipationProd> participationJson;

	DataCallback<ParticipationProd> participationCallback = new ParticipationCallback(this);
		
	/**
	 * Every reward whose type is not "point" and whose description is non-empty writes its image
	 * and HTML description into the same two views, so the last such reward wins. The placeholder
	 * image appears only when all rewards are points; non-point rewards with empty descriptions
	 * leave the views as they were.
	 */
	private void showRewardList(ArrayList<ModuleReward> arr) {
		boolean bFound = false;
		for (ModuleReward reward : arr) {
			if (!"point".equals(reward.getType())) {
				bFound = true;			
				if (!reward.getDescription().equals("")) {
					query.id(R.id.reword_coupon_image).image(reward.getImage());
					query.id(R.id.reword_copuon_desc_text).text(Html.fromHtml(reward.getDescription()));
				}
			}
		}
		if (!bFound) {
			query.id(R.id.reword_coupon_image).image(R.drawable.no_coupon_madbox);
		}
	}

	/**
	 * Field initializers run before onCreate, so these handlers already hold this activity when
	 * the views are wired.
	 */
	private DataCallback<ModuleProd> moduleCallback = new ModuleLoadCallback(this);

	private ModuleResultHandler pageCallback = new ModuleResultHandler(this);
	
	private ViewPager.OnPageChangeListener pageChangeListener = new ModulePageChangeListener(this);
	
	private ModuleRefreshHandler queueEndListener = new ModuleRefreshHandler(this);

	public static LinearLayout inflateAdPage(Context ctx) {
		LayoutInflater inflater = (LayoutInflater) ctx.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		// Inflating with a null parent means the XML root's layout params are not applied until
		// the page is attached by the adapter.
		LinearLayout pageLayout = (LinearLayout) inflater.inflate(R.layout.module_viewpager_itemview_madbox, null);
		return pageLayout;
	}	

	// fills the first page with the loaded module detail
	final void showModuleDetail(ModuleProd prod) {
		ModuleResult resultSet = prod.getResult_set();
		if (resultSet == null) {
			showToast("모듈정보가 없습니다.");
		} else {
			// Page 0 must already be in pagerAdapter when the detail arrives, since query binds to
			// its layout and later lookups use it.
			query = new AQuery(pagerAdapter.getItems().get(0).getLayout());
			query.id(R.id.detail_image).progress(R.id.ad_progressbar).image(resultSet.getImage(), true, true, 0, 0, null, AQuery.FADE_IN, Float.MAX_VALUE);
			// If the first reward's value is "1", that reward's name is shown along with the
			// coupon layout. Otherwise the amount comes from the last reward; for example, a last
			// reward with value "500" shows 500 with the points prefix.
			if (resultSet.getReward().get(0).getValue().equals("1")) {
				query.id(R.id.quest_benefit_text).text(resultSet.getReward().get(0).getName());
				query.id(R.id.coupon_page_layout).visible();
			} else {
				query.id(R.id.quest_benefit_text).text("적립금 " + resultSet.getReward().get(resultSet.getReward().size() - 1).getValue() + "원");
			}
			query.id(R.id.quest_use_way_text).text(resultSet.getMission());
			showRewardList(resultSet.getReward());
			moduleResult = resultSet;

			// Ongoing coupon data is keyed by the ad_id in the first module's callback parameters.
			// After a restore, the restored values are kept, the on-going listener is cleared and
			// the flag is reset, so later loads save again.
			if (!dontSaveOngoingData) {
				Logger.logError(logTag, "SAVE ONOGING DATA");
				MadboxController.getInstance().getCouponOnGoingData().setCouponOnGoingData(couponId, couponName,
						moduleResult.getModule().get(0).getCallback().getParameters().getAd_id(), "");
			} else {
				Logger.logError(logTag, "SAVE ONOGING DATA set false");
				MadboxController.getInstance().getCouponOnGoingData().setOnGoingListener(null);
				dontSaveOngoingData = false;
			}

			CouponItem firstItem = pagerAdapter.getItems().get(0);
			if (firstItem.getCallback() != null) {
				Logger.logError(logTag, "첫번째 페이지 데이터 셋팅!!");
				firstItem.getCallback().setItemData(couponId, couponName,
						moduleResult.getModule().get(0).getCallback().getParameters().getAd_id(), "", resultSet);
			}

			callButton.setVisibility(View.VISIBLE);
			// ad_count counts all pages including the first: "3" gives adCount 2 and two more
			// pages. "1" or less skips initAdPages and only schedules the state check.
			adCount = Integer.valueOf(prod.getResult_set().getAd_count()) - 1;
			if (adCount > 0) {
				initAdPages();
			} else {
				enableCallButton();
			}
		}
	}
	
	/**
	 * isLoading is cleared only in initAdPages; callPending is set again each time
	 * enableCallButton schedules a check.
	 */
	boolean isLoading = true;
	boolean callPending = true;

	@Override
	public void onAttachedToWindow() {
		Logger.logError(logTag, "onAttachedToWindow {");
		super.onAttachedToWindow();
		
		Logger.logDebug(logTag, "setModulDataEx {");
		// Intent extras can be null, so both ids are checked again here and the screen finishes
		// when either is missing.
		if(adId != null && couponId != null){
			progressBar.setVisibility(View.GONE);
			
			HashMap<String, String> map = new HashMap<String, String>();

			// For request_type "coupon" an empty ad_id is sent, leaving coupon_id as the only
			// identifier in the request; any other type sends adId.
			if(requestType.equals("coupon")){
				map.put("ad_id", "");
			} else {
				map.put("ad_id", adId);
			}
			
			map.put("coupon_id", couponId);			

			// The response goes to moduleCallback, and the progress bar has already been hidden
			// before the request is sent.
			moduleJson.requestData(moduleCallback,"/ko/api/ad/detail_item",map, ModuleProd.class);
		} else{
			finish();
		}
		Logger.logDebug(logTag, "setModulDataEx }");
		Logger.logError(logTag, "onAttachedToWindow }");
	}	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		Logger.logDebug(logTag, "onCreate {");
		setContentView(R.layout.activity_module_madbox);

		context = this;

		rootLayout = (RelativeLayout) findViewById(R.id.module_layout);		

		// ModuleManager receives this screen's root layout as its container and queueEndListener;
		// participate later relies on this setup.
		installManager = ModuleManager.getInstance(this);		
		installManager.setContainer(rootLayout);
		
		installManager.setQueueEndListener(queueEndListener);
		
		// Coupon updates and errors close this screen through ActivityFinishCallback.
		MadboxController.getInstance().setViewEventListener(new ActivityFinishCallback(this));

		moduleJson = new GeneralJson<ModuleProd>(getApplicationContext());
		progressBar = (ProgressBar) findViewById(R.id.ad_progressbar);

		//=======================================================
		// register close button click listener
		//=======================================================
		((Button)findViewById(R.id.close_button)).setOnClickListener(new FinishClickListener(this));
		//=======================================================
		// register "call" button listener
		//=======================================================
		callButton = (Button)findViewById(R.id.call_button);
		callButton.setOnClickListener(new RetryClickListener(this));

		// Look up the ViewPager from layout
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		// pagerAdapter must exist before showModuleDetail reads page 0. Page changes go to
		// pageChangeListener and touches to TouchBlockListener, while the left and right buttons
		// get their own page listeners.
		pagerAdapter = new ModulePagerAdapter(this, this);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(pageChangeListener);
		viewPager.setOnTouchListener(new TouchBlockListener(this));
		
		leftButton = (Button) findViewById(R.id.left_button);
		leftButton.setOnClickListener(new PrevPageClickListener(this));
		rightButton = (Button) findViewById(R.id.right_button);
		rightButton.setOnClickListener(new NextPageClickListener(this));

		participationJson = new GeneralJson<ParticipationProd>(getApplicationContext());

		changeCallButton(false);
		
		Intent intent = getIntent();
		adId = intent.getStringExtra("ad_id");
		couponId = intent.getStringExtra("coupon_id");
		couponName = intent.getStringExtra("coupon_name");
		requestType = intent.getStringExtra("request_type");
		position = intent.getIntExtra("position", 0);	
		Logger.logDebug(logTag, "mAdId: "+adId+ ", mCouponId: "+couponId+ ", mCouponName:"+couponName + ", mRequestType:"+requestType + ", mPosition:"+position);
		
		// A missing ad_id or coupon_id calls finish, but the rest of onCreate still runs.
		if (adId == null || couponId == null) {
			finish();
		} 

		Logger.logDebug(logTag, "onCreate }");

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();		
		Logger.logDebug(logTag, "onDestroy");
	}	

	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {		

		boolean bDontCaptureInputKey = false;	

		Logger.logDebug(logTag, "key Code : "+keyCode);
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back always closes the module manager and is consumed, so super.onKeyUp never sees
			// it.
			installManager.close();
			bDontCaptureInputKey = true;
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
	protected void onPause() {
		super.onPause();
		Logger.logDebug(logTag, "onPause ");
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		Logger.logError(logTag, "onRestoreInstanceState {");
		// Reads back the same keys that onSaveInstanceState writes, before super restores the
		// views.
		adId 			= savedInstanceState.getString("ad_id");
		couponId 		= savedInstanceState.getString("coupon_id");
		couponName 		= savedInstanceState.getString("coupon_name");
		requestType		= savedInstanceState.getString("request_type");
		position 		= savedInstanceState.getInt("position");
		Logger.logDebug(logTag, "mAdId: "+adId + ", mCouponId: " + couponId + ", mCouponName:" + couponName + ", mRequestType:"+requestType + ", mPosition:"+position);
		
		// onSaveInstanceState always stores true, so every restore re-seeds the ongoing coupon
		// data here. This keeps showModuleDetail from overwriting it.
		dontSaveOngoingData = savedInstanceState.getBoolean("dont_save_ongoing_data");
		if(dontSaveOngoingData){
			String cogd_coupon_id = savedInstanceState.getString("cogd_coupon_id");
			String cogd_coupon_name = savedInstanceState.getString("cogd_coupon_name");
			String cogd_ad_id = savedInstanceState.getString("cogd_ad_id");
			String cogd_ad_name = savedInstanceState.getString("cogd_ad_name");
			MadboxController.getInstance().getCouponOnGoingData().setCouponOnGoingData(cogd_coupon_id, cogd_coupon_name, cogd_ad_id, cogd_ad_name);			
			MadboxController.getInstance().getCouponOnGoingData().setOnGoingListener(new ModuleActivityHolder(this));
		}		
		
		super.onRestoreInstanceState(savedInstanceState);
		Logger.logError(logTag, "onRestoreInstanceState }");
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		Logger.logError(logTag, "onSaveInstanceState {");
		outState.putString("ad_id", adId);
		outState.putString("coupon_id", couponId);
		outState.putString("coupon_name", couponName);
		outState.putString("request_type", requestType);
		outState.putInt("position", position);
		
		outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
		
		outState.putBoolean("dont_save_ongoing_data", true);
		// The four cogd values are read from the controller's shared CouponOnGoingData at the
		// moment of saving.
		CouponOnGoingData mCouponOnGoingData = MadboxController.getInstance().getCouponOnGoingData();
		outState.putString("cogd_coupon_id", mCouponOnGoingData.getCouponId());
		outState.putString("cogd_coupon_name", mCouponOnGoingData.getCouponName());
		outState.putString("cogd_ad_id", mCouponOnGoingData.getAdId());
		outState.putString("cogd_ad_name", mCouponOnGoingData.getAdName());
				
		super.onSaveInstanceState(outState);		
		Logger.logDebug(logTag, "mAdId: "+adId + ", mCouponId: " + couponId + ", mCouponName:" + couponName + ", mRequestType:"+requestType + ", mPosition:"+position);
		Logger.logError(logTag, "onSaveInstanceState }");
	}

	@Override
	protected void onStart() {
		super.onStart();		
		// Runs each time the screen returns to the foreground, so the participation state is
		// checked again once moduleResult is set.
		enableCallButton();
		Logger.logDebug(logTag, "onStart ");
	}	

	@Override
	protected void onStop() {
		super.onStop();		
		Logger.logDebug(logTag, "onStop");
	}		

	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();

		Logger.logDebug(logTag, "onUserInteraction");

		// Leaving through a user-initiated navigation, such as Home, hides the module view.
		installManager.hideModuleView();		
	}	

}
