/*
 * Opens a category dialog, stretched to fill the screen, for the tapped item of the category
 * view's grid, but only while input is enabled.
 */
package com.welrotia.madbox.view.store;

import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.welrotia.madbox.item.StoreItem;
import com.welrotia.madbox.util.AppUtils;

final class StoreCategoryItemClickListener implements AdapterView.OnItemClickListener {
	
	private StoreCategoryView categoryView;
	/**
	 * The adapter is kept as a raw ArrayAdapter, so items come back as Object and are cast to
	 * StoreItem on click.
	 */
	private final ArrayAdapter adapter;
	
	StoreCategoryItemClickListener(StoreCategoryView categoryView, ArrayAdapter adapter) {
		this.categoryView = categoryView;
		this.adapter = adapter;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		
		if (AppUtils.isInputEnabled()) {
			AppUtils.blockClicksBriefly();

			// Unlike the category dialog's list, the position is used as is here, with no offset.
			StoreCategoryDialog dialog = 
					new StoreCategoryDialog(categoryView.getContext(),
							(StoreItem) adapter.getItem(position));
			
			WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			params.height = WindowManager.LayoutParams.MATCH_PARENT;
			
			dialog.getWindow().setAttributes(params);
			dialog.show();
		}
	}
}
