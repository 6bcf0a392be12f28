/*
 * Shows a module's activity URL in a JavaScript-enabled WebView and lets the page call back
 * through a bridge object named "MADBOX" whose listener is bound to this view. sendData hands the
 * page device data by calling its getData function, and close marks the module complete.
 */
package com.welrotia.madbox.view.module;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.webkit.WebView;

import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.ModuleListener;
import com.welrotia.madbox.item.InitProd;
import com.welrotia.madbox.item.ModuleItem;
import com.welrotia.madbox.manager.MadboxController;
import com.welrotia.madbox.util.Logger;
import com.google.gson.JsonObject;

public class Web extends ModuleBasicView {

	private WebView webView;
	/**
	 * Bound to the Looper of the thread that constructs the view.
	 */
	final Handler uiHandler = new Handler();

	public Web(Context context) {
		super(context);
		initView();
	}

	public Web(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();

	}

	public Web(Context context, ModuleItem item, ModuleListener l) {
		super(context, item, l);
		initView();

	}

	private void initView() {

		final LayoutInflater factory = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		factory.inflate(R.layout.web_view_madbox, this, true);

		webView = (WebView) findViewById(R.id.webview_landing);
		
		// moduleItem and its activity must be set before initView runs, since the URL is read
		// right away.
		String url = moduleItem.getActivity().getUrl();
		
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		WebBridge webBridge = new WebBridge();
		webBridge.setOnWebListener(new WebListener(this));

		// exposed to the page's scripts as "MADBOX"
		webView.addJavascriptInterface(webBridge,"MADBOX");
		webView.setWebViewClient(new LandingWebViewClient(this));
		webView.loadUrl(url);

	}
	
	public final void close(){
		Logger.logDebug("WebView", "close");
		complete();
	}
	
	
	public final void sendData(){
		// The JSON object is written straight into the call, giving
		// javascript:getData({"device_key":"...","media_cd":"..."}).
		webView.loadUrl("javascript:getData("+getWebDate()+")");
	}

	
	public String getWebDate() {

		// Reads the encrypted device key and media code from the controller's init preload result,
		// so that result and its result set must be non-null or this throws.
		InitProd prod = MadboxController.getInstance()
				.getInitPreLoad(this.getContext()).getProd();
				
		JsonObject result = new JsonObject();
		result.addProperty(
						"device_key",
						prod.getResult_set().getEnc_device_key());
		
		result.addProperty(
				"media_cd",
				prod.getResult_set().getEnc_media_cd());

		return result.toString();
	}
}
