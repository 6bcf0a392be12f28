/*
 * Runs a paged keyword search whose results are cached on disk as JSON text. startSearchProcess
 * builds a cache name from the current search type, keyword and page, then either reads and
 * renders the cached text or fetches it from the search URL. A fetched result is written to the
 * cache and then handed to the layout task; that task's success refreshes the list on the main tab
 * screen and returns it to its default page. Exceptions in these steps are sent as error reports
 * rather than thrown. startSearchWWW instead drives a web view through two JavaScript URLs.
 */
package zui.opv.cuz.xip.worker;

import android.content.Context;

import java.io.File;

import org.json.JSONObject;

import zui.opv.cuz.xip.async.GetJsonParsingForListAsync;
import zui.opv.cuz.xip.async.IfBooleanWithString;
import zui.opv.cuz.xip.async.SetLayoutForListAsync;
import zui.opv.cuz.xip.http.ErrReportBean;
import zui.opv.cuz.xip.references.Constant;
import zui.opv.cuz.xip.util.FileUtil;
import zui.opv.cuz.xip.util.StringUtil;
import zui.opv.cuz.xip.util.UrlUtil;

public class SearchServant {

	/**
	 * Used as the source tag in every error report built here.
	 */
	String TAG = "SearchServant";
	/**
	 * Supplies file access, URL building and the package name for error reports.
	 */
	Context ctx = null;

	public SearchServant(Context ctx) {
		this.ctx = ctx;
	}

	public void startSearchProcess(String strUnicode, String strPage) {
		try {
			// The name is a leading dot, then the prefix, keyword and page joined by underscores;
			// for prefix "a", keyword "k" and page "1" it gives ".a_k_1.txt".
			String strFileName = String.format(".%s_%s_%s.txt",
					Constant.g_preWord, strUnicode, strPage);

			// use the cached result if present, otherwise fetch it
			if (isExistInDisk(strFileName)) {
				// A page that is not a number makes Integer.decode throw, which ends in the error
				// report below.
				String strJsonData = onReadDataFromDisk(strUnicode,
						Integer.decode(strPage));

				// Parsing and re-serializing means malformed cached text throws here, so no layout
				// runs for it.
				JSONObject retJsonObj = new JSONObject(strJsonData);

				sendAsyncSetLayout(strUnicode, retJsonObj.toString(), strPage);
			} else {
				sendAsyncGetJson(strUnicode, strPage);
			}
		} catch (Exception e) {
			String message = Constant.getStrStackTraceData(e);
			ErrReportBean errBean = new ErrReportBean("", TAG, message, "N",
					ctx.getPackageName());
			Constant.sendErrReportAsync(ctx, errBean);
		}

	}

	@SuppressWarnings("deprecation")
	private String onReadDataFromDisk(String strUnicode, int nPage) {
		// Rebuilds the same cache name from the decoded page number.
		String strFileName = String.format(".%s_%s_%s.txt", Constant.g_preWord,
				strUnicode, String.valueOf(nPage));

		FileUtil file = new FileUtil(ctx);
		file.onSetFileName(strFileName);
		String strJsonData = file.onReadTxtFileInDisk();

		return StringUtil.strSpecialCharDecode(strJsonData);
	}

	/**
	 * Checks only that the file exists, so an empty file still counts as cached.
	 */
	private boolean isExistInDisk(String strFileName) {
		boolean isReturn = false;
		FileUtil file = new FileUtil(ctx);
		file.onSetFileName(strFileName);
		File mp3Info = new File(file.onGetFullFilePath());

		if (mp3Info.exists()) {
			isReturn = true;
		}

		return isReturn;
	}

	public void sendAsyncGetJson(String strUnicode, String strPage) {
		try {
			// A non-numeric page throws before any request is sent.
			int nPage = Integer.decode(strPage);
			String strSearchUrl = UrlUtil.GetSearchUrl(ctx, strUnicode, nPage);
			// The search type is taken now: the user may switch it before the result arrives.
			final String strPreWord = Constant.g_preWord;

			GetJsonParsingForListAsync parserAsync = new GetJsonParsingForListAsync(
					ctx, new IfBooleanWithString() {

						@Override
						public void onReturnTrue(String strResult) {
							// write the data to local disk
							try {
								String strFileName = String.format(
										".%s_%s_%s.txt", strPreWord,
										strUnicode, strPage);
								Constant.onWriteFile(
										Constant.STR_CACHE_DIR, strFileName,
										strResult);
							} catch (Exception e) {
								String message = Constant
										.getStrStackTraceData(e);
								ErrReportBean errBean = new ErrReportBean("",
										TAG, message, "N",
										ctx.getPackageName());

								Constant.sendErrReportAsync(ctx, errBean);
							} finally {
								// Runs in finally, so the result is still shown when the cache
								// write fails.
								sendAsyncSetLayout(strUnicode, strResult,
										strPage);
							}

						}

						// A failed fetch is ignored: the list is neither cached nor updated.
						@Override
						public void onReturnFalse(String strResult) {

						}
					});

			parserAsync.execute(strSearchUrl);
		} catch (Exception e) {
			String message = Constant.getStrStackTraceData(e);
			ErrReportBean errBean = new ErrReportBean("", TAG, message, "N",
					ctx.getPackageName());

			Constant.sendErrReportAsync(ctx, errBean);
		}
	}

	private void sendAsyncSetLayout(String strUnicode, String strJsonData,
			String strPage) {
		try {
			SetLayoutForListAsync setLayout = new SetLayoutForListAsync(ctx,
					new IfBooleanWithString() {

						@Override
						public void onReturnTrue(String strResult) {

							// The list is refreshed before the screen returns to its default page.
							Constant.mainTab02Act.container.onUpdateList();
							Constant.mainTab02Act.goBackDefaultPage();

						}

						@Override
						public void onReturnFalse(String strResult) {

						}
					});

			// Arguments go in the order keyword, JSON text, page.
			setLayout.execute(strUnicode, strJsonData, strPage);
		} catch (Exception e) {
			String message = Constant.getStrStackTraceData(e);
			ErrReportBean errBean = new ErrReportBean("", TAG, message, "N",
					ctx.getPackageName());

			Constant.sendErrReportAsync(ctx, errBean);
		}
	}

	/**
	 * Writes the etKeyword text into the page's "keywd" field, then calls the page's globalsearch
	 * function.
	 */
	public void startSearchWWW() {
		// escape the keyword so it stays inside the JavaScript string literal
		String strKeyword = Constant.mainTab02Act.etKeyword.getText()
				.toString().replace("\\", "\\\\").replace("'", "\\'")
				.replace("\n", "\\n").replace("\r", "\\r");
		// void(0) leaves the script without a value, so the web view keeps the page instead of
		// showing the keyword in its place.
		String strForceHtml = String.format(
				"javascript:document.getElementById('%s').value='%s';void(0);",
				"keywd", strKeyword);
		String strCallJs = "javascript:globalsearch();";

		// The field is set first so globalsearch runs with the new keyword in place.
		Constant.wvDataLoading.loadUrl(strForceHtml);
		Constant.wvDataLoading.loadUrl(strCallJs);
	}

}
