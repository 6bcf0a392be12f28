/*
 * Shows the download tab: on each resume it fills a path field, attaches a bottom banner ad and
 * rebuilds a list of rows from the JSON entries in Constant.downloadObj. onCreate builds the
 * shared AdInfo once, and onAdBottomView later hands it to the ad view. The activity registers
 * itself in Constant.mainTab04Act while resumed and clears it on pause, and the back-key dialog
 * finishes whatever that field holds. A picker result code of 500 stores the release directory as
 * the cache path, and failures while building the list are sent through Constant.sendErrReport
 * using ctx.
 */
package zui.opv.cuz.xip.act;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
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
import zui.opv.cuz.xip.http.ErrReportBean;
import zui.opv.cuz.xip.references.Constant;
import zui.opv.cuz.xip.util.StringUtil;

public class MainTab04Act extends Activity{
	
	String TAG = "MainTab04Act";
	/**
	 * Built in setInitialAdmixer only when Constant.ADMIXER_KEY is non-null; otherwise it stays
	 * null and onAdBottomView passes null to the view.
	 */
	AdInfo adInfo                = null;
	AdView adView = null;					//하단 배너용
	/**
	 * Bound by setLocalVarTop, which runs on every resume; onActivityResult writes to it as well.
	 */
	EditText g_etDownloadPath = null;
	Context ctx = null;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE); //타이틀바 숨기기(오른쪽 옵션 엑션 바가 사라짐) 
		setContentView(R.layout.activity_main_tab04);
		
		/* Admixer 광고*/
		setInitialAdmixer();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		//화면 켬
		onScreenPowerOn();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	// 화면 켬(8.화면켬).
	private void onScreenPowerOn(){
		// Applied on every onStart, so the screen stays on and wakes over the lock screen whenever
		// this tab comes to the front.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON|WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON|WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD); // 잠금화면 해제
	}

	
	@Override
	protected void onPause() {
		super.onPause();
		// Cleared here and set again in onResume, so the field refers to this activity only while
		// it is in the foreground.
		Constant.mainTab04Act = null;
	}
	@Override
	protected void onResume() {
		super.onResume();
		Constant.mainTab04Act = this;
		
		// Set before the list refresh below, whose error reporting and row building read ctx.
		ctx = this;
		
		/* Admixer 광고*/
		onAdBottomView();
		
		//다운로드 변수 설정
		setLocalVarTop();
		
		
		//다운로드 목록 갱신
		onUpdateDownloadList();
	}
	
	@Override  
	public void onBackPressed() {  
		//확인누르면 자기 자신 종료   
		DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener(){ 
			public void onClick(DialogInterface dialog, int which) {  
				// Finishes whatever Constant.mainTab04Act holds when 예 is tapped; onResume stores
				// this activity there.
				Constant.mainTab04Act.finish();
			} 
		}; 
		
		// The back key only opens the confirm dialog, so the activity closes through the positive
		// listener and not through the default back handling.
		onAlertCloseYn("안내","종료하시겠습니까?",positiveListener);
	} 

	
	/*
	 *  ====================================================================================================
	 *  파일다운로드 소스(fileDown)
	 *  ====================================================================================================
	 */
	private void setLocalVarTop(){		
		g_etDownloadPath = (EditText)findViewById(R.id.etDownloadPath);
		// Runs on every resume, so the field is reset from Constant.STR_RELEASE_DIR and any edit
		// the user made is replaced.
		g_etDownloadPath.setText(StringUtil.getFilter(this,Constant.STR_RELEASE_DIR,Constant.STR_DIR_NAME));
		
	}
	
	/*
	 * =====================================================================
	 * 다운로드 리스트 갱신.
	 * =====================================================================
	 */
	@SuppressWarnings("rawtypes")
	public void onUpdateDownloadList(){
		
		try{
			LinearLayout llDownload = (LinearLayout)findViewById(R.id.llDownload);
			// Cleared first so each call rebuilds the list from scratch instead of appending
			// duplicate rows.
			llDownload.removeAllViews(); 
			
			// Each key of Constant.downloadObj maps to a JSON string holding a song's title,
			// artist and download URL.
			Iterator keys = Constant.downloadObj.keys();
			while(keys.hasNext()){
				String strDownloadUrl = keys.next().toString();
				
				// Only keys that are still present produce a row.
				if(Constant.downloadObj.has(strDownloadUrl)){
					
					String strSongBeanInfo = Constant.downloadObj.get(strDownloadUrl).toString();
					JSONObject songBeanJson = new JSONObject(strSongBeanInfo);
					String strTitle =  songBeanJson.get(Constant.LIST_ITEM_PROP_TITLE).toString();
					String strArtist = songBeanJson.get(Constant.LIST_ITEM_PROP_ARTIST).toString();
					// The key is replaced with the URL stored inside the entry, and that value is
					// what the row shows.
					strDownloadUrl = songBeanJson.get(Constant.LIST_ITEM_PROP_DOWNLOAD_URL).toString();
					
					// With artist "A" and title "B" this gives "[A]B", and the next line gives
					// "[A](B).mp3", the name DownUrlAsync saved the file under.
					String strTitleAndArtist = String.format("[%s]%s", strArtist,strTitle);
					String strFilenameWithExt = String.format("[%s](%s).mp3", strArtist,strTitle);
					
					LinearLayout llContent = onCreateView(strTitleAndArtist,strFilenameWithExt,strDownloadUrl);
					
					llDownload.addView(llContent);
				}
			}
			
		}catch(Exception e){
			// Any failure, such as an entry that is not valid JSON or lacks one of the three keys,
			// ends the loop: rows already added stay, the remaining entries are skipped, and the
			// stack trace is reported.
			String message = Constant.getStrStackTraceData(e);
			//에러리포팅
			ErrReportBean errBean = new ErrReportBean("", TAG, message, "N", ctx.getPackageName());
			Constant.sendErrReport(ctx,errBean);
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Only the picker's result 500, a chosen folder, saves STR_RELEASE_DIR as the cache path
		// and refreshes the field. A close without choosing saves nothing.
		if (resultCode == 500) {
			StringUtil.setPropertyValue(MainTab04Act.this,Constant.STR_PREF_PROP_CACHEDIR_PATH, Constant.STR_RELEASE_DIR);
			MessageToast("저장되었습니다");
			g_etDownloadPath.setText(StringUtil.getFilter(this,Constant.STR_RELEASE_DIR,"/"));
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	
	/*
	 *  ====================================================================================================
	 *  Admixer 소스(admixer)
	 *  ====================================================================================================
	 */
	private void setInitialAdmixer(){
		//이 부분에서 앱 아이디를 넣어주도록 한다.
		AdMixerManager.getInstance().setAdapterDefaultAppCode ("admob", "123456");  
		AdMixerManager.getInstance().setAdapterDefaultAppCode ("cauly", "123456");
		AdMixerManager.getInstance().setAdapterDefaultAppCode ("tad", "123456");
		
		// Without a key no AdInfo is built and the settings below are skipped.
		if(Constant.ADMIXER_KEY != null){
			//어드밍 초기화
			if(adInfo == null) adInfo = new AdInfo(Constant.ADMIXER_KEY);  //adx 광고 사용을 위해
			adInfo.setRTBVerticalAlign(AdInfo.RTBVerticalAlign.Center); 
			adInfo.setDefaultAdTime(0);
			adInfo.setMaxRetryCountInSlot(-1);
		}
	}
	
	/**
	 * Inflates one row and fills its three text views. On an exception it reports the trace and
	 * returns null, or a partly filled row if the failure came after inflation.
	 */
	private LinearLayout onCreateView(String strTitleAndArtist,String strFilenameWithExt, String strDownloadUrl){
		LinearLayout retLayout = null;
		try{
			LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with a null parent, so layout attributes on the row's root are ignored and
			// llDownload gives it default params when it is added.
			retLayout = (LinearLayout) inflater.inflate(R.layout.activity_main_tab04_adapter_item_layout, null);			
			
			TextView tvTitleAndArtist = (TextView)retLayout.findViewById(R.id.tvTitleAndArtist);
			tvTitleAndArtist.setText(strTitleAndArtist);
			
			TextView tvFilenameWithExt = (TextView)retLayout.findViewById(R.id.tvFilenameWithExt);
			tvFilenameWithExt.setText(strFilenameWithExt);
			
			TextView tvDownloadUrl = (TextView)retLayout.findViewById(R.id.tvDownloadUrl);
			tvDownloadUrl.setText(strDownloadUrl);
			
			
		}catch(Exception e){
			String message = Constant.getStrStackTraceData(e);
			//에러리포팅
			ErrReportBean errBean = new ErrReportBean("", TAG, message, "N", ctx.getPackageName());
			Constant.sendErrReport(ctx,errBean);
		}
		
		return retLayout;
	}	
	
	private void onAdBottomView(){
		// Find the AdView
        if(adView == null){
        	adView = (AdView) findViewById(R.id.ad_view);
        	
        	adView.setAdViewListener(new AdViewListener() {
		
				@Override
				public void onReceivedAd(String pNetworkName, AdView pAdView) {
				}
		
				@Override
				public void onFailedToReceiveAd(int pReason,String pReasonMessage, AdView pAdView) {
					// 수신 실패 시 다시 요청
					onAdBottomView();
					
				}
		
				@Override
				public void onClickedAd(String pNetworkName, AdView pAdView) {
				}
			});
        	
        	
        	MainTab04Act.this.runOnUiThread(new Runnable() {  
				@Override public void run() {
					// Called from onResume on the main thread, so runOnUiThread runs this decoding
					// at once instead of posting it.
					adView.setDefaultAdImage(BitmapFactory.decodeResource(getResources(), R.drawable.banner_bottom));
				}
        	});
        }
        
        // Runs on every resume, so the banner is given the AdInfo again each time the tab returns.
        adView.setAdInfo(adInfo,this);
        
        Logger.setLogLevel(Logger.LogLevel.Verbose);
        
	}
	
	@SuppressWarnings("unused")
	void MessageBox(String strTitle,String strMessage){
		AlertDialog.Builder build=new AlertDialog.Builder(this);
		build.setTitle(strTitle);
		build.setMessage(strMessage);
		build.create();
		build.setNeutralButton("확인", new DialogInterface.OnClickListener(){
		    public void onClick(DialogInterface dialog, int which){
		    dialog.dismiss(); 
		   }
		});
		
		build.create();
		// show() builds and displays the dialog, whose only button dismisses it.
		build.show();	
		
	}
	/**
	 * Shows a yes/no dialog: 예 runs the caller's listener, and 아니오 only dismisses.
	 */
	public void onAlertCloseYn(String strTitle, String strMessage, DialogInterface.OnClickListener positiveListener){
	  	AlertDialog.Builder builder = new AlertDialog.Builder(this); 
	   
	  	builder.setTitle(strTitle); 
	  	builder.setMessage(strMessage); 
	    
	  	builder.setPositiveButton("예", positiveListener); 
	  	builder.setNegativeButton("아니오",new DialogInterface.OnClickListener() { 
	    
	  		public void onClick(DialogInterface dialog, int which) { 
	        
	    		dialog.dismiss(); 
	    	} 
	  	}); 
	   
	  	builder.show(); 
	}
	
	
	void MessageToast(String strMessage){
		Toast.makeText(this, strMessage, Toast.LENGTH_LONG ).show();
	}
	
}
