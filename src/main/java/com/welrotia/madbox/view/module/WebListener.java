package com.welrotia.madbox.view.module;

/**
 * Bridge calls arrive off the UI thread, so they are posted to the web view's handler.
 */
final class WebListener {
	private Web web;

	WebListener(Web web) {
		this.web = web;
	}

	final void onClose() {
		web.uiHandler.post(new Runnable() {
			public void run() {
				web.close();
			}
		});
	}

	final void onRequestData() {
		web.uiHandler.post(new Runnable() {
			public void run() {
				web.sendData();
			}
		});
	}
}
