/*
 * Posted by EditorActionListener after a Done search to hide the RecommandView's soft keyboard
 * once the delay passes.
 */
package com.welrotia.madbox.view.search;

final class HideKeyboardAfterSubmitTask implements Runnable {

	private EditorActionListener editorListener;

	HideKeyboardAfterSubmitTask(EditorActionListener listener) {
		this.editorListener = listener;
	}

	@Override
	public final void run() {
		editorListener.recommandView.hideKeyboard();
	}
}
