package com.welrotia.madbox.callback;

/**
 * A panel asks the dialog that hosts it to close.
 */
public interface DialogEventListener {

	void onDialogEvent();
}
