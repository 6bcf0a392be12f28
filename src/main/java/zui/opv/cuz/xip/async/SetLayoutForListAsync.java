/*
 * Takes a search result and rebuilds the song list and paging bar of the second main tab from it,
 * behind a non-cancelable spinner. The three params are a Unicode key, a JSON result string and
 * the current page. doInBackground parses them into the g_ fields, then posts UI-thread work that
 * clears the list and paging row, fills the song container from the MP3 list and builds the page
 * buttons. Finally it pushes the result's URL onto Constant.stkUrl. The page buttons' click
 * listener reads the top of that stack to load the tapped page, either from the cache directory or
 * from the web. Exceptions are sent as error reports; only those that escape a step make the
 * callback onReturnFalse.
 */
package zui.opv.cuz.xip.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import zui.opv.cuz.xip.R;
import zui.opv.cuz.xip.adapter.SongBean;
import zui.opv.cuz.xip.http.ErrReportBean;
import zui.opv.cuz.xip.references.Constant;
import zui.opv.cuz.xip.util.PhoneUtil;
import zui.opv.cuz.xip.util.StringUtil;
import zui.opv.cuz.xip.worker.SearchServant;

/**
 * The g_ fields are written by setGlobalParameter and read later by the posted UI runnables and by
 * the page click listener.
 */
public class SetLayoutForListAsync extends AsyncTask<String, String, String> {
	String TAG = "SetLayoutForListAsync";
	ProgressDialog progDialog = null;
	IfBooleanWithString ibresult = null;
	Context ctx = null;
	/**
	 * Holds the page number computed by the most recent page-button click.
	 */
	int nParamPage = 0;
	
// 넘어온 파라미터 받을 변수들
	String g_strUnicode = null;
	/**
	 * Starts as params[2], but onCreatePaging overwrites it with the page marked "current" in the
	 * page list.
	 */
	String g_strCurPage = null;
	JSONObject g_jsonData = null;
	
	public SetLayoutForListAsync(Context ctx, IfBooleanWithString ibresult) {
		this.ctx = ctx;
		this.ibresult = ibresult;
	}
	
	//실행 직전 사용자 inteface를 사용한다.
	@Override
	protected void onPreExecute() {
		try {
// make a progressdialog
			if (progDialog == null) {
				progDialog = new ProgressDialog(ctx);
			}
			progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progDialog.setMessage(ctx.getResources().getString(R.string.do_search_music_list_step2_set_layout));
			progDialog.setCancelable(false);
			progDialog.show();
		} catch (Exception e) {
			String message = Constant.getStrStackTraceData(e);
			ErrReportBean errBean = new ErrReportBean("", TAG, message, "N", ctx.getPackageName());
			Constant.sendErrReport(ctx, errBean);
		}
	}
	
	@Override
	protected String doInBackground(String... params) {
		String strIsFind = "";
		
		try{
			// This must run first, because every later step reads g_jsonData; setInitial's clear
			// is posted before setItemLayout's fill, so the UI thread runs them in that order.
			setGlobalParameter(params);
			setInitial();
			setItemLayout();
			setPageLayout();
			setPushStack();
			
			strIsFind = "true";
		}catch(Exception e){
			String message = Constant.getStrStackTraceData(e);
			ErrReportBean errBean = new ErrReportBean("", TAG, message, "N", ctx.getPackageName());
			Constant.sendErrReport(ctx, errBean);
			strIsFind = "false";
		}
		
		return strIsFind;
	}
	
	private void setPushStack() {
		try {
			// A placeholder string is pushed when the URL is absent, so the stack still grows by
			// one entry per rebuilt list; the click handler later peeks this top entry.
			if (g_jsonData.has(Constant.STR_URL_INFO)) {
				String strUrlInfo = g_jsonData.get(Constant.STR_URL_INFO).toString();
				Constant.stkUrl.push(strUrlInfo);
			} else {
				Constant.stkUrl.push("SetLayoutForListAsync push url 오류");
			}
		} catch (Exception e) {
			String message = Constant.getStrStackTraceData(e);
			ErrReportBean errBean = new ErrReportBean("", TAG, message, "N", ctx.getPackageName());
			Constant.sendErrReport(ctx, errBean);
		}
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
	
	private void setGlobalParameter(String... params) {
		try {
			g_strUnicode = params[0];
			// params[1] must be JSON object text; on a parse error or too few params, the error is
			// reported and the remaining fields keep their earlier values.
			g_jsonData = new JSONObject(params[1]);
			g_strCurPage = params[2];
		} catch (Exception e) {
			String message = Constant.getStrStackTraceData(e);
			ErrReportBean errBean = new ErrReportBean("", TAG, message, "N", ctx.getPackageName());
			Constant.sendErrReport(ctx, errBean);
		}
	}
	
	public void setInitial() {
		try {
			Constant.mainTab02Act.runOnUiThread(new Runnable() {
				public void run() {
// clear
					Constant.mainTab02Act.container.onArrSongClear();
					
// paging 영역 초기화
					LinearLayout llPage = (LinearLayout) Constant.mainTab02Act.findViewById(R.id.llPage);
					llPage.removeAllViews();
				}
			});
		} catch (Exception e) {
			String message = Constant.getStrStackTraceData(e);
			ErrReportBean errBean = new ErrReportBean("", TAG, message, "N", ctx.getPackageName());
			Constant.sendErrReport(ctx, errBean);
		}
	}
	
	private void setPageLayout() {
		try {
			JSONArray arrPageJson = null;
			// With no page list, any paging buttons left over from an earlier result are removed.
			if (g_jsonData.has(Constant.STR_PAGE_LIST)) {
				String strPageList = g_jsonData.getString(Constant.STR_PAGE_LIST);
				arrPageJson = new JSONArray(strPageList);
				onCreatePaging(arrPageJson);
			} else {
				onRemovePaging();
			}
		} catch (Exception e) {
			String message = Constant.getStrStackTraceData(e);
			ErrReportBean errBean = new ErrReportBean("", TAG, message, "N", ctx.getPackageName());
			Constant.sendErrReport(ctx, errBean);
		}
	}
	
	private void onRemovePaging() {
		Constant.mainTab02Act.runOnUiThread(new Runnable() {
			public void run() {
				LinearLayout llPaging = (LinearLayout) Constant.mainTab02Act.findViewById(R.id.llPage);
				llPaging.removeAllViews();
			}
		});
	} //end of onRemovePaging()
	
	private void onCreatePaging(final JSONArray arrPageJson) {
		Constant.mainTab02Act.runOnUiThread(new Runnable() {
			public void run() {
				
				try {
// 현재 페이지를 저장한다.
					g_strCurPage = getFindCurPage();
					
// Create here Node button Layout
					Button[] btnPageNo = onCreateDynamicButtonArray(arrPageJson, arrPageJson.length());
					setButtonLayout(btnPageNo);
					
				} catch (Exception e) {
					String message = Constant.getStrStackTraceData(e);
					ErrReportBean errBean = new ErrReportBean("", TAG, message, "N", ctx.getPackageName());
					Constant.sendErrReportAsync(ctx, errBean);
				}
				
			}
			
			private String getFindCurPage() {
				String tmpCurPage = null;
				try {
					// Worked case: the entry {"link_url":"current","link_page_num":"03"} yields
					// "3" through getOneString.
					for (int i = 0; i < arrPageJson.length(); i++) {
						JSONObject jsonObj = (JSONObject) arrPageJson.get(i);
						if (jsonObj.has("link_url") && jsonObj.getString("link_url").equals("current")) {
							tmpCurPage = getOneString(jsonObj.getString("link_page_num"));
							break;
						}
					}
				} catch (Exception e) {
					String message = Constant.getStrStackTraceData(e);
					ErrReportBean errBean = new ErrReportBean("", TAG, message, "N", ctx.getPackageName());
					Constant.sendErrReport(ctx, errBean);
				}
				return tmpCurPage;
			}
		});
	}
	
	/**
	 * Builds one button per page entry, mapping page number "99" to ">" and "-99" to "<". An empty
	 * array returns a zero-length array. The current page is highlighted and left without a
	 * listener; every other button gets pageClickListener.
	 */
	Button[] onCreateDynamicButtonArray(JSONArray arrPageJson, int nBtnLength) {
		Button[] arrRetBtn = null;
		try {
			arrRetBtn = new Button[nBtnLength];
			if (arrPageJson.length() > 0) {
				for (int i = 0; i < arrPageJson.length(); i++) {
					JSONObject jsonObj = (JSONObject) arrPageJson.get(i);
					String strLinkPageNum = jsonObj.getString("link_page_num");
					
					if (strLinkPageNum.equals("99")) {
						strLinkPageNum = ">";
					} else if (strLinkPageNum.equals("-99")) {
						strLinkPageNum = "<";
					}
					
					strLinkPageNum = getOneString(strLinkPageNum);
					
					String strLinkUrl = jsonObj.getString("link_url");
					
					LinearLayout.LayoutParams btnParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					// 50x30 dp is converted to pixels by the screen density; at density 2.0 this
					// gives 100x60 px.
					btnParam.width = (int) (50 * Constant.mainTab02Act.getResources().getDisplayMetrics().density);
					btnParam.height = (int) (30 * Constant.mainTab02Act.getResources().getDisplayMetrics().density);
					
					arrRetBtn[i] = new Button(ctx);
					arrRetBtn[i].setLayoutParams(btnParam);
					arrRetBtn[i].setPadding(0, 0, 0, 0);
					arrRetBtn[i].setText(strLinkPageNum);
					arrRetBtn[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
					// Both sides have had a leading zero stripped by getOneString, so "03" and "3"
					// compare equal.
					if (strLinkPageNum.equals(g_strCurPage)) {
						arrRetBtn[i].setTextColor(Color.parseColor("#2db400"));
					} else {
						arrRetBtn[i].setTextColor(Color.parseColor("#868aa2"));
						arrRetBtn[i].setOnClickListener(pageClickListener);
					}
				}
				return arrRetBtn; //Button type
			}
		} catch (Exception e) {
			String message = Constant.getStrStackTraceData(e);
			ErrReportBean errBean = new ErrReportBean("", TAG, message, "N", ctx.getPackageName());
			Constant.sendErrReport(ctx, errBean);
		}
		return arrRetBtn;
	}
	
	/**
	 * Strips at most one leading zero: "05" becomes "5" and "007" becomes "07", while "<" and ">"
	 * pass unchanged; an empty string makes substring throw.
	 */
	private String getOneString(String strLinkPageNum) {
		if (strLinkPageNum.equals(">") || strLinkPageNum.equals("<")) {
			;
		} else {
			if (strLinkPageNum.substring(0, 1).equals("0")) {
				strLinkPageNum = strLinkPageNum.substring(1);
			}
		}
		return strLinkPageNum;
	}
	
	/**
	 * Fills llPage in three passes: first the start-marker buttons, then non-marker buttons from
	 * the current page onward, then the end-marker buttons. What counts as a start or end marker
	 * is decided by StringUtil.
	 */
	private void setButtonLayout(Button[] btnPageNo) {
		int nEndGihoLen = 0;
		for (int i = 0; i < btnPageNo.length; i++) {
			String strLinkPageNum = btnPageNo[i].getText().toString();
			if (StringUtil.isEndGihoTab02(strLinkPageNum)) {
				nEndGihoLen++;
			}
		}
		
		int nStartIdx = -1;
		for (int i = 0; i < btnPageNo.length; i++) {
			String strLinkPageNum = btnPageNo[i].getText().toString();
			if (strLinkPageNum.equals(g_strCurPage)) {
				nStartIdx = i;
				break;
			}
		}
		
		int nCount = 0;
		for (int i = 0; i < btnPageNo.length; i++) {
			String strLinkPageNum = btnPageNo[i].getText().toString();
			if (StringUtil.isStartGihoTab02(strLinkPageNum)) {
				LinearLayout llPage = (LinearLayout) Constant.mainTab02Act.findViewById(R.id.llPage);
				llPage.addView(btnPageNo[i]);
				nCount++;
			}
		}
		
// 5개가 채워지게 만듬(포지션 노드는 제외시켜줌!)
		int nEndCount = 5 - nEndGihoLen;
		
		// If the current page is not found among the buttons, only marker buttons are shown.
		if (nStartIdx > -1) {
			for (int i = nStartIdx; i < btnPageNo.length; i++) {
				if (nCount == nEndCount) {
					break;
				} else {
					String strLinkPageNum = btnPageNo[i].getText().toString();
					if (StringUtil.isGihoTab02(strLinkPageNum)) {
						;
					} else {
						LinearLayout llPage = (LinearLayout) Constant.mainTab02Act.findViewById(R.id.llPage);
						llPage.addView(btnPageNo[i]);
						nCount++;
					}
				}
			}
		}
		
// 끝 노드는 항상 마지막 쪽에!!!
		for (int i = 0; i < btnPageNo.length; i++) {
			String strLinkPageNum = btnPageNo[i].getText().toString();
			if (StringUtil.isEndGihoTab02(strLinkPageNum)) {
				LinearLayout llPage = (LinearLayout) Constant.mainTab02Act.findViewById(R.id.llPage);
				llPage.addView(btnPageNo[i]);
			}
		}
	}
	
	View.OnClickListener pageClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			
			try {
				
				final Button btn = (Button) v;
				String strButtonValue = btn.getText().toString();
				// For example, with current page "3", ">" gives 4, "<" gives 2, and "7" gives 7.
				nParamPage = getNextValue(strButtonValue, g_strCurPage);
				
				// Names the cache file, for example ".music_abc_4.txt" for preWord "music",
				// Unicode "abc" and page 4.
				final String strFileName = String.format(".%s_%s_%s.txt", Constant.g_preWord, g_strUnicode, String.valueOf(nParamPage));
				
				Constant.mainTab02Act.runOnUiThread(new Runnable() {
					public void run() {
// 다음 페이지가 캐시에 이미 있을 경우
						if (PhoneUtil.isFileThere(Constant.STR_CACHE_DIR, strFileName)) {
// 일단 페이지 포함된 Unicode 얻나 출발하고~
							String strTmpFullData = null;
							// Only "artist" and "music" are handled here; any other preWord leaves
							// strTmpFullData null.
							if (Constant.g_preWord.equals("artist")) {
								strTmpFullData = StringUtil.getStrUnicodeAndPageForArtist(Constant.stkUrl.peek());
							} else if (Constant.g_preWord.equals("music")) {
								strTmpFullData = StringUtil.getStrUnicodeAndPageForMusic(Constant.stkUrl.peek());
							}
							
							// The current page's URL gives the search; the page is the one tapped.
							String strUnicode = StringUtil.getUnicodeForStr(strTmpFullData);
							String strPage = String.valueOf(nParamPage);
							
							SearchServant servant = new SearchServant(ctx);
							servant.startSearchProcess(strUnicode, strPage);
						} else {
// 페이지 이동 시, 일단은 이전 링크에서 페이지 부분만 변경하게 처리함.
							String tmpUrl = Constant.stkUrl.peek();
							tmpUrl = StringUtil.getModifyPageNo(tmpUrl, Constant.g_preWord, nParamPage);
							Constant.mainTab02Act.onForwardWWWByUrl(tmpUrl);
						}
					}
				});
				
			} catch (Exception e) {
				String message = Constant.getStrStackTraceData(e);
				ErrReportBean errBean = new ErrReportBean("", TAG, message, "N", ctx.getPackageName());
				Constant.sendErrReport(ctx, errBean);
			}
		}
		
// set next value
		private int getNextValue(String strButtonValue, String strPage) {
			int nReturn = 0;
			try {
				// This local shadows the field of the same name. A null or non-numeric current
				// page throws here, and the error is reported and 0 is returned.
				int nParamPage = Integer.decode(strPage);
				if (strButtonValue.equals("<")) {
					nReturn = nParamPage - 1;
				} else if (strButtonValue.equals(">")) {
					nReturn = nParamPage + 1;
				} else {
					nReturn = Integer.parseInt(strButtonValue);
				}
				
			} catch (Exception e) {
				String message = Constant.getStrStackTraceData(e);
				ErrReportBean errBean = new ErrReportBean("", TAG, message, "N", ctx.getPackageName());
				Constant.sendErrReport(ctx, errBean);
			}
			return nReturn;
		}
	};
	
	private void setItemLayout() {
		// This has() call sits outside any try, so a null g_jsonData from failed parsing throws
		// into doInBackground and makes the result "false".
		if (g_jsonData.has(Constant.STR_MP3_LIST)) {
			
			Constant.mainTab02Act.runOnUiThread(new Runnable() {
				public void run() {
					try {
						
// clear
						Constant.mainTab02Act.container.onArrSongClear();
						
// itemlayout 생성
						JSONArray arrMp3List = (JSONArray) g_jsonData.get(Constant.STR_MP3_LIST);
						if (arrMp3List.length() > 0) {
							// A missing title, artist or download URL becomes an empty string;
							// songs are pushed in array order.
							for (int i = 0; i < arrMp3List.length(); i++) {
								JSONObject jsonObj = (JSONObject) arrMp3List.get(i);
								
								String strTitle = "";
								if (jsonObj.has(Constant.LIST_ITEM_PROP_TITLE)) {
									strTitle = jsonObj.getString(Constant.LIST_ITEM_PROP_TITLE);
								}
								
								String strArtist = "";
								if (jsonObj.has(Constant.LIST_ITEM_PROP_ARTIST)) {
									strArtist = jsonObj.getString(Constant.LIST_ITEM_PROP_ARTIST);
								}
								
								String strDurl = "";
								if (jsonObj.has(Constant.LIST_ITEM_PROP_DOWNLOAD_URL)) {
									strDurl = jsonObj.getString(Constant.LIST_ITEM_PROP_DOWNLOAD_URL);
								}
								
// insert the array
								SongBean songBean = new SongBean();
								songBean.setArtist(strArtist);
								songBean.setSongTitle(strTitle);
								songBean.setDownloadUrl(strDurl);
								
								Constant.mainTab02Act.container.onArrSongPush(songBean);
							}// end of for
						}
						
					} catch (Exception e) {
						String message = Constant.getStrStackTraceData(e);
						ErrReportBean errBean = new ErrReportBean("", TAG, message, "N", ctx.getPackageName());
						Constant.sendErrReport(ctx, errBean);
					}
				}
			});
			
		}
	}
	
} //end of class
