/*
 * Runs a music search screen around a WebView that loads an external site, with a keyword box, a
 * search button, a result list and a bottom banner ad. onStart keeps the screen on, publishes the
 * activity through Constant.mainTab02Act, rebuilds the empty result list and loads the site's
 * default page, while onResume sets up the notification manager, banner and search controls. A
 * search may start only while the WebView shows the default page. When a later page whose URL
 * holds the search word finishes loading, the word and page number are parsed from that URL and
 * handed to SearchServant. Mp3ListContainer keeps the rows, and its public push, clear and update
 * methods let other code fill the list.
 */
package zui.opv.cuz.xip.act;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.admixer.AdInfo;
import com.admixer.AdInfo.RTBVerticalAlign;
import com.admixer.AdMixerManager;
import com.admixer.AdView;
import com.admixer.AdViewListener;
import com.admixer.Logger;
import com.admixer.Logger.LogLevel;

import java.util.ArrayList;

import zui.opv.cuz.xip.R;
import zui.opv.cuz.xip.adapter.SongAdapter;
import zui.opv.cuz.xip.adapter.SongBean;
import zui.opv.cuz.xip.http.ErrReportBean;
import zui.opv.cuz.xip.references.Constant;
import zui.opv.cuz.xip.util.StringUtil;
import zui.opv.cuz.xip.util.UIUtil;
import zui.opv.cuz.xip.util.UrlUtil;
import zui.opv.cuz.xip.worker.SearchServant;

@SuppressLint("NewApi")
public class MainTab02Act extends Activity {
	String TAG = "MainTab02Act";
	
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// ADMIXER START
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	AdInfo adInfo = null;
	AdView adView = null;
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// ADMIXER END
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	ProgressDialog progDialog = null;
	Handler mHandler = null;
	/**
	 * Set in onScreenPowerOn and in onResume, and read by the WebView callbacks for resources and
	 * error reports.
	 */
	Context ctx = null;
	/**
	 * Holds the default path once isReadyForKeyword or goBackDefaultPage has run, and is sent as
	 * the URL in every error report from this class.
	 */
	String strUrl = null;
	
	public EditText etKeyword = null;
	
	private String strDownloadUrl = null;
	
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// WEBVIEW START
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	//////////////////////////////////////////////////////////////////////////////////////////////////
	// FREEMUSIC START
	//////////////////////////////////////////////////////////////////////////////////////////////////
	public Mp3ListContainer container = null;
	
    /**
     * The search word and page number last parsed from a finished search page and passed to
     * SearchServant.
     */
    String g_strUnicode = null;
    int g_nPage = 0;
    
	boolean isPossibleForAccessUrl = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
		setContentView(R.layout.activity_main_tab02);
		
		setInitialAdmixer();
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
	}
	
	@Override
	protected void onStart(){
		super.onStart();
		
		// This must come before container.onInitial, which finds the list view through
		// Constant.mainTab02Act, and this call sets that reference.
		onScreenPowerOn();
		
		if(container==null){
			container = new Mp3ListContainer();
		}
		// This runs on every onStart, so each return to the screen begins with a new, empty song
		// list and an empty page bar.
		container.onInitial();
		
		setLocalVarWebview();
	}
	private void onScreenPowerOn(){
		// 화면 켜짐 유지, 키가드 해제, 화면 켜기
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON 			// Flag값 128 : 화면 켜짐 유지
										|WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD	// Flag값 4194304 : 키가드 없애기                                   
				 						|WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);	// Flag값 2097152 : 화면 켜기
		
		ctx = this;
		Constant.mainTab02Act = this;
	}
	@Override
    protected void onStop(){
        super.onStop();
    }
    
	@Override
	protected void onPause(){
		super.onPause();
		
		// While the activity is paused, code that reaches it through Constant sees null, and
		// onResume sets the reference again.
		Constant.mainTab02Act = null;
	}
	@Override
	protected void onResume(){
		super.onResume();
		
		ctx = this;
		Constant.mainTab02Act = this;
        
		setLocalVarInitial();
	}
	
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// ADMIXER START
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	private void setInitialAdmixer(){
		AdMixerManager.getInstance().setAdapterDefaultAppCode("admob",	"123456");
		AdMixerManager.getInstance().setAdapterDefaultAppCode("cauly",	"123456");
		AdMixerManager.getInstance().setAdapterDefaultAppCode("tad",		"123456");
		
		// Without Constant.ADMIXER_KEY, adInfo stays null and onAdBottomView passes that null to
		// the banner.
		if(Constant.ADMIXER_KEY!=null){
			if (adInfo == null) {
				adInfo = new AdInfo(Constant.ADMIXER_KEY);
			}
			adInfo.setRTBVerticalAlign(RTBVerticalAlign.Center);
			adInfo.setDefaultAdTime(0);
			adInfo.setMaxRetryCountInSlot(-1);
		}
	}
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// ADMIXER END
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	private void setLocalVarInitial(){
		// Created once and shared through Constant, so a later resume keeps the first instance.
		if(Constant.mNotificationManager==null){
			Constant.mNotificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
		}
		
		onAdBottomView();
		
		setLocalVarTop();
	}
	
	public void showProgressDialog(String strMsg){
		// A single dialog is reused for every page load. It can't be cancelled, so it stays up
		// until closeProgressDialog runs at page finish or in the error path.
		if(progDialog==null){progDialog = new ProgressDialog(this);}
		
		progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progDialog.setMessage(strMsg);
		progDialog.setCancelable(false);
		progDialog.show();
	}
	
	private void onAdBottomView(){
		if(adView==null){
			adView = (AdView) findViewById(R.id.ad_view);
		
			adView.setAdViewListener(new AdViewListener(){
				@Override
				public void onReceivedAd(String adapterName, AdView adView) {
				}
		
				@Override
				public void onFailedToReceiveAd(int errorCode, String strErrMsg, AdView adView) {
					// adView is already set at this point, so the call only applies adInfo to the
					// banner again, with no limit on how many times it repeats.
					onAdBottomView();
				}
		
				@Override
				public void onClickedAd(String adapterName, AdView ad) {
				}
			});
			
			runOnUiThread(new Runnable() {
				public void run() {
					// Shown while no ad has loaded.
					adView.setDefaultAdImage(BitmapFactory.decodeResource(getResources(), R.drawable.banner_bottom));
				}
			});
		}
		
		// This runs on every call, both on each resume and on each failed ad.
		adView.setAdInfo(adInfo, this);
		Logger.setLogLevel(LogLevel.Verbose);
	}
	
	private void setLocalVarWebview(){
		Constant.wvDataLoading = (WebView)findViewById(R.id.wvDataLoading);
		Constant.wvDataLoading.setWebChromeClient(new WebChromeClient(){
		    @Override
		    public boolean onJsAlert(WebView view, String url, String message, final JsResult result)
		    {
		    	//alert 창을 띄우지 않고 바로 확인 처리
		    	result.confirm();
		    	
		        return true;
		    }
		});
		Constant.wvDataLoading.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				String strDefaultUrl = ctx.getResources().getString(R.string.list_external_site2_default_path); 
				
				// Loading the default page shows the first-step message, and any other URL shows
				// the list-search message.
				if(url.equals(strDefaultUrl)){
					String strMessage = ctx.getResources().getString(R.string.do_search_music_list_step1);
					
					showProgressDialog(strMessage);
				}else{
					String strMessage = ctx.getResources().getString(R.string.do_search_music_list2);
					
					showProgressDialog(strMessage);
				}
			}
			
            //데이터 로딩 완료시 데이터 분석
            public void onPageFinished(WebView view, String url){
            	try{
            		closeProgressDialog();
            		
            		String strDefaultUrl = ctx.getResources().getString(R.string.list_external_site2_default_path);
            		// The default page is only shown. Parsing and search start only for other
            		// pages that hold the search word.
            		if(!url.equals(strDefaultUrl)){
	            		boolean isContainSearch = UrlUtil.isContainSearchWord(ctx, url);
	            		
	            		if(isContainSearch){
	            			String tmpData = null;
		            		// Constant.g_preWord picks the URL format. For any other value tmpData
		            		// stays null before it is parsed.
		            		if(Constant.g_preWord.equals("artist")){
								tmpData = StringUtil.getStrUnicodeAndPageForArtist(url);
							}else if(Constant.g_preWord.equals("music")){
								tmpData = StringUtil.getStrUnicodeAndPageForMusic(url);
							}
		            		
	            			g_strUnicode = StringUtil.getUnicodeForStr(tmpData);
	            			// Integer.decode turns a page string such as "3" into 3. Text it can't
	            			// parse throws, and the catch below closes the dialog and sends an
	            			// error report.
	            			g_nPage = Integer.decode(StringUtil.getPageForStr(tmpData));
	            			
	            			// Only a search page starts a search, with what was just parsed from it.
	            			SearchServant servant = new SearchServant(ctx);
	            			servant.startSearchProcess(g_strUnicode, String.valueOf(g_nPage));
	            		}
            		}
            	}catch(Exception e){
					closeProgressDialog();
					
					String message = Constant.getStrStackTraceData(e);
					ErrReportBean errBean = new ErrReportBean(strUrl, TAG, message, "N", ctx.getPackageName());
					Constant.sendErrReportAsync(ctx, errBean);
				}
            }
		});
		// Scripts are enabled after both clients are set and before the first load below.
		Constant.wvDataLoading.getSettings().setJavaScriptEnabled(true);			     // enabled javascript function
		
		// 첫화면
		String strwww = ctx.getResources().getString(R.string.list_external_site2_default_path);
		// The first page always goes through onForwardWWWByUrl, so it is the first entry on
		// Constant.stkUrl.
		onForwardWWWByUrl(strwww);
	}
	public void onForwardWWWByUrl(String strwww) {
		runOnUiThread(new Runnable() {
			public void run() {
				// Both steps run on the UI thread because WebView calls must be made there. Each
				// forward load also pushes its URL onto Constant.stkUrl.
				Constant.wvDataLoading.loadUrl(strwww);
				Constant.stkUrl.push(strwww);
			}
		});
	}
	
	private void closeProgressDialog(){
		if(progDialog!=null){
			progDialog.dismiss();
		}
	}
	public void goBackDefaultPage(){

		runOnUiThread(new Runnable() {
			public void run() {
				// Unlike onForwardWWWByUrl, this reload of the default page pushes nothing onto
				// Constant.stkUrl.
				strUrl = getResources().getString(R.string.list_external_site2_default_path);
				
				Constant.wvDataLoading.loadUrl(strUrl);
			}
		});
		
	}
	//////////////////////////////////////////////////////////////////////////////////////////////////
	// FREEMUSIC END
	//////////////////////////////////////////////////////////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// WEBVIEW END
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	private void setLocalVarTop() {
		try{
			Spinner spinSelect = (Spinner)findViewById(R.id.spinSelect);
			spinSelect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				public void onNothingSelected(AdapterView<?> parent) {}
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					// The keyword hint follows the spinner's current choice, and the call below
					// sets it once for the choice shown at start.
					UIUtil.setHintForEdittext(parent.getSelectedItem().toString(), R.id.etKeyword);
				}
			});
			UIUtil.setHintForEdittext(spinSelect.getSelectedItem().toString(), R.id.etKeyword);
			
			if (etKeyword == null) {
				etKeyword = (EditText) findViewById(R.id.etKeyword);
			}
	    	etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					boolean handled = false;
					
					// Done, Next and Search all count as a submit. The action is marked handled
					// even when isReadyForKeyword refuses, so the editor does nothing else with
					// it.
					if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_SEARCH) {
						if(isReadyForKeyword()){
							doSearchFreemusic(etKeyword);
						}
						
						handled = true;
					}
					return handled;
				}
			});
			
			Button btnSearch = (Button)findViewById(R.id.btnSearch);
			btnSearch.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if(isReadyForKeyword()){
						doSearchFreemusic(etKeyword);
					}
				}
			});
		}catch(Exception e){
			String message = Constant.getStrStackTraceData(e);
			ErrReportBean errBean = new ErrReportBean(strUrl, TAG, message, "N", getPackageName());
			Constant.sendErrReportAsync(this, errBean);
		}
	}
	private void doSearchFreemusic(View v) {
		SearchServant worker = new SearchServant(this);
		// The search is started through SearchServant, and the soft keyboard is then hidden using
		// the token of the keyword field's window.
		worker.startSearchWWW();
		
		InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE); 
		imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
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
				// Yes ends the activity at once, with no ad shown first.
				finish();
			}
		});
		builder.setNegativeButton("아니오", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
			}
		});
		builder.show();
	}
	
	/**
	 * Builds a message dialog whose single neutral button runs the caller's listener.
	 */
	void MessageBoxForClose(String strTitle, String strMsg, String strNeutral, DialogInterface.OnClickListener clickLis){
	    AlertDialog.Builder build = new AlertDialog.Builder(this);
	    build.setTitle(strTitle);
	    build.setMessage(strMsg);
	    build.create();
	    build.setNeutralButton(strNeutral, clickLis);
	    build.create();
	    build.show();
	}
	
	public boolean isReadyForKeyword() {
		boolean isReturn = false;
		String strDefaultUrl = getResources().getString(R.string.list_external_site2_default_path);
		// The default path is stored in strUrl on every call, so later error reports carry it.
		strUrl = strDefaultUrl;
		
		// A WebView with no URL yet also counts as not ready.
		if (Constant.wvDataLoading.getUrl() != null && Constant.wvDataLoading.getUrl().equals(strDefaultUrl)) {
			isReturn = true;
		} else {
			
			DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// After the notice is confirmed, the default page is loaded again so the user
					// can repeat the search from there.
					goBackDefaultPage();
					dialog.dismiss();
				}
			};
			MessageBoxForClose("안내", "다시 검색을 시도해주세요", "확인", clickListener);
		}
		
		return isReturn;
	}
	
	public class Mp3ListContainer{
		public SongAdapter adapter = null;
		public ArrayList<SongBean> arrSongList = null;
		public ListView lstMusic = null;
		
		/**
		 * The adapter is built over arrSongList itself, so the push and clear methods change what
		 * the list shows once onUpdateList runs.
		 */
		private void onInitial(){
			arrSongList = new ArrayList<SongBean>();
			adapter = new SongAdapter(MainTab02Act.this, R.layout.activity_main_tab02_adapter_item_layout, arrSongList);
			lstMusic = (ListView)Constant.mainTab02Act.findViewById(R.id.lstMusic);
			lstMusic.setAdapter(adapter);
			
			LinearLayout llPage = (LinearLayout)findViewById(R.id.llPage);
			// Page buttons left from an earlier search are removed here.
			llPage.removeAllViews();
		}
		
		public void onUpdateList(){
			// Must be called after pushes or clears, because the adapter isn't told of changes to
			// arrSongList on its own.
			adapter.notifyDataSetChanged();
		}
		public void onArrSongClear(){
			arrSongList.clear();
		}
		public void onArrSongPush(SongBean songBean){
			arrSongList.add(songBean);
		}
	}
}
