/*
 * List adapter that shows each Place's name in the PlaceDialog list, using the dialog's shared
 * AQuery to inflate and fill rows.
 */
package com.welrotia.madbox.view.mypage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.androidquery.AQuery;
import com.welrotia.madbox.R;

import java.util.List;

final class PlaceAdapter extends ArrayAdapter<Place> {

	final PlaceDialog dialog;
	
	PlaceAdapter(PlaceDialog dialog, Context context, int resource, List<Place> places) {
		super(context, resource, places);
		
		this.dialog = dialog;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		
		View view = convertView;
		if (view == null) {
			// A new row is inflated only when no recycled row is given.
			view = dialog.query.inflate(convertView, R.layout.mypage_profile_list_item_view_madbox, parent);
		}
		
		Place address = getItem(position);

		// recycle points the shared dialog.query at this row, so the id lookup below finds
		// place_text inside this row and not in another row.
		dialog.query.recycle(view);
		AQuery listQuery = dialog.query.id(R.id.place_text);
		listQuery.text(address.name);

		return view;
	}
}
