/*
 * Runnable posted by AppUtils.blockClicksBriefly; it sets AppUtils.inputEnabled back to true.
 */
package com.welrotia.madbox.util;

final class ClickEnabler implements Runnable {

	public final void run() {
		AppUtils.inputEnabled = true;
	}
}
