/*
 * Scrapes one result page with the Jericho parser. doInBackground fetches the URL with the
 * configured timeouts. GetJsonData gathers the div elements once and builds one JSON object from
 * the URL, the pager entries from getPagingInfo and the song rows from getItemListInfo. Both
 * helpers choose their div by a fixed position in that list, so they depend on the page keeping
 * its layout. A helper that fails returns null, and with the Android org.json library, putting
 * null removes that key.
 */
package zui.opv.cuz.xip.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import net.htmlparser.jericho.Element;
import net.htmlparser.jericho.Source;

import org.json.JSONArray;
import org.json.JSONObject;

import zui.opv.cuz.xip.R;
import zui.opv.cuz.xip.http.ErrReportBean;
import zui.opv.cuz.xip.references.Constant;
import zui.opv.cuz.xip.util.StringUtil;

/**
 * Loads a page and scrapes its pager and item rows into a JSON string with the URL, page list and
 * MP3 list. That string goes to ibresult.onReturnTrue from doInBackground, so the callback runs on
 * the worker thread; a failed fetch goes to onReturnFalse the same way.
 */
public class GetJsonParsingForListAsync extends
		AsyncTask<String, String, String> {
	String TAG = GetJsonParsingForListAsync.class.getSimpleName();
	
	ProgressDialog progDialog = null;
	IfBooleanWithString ibresult = null;
	Context ctx = null;
	String g_strUrl = null;
	/**
	 * GetJsonData fills this once for the task, then serialises it.
	 */
	JSONObject g_retJsonObj = new JSONObject();
	/**
	 * Both helpers share this list, so GetJsonData must set it before calling them.
	 */
	List<Element> lstDiv = null;
	
	public GetJsonParsingForListAsync(Context ctx, IfBooleanWithString ibresult){
		this.ctx = ctx;
		this.ibresult = ibresult;
	}
	
	@Override
	protected void onPreExecute() {
		try {
			if(this.progDialog == null) { progDialog = new ProgressDialog(ctx); }
					
			progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progDialog.setMessage( ctx.getResources().getString( R.string.do_search_music_list_step2_get_json ) );
	        progDialog.setCancelable(false); 			
	        progDialog.show();
		}catch (Exception e) {
			String message = Constant.getStrStackTraceData(e);
	    	// g_strUrl is not set until doInBackground runs, so this report carries no URL.
	    	ErrReportBean errBean = new ErrReportBean(g_strUrl, TAG, message, "N", ctx.getPackageName());
	    	Constant.sendErrReport(ctx, errBean);
		}
		
	}

	@Override
	protected String doInBackground(String... params) {
		String strIsFind = "true";
		try {
			g_strUrl = params[0];
			
			// The page is read through a connection that carries the connect and read timeouts.
			URLConnection urlConnection = new URL(this.g_strUrl).openConnection();
			urlConnection.setConnectTimeout(Constant.SET_CONNECTION_TIMEOUT);
			urlConnection.setReadTimeout(Constant.SET_SO_TIMEOUT);
			// Source reads and parses the whole page from the connection here, within the timeouts
			// above.
			Source htmlSource = new Source(urlConnection);
			String strJsonData = GetJsonData(htmlSource);
			
			// This runs even when a helper failed, because GetJsonData catches its own errors;
			// only fetch and parse errors reach onReturnFalse.
			ibresult.onReturnTrue(strJsonData);
			
		}catch (Exception e) {
			String message = Constant.getStrStackTraceData(e);
	    	ErrReportBean errBean = new ErrReportBean(g_strUrl, TAG, message, "N", ctx.getPackageName());
	    	Constant.sendErrReport(ctx, errBean);
	    	strIsFind = "false";
	    	ibresult.onReturnFalse(message);
		}
		return strIsFind;
	}


	@Override
	protected void onPostExecute(String strIsFind) {
		if(this.progDialog != null){
			this.progDialog.dismiss();
		}
	}
	
	private String GetJsonData(Source source) {
		try {
			// getAllElements lists nested divs too, in document order, so indexes 132 and 133
			// count every div before them.
			this.lstDiv = source.getAllElements("div");
			
			this.g_retJsonObj.put(Constant.STR_URL_INFO, this.g_strUrl);
			this.g_retJsonObj.put(Constant.STR_PAGE_LIST, this.getPagingInfo(source));			
			this.g_retJsonObj.put(Constant.STR_MP3_LIST, this.getItemListInfo(source));
			
		}catch (Exception e) {
			String message = Constant.getStrStackTraceData(e);
	    	ErrReportBean errBean = new ErrReportBean(this.g_strUrl, TAG, message, "N", ctx.getPackageName());
	    	Constant.sendErrReportAsync(ctx, errBean);
		}
		return this.g_retJsonObj.toString();				
	}

	private JSONArray getPagingInfo(Source source) {
		JSONArray jsonArr = null;
		int i;
		
		try {
			// The pager is the div at index 133. On a page with fewer divs, get throws; the error
			// is reported and the method returns null.
			Element elmData = this.lstDiv.get(133);
			List<Element> lstCurPage, lstLinkPage;
			
			lstCurPage = elmData.getAllElements("em");			
			lstLinkPage = elmData.getAllElements("a");
			 			
			// Without an em element, which marks the current page, the method returns null rather
			// than an empty array.
			if(lstCurPage.size() > 0){
				jsonArr = new JSONArray();
				String strCurNum = lstCurPage.get(0).getContent().toString();				
				
				JSONObject pageCurObj = new JSONObject();			
				pageCurObj.put(
						"link_page_num", 
						strCurNum
						);
				pageCurObj.put(
						"link_url", 
						"current"
						);
				
				// The current page is stored with the link "current" instead of a URL, then sorted
				// together with the links.
				jsonArr.put(pageCurObj);				
				
				for(i=0; i<lstLinkPage.size(); i++){
					JSONObject pageObj = new JSONObject();
				
					String strLinkPageNum = lstLinkPage.get(i).getContent().toString();
					// "previous" / "next" links sort before / after the page numbers
					if(strLinkPageNum.equals("이전")){
						strLinkPageNum = "-99";
					}else if(strLinkPageNum.equals("다음")){
						strLinkPageNum = "99";
					}
					
					String strLinkUrl = lstLinkPage.get(i).getAttributeValue("href");
					
					pageObj.put(
							"link_page_num", 
							strLinkPageNum
							);
					pageObj.put(
							"link_url", 
							strLinkUrl
							);			
					
					jsonArr.put(pageObj);	
				}		
				
				jsonArr = StringUtil.SortJsonArray(jsonArr, "link_page_num");
			}
		}catch (Exception e) {
			String message = Constant.getStrStackTraceData(e);
	    	ErrReportBean errBean = new ErrReportBean(this.g_strUrl, TAG, message, "N", ctx.getPackageName());
	    	Constant.sendErrReport(ctx, errBean);
		}				
				
		return jsonArr;
	}

	private JSONArray getItemListInfo(Source source) {
		JSONArray jsonArr2 = null;
		int i;
		
		try {
			jsonArr2 = new JSONArray();
			// The song rows are the ul elements inside div 132, and the loop starts at 1, so the
			// first ul is skipped.
			List<Element> lstUl = this.lstDiv.get(132).getAllElements("ul");
			
			for(i=1; i<lstUl.size(); i++){
				// Each row needs at least six li elements: the title comes from the first, the
				// artist from the second and the link from the sixth. A short row throws and
				// aborts the whole list.
				String strTitle = lstUl.get(i).getAllElements("li").get(0).getAllElements("a").get(0).getContent().toString();
				String strArtist = lstUl.get(i).getAllElements("li").get(1).getAllElements("a").get(0).getContent().toString();
				String strDownloadUrl = lstUl.get(i).getAllElements("li").get(5).getAllElements("a").get(0).getAttributeValue("href");
				
				strTitle = StringUtil.getRemoveTrim(strTitle);
				strArtist = StringUtil.getRemoveTrim(strArtist);
				
				JSONObject jsonObj = new JSONObject();
				jsonObj.put("title", strTitle);
				jsonObj.put("artist", strArtist);
				jsonObj.put("download_url", strDownloadUrl);
				
				jsonArr2.put(jsonObj);
			}			
		}catch (Exception e) {
			String message = Constant.getStrStackTraceData(e);
	    	ErrReportBean errBean = new ErrReportBean(this.g_strUrl, TAG, message, "N", ctx.getPackageName());
	    	Constant.sendErrReport(ctx, errBean);
	    	// Any failure discards the rows already parsed, so the list is either complete or
	    	// null.
	    	jsonArr2 = null;
		}
		return jsonArr2;
	}
}
