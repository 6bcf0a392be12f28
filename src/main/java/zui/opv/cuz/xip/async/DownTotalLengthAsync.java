/*
 * Checks a comma-separated list of URLs before a download. It shows a spinner that can't be
 * cancelled, then on the worker thread keeps each URL that Constant.isPossibleForAccessUrl accepts
 * and adds up the content lengths that their GET responses report. onPostExecute passes the caller
 * one string: the total in brackets, followed by the kept URLs, each ending in a comma. A failure
 * sends an error report; inside getTotalLength it resets the total to 0, and in doInBackground it
 * makes the bracketed value "false".
 */
package zui.opv.cuz.xip.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Vector;

import zui.opv.cuz.xip.R;
import zui.opv.cuz.xip.http.ErrReportBean;
import zui.opv.cuz.xip.references.Constant;

public class DownTotalLengthAsync extends
		AsyncTask<String, String, String> {
	String TAG = "DownloaderAsync";
	
	ProgressDialog progDialog = null;
	IfBooleanWithString ibresult = null;
	Context ctx = null;
	String[] g_arrDownloadList_in = null;
	/**
	 * getTotalLength fills this on the worker thread and onPostExecute reads it. Each URL is added
	 * before its connection is made, so a URL whose request throws is still listed.
	 */
	Vector<String> g_vtDownloadList_out = new Vector<String>();
	public DownTotalLengthAsync(Context ctx, IfBooleanWithString ibresult){
		this.ctx = ctx;
		this.ibresult = ibresult;
	}
	
	@Override
	protected void onPreExecute() {
		// A new dialog is created only when none exists yet; the message and style are applied
		// either way.
		if(this.progDialog == null) { progDialog = new ProgressDialog(ctx); }
				
		progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progDialog.setMessage( ctx.getResources().getString( R.string.do_download_check_all_list_mp3_file ) );
        progDialog.setCancelable(false); 			
        progDialog.show();
	}

	@Override
	protected String doInBackground(String... params) {
		int totalLength = 0;
		try {
			// setGlobalParameters must run first, because getTotalLength loops over the array it
			// fills.
			setGlobalParameters(params);
			totalLength = getTotalLength();
		}catch (Exception e) {
			if(progDialog != null) progDialog.dismiss();
			String message = Constant.getStrStackTraceData(e);
	    	ErrReportBean errBean = new ErrReportBean("", TAG, message, "N", ctx.getPackageName());
	    	Constant.sendErrReport(ctx, errBean);
			return "false";
		}
		return String.valueOf(totalLength);
	}

	@Override
	protected void onPostExecute(String strByteLength) {
		String strReturn = "";
		if(progDialog != null) progDialog.dismiss();
		for(int i=0; i<this.g_vtDownloadList_out.size(); i++){
			strReturn += this.g_vtDownloadList_out.get(i) + ",";
		}
		// For example, a total of 5000 with kept URLs a and b gives "[5000]a,b,"; with no URLs
		// kept it gives "[5000]". If doInBackground failed, the result starts with "[false]".
		String strResult = String.format("[%s]%s", strByteLength, strReturn);
		ibresult.onReturnTrue(strResult);
	}

	private void setGlobalParameters(String... params) {
		// Only the first parameter is read. split drops trailing empty strings, so "a,b," gives
		// two entries.
		this.g_arrDownloadList_in = params[0].split(",");
	}

	private int getTotalLength() {
		int i=0, nReturnLength = 0;
		try {
			for(i=0; i<this.g_arrDownloadList_in.length; i++){
				String strTempUrl = this.g_arrDownloadList_in[i];
				if(Constant.isPossibleForAccessUrl(strTempUrl) == true){
					g_vtDownloadList_out.add(strTempUrl);
					URL url = new URL(strTempUrl);
					HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
					urlConnection.setRequestMethod("GET");
					urlConnection.setDoOutput(false);
					urlConnection.connect();
					// Each kept URL opens a full GET connection, but only the length from its
					// response header is used; the body is never read.
					nReturnLength = nReturnLength + urlConnection.getContentLength();
				}
			}
		} catch (Exception e) {
			// One failing URL ends the loop and resets the total to 0, but the URLs added before
			// it stay in g_vtDownloadList_out.
			String message = Constant.getStrStackTraceData(e);
	    	ErrReportBean errBean = new ErrReportBean("", TAG, message, "N", ctx.getPackageName());
	    	Constant.sendErrReport(ctx, errBean);
	    	nReturnLength = 0;
		}		
		return nReturnLength;
	}
	
}
