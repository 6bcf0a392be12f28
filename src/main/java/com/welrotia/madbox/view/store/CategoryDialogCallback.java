/*
 * Receives the category dialog's goods request and writes straight into the dialog's fields. On
 * success it hides the spinner, loads any returned items, ends pull-to-refresh and sets the title
 * from categoryItem; on failure it closes the dialog.
 */
package com.welrotia.madbox.view.store;

import android.view.View;

import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.StoreProd;

final class CategoryDialogCallback implements DataCallback {
	
	private StoreCategoryDialog dialog;
	
	CategoryDialogCallback(StoreCategoryDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onSuccess(Object result) {
		StoreProd response = (StoreProd) result;
		
		dialog.progressLayout.setVisibility(View.GONE);
		if (response != null) {
			dialog.adapter.setItem(response.getResult_set().getList(), true);
		}

		dialog.listView.onRefreshComplete();
		dialog.titleText.setText(dialog.categoryItem.getCategory_name());
		dialog.adapter.notifyDataSetChanged();
	}

	@Override
	public final void onFailure(String reason) {
		dialog.dismiss();
	}
}
