/*
 * Holds app-wide settings, keys and references to live activities as public static fields, so any
 * class can read or replace them at any time. Its helpers report errors to a server, either as a
 * blocking form POST or through AsyncSendErrReport as a GET with a dialog. They also build query
 * strings, flatten stack traces for those reports, read and write small text files, test the ad
 * key, and probe whether a URL answers 200.
 */
package zui.opv.cuz.xip.references;

import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Stack;
import java.util.Vector;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

import zui.opv.cuz.xip.R;
import zui.opv.cuz.xip.act.IntroAct;
import zui.opv.cuz.xip.act.MainTab01Act;
import zui.opv.cuz.xip.act.MainTab02Act;
import zui.opv.cuz.xip.act.MainTab02PopupAct;
import zui.opv.cuz.xip.act.MainTab03Act;
import zui.opv.cuz.xip.act.MainTab04Act;
import zui.opv.cuz.xip.async.IfBooleanWithString;
import zui.opv.cuz.xip.http.AsyncSendErrReport;
import zui.opv.cuz.xip.http.CKV;
import zui.opv.cuz.xip.http.ErrReportBean;

public class Constant {
	// ============================== Common Constants For Applications ==========================================
	// Admixer key for ad
	public static String 			ADMIXER_KEY = null;
	
	// Google Analytics property ID
	public static  final String 	PROPERTY_ID = "UA-XXXXXXXX-X";
		
	// JSON Basic For Service
	public static String 			STR_DIR_NAME = "freemusic";
	/**
	 * Mutable defaults: an assignment anywhere in the app changes the value for every later
	 * reader.
	 */
	public static String 			g_preWord = "artist";
	
	public static String 			LIST_ITEM_PROP_TITLE = "title";
	public static String 			LIST_ITEM_PROP_ARTIST = "artist";
	public static String 			LIST_ITEM_PROP_DOWNLOAD_URL = "download_url";
	
	public static JSONObject 		dicJson = new JSONObject();
	
	/**
	 * Preference file name and the keys stored inside it.
	 */
	public static 	String 			STR_PREF_NAME = 						"141214_pref_freemusic";
	public static 	String 			STR_PREF_PROP_CACHEDIR_PATH = 			"store_path";
	public static 	String 			STR_PREF_PROP_FAVORITE_DATA = 			"favorite_data";
	public static 	String 			STR_PREF_PROP_DOWNLOAD_HISTORY_DATA = 	"download_data";
	
	public static 	final String 	EXTRA_MESSAGE = 						"message";
	public static 	final String 	PROPERTY_REG_ID = 						"registration_id";
	public static 	final String 	PROPERTY_APP_VERSION = 					"appVersion";
	
	// URL stack
	public  static 	Stack<String> 	stkUrl = new Stack<String>();
	
	// Favorite Data
	public static JSONObject 		favoriteObj = null;
	
	// Download History Data
	public static JSONObject 		downloadObj = null;
	
	// Find before In Favorite & Download History
	public static boolean 			isFind = false;
	
	// Final String For Handling List & Stack
	public static String STR_URL_INFO = 	"url";
	/**
	 * Keys used when list pages and URLs are handled together with stkUrl.
	 */
	public static String STR_PAGE_LIST = 	"list_page";
	public static String STR_MP3_LIST = 	"mp3_list";
	// ======================================== Common Constants For Applications ==========================================
	public static NotificationManager 	mNotiManager = null;
	
	// Account ID For MAD Box
	public static String 			MADBOX_KEY = null;
	/**
	 * Stays null until assigned elsewhere; isForTest treats a null MADBOX_KEY as test mode.
	 */
	public static String 			UID = null;
	
	
	// Message codes
	public final static int 		MSG_FOR_POPUP = 100;
	/**
	 * MSG_FOR_POPUP shares the value 100 with REQUEST_FOR_REAL_SERVER, so these codes are only
	 * distinct within their own handler or request channel.
	 */
	public final static int 		MSG_GO_MAIN_ACT = 1;
	public final static int 		MSG_FOR_LOADING_BAR = 2;
	public final static int 		MSG_FOR_BANNER = 11;
	
	// Intro Activity
	public static IntroAct			introAct = null;
	
	// Main Tab01 Activity
	public static MainTab01Act		mainTab01Act = null;
	
	// Main Tab02 Activity
	public static MainTab02Act		mainTab02Act = null;
	
	// Popup Function Activity
	public static MainTab02PopupAct	popupFuncAct = null;
	
	// Main Tab03 Activity
	public static MainTab03Act		mainTab03Act = null;
	
	// Main Tab04 Activity
	public static MainTab04Act		mainTab04Act = null;
	
	// Store Default Storage Directory
	public static String 			STR_RELEASE_DIR = null;
	public static String 			STR_CACHE_DIR = ".fmche";
	public static String 			STR_RELEASE_FILE = null;
	
	// Is Downloading flag
	public static boolean 			isDownloading = false;
	
	/**
	 * Static references to activities and views keep them alive until the field is set back to
	 * null.
	 */
	public static WebView 			wvDataLoading = null;
	
	// Intent Result
	public static final int 		REQUEST_FOR_REAL_SERVER = 100;
	public static final int 		FINISH_CHECK_MYCOM_SERVER = 1000;
	
	// Http timeouts
	public static int 				SET_SO_TIMEOUT = 20000;
	/**
	 * Used by the requests in this class and in CRequest; changing either value affects every
	 * request started afterwards.
	 */
	public static int 				SET_CONNECTION_TIMEOUT = 20000;

	public static String 			strRemoteFilePath = null;
	
	public static final int 		PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
	
	// Notification Service
	public static final int 		NOTIFICATION_ID = 	60000;
	/**
	 * RemoveNotifyReceiver cancels NOTIFICATION_ID through this manager once it has been assigned.
	 */
	public static NotificationManager 	mNotificationManager = null;
	
	
	
	
	
	/**
	 * Posts the bean's five values as UTF-8 form fields on the calling thread, blocking for up to
	 * both timeouts. Only a 200 body is read, as EUC-KR, and it is then dropped, so the caller
	 * learns nothing about the outcome. Any exception is logged under the tag Constant and not
	 * rethrown.
	 */
	public static void sendErrReport(Context ctx, ErrReportBean errBean){
		try{
			String[] arrStrReportKey = {
					"url",
					"tag",
					"err_message",
					"resolve",
					"package_name"
			};
			
			int nLen = arrStrReportKey.length;
			
			ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			
			for(int j=0;j<nLen;j++){
				String strValue = "";
				// Key j takes bean value j in the order of arrStrReportKey; a null getter result
				// is still added as a pair.
				switch(j){
				case 0:
					strValue = errBean.getUrl();
					break;
				case 1:
					strValue = errBean.getTag();
					break;
				case 2:
					strValue = errBean.getErrMessage();
					break;
				case 3:
					strValue = errBean.getResolve();
					break;
				case 4:
					strValue = errBean.getPackageName();
					break;
				}
				
				nameValuePairs.add(new BasicNameValuePair(arrStrReportKey[j], strValue));
			}
			
			DefaultHttpClient			httpClient = new DefaultHttpClient();
	        HttpParams 					params2 = httpClient.getParams();
	        HttpConnectionParams.setConnectionTimeout(params2, SET_CONNECTION_TIMEOUT);
	        HttpConnectionParams.setSoTimeout(params2, SET_SO_TIMEOUT);
	        String 						strUrl = "http://www.apphost.example/app2/err_report_insert.asp";
	        HttpPost 					httpPost = new HttpPost(strUrl);
	        UrlEncodedFormEntity 		entityRequest = new UrlEncodedFormEntity(nameValuePairs, "UTF-8");
	        httpPost.setEntity(entityRequest);
	        HttpResponse				resPost = httpClient.execute(httpPost);
		    int 						status = resPost.getStatusLine().getStatusCode(); 
		    
		    if(status == HttpStatus.SC_OK){
		    	BufferedReader 		br = new BufferedReader(new InputStreamReader(resPost.getEntity().getContent(), "EUC-KR") );
		    	StringBuilder		sb = new StringBuilder();
		    	
		    	String 				str="";
		    	while((str = br.readLine())!=null){
		    		sb.append(str).append("\n");
		    	}
		    	
		    	br.close();
		    }
		}catch(Exception e){
			Log.e("Constant", e.getMessage());
		}
	}
	
	/**
	 * Builds the query string as CRequest.getParams does, but null or empty gives null. Keys a and b
	 * with values 1 and 2 give "?a=1&b=2", with values appended as given.
	 */
	public static String getParams(Vector<CKV> vtParams){
    	String  strGetParam = null;
    	
    	// Null or empty input gives null, not "". Keys a and b with values 1 and 2 give
    	// "?a=1&b=2".
    	if(vtParams != null && vtParams.size()>0){
	        // add the getParams
	        CKV 			ckv1 = vtParams.get(0);
	        strGetParam = String.format("?%s=%s", ckv1.getKey(),ckv1.getValue());
	        
	        for(int i=1;i<vtParams.size();i++){
	        	CKV 			ckv = vtParams.get(i);
	        	
	        	strGetParam += String.format("&%s=%s", ckv.getKey(), ckv.getValue());
	        }
	        
	        return strGetParam;
    	}else{
    		return strGetParam;
    	}
    }
	
	/**
	 * Runs AsyncSendErrReport with both callbacks empty, so the caller gets no result. ctx must be
	 * able to show a progress dialog, and the call must happen where AsyncTask.execute is allowed.
	 */
	public static void sendErrReportAsync(Context ctx, ErrReportBean errBean){
		AsyncSendErrReport	errReportAsync = new AsyncSendErrReport(ctx,
				new IfBooleanWithString() {
					@Override
					public void onReturnTrue(String strResult) {
						
					}
					
					@Override
					public void onReturnFalse(String strResult) {
					}
				});
		
		errReportAsync.execute(new String[]{
				errBean.getUrl(),
				errBean.getTag(),
				errBean.getErrMessage(),
				errBean.getResolve(),
				errBean.getPackageName()
		});
	}
	
	/**
	 * Prints the full trace into memory, then turns each newline into an HTML break: "E\n\tat X"
	 * becomes "E<br />\tat X".
	 */
	public static String getStrStackTraceData(Exception e){
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(out);
		e.printStackTrace(ps);
		return out.toString().replace("\n", "<br />");
	}

	
	/**
	 * Joins the lines with no separator, so "a\nb" reads back as "ab". A missing file or a read
	 * error returns whatever was read so far, possibly "".
	 */
	public static String onReadFile(String strLocalDirPath, String strFileNameWithExt){
		StringBuilder sb = new StringBuilder();
		
		try{
			File txtFile = new File(strLocalDirPath + "/" + strFileNameWithExt);
			FileReader fr = new FileReader(txtFile);
			BufferedReader br = new BufferedReader(fr);
			
			while(true){
				String line = br.readLine();
				if(line == null) break;
				sb.append(line);
			}
			br.close();
			
		}catch(Exception e){
			
		}
		
		return sb.toString();
	}
	
	
	/**
	 * Replaces any existing file with strData; a missing directory or a write error is silently
	 * ignored.
	 */
	public static void onWriteFile(String strLocalDirPath, String strFileNameWithExt, String strData){
		try{
			File localFile = new File(strLocalDirPath + "/" + strFileNameWithExt);
			FileWriter fw = new FileWriter(localFile);
			fw.write(strData);
			fw.close();
		}catch(Exception e){
			
		}
	}
	
	/**
	 * Test mode means the MADBOX key was never set, or still equals the ad_key_for_madbox resource
	 * string; any other value gives false.
	 */
	public static boolean isForTest(Context ctx){
		boolean	isReturn = false;
		
		if(Constant.MADBOX_KEY == null){
			isReturn = true;
		}else if(Constant.MADBOX_KEY != null && Constant.MADBOX_KEY.equals(ctx.getResources().getString(R.string.ad_key_for_madbox))){
			isReturn = true;
		}
		
		return isReturn;
	}
	
	// Check whether the URL is accessible
	public static boolean isPossibleForAccessUrl(String strUrl){
		// Runs a GET on the calling thread and blocks for up to both timeouts.
		boolean	isReturn = false;
		
		DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpParams params = httpClient.getParams();
        
        
        HttpConnectionParams.setConnectionTimeout(params, SET_CONNECTION_TIMEOUT);
        HttpConnectionParams.setSoTimeout(params, SET_SO_TIMEOUT);
		
		try{
	        // request the url
	        HttpGet reqGet = new HttpGet(strUrl);
	        HttpResponse resGet = httpClient.execute(reqGet);
		    int status = resGet.getStatusLine().getStatusCode();
		    
		    // Check Access Possible Status Code
		    if(status == HttpStatus.SC_OK){
		    	isReturn = true;
		    }else if(status == HttpStatus.SC_FORBIDDEN){
		    	isReturn = false;
		    }else{
		    	isReturn = false;
		    }
		}catch(Exception e){
			
		}
		
		return isReturn;
	}
}
