/*
 * Event contract for a view's lifecycle, position selections, typed result messages and errors.
 */
package com.welrotia.madbox.callback;

public interface ActionListener {

	void onOpen();
	
	void onSelect(int position);
	
	void onResult(String type, String message);

	void onClose();

	void onDismiss();
	
	void onError(String message);
	
	void onRefresh();

}
