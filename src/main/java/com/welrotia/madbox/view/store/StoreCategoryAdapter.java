/*
 * Binds store items to grid cells for the category view. It uses the view's shared AQuery instance
 * to fill an image, a category title and a name in each cell.
 */
package com.welrotia.madbox.view.store;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.androidquery.AQuery;
import com.welrotia.madbox.R;
import com.welrotia.madbox.item.StoreItem;

import java.util.List;

final class StoreCategoryAdapter extends ArrayAdapter<StoreItem> {
	final StoreCategoryView categoryView;

	StoreCategoryAdapter(StoreCategoryView categoryView, Context context, int resurce, List<StoreItem> items) {
		super(context, resurce, items);
		this.categoryView = categoryView;
	}
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new cell is inflated only when no recycled view is offered; otherwise the existing
		// cell is reused.
		if (convertView == null) {
			convertView = categoryView.aq.inflate(convertView, R.layout.grid_store_item_madbox, parent);
		}
		
		StoreItem item = getItem(position);
		
		// recycle points the shared AQuery at this cell so that the id lookups below find its
		// children.
		categoryView.aq.recycle(convertView);

		categoryView.aq.id(R.id.category_image).image(item.getImage());
		categoryView.aq.id(R.id.category_title_text).text(item.getCategory_name());
		categoryView.aq.id(R.id.name_text).text(item.getName());
			
		return convertView;
	}
}
