package com.welrotia.madbox.view.store;

import android.view.View;

/**
 * Dismisses the category dialog from its close button.
 */
final class CategoryDialogCloseListener implements View.OnClickListener {
	private StoreCategoryDialog storeDialog;

	CategoryDialogCloseListener(StoreCategoryDialog storeDialog) {
		this.storeDialog = storeDialog;
	}

	@Override
	public final void onClick(View v) {
		storeDialog.dismiss();
	}
}
