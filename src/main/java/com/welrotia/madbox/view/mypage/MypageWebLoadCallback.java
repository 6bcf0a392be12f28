/*
 * Receives a MypageWeb page's HTML from an AQuery ajax call and shows it in that page's WebView.
 * Before loading, it wires in MypageWebViewClient for link handling and a new MypageWebBridge
 * exposed to page scripts as "MADBOX".
 */
package com.welrotia.madbox.view.mypage;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.welrotia.madbox.R;

final class MypageWebLoadCallback extends AjaxCallback<String> {
	
	private MypageWeb mypageWeb;
	
	MypageWebLoadCallback(final MypageWeb mypageWeb) {
		this.mypageWeb = mypageWeb;
	}

	@Override
	public void callback(String url, String object, AjaxStatus status) {
		WebView vw = mypageWeb.query.id(R.id.mypage_webview).getWebView();
		WebSettings settings = vw.getSettings();
		vw.setWebViewClient(new MypageWebViewClient(mypageWeb));
		settings.setJavaScriptEnabled(true);
		
		vw.addJavascriptInterface(new MypageWebBridge(mypageWeb.getContext()), "MADBOX");
		
		// Using the request url as the base URL lets relative links and resources in the fetched
		// HTML resolve against the server.
		vw.loadDataWithBaseURL(url, object, "text/html", "utf-8", null);
	}
}
