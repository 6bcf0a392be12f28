package zui.opv.cuz.xip.act;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.admixer.AdInfo;
import com.admixer.AdInfo.RTBVerticalAlign;
import com.admixer.AdMixerManager;
import com.admixer.AdView;
import com.admixer.InterstitialAd;
import com.admixer.InterstitialAdListener;
import com.admixer.Logger;
import com.admixer.Logger.LogLevel;

import zui.opv.cuz.xip.R;
import zui.opv.cuz.xip.async.IfBooleanWithString;
import zui.opv.cuz.xip.async.ReadyAdAsync;
import zui.opv.cuz.xip.references.Constant;

/**
 * Tab activity that shows an interstitial ad on resume and on confirmed exit. Its close handler
 * finishes the activity only after "예" to the exit question set g_isAndroidFinish.
 */
public class MainTab01Act extends Activity {
	String TAG = "MainTab01Act";
	
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// ADMIXER START
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public AdInfo adInfo = null;
	public AdView adView = null;
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// ADMIXER END
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	public boolean g_isAndroidFinish = false;
	// Failed interstitial requests since the last one received.
	int g_nAdFailCount = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
		setContentView(R.layout.activity_main_tab01);
		
		setInitialAdmixer();
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
	}
	
	@Override
	protected void onStart(){
		super.onStart();
		
	}
	
	@Override
    protected void onStop(){
        super.onStop();
    }
    
	@Override
	protected void onPause(){
		super.onPause();
		
		// The static reference is null while this activity is paused. Code that reads
		// Constant.mainTab01Act must expect null outside the resumed state.
		Constant.mainTab01Act = null;
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		
		Constant.mainTab01Act = this;
		
		// Every resume starts a new ReadyAdAsync. Only a true result shows the interstitial; false
		// does nothing.
		IfBooleanWithString ifInterface = new IfBooleanWithString() {
			public void onReturnTrue(String strMessage) {
				onAdFullscreenView();
			}
			public void onReturnFalse(String strMessage) {
			}
		};
		ReadyAdAsync adSync = new ReadyAdAsync(this, ifInterface);
		adSync.execute();
	}
	
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// ADMIXER START
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	private void setInitialAdmixer(){
		AdMixerManager.getInstance().setAdapterDefaultAppCode("admob",	"123456");
		AdMixerManager.getInstance().setAdapterDefaultAppCode("cauly",	"123456");
		AdMixerManager.getInstance().setAdapterDefaultAppCode("tad",		"123456");
		
		if(Constant.ADMIXER_KEY!=null){
			// The AdInfo is created once and reused. Later calls only re-apply the settings below.
			if (adInfo == null) {
				adInfo = new AdInfo(Constant.ADMIXER_KEY);
			}
			adInfo.setRTBVerticalAlign(RTBVerticalAlign.Center);
			adInfo.setDefaultAdTime(0);
			adInfo.setMaxRetryCountInSlot(-1);
		}
	}
	
	@Override
    public void onBackPressed() {
		onAlertCloseYn("앱종료", "앱을 종료하시겠습니까?");
	}
	
	public void onAlertCloseYn(final String strTitle, final String strMessage){
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(strTitle);
		builder.setMessage(strMessage);
		builder.setPositiveButton("예", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// "Yes" does not finish here. Finishing waits for the interstitial's close
				// callback, or for onAdFullscreenView when no ad can be shown.
				g_isAndroidFinish = true;
				onAdFullscreenView();
			}
		});
		builder.setNegativeButton("아니오", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
			}
		});
		builder.show();
	}
	void MessageToastForClose(String strMsg){
        // 간단한 Toast
        Toast.makeText(this, strMsg, Toast.LENGTH_LONG).show();
	}
	
	private void onAdFullscreenView(){
		if(Constant.ADMIXER_KEY!=null){
			// This is built from the key alone. The alignment and retry settings on the adInfo
			// field do not apply to it.
			AdInfo ad = new AdInfo(Constant.ADMIXER_KEY);
			InterstitialAd intsAd = new InterstitialAd(this);
	
			intsAd.setAdInfo(ad, this);
	 
			intsAd.setInterstitialAdListener(new InterstitialAdListener() {
	 
				@Override
				public void onInterstitialAdFailedToReceive(int errorCode, String strErrMsg, InterstitialAd interstialAd) {
					// A failure starts a new request with a new InterstitialAd, three times in a
					// row at most. After that an exit that was asked for goes ahead without the ad.
					if(g_nAdFailCount++ < 3){
						onAdFullscreenView();
					}else if(g_isAndroidFinish){
						finish();
					}
				}
				
				@Override
				public void onInterstitialAdReceived(String strAdapterName, InterstitialAd adt) {
					g_nAdFailCount = 0;
				}
	 
				@Override
				public void onInterstitialAdClosed(InterstitialAd interstialAd) {
					// This goes through this activity, not the static reference, which onPause
					// clears while the ad covers the activity.
					if(MainTab01Act.this.g_isAndroidFinish){
						// 종료 요청(onBackPressed) 때만 finish
						MainTab01Act.this.finish();
					}
				}
			});
	 
			intsAd.startInterstitial();
			Logger.setLogLevel(LogLevel.Verbose);
		}else if(g_isAndroidFinish){
			// Without an ad key there is no ad to wait for, so the exit goes ahead.
			finish();
		}
	}
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// ADMIXER END
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
}
