/*
 * Drives the place dialog's two-level pick. Tapping 서울 or 경기 swaps the adapter's contents for that
 * area's entries and stores the area name plus a space as a prefix. Tapping any other entry
 * appends its name to the prefix and reports the full text with that entry's code.
 */
package com.welrotia.madbox.view.mypage;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;

final class PlaceItemClickListener implements AdapterView.OnItemClickListener {
	
	private PlaceDialog dialog;
	
	PlaceItemClickListener(PlaceDialog dialog) {
		this.dialog = dialog;
	}
	
	@SuppressLint("NewApi")
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Place address = dialog.adapter.getItem(position);
	
		String name = address.name;
		if ("서울".equals(name)) {
			// The adapter is cleared, refilled and notified in that order, so the list redraws
			// with the new entries only.
			dialog.adapter.clear();
			dialog.adapter.addAll(dialog.loadPlaces(2));
			dialog.adapter.notifyDataSetChanged();
			dialog.selectedPlace = "서울 ";
		}
		else if ("경기".equals(name)) {
			dialog.adapter.clear();
			dialog.adapter.addAll(dialog.loadPlaces(1));
			dialog.adapter.notifyDataSetChanged();
			dialog.selectedPlace = "경기 ";
		}
		else {
			dialog.selectedPlace += name;
			// recycle points the shared query back at the whole layout, because
			// PlaceAdapter.getView leaves it on a row; the dialog itself is not dismissed here.
			dialog.query.recycle(dialog.placeLayout);
			
			if (dialog.selectListener != null) {
				dialog.selectListener.onPlaceSelected(dialog.selectedPlace, address.code);
			}
		}
	}

}
