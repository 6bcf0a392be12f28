/*
 * Package-private callback with one no-argument method, signalled when a smooth scroll finishes.
 */
package com.welrotia.madbox.pulltorefresh.library;

interface OnSmoothScrollFinishedListener {

	void onSmoothScrollFinished();

}
