/*
 * Turns a server reply for a module into a call on the view's result listener: result code "0000"
 * yields onSuccess with the token, any other code yields onFailure with the server message, and a
 * failed request yields onError.
 */
package com.welrotia.madbox.view.module;

import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.CallbackProd;
import com.welrotia.madbox.util.Logger;

final class ModuleResultListener implements DataCallback {
	
	private ModuleBasicView view;
	
	ModuleResultListener(ModuleBasicView view) {
		this.view = view;
	}

	@Override
	public final void onSuccess(Object obj) {

		CallbackProd prod = (CallbackProd) obj;

		String token = null;
		String resultCode = prod.getResult_code();
		
		Logger.logError("ModuleBasicView"," mCallBackListener resultCode :" + resultCode);
		
		if ("0000".equals(resultCode)) {
			
			// The token stays null when the reply has no result set, and null is then passed to
			// onSuccess.
			if(prod.getResult_set() != null ) token = prod.getResult_set().getToken();
			if (view.resultListener != null) view.resultListener.onSuccess(token);
			
		} else {
			if (view.resultListener != null) view.resultListener.onFailure(prod.getResult_message());
		}
	}

	@Override
	public final void onFailure(String error) {
		if (view.resultListener != null) view.resultListener.onError();
	}
}
