/*
 * Shows the saved download entries in Constant.favoriteObj, a JSON object whose values hold a
 * title, an artist and a download URL, as one inflated row each inside llBasket. Each row has a
 * checkbox and a cancel button, and a select-all box drives the row checkboxes. Batch download
 * joins the checked rows' URLs, runs DownTotalLengthAsync, splits its result into a total and a
 * list, and hands both to DownUrlAsync, then rebuilds the rows. The folder chooser is
 * MainTab03PopupAct: it writes Constant.STR_RELEASE_DIR, and this activity persists it when the
 * result is 500. onResume rebuilds the rows and listeners each time the screen returns.
 */
package zui.opv.cuz.xip.act;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.admixer.AdInfo;
import com.admixer.AdMixerManager;
import com.admixer.AdView;
import com.admixer.AdViewListener;
import com.admixer.Logger;

import java.util.Iterator;

import org.json.JSONObject;

import zui.opv.cuz.xip.R;
import zui.opv.cuz.xip.async.DownTotalLengthAsync;
import zui.opv.cuz.xip.async.DownUrlAsync;
import zui.opv.cuz.xip.async.IfBooleanWithString;
import zui.opv.cuz.xip.http.ErrReportBean;
import zui.opv.cuz.xip.references.Constant;
import zui.opv.cuz.xip.util.StringUtil;

public class MainTab03Act extends Activity {
	public Handler mHandler = new Handler();
	String TAG = "MainTab03Act";
	AdInfo adInfo = null;
	AdView adView = null;
	/**
	 * Bound in setLocalVarTop on each resume and rewritten in onActivityResult after a folder is
	 * chosen.
	 */
	EditText g_etDownloadPath = null;
	/**
	 * Set in onResume before onUpdateBasketList runs, because that method's error report and the
	 * select button's intent both use it.
	 */
	Context ctx = null;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // Must come before setContentView, or Android throws when the feature is requested.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.activity_main_tab03);
	    // Creates adInfo before the first onResume, where onAdBottomView hands it to the banner;
	    // when ADMIXER_KEY is null, the banner gets null.
	    setInitialAdmixer();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onStart(){
        super.onStart(); 
        onScreenPowerOn();
	}
		
	@Override
	protected void onStop(){
        super.onStop(); 
	}
	
	private void onScreenPowerOn(){
		this.getWindow().addFlags( 
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
            WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Constant.mainTab03Act is set only between onResume and onPause. The back dialog reaches
		// the activity through it; the download tasks and their callbacks reach this activity
		// directly, so they also work after the user has switched away.
		Constant.mainTab03Act = null;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Constant.mainTab03Act = this;
		ctx = this;
		onAdBottomView();
		setLocalVarTop();
		// Rebuilds every row from favoriteObj, so all row checkboxes start unchecked after each
		// resume.
		onUpdateBasketList();
	}
	
	@Override
	public void onBackPressed(){
		DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Goes through the static reference, which is non-null while this activity is
				// resumed and showing the dialog.
				Constant.mainTab03Act.finish();
			}
		};
		onAlertCloseYn("안내", "종료하시겠습니까?", positiveListener);
	}
	
	private void setLocalVarTop(){
		g_etDownloadPath = (EditText)findViewById(R.id.etDownloadPath);
		g_etDownloadPath.setText(StringUtil.getFilter(this, Constant.STR_RELEASE_DIR,  Constant.STR_DIR_NAME));
		
		CheckBox chkSelectAll = (CheckBox)findViewById(R.id.chkAll);
		chkSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				setAllCheck(isChecked);
			}
			
			// With rows only partly checked or none checked, every row follows the select-all
			// state. When every row is already checked, all rows are cleared whatever the new
			// state is. For example, with 3 of 3 checked, checking select-all unchecks all three.
			// With no rows, nothing changes.
			private void setAllCheck(boolean isChecked){
				int nCheckedItem = getCheckedItem();
				LinearLayout llBasket = (LinearLayout)findViewById(R.id.llBasket);
				int nLength = llBasket.getChildCount();
				if (nCheckedItem == 0 || (nCheckedItem > 0 && nCheckedItem < nLength)) {
					for (int i=0; i < nLength; i++) {
						LinearLayout llGroup = (LinearLayout)llBasket.getChildAt(i);
						CheckBox chkItem = (CheckBox)llGroup.findViewById(R.id.chkEachItem);
						chkItem.setChecked(isChecked);
					}
				} else if (nCheckedItem == nLength) {
					for (int i=0; i < nLength; i++) {						
						LinearLayout llGroup = (LinearLayout)llBasket.getChildAt(i);
						CheckBox chkItem = (CheckBox)llGroup.findViewById(R.id.chkEachItem);
						chkItem.setChecked(false);
					}
				}
			}
			
			private int getCheckedItem(){
				int nReturn = 0;
				LinearLayout llBasket = (LinearLayout)findViewById(R.id.llBasket);
				for (int i=0; i < llBasket.getChildCount(); i++) {
					LinearLayout llGroup = (LinearLayout)llBasket.getChildAt(i);
					CheckBox chkItem = (CheckBox)llGroup.findViewById(R.id.chkEachItem);
					if (chkItem.isChecked()) nReturn++;
				}
				return (nReturn);
			}
		});
		// Fires the listener only if the box was checked, and then runs on the rows from the
		// previous build.
		chkSelectAll.setChecked(false);
		
		
		Button btnSelect = (Button)findViewById(R.id.btnSelect);
		btnSelect.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 저장위치 선택 화면
				Intent intent = new Intent(ctx, MainTab03PopupAct.class);
				// The popup answers with result code 500 when a folder is picked; onActivityResult
				// checks only that result code.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				((Activity)ctx).startActivityForResult(intent, 500);

			}
		});
		
		Button btnBatchDown = (Button)findViewById(R.id.btnBatchDown);
		// Decided once per resume from the entry count; removing rows later does not change it.
		btnBatchDown.setVisibility((Constant.favoriteObj.length() > 0 ? View.VISIBLE : View.INVISIBLE));  //데이터가 있을때만
		btnBatchDown.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						onCheckForAllList();
					}

					private void onCheckForAllList() {
						String strDownloadList = getCheckedDownloadList();
						DownTotalLengthAsync downCheckLengthAsync = new DownTotalLengthAsync(MainTab03Act.this, new IfBooleanWithString() {
							@Override
							public void onReturnTrue(String strResult) {
								// Expects a result such as "[1024]u1,u2,": the index of "]" is 5,
								// the total becomes "1024" and the list becomes "u1,u2,". If the
								// result has no "]", substring throws.
								int nEndOfIndex = strResult.indexOf("]");
								String strTotalLength = strResult.substring(1, nEndOfIndex);
								String strDownloadList = strResult.substring(nEndOfIndex+1);
								onStartForAllList(strDownloadList, strTotalLength);
							}

							@Override
							public void onReturnFalse(String strResult) {
							}
						});
						// Passes a single argument, the comma-terminated URL list.
						downCheckLengthAsync.execute(new String[]{ strDownloadList });
					
					}

					private void onStartForAllList(String strDownloadList, String strTotalLength) {
						DownUrlAsync downAsync = new DownUrlAsync(MainTab03Act.this, new IfBooleanWithString(){
							@Override
							public void onReturnTrue(String strResult) {
								DialogInterface.OnClickListener neutralListener =new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										// Refreshes the rows from favoriteObj and clears
										// select-all; rebuilt rows are unchecked, so the
										// listener's pass changes nothing.
										onUpdateBasketList();
										((CheckBox)findViewById(R.id.chkAll)).setChecked(false);
										dialog.dismiss();
									}
								};
								MessageBox("확인", "다운로드가 완료되었습니다", neutralListener);
							}

							@Override
							public void onReturnFalse(String strResult) {
							}
						});
						// Argument order is list first, then total, as split from the length
						// check's result.
						downAsync.execute(new String[]{ strDownloadList, strTotalLength });
					}

					// Each checked row adds its URL plus a comma, so checking "u1" and "u2" gives
					// "u1,u2,". With nothing checked, the result is "", which the count check at
					// the click prevents from reaching here.
					private String getCheckedDownloadList() {
						String strReturn = "";
						LinearLayout llBasket = (LinearLayout)findViewById(R.id.llBasket);
						for (int i=0; i < llBasket.getChildCount(); i++) {
							LinearLayout llGroup = (LinearLayout)llBasket.getChildAt(i);
							CheckBox chkItem = (CheckBox)llGroup.findViewById(R.id.chkEachItem);
							TextView tvDownloadUrl = (TextView)llGroup.findViewById(R.id.tvDownloadUrl);
							if (chkItem.isChecked()) {
								strReturn += tvDownloadUrl.getText().toString();
								strReturn += ",";
							}
						}
						return(strReturn);
					}
				};
				
				// Only asks for confirmation when at least one row is checked; otherwise it just
				// shows a notice.
				if (getCheckedCount() > 0)
					onAlertCloseYn("확인", "체크한 항목들을 다운로드 받으시겠습니까?", positiveListener);
				else{
					DialogInterface.OnClickListener neutralListener =new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					};
					MessageBox("확인", "다운로드 받을 항목을 체크해주세요", neutralListener);
				}
			}
			
			private int getCheckedCount() {
				int nReturnCount = 0;
				LinearLayout llBasket = (LinearLayout)findViewById(R.id.llBasket);
				for (int i=0; i < llBasket.getChildCount(); i++) {
					LinearLayout llGroup = (LinearLayout)llBasket.getChildAt(i);
					CheckBox chkItem = (CheckBox)llGroup.findViewById(R.id.chkEachItem);
					if (chkItem.isChecked())
						nReturnCount += 1;
				}

				return nReturnCount;
			}
		});
	}
	
	/**
	 * Public because row cancel buttons call it through Constant.mainTab03Act. It removes all rows
	 * and inflates one per key in JSONObject key order. The first exception, such as a missing
	 * title, artist or URL property, stops the loop, leaves the rows built so far, and is sent as
	 * an error report.
	 */
	public void onUpdateBasketList(){
		try{
			LinearLayout llBasket = (LinearLayout)findViewById(R.id.llBasket);
			llBasket.removeAllViews();
			for(Iterator i = Constant.favoriteObj.keys(); i.hasNext(); ) {
				final String strDownloadUrl = i.next().toString();  //downloadUrl
				if(Constant.favoriteObj.has(strDownloadUrl)){
					// Values are read back as text and parsed again, so both nested objects and
					// JSON strings work.
					String strSongBeanInfo = Constant.favoriteObj.get(strDownloadUrl).toString();
					JSONObject songBeanJson = new JSONObject(strSongBeanInfo);
					String strTitle = songBeanJson.get(Constant.LIST_ITEM_PROP_TITLE).toString();
					String strArtist = songBeanJson.get(Constant.LIST_ITEM_PROP_ARTIST).toString();
					String strDownloadUrl2 = songBeanJson.get(Constant.LIST_ITEM_PROP_DOWNLOAD_URL).toString();
					// The row carries the stored download URL, not the map key, and the row's
					// cancel button removes the entry by that URL.
					LinearLayout llContent = onCreateView(strTitle, strArtist, strDownloadUrl2);
					llBasket.addView(llContent);
				}
			}
		}catch(Exception e){
			String message = Constant.getStrStackTraceData(e);
			ErrReportBean errBean = new ErrReportBean("", TAG, message, "N", ctx.getPackageName());
			Constant.sendErrReport(ctx, errBean);
		}
	}
	
    /**
     * Only the popup's result 500, a chosen folder, persists what STR_RELEASE_DIR holds at that
     * point. A close without choosing saves nothing.
     */
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	
		if (resultCode == 500) {
			// Stores the folder the popup left in STR_RELEASE_DIR as the cache-dir preference,
			// then shows it in the path field.
			StringUtil.setPropertyValue(this, Constant.STR_PREF_PROP_CACHEDIR_PATH, Constant.STR_RELEASE_DIR);
			MessageToast("저장되었습니다");
			g_etDownloadPath.setText(StringUtil.getFilter(this, Constant.STR_RELEASE_DIR, "/"));
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Registers default app codes for three ad adapters. Then it creates adInfo once, only when
	 * ADMIXER_KEY is set, and configures its alignment, default ad time and retry count.
	 */
	private void setInitialAdmixer() {
		AdMixerManager.getInstance().setAdapterDefaultAppCode("admob", "123456");
		AdMixerManager.getInstance().setAdapterDefaultAppCode("cauly", "123456");
		AdMixerManager.getInstance().setAdapterDefaultAppCode("tad", "123456");
		
		if (Constant.ADMIXER_KEY != null) {
			if (null == adInfo) {
				adInfo = new AdInfo(Constant.ADMIXER_KEY);
			}
			adInfo.setRTBVerticalAlign(AdInfo.RTBVerticalAlign.Center);
			adInfo.setDefaultAdTime(0);
			adInfo.setMaxRetryCountInSlot(-1);
		}
	}
	
	 /**
	  * Builds one unattached row (null parent) holding title, artist and URL; the URL TextView is
	  * what batch download reads back. If anything throws, the error is reported and null is
	  * returned.
	  */
	 private LinearLayout onCreateView(String strTitle, String strArtist, String strDownloadUrl) {
			LinearLayout retLayout = null;
			try{
				retLayout = (LinearLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.activity_main_tab03_adapter_item_layout, null);
				
				TextView tvTitle = (TextView)retLayout.findViewById(R.id.tvTitle);
				tvTitle.setText(strTitle);
				TextView tvArtist = (TextView)retLayout.findViewById(R.id.tvArtist);
				tvArtist.setText(strArtist);
				final TextView tvDownloadUrl = (TextView)retLayout.findViewById(R.id.tvDownloadUrl);
				tvDownloadUrl.setText(strDownloadUrl);
				
				Button btnCancel = (Button)retLayout.findViewById(R.id.btnCancel);
				btnCancel.setOnClickListener(new View.OnClickListener(){
					public void onClick(View v) {
						DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// Removes the entry only if its stored URL is still a key, then
								// persists the whole map as a JSON string before rebuilding.
								if(Constant.favoriteObj.has(strDownloadUrl)){
									Constant.favoriteObj.remove(strDownloadUrl);
									StringUtil.setPropertyValue(ctx, Constant.STR_PREF_PROP_FAVORITE_DATA, Constant.favoriteObj.toString());
									// Uses the static reference, which is set while this activity
									// is resumed.
									Constant.mainTab03Act.onUpdateBasketList();
								}
							}
						};
						onAlertCloseYn("안내", "취소하시겠습니까?", positiveListener);
					}
				});
			}catch(Exception e){
				String message = Constant.getStrStackTraceData(e);
				ErrReportBean errBean = new ErrReportBean("", TAG, message, "N", ctx.getPackageName());
				Constant.sendErrReport(ctx, errBean);
			}
			return(retLayout);
		}
	
	///// 하단광고배너 설정
	private void onAdBottomView() {
		// The banner view and its listener are set up once; later calls, including the failure
		// retry below, only re-apply adInfo.
		if(adView == null){
			adView = (AdView)findViewById(R.id.ad_view);
			adView.setAdViewListener(new AdViewListener() {
				@Override
				public void onReceivedAd(String adapterName, AdView ad) {
				}

				@Override
				public void onFailedToReceiveAd(int errorCode, String errorMsg, AdView ad) {
					// Retries by re-applying adInfo to the existing banner on every failed load.
					onAdBottomView();
				}

				@Override
				public void onClickedAd(String adapterName, AdView ad) {
				}
			});
			
			// 기본이미지 설정
			runOnUiThread(new Runnable() {
				public void run() {
					// Sets the image the banner shows when no ad is displayed.
					adView.setDefaultAdImage(BitmapFactory.decodeResource(getResources(), R.drawable.banner_bottom));
				}
			});
		}
		
		adView.setAdInfo(adInfo, this);
		Logger.setLogLevel(Logger.LogLevel.Verbose);
	}
	
	
	//MessageBox
	void MessageBox(String strTitle, String strMessage, DialogInterface.OnClickListener neutralListener) {
		// Single-button notice; the caller's listener decides what the button does beyond closing.
		AlertDialog.Builder build = new AlertDialog.Builder(this);
		build.setTitle(strTitle);
		build.setMessage(strMessage);
		build.create();
		build.setNeutralButton("확인", neutralListener);
		build.create();
		build.show();
	}
	
	/**
	 * Yes/no confirmation: "yes" runs the caller's listener, and "no" only dismisses.
	 */
	public void onAlertCloseYn(String strTitle, String strMessage, DialogInterface.OnClickListener positiveListener){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(strTitle);
		builder.setMessage(strMessage);
		builder.setPositiveButton("예", positiveListener);
		builder.setNegativeButton("아니오", new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.show();
	}
	
	//Toast
	void MessageToast(String strMessage) {
		Toast.makeText(this, strMessage, Toast.LENGTH_LONG).show();
	}
}
