/*
 * Turns the category list response into the category view's grid. Any success hides the spinner,
 * and a result code of "0000" builds the grid from the returned list. Any other code shows the
 * server's result message as a toast, and a null response only hides the spinner.
 */
package com.welrotia.madbox.view.store;

import android.view.View;
import android.widget.Toast;

import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.StoreProd;

final class StoreCategoryCallback implements DataCallback {
	
	private StoreCategoryView categoryView;
	
	StoreCategoryCallback(StoreCategoryView categoryView) {
		this.categoryView = categoryView;
	}

	@Override
	public final void onSuccess(Object result) {
		StoreProd response = (StoreProd) result;
		
		categoryView.progressLayout.setVisibility(View.GONE);
		if (response != null) {
			if ("0000".equals(response.getResult_code())) {
				categoryView.setupGrid(response.getResult_set().getList());
			} else {
				Toast.makeText(categoryView.getContext(), response.getResult_message(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public final void onFailure(String reason) {
	}
}
