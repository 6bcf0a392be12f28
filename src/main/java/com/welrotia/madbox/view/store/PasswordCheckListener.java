/*
 * Runs when the user confirms the purchase prompt, using cached init data without a new request.
 * If password_set is exactly the string "true", it opens password entry; otherwise it offers
 * password setup. It depends on InitListener's earlier refresh.
 */
package com.welrotia.madbox.view.store;

import android.content.DialogInterface;

import com.welrotia.madbox.item.InitProd;
import com.welrotia.madbox.item.InitResult;
import com.welrotia.madbox.manager.MadboxController;

final class PasswordCheckListener implements DialogInterface.OnClickListener {
	private StoreDetailDialog storeDialog;

	PasswordCheckListener(StoreDetailDialog storeDialog) {
		this.storeDialog = storeDialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		InitProd initProd = MadboxController.getInstance()
				.getInitPreLoad(storeDialog.getContext()).getProd();
		InitResult result = initProd.getResult_set();
		String passwordSet = result.getPassword_set();
		if ("true".equals(passwordSet)) {
			storeDialog.showPasswordInput();
		} else {
			storeDialog.createPasswordSetupDialog().show();
		}
	}
}
