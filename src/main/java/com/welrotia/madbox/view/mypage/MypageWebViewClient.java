/*
 * Keeps navigation inside the WebView only for URLs with the same scheme, host and port as
 * ServerConfig.baseUrl. Every other URL goes to whatever app handles ACTION_VIEW.
 */
package com.welrotia.madbox.view.mypage;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welrotia.madbox.util.Logger;
import com.welrotia.madbox.util.ServerConfig;

final class MypageWebViewClient extends WebViewClient {
	
	MypageWebViewClient(final MypageWeb mypageWeb) {}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);		
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		
		Logger.logDebug("", " shouldOverrideUrlLoading ");
		
		if (isServerUrl(url)) {
			view.loadUrl(url);
		} else {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				// NEW_TASK lets the view's context start the activity even when that context is
				// not an Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				view.getContext().startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Logger.logDebug("", " shouldOverrideUrlLoading no activity ");
			}
		}
		// Always true, so the WebView never loads a URL on its own; the server branch loads it
		// explicitly through loadUrl.
		return true;
	}

	private static boolean isServerUrl(String url) {
		if (url == null || ServerConfig.baseUrl == null) {
			return false;
		}
		Uri target = Uri.parse(url);
		Uri base = Uri.parse(ServerConfig.baseUrl);
		// getPort returns -1 when a URL names no port, so an implicit port and an explicit default
		// port such as 443 count as different servers. Scheme and host compare case-insensitively.
		return target.getScheme() != null && target.getScheme().equalsIgnoreCase(base.getScheme())
				&& target.getHost() != null && target.getHost().equalsIgnoreCase(base.getHost())
				&& target.getPort() == base.getPort();
	}
}
