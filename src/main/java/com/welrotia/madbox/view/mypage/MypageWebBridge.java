/*
 * Exposes JavaScript-callable methods to a web page and runs the account-deletion flow.
 * deleteAccount hops to the main thread. askDeleteAccount then reads the member flag from the
 * controller's preloaded init data: an "active" member gets a confirmation dialog, and anyone else
 * gets a one-button notice. requestMemberLeave sends the deletion request to
 * "/ko/api/support/delete_account", and mQuestJsonListener receives the reply.
 */
package com.welrotia.madbox.view.mypage;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.InitProd;
import com.welrotia.madbox.item.Prod;
import com.welrotia.madbox.json.GeneralJson;
import com.welrotia.madbox.manager.MadboxController;
import com.welrotia.madbox.util.Logger;

public class MypageWebBridge {

	/**
	 * Used to build AlertDialogs, so it needs to be a context that can show dialogs, such as an
	 * Activity.
	 */
	Context mContext;
	String TAG = "MypageWebBridge";
	
	public MypageWebBridge(Context context){
		this.mContext = context;
	}
	DataCallback<Prod> mQuestJsonListener = new MypageBridgeCallback(this);
	
	final void requestMemberLeave(){
		GeneralJson<Prod> prodObject = new GeneralJson<Prod>(mContext);
		prodObject.requestData(mQuestJsonListener, "/ko/api/support/delete_account", Prod.class);
	}
	
	@JavascriptInterface
	public void closeView() {
		Logger.logDebug(TAG, "close");
	}
	
	@JavascriptInterface
	public void deleteAccount() {
		// The page calls in on the WebView's bridge thread, so the dialogs are built on the main
		// thread.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				askDeleteAccount();
			}
		});
	}

	final void askDeleteAccount() {
		Logger.logDebug(TAG, "close");
		
		// The preloaded init data must already exist; getProd and getResult_set are dereferenced
		// without checks.
		InitProd prod = MadboxController.getInstance().getInitPreLoad(mContext).getProd();
		String memberFl = prod.getResult_set().getMember_fl();
		
		// The literal comes first, so a null member flag falls through to the notice dialog
		// instead of throwing.
		if("active".equals(memberFl)){
			onDeleteMemberDialog().show();
		} else{
			onOkDialog("매드박스 회원이 아닙니다.").show();
		}
	}	
	   
	@SuppressLint("NewApi") 
    protected Dialog onDeleteMemberDialog() {
    	AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
    	builder.setMessage("회원탈퇴를 하면 계정 정보가 삭제되어 적립금. " +
    			"구매 상품 등의 복구가 불가능합니다. " +
    			"회원탈퇴를 하시겠습니까? "
    			);
		builder.setPositiveButton("확인", new LeaveConfirmListener(this));
		builder.setNegativeButton("취소", new EmptyClickListener(this));
		return builder.create();
    }
	
	@SuppressLint("NewApi") 
    protected Dialog onOkDialog(String message) {
    	AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
    	builder.setMessage(message);
		builder.setPositiveButton("확인", new MypageDialogClickListener(this));
		return builder.create();
    }
	
}
