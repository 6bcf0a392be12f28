/*
 * Place button on CompleteView. It opens the full-screen place picker, and the pick lands in
 * CompleteView.placeText.
 */
package com.welrotia.madbox.view.certification;

import android.view.View;

final class PlaceButtonClickListener implements View.OnClickListener {

	private CompleteView completeView;

	PlaceButtonClickListener(CompleteView completeView) {
		this.completeView = completeView;
	}

	@Override
	public final void onClick(View v) {
		completeView.showPlaceDialog(completeView.getContext());
	}
}
