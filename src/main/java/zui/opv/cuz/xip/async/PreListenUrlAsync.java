/*
 * Downloads one URL into "cache1.dat" in the app's cache directory while a preview dialog with a
 * seek bar is shown, then goes on to playback through a MediaPlayer field. doInBackground runs
 * setGlobalParameters, the download, onCopyToBuffer and onStartMediaPlayer in that order.
 * onPostExecute sends "false" to onReturnFalse and any other result to onReturnTrue. The helpers
 * catch their own errors and send a report.
 */
package zui.opv.cuz.xip.async;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.SeekBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import zui.opv.cuz.xip.R;
import zui.opv.cuz.xip.http.ErrReportBean;
import zui.opv.cuz.xip.references.Constant;

public class PreListenUrlAsync extends AsyncTask<String, String, String> {
	String TAG = PreListenUrlAsync.class.getSimpleName();		
	
	IfBooleanWithString ibresult = null;
	Context ctx = null;
	
	Dialog downDialog = null;
	SeekBar sbPreListen = null;	
	
	/**
	 * The download always writes to this fixed name, so each preview overwrites the file of the
	 * one before.
	 */
	final String CACHE_FILENAME_WITH_EXT = "cache1.dat";
	final String BUFFER_FILENAME_WITH_EXT = "buffer.dat";
	
	String g_cacheFileWithExt;
	String g_bufferFileWithExt;
	String g_downloadUrl;
	
	/**
	 * onPrepareMediaPlayer creates this when it is still null and reuses it on later calls.
	 */
	MediaPlayer mediaPlayer = null;
	
	public PreListenUrlAsync(Context ctx, IfBooleanWithString ibresult){
		this.ctx = ctx;
		this.ibresult = ibresult;
	}

	@Override
	protected void onPreExecute() {
		LayoutInflater li = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View downloadDialog = li.inflate(R.layout.activity_main_tab02_popup_my_preview_listen, null);
		
		this.downDialog = new Dialog(ctx);
		this.downDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    this.downDialog.setContentView(downloadDialog);
	    this.downDialog.setTitle("미리듣기");
	    this.downDialog.show();
	    
	    this.sbPreListen = ( SeekBar ) this.downDialog.findViewById( R.id.sbPreListen );
	    // The bar's maximum is set later, in onDownloadFromUrl, once the response length is known.
	    this.sbPreListen.setProgress(0);
	}

	@Override
	protected String doInBackground(String... params) {
		int nTotalLength = 0;
		try {
			this.setGlobalParameters(params);
			
			// A failed download ends the task, since there is nothing to play.
			if (!this.onDownloadFromUrl(g_downloadUrl))
				return "false";
			this.onCopyToBuffer();
			this.onStartMediaPlayer();
		} catch (Exception e) {
			String message = Constant.getStrStackTraceData(e);
	    	ErrReportBean errBean = new ErrReportBean("", TAG, message, "N", ctx.getPackageName());
	    	Constant.sendErrReport(ctx, errBean);
			return "false";
		}
		// nTotalLength is never changed, so a successful run returns "0".
		return String.valueOf(nTotalLength);
	}

	private void onCopyToBuffer() {
	}

	@Override
	protected void onPostExecute(String strResult) {
		// "false" reaches the caller through onReturnFalse, any other result through onReturnTrue.
		if ("false".equals(strResult))
			ibresult.onReturnFalse(strResult);
		else
			ibresult.onReturnTrue(strResult);
	}

	private void setGlobalParameters(String... params) {
		try {
			this.g_cacheFileWithExt = params[0];
			// The URL is the second parameter. With fewer than two parameters the error is only
			// reported and g_downloadUrl stays null. new URL then throws in onDownloadFromUrl,
			// which reports again and returns false.
			this.g_downloadUrl = params[1];
		} catch (Exception e) {
			String message = Constant.getStrStackTraceData(e);
	    	ErrReportBean errBean = new ErrReportBean("", TAG, message, "N", ctx.getPackageName());
	    	Constant.sendErrReport(ctx, errBean);
		}
	}
	
	private boolean onDownloadFromUrl(final String strDownloadUrl) {
		try {
			URL url = new URL(strDownloadUrl);
			HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
			
			urlConnection.setRequestMethod("GET");
			urlConnection.setDoOutput(false);
			urlConnection.connect();
			
			// The maximum is the body length in bytes, as reported in the response header.
			this.sbPreListen.setMax(urlConnection.getContentLength());
			
			// FileOutputStream creates the file or truncates an existing one.
			File file = new File(ctx.getCacheDir(), this.CACHE_FILENAME_WITH_EXT);
			FileOutputStream fileOutput = new FileOutputStream(file);
			InputStream inputStream = urlConnection.getInputStream();
			
			byte[] buffer = new byte[1024 * 1024];
			int bufferLength = 0;
			
			// read returns -1 at the end of the stream, and the loop stops on anything not above
			// 0.
			while ( ( bufferLength = inputStream.read( buffer ) ) > 0 ) {
				fileOutput.write( buffer, 0, bufferLength );
			}
			fileOutput.close();			
		} catch (Exception e) {
			String message = Constant.getStrStackTraceData(e);
	    	ErrReportBean errBean = new ErrReportBean("DownUrlAsync", TAG, message, "N", ctx.getPackageName());
	    	Constant.sendErrReport(ctx, errBean);
			return false;
		}
		return true;
	}

	private void onStartMediaPlayer() {
		try {
			this.mediaPlayer.start();
		} catch (Exception e) {
			String message = Constant.getStrStackTraceData(e);
	    	ErrReportBean errBean = new ErrReportBean("", TAG, message, "N", ctx.getPackageName());
	    	Constant.sendErrReport(ctx, errBean);
		}
	}
	
	private void onPauseMediaPlayer() {
		try {
			this.mediaPlayer.stop();
		} catch (Exception e) {
			String message = Constant.getStrStackTraceData(e);
	    	ErrReportBean errBean = new ErrReportBean("", TAG, message, "N", ctx.getPackageName());
	    	Constant.sendErrReport(ctx, errBean);
		}
	}

	private void onPrepareMediaPlayer() {
		try {
			File fisCache = new File(ctx.getCacheDir(), this.g_bufferFileWithExt);
			FileInputStream fis = new FileInputStream(fisCache);
			// The player is created only once per task instance; later calls reuse it.
			if(this.mediaPlayer == null){
				this.mediaPlayer = new MediaPlayer();
			}
			this.mediaPlayer.setDataSource(fis.getFD());
			this.mediaPlayer.prepare();		
		} catch (Exception e) {
			String message = Constant.getStrStackTraceData(e);
	    	ErrReportBean errBean = new ErrReportBean("", TAG, message, "N", ctx.getPackageName());
	    	Constant.sendErrReport(ctx, errBean);
		}
		
	}
	
}
