/*
 * Handles the reply to a request made through MypageWebBridge. A result code of "0000" opens the
 * bridge's OK dialog, and any other code toasts the server's message using the bridge's context.
 */
package com.welrotia.madbox.view.mypage;

import android.widget.Toast;

import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.Prod;

final class MypageBridgeCallback implements DataCallback {
	
	private MypageWebBridge mypageWebBridge;
	
	MypageBridgeCallback(final MypageWebBridge mypageWebBridge) {
		this.mypageWebBridge = mypageWebBridge;
	}

	@Override
	public void onSuccess(Object object) {
		Prod prod = (Prod) object;
		if ("0000".equals(prod.getResult_code())) {
			mypageWebBridge.onOkDialog("회원탈퇴 이메일이 발송되었으니 확인해보세요.")
					.show();
		} else {
			Toast.makeText(mypageWebBridge.mContext, prod.getResult_message(), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure(String message) {
	}

}
