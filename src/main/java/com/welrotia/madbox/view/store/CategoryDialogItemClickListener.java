/*
 * Opens a product detail dialog for the tapped row of the category dialog's list, but only while
 * AppUtils.isInputEnabled() returns true.
 */
package com.welrotia.madbox.view.store;

import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.welrotia.madbox.item.StoreItem;
import com.welrotia.madbox.util.AppUtils;

final class CategoryDialogItemClickListener implements AdapterView.OnItemClickListener {
	
	private StoreCategoryDialog dialog;
	
	CategoryDialogItemClickListener(StoreCategoryDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		
		if (AppUtils.isInputEnabled()) {
			AppUtils.blockClicksBriefly();
			
			// The list position is one ahead of the adapter index, so tapping position 1 reads
			// adapter item 0.
			StoreItem item = dialog.adapter.getItem(position - 1);
			StoreDetailDialog detailDialog = new StoreDetailDialog(dialog.getContext(), item.getGoods_id());
			
			// The window size is overridden so the detail dialog fills the screen instead of
			// taking its theme's default size.
			WindowManager.LayoutParams params = detailDialog.getWindow().getAttributes();
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			params.height = WindowManager.LayoutParams.MATCH_PARENT;
			
			detailDialog.getWindow().setAttributes(params);
			detailDialog.show();
		}
	}
}
