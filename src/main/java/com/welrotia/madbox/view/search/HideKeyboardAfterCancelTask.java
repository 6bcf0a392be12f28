/*
 * Posted by CancelClickListener to hide the soft keyboard of its RecommandView once the delay has
 * passed.
 */
package com.welrotia.madbox.view.search;

final class HideKeyboardAfterCancelTask implements Runnable {

	private CancelClickListener cancelListener;

	HideKeyboardAfterCancelTask(CancelClickListener listener) {
		this.cancelListener = listener;
	}

	@Override
	public final void run() {
		cancelListener.recommandView.hideKeyboard();
	}
}
