package com.welrotia.madbox.callback;

import com.welrotia.madbox.item.CallbackProd;
import com.welrotia.madbox.item.ModuleItem;

/**
 * Lets a module view hand its events back to the module manager.
 */
public interface ModuleListener {

	void close();

	void requestCallback(ModuleItem item, DataCallback<CallbackProd> callback);

	void executeQueue(String token);

	void showError(String errorCode);
}
