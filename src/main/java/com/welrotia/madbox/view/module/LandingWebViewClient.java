package com.welrotia.madbox.view.module;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class LandingWebViewClient extends WebViewClient {
	private Web web;

	LandingWebViewClient(Web web) {
		this.web = web;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// pages of the module stay in this web view
		view.loadUrl(url);
		return true;
	}
}
