package com.welrotia.madbox.view.module;

import android.webkit.JavascriptInterface;

/**
 * Exposed to the module's web page as "MADBOX": the page asks for the device data or says that
 * it is done.
 */
public class WebBridge {
	private WebListener listener;

	public void setOnWebListener(WebListener listener) {
		this.listener = listener;
	}

	@JavascriptInterface
	public void close() {
		if (listener != null)
			listener.onClose();
	}

	@JavascriptInterface
	public void requestData() {
		if (listener != null)
			listener.onRequestData();
	}
}
