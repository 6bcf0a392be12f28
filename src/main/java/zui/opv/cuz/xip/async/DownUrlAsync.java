/*
 * Downloads each URL of a comma-separated list, one after another on the worker thread, into
 * Constant.STR_RELEASE_DIR as "[artist](title).mp3". A dialog shows the bytes read against a total
 * that the caller passes in. The text and the bar change through runnables posted with a
 * one-second delay to the handler of the MainTab03Act that the context must be. Each finished file
 * is sent to the media scanner, and its entry moves from the favorite JSON into the download
 * history; both are saved as preferences. onPostExecute closes the dialog and passes the result to
 * onReturnTrue.
 */
package zui.opv.cuz.xip.async;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.NumberFormat;

import zui.opv.cuz.xip.R;
import zui.opv.cuz.xip.act.MainTab03Act;
import zui.opv.cuz.xip.http.ErrReportBean;
import zui.opv.cuz.xip.references.Constant;
import zui.opv.cuz.xip.util.StringUtil;

public class DownUrlAsync extends AsyncTask<String, String, String> {
	String TAG = DownUrlAsync.class.getSimpleName();		
	
	IfBooleanWithString ibresult = null;
	Context ctx = null;
	TextView tvDownloadLength = null;
	TextView tvArtist = null;
	TextView tvTitle = null;
	Dialog downDialog = null;
	ProgressBar pb = null;
	
	/**
	 * This total comes from the second parameter. It sets the bar's maximum and the total in the
	 * text, and it is never compared with the real file sizes.
	 */
	int g_nTotalLength;
	/**
	 * Counts bytes across every file of the task, so the bar moves over the whole list and does
	 * not restart for each file.
	 */
	int g_nReadLength = 0;
	String[] g_arrDownloadList;
	
	public DownUrlAsync(Context ctx, IfBooleanWithString ibresult){
		this.ctx = ctx;
		this.ibresult = ibresult;
	}

	@Override
	protected void onPreExecute() {
		LayoutInflater li = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View downloadDialog = li.inflate(R.layout.activity_main_tab03_download_dialog, null);
		
		this.tvDownloadLength = (TextView)downloadDialog.findViewById(R.id.tvDownloadLength);
		this.tvDownloadLength.setText("다운로드 준비중...");
		this.tvTitle = (TextView)downloadDialog.findViewById(R.id.tvTitle);
		this.tvTitle.setText("잠시만 기다려 주십시요");
		// Title and artist hold placeholder text and stay hidden until the first posted update
		// shows them.
		this.tvTitle.setVisibility(View.INVISIBLE);
		this.tvArtist = (TextView)downloadDialog.findViewById(R.id.tvArtist);
		this.tvArtist.setText("잠시만 기다려 주십시요");
		this.tvArtist.setVisibility(View.INVISIBLE);
		
		this.downDialog = new Dialog(ctx);
		this.downDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    this.downDialog.setContentView(downloadDialog);
	    this.downDialog.setTitle("다운로드 시작");
	    this.downDialog.show();
	    
	    pb = ( ProgressBar ) this.downDialog.findViewById( R.id.progress_bar );
	    // The bar starts at 0; onSetTotalLength gives it its maximum once the parameters are
	    // parsed.
	    pb.setProgress(0);
	    pb.setProgressDrawable(ctx.getResources().getDrawable(R.drawable.green_progress)); 	    
	}

	@Override
	protected String doInBackground(String... params) {
		int i, nTotalLength = 0;
		try {
			setGlobalParameters(params);
			// This must follow setGlobalParameters, since it reads g_nTotalLength.
			onSetTotalLength();
			// onStartDownload handles its own failures, so a broken URL only skips that song and
			// the loop moves on; only an exception outside it ends the task with "false".
			for(i=0; i<this.g_arrDownloadList.length; i++){
				String downloadUrl = this.g_arrDownloadList[i];
				// The sequence number is 1-based because it is only shown to the user as
				// "n.title". Only a finished download moves the song to the history.
				if (onStartDownload(downloadUrl, i+1))
					onProcessAfter(downloadUrl);
			}
		} catch (Exception e) {
			String message = Constant.getStrStackTraceData(e);
	    	ErrReportBean errBean = new ErrReportBean("", TAG, message, "N", ctx.getPackageName());
	    	Constant.sendErrReport(ctx, errBean);
			return "false";
		}
		return String.valueOf(nTotalLength);
	}

	private void onSetTotalLength() {
		this.pb.setMax(this.g_nTotalLength);
	}

	@Override
	protected void onPostExecute(String strResult) {
		if(downDialog != null) downDialog.dismiss();
		ibresult.onReturnTrue(strResult);
	}

	private void setGlobalParameters(String... params) {
		try {
			this.g_arrDownloadList = params[0].split(",");
			// Integer.decode takes decimal, "0x" hex and leading-zero octal, so "010" gives 8. A
			// bad total is only reported: the list, which is parsed first, is kept, and
			// g_nTotalLength stays 0.
			this.g_nTotalLength = Integer.decode(params[1]);
		} catch (Exception e) {
			String message = Constant.getStrStackTraceData(e);
	    	ErrReportBean errBean = new ErrReportBean("", TAG, message, "N", ctx.getPackageName());
	    	Constant.sendErrReport(ctx, errBean);
		}
	}
	
	private boolean onStartDownload(final String strDownloadUrl, final int nSequence) {
		File mediaFile = null;
		FileOutputStream fileOutput = null;
		try {
			URL url = new URL(strDownloadUrl);
			HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
			
			urlConnection.setRequestMethod("GET");
			urlConnection.setDoOutput(false);
			urlConnection.connect();
			
			// Taken once: onProcessAfter removes the song before the posted updates run.
			final String strArtist = StringUtil.getArtistForUrl(ctx, strDownloadUrl);
			final String strTitle = StringUtil.getTitleForUrl(ctx, strDownloadUrl);
			// For example, artist A and title B give "[A](B).mp3".
			String strFileNameWithExt = String.format("[%s](%s).mp3", strArtist, strTitle);
			
			mediaFile = new File(Constant.STR_RELEASE_DIR, strFileNameWithExt);
			// Artist and title come from stored data and may contain path parts such as "../". The
			// canonical check rejects a name that resolves outside the release directory before
			// any file is opened.
			if(isInsideDir(new File(Constant.STR_RELEASE_DIR, "."), mediaFile) == false){
				throw new IOException("Invalid file name: " + strFileNameWithExt);
			}
	        
			fileOutput = new FileOutputStream(mediaFile);
			
			InputStream inputStream = urlConnection.getInputStream();
			
			// The buffer is 1 MB. A read may return fewer bytes, and g_nReadLength grows only by
			// what was actually read.
			byte[] buffer = new byte[1024 * 1024];
			int bufferLength = 0;
			
			while ( ( bufferLength = inputStream.read( buffer ) ) > 0 ) {
				fileOutput.write( buffer, 0, bufferLength );
				this.g_nReadLength += bufferLength;
				
				// One runnable is made per chunk. It reads g_nReadLength when it runs, a second
				// later, so it shows the count at that moment rather than the count for this
				// chunk.
				Runnable updateUI = new Runnable(){
					public void run() {
						String strReadLength = NumberFormat.getNumberInstance().format(g_nReadLength);
						String strTotalLength = NumberFormat.getNumberInstance().format(g_nTotalLength);
						String strDownloadLength = String.format("%s/%s(KB)", strReadLength, strTotalLength);
						tvDownloadLength.setText(strDownloadLength);
						tvTitle.setText(String.format("%d.%s", nSequence, strTitle));
						tvTitle.setVisibility(View.VISIBLE);
						tvArtist.setText(strArtist);
						tvArtist.setVisibility(View.VISIBLE);
						pb.setProgress(g_nReadLength);					
					}            	
				};
				((MainTab03Act) ctx).mHandler.postDelayed(updateUI, 1000L);
			}
			fileOutput.close();
			
			// let the media scanner pick up the new file
			Uri mp3Uri = Uri.fromFile(mediaFile);
			// The broadcast is sent only after close, so the scanner finds the complete file.
			Intent mediaIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, mp3Uri);
			ctx.sendBroadcast(mediaIntent);					
			
		} catch (Exception e) {
			String message = Constant.getStrStackTraceData(e);
	    	ErrReportBean errBean = new ErrReportBean("DownUrlAsync", TAG, message, "N", ctx.getPackageName());
	    	Constant.sendErrReport(ctx, errBean);
			// A download that broke off is closed and its partial file removed.
			if (fileOutput != null) {
				try { fileOutput.close(); } catch (IOException ignored) { }
				mediaFile.delete();
			}
			return false;
		}
		return true;
	}

	private static boolean isInsideDir(File baseDir, File file) throws IOException {
		// Canonical paths resolve ".." and symbolic links. The base is given as "." inside the
		// directory, which resolves to the directory itself.
		String strBasePath = baseDir.getCanonicalPath();
		String strFilePath = file.getCanonicalPath();
		// The trailing separator stops a sibling from passing as inside. For example, "/music2/x"
		// starts with "/music" but not with "/music/".
		if(strBasePath.endsWith(File.separator) == false){
			strBasePath += File.separator;
		}
		return strFilePath.startsWith(strBasePath);
	}

	private void onProcessAfter(String strDownloadUrl) {
		try {
			// Only favorites reach the history. A URL already in the history is not overwritten,
			// and a URL missing from favorites is never added.
			if(Constant.downloadObj.has(strDownloadUrl) == false){
				if(Constant.favoriteObj.has(strDownloadUrl) == true){
					String strJsonData = Constant.favoriteObj.get(strDownloadUrl).toString();				
					Constant.downloadObj.put(strDownloadUrl, strJsonData);
					StringUtil.setPropertyValue(ctx, Constant.STR_PREF_PROP_DOWNLOAD_HISTORY_DATA, Constant.downloadObj.toString());
				}
			}
			// The favorite is removed whether or not the history already had the URL. Each change
			// writes the whole JSON object back as one string.
			if(Constant.favoriteObj.has(strDownloadUrl) == true){
				Constant.favoriteObj.remove(strDownloadUrl);
				StringUtil.setPropertyValue(ctx, Constant.STR_PREF_PROP_FAVORITE_DATA, Constant.favoriteObj.toString());
			}
		} catch (Exception e) {
			String message = Constant.getStrStackTraceData(e);
	    	ErrReportBean errBean = new ErrReportBean("", TAG, message, "N", ctx.getPackageName());
	    	Constant.sendErrReport(ctx, errBean);
		}
		
	}
}
