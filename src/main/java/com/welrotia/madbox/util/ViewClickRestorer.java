/*
 * Runnable posted by AppUtils.blockViewClicks. It holds the view and makes it clickable again when
 * run.
 */
package com.welrotia.madbox.util;

import android.view.View;

final class ViewClickRestorer implements Runnable {

	private final View view;

	ViewClickRestorer(View view) {
		this.view = view;
	}

	public final void run() {
		view.setClickable(true);
	}
}
