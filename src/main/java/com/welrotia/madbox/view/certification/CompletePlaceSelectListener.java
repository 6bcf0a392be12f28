/*
 * Receives a place picked in PlaceDialog, shows it on CompleteView and closes the dialog.
 */
package com.welrotia.madbox.view.certification;

import com.welrotia.madbox.view.mypage.PlaceDialog;
import com.welrotia.madbox.view.mypage.PlaceSelectListener;

final class CompletePlaceSelectListener implements PlaceSelectListener {

	private CompleteView completeView;

	private final PlaceDialog addressDialog;

	CompletePlaceSelectListener(CompleteView completeView, PlaceDialog addressDialog) {
		this.completeView = completeView;
		this.addressDialog = addressDialog;
	}

	@Override
	public final void onPlaceSelected(String addressText, String code) {
		completeView.placeText.setText(addressText);
		// ProfileSaveClickListener reads this tag as the location value; it does not send the
		// label text.
		completeView.placeText.setTag(code);

		addressDialog.dismiss();
	}
}
