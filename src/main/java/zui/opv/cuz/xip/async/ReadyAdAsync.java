/*
 * Runs ad setup behind a non-cancelable spinner dialog, then reports success or failure to the
 * IfBooleanWithString callback. doInBackground first initializes the MadboxView found in the
 * shared main tab activity held by Constant. It then wires the bottom banner AdView and hands it
 * its ad info on the UI thread. Any exception from either step is sent as an error report and
 * turns the result into "false". onPostExecute dismisses the dialog before calling back, always
 * passing an empty string.
 */
package zui.opv.cuz.xip.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.admixer.AdView;
import com.admixer.AdViewListener;
import com.admixer.Logger;
import com.admixer.Logger.LogLevel;
import com.welrotia.madbox.MadboxManager;
import com.welrotia.madbox.MadboxView;
import com.welrotia.madbox.OnMadboxListener;

import zui.opv.cuz.xip.R;
import zui.opv.cuz.xip.act.MainTab01Act;
import zui.opv.cuz.xip.http.ErrReportBean;
import zui.opv.cuz.xip.references.Constant;

/**
 * The String result is only ever "true" or "false"; the execute params are not read.
 */
public class ReadyAdAsync extends AsyncTask<String, String, String> {
	String TAG = "ReadyAdAsync";
	ProgressDialog progDialog = null;
	IfBooleanWithString ibresult = null;
	Context ctx = null;
	
	public ReadyAdAsync(Context ctx, IfBooleanWithString ibresult) {
		this.ctx = ctx;
		this.ibresult = ibresult;
	}
	
	//실행 직전 사용자 inteface를 사용한다.
	@Override
	protected void onPreExecute() {
		try {
// make a progressdialog
			if (progDialog == null) {
				// onPreExecute runs once per task instance, so this creates the dialog once; a
				// fresh task gets a fresh dialog.
				progDialog = new ProgressDialog(ctx);
			}
			progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progDialog.setMessage(ctx.getResources().getString(R.string.do_ready_for_ad));
			progDialog.setCancelable(false);
			progDialog.show();
		} catch (Exception e) {
			// A failure to build or show the dialog is only reported; the task still runs, and
			// onPostExecute dismisses whatever dialog exists.
			String message = Constant.getStrStackTraceData(e);
			ErrReportBean errBean = new ErrReportBean("", TAG, message, "N", ctx.getPackageName());
			Constant.sendErrReport(ctx, errBean);
		}
	}
	
	@Override
	protected String doInBackground(String... params) {
		String strIsFind = "";
		
		try{
			// If the Madbox setup throws, the banner setup is skipped and the result becomes
			// "false".
			setMadboxModule();
			onAdBottomView();
			
			strIsFind = "true";
		}catch(Exception e){
			String message = Constant.getStrStackTraceData(e);
			ErrReportBean errBean = new ErrReportBean("", TAG, message, "N", ctx.getPackageName());
			Constant.sendErrReport(ctx, errBean);
			strIsFind = "false";
		}
		
		return strIsFind;
	}
	
	@Override
	protected void onPostExecute(String strIsFind) {
		boolean isFind = strIsFind.equals("true");
		
// remove progressdialog
		if (progDialog != null) {
			progDialog.dismiss();
		}
		
		if(isFind){
			ibresult.onReturnTrue("");
		}else{
			ibresult.onReturnFalse("");
		}
	}
	
	private void setMadboxModule() {
		// 버튼 이벤트 리스너를 등록 등록합니다.
		MadboxView madView = (MadboxView)Constant.mainTab01Act.findViewById(R.id.madbox_view);
		// Every callback of this listener is empty.
		MadboxManager.getInstance().setOnMadboxListener(new OnMadboxListener() {
			@Override
			public void onInitEvent(String option){
			}
			
			// click button event
			@Override
			public void onButtonEvent(){
			}
			
			// show ad view event
			@Override
			public void onAdViewEvent(){
			}
			
			// 콘텐츠 재생 성공 이벤
			@Override
			public void onAdSuccessEvent(){
			}
			
		});
		
		// Constant.isForTest(ctx) decides whether the view is initialized in test mode.
		madView.madboxInit(Constant.MADBOX_KEY, "1.0.0", Constant.isForTest(ctx));
	}
	
	private void onAdBottomView(){
// 광고 이벤트 등록
		if (Constant.mainTab01Act.adView == null) {
			Constant.mainTab01Act.adView = (AdView) Constant.mainTab01Act.findViewById(R.id.ad_view);
			Constant.mainTab01Act.adView.setAdViewListener(new AdViewListener() {
				@Override
				public void onReceivedAd(String adapterName, AdView ad) {
				}

				@Override
				public void onFailedToReceiveAd(int errorCode, String errorMsg, AdView ad) {
					// Calling this method again on failure only re-posts setAdInfo, because adView
					// is no longer null by then.
					onAdBottomView();
				}

				@Override
				public void onClickedAd(String adapterName, AdView ad) {
				}
			});
			
			Constant.mainTab01Act.runOnUiThread(new Runnable() {
				public void run() {
					Constant.mainTab01Act.adView.setDefaultAdImage(BitmapFactory.decodeResource(ctx.getResources(), R.drawable.banner_bottom));
				}
			});
			
		}

		// The ad is configured and starts loading on the UI thread, as the default image above.
		final MainTab01Act act = Constant.mainTab01Act;
		act.runOnUiThread(new Runnable() {
			public void run() {
				act.adView.setAdInfo(act.adInfo, act);
			}
		});
		// Verbose logging is set on every call, not only on the first one.
		Logger.setLogLevel(LogLevel.Verbose);
	}
	
}
