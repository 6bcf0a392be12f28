/*
 * Handles the profile update reply for CompleteView. Success shows the server message and closes
 * the certification dialog through the step listener. Failure only shows the message and leaves
 * the step open, so save can be pressed again.
 */
package com.welrotia.madbox.view.certification;

import android.widget.Toast;

import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.ProfileProd;

final class ProfileUpdateCallback implements DataCallback<ProfileProd> {

	private CompleteView completeView;

	ProfileUpdateCallback(CompleteView completeView) {
		this.completeView = completeView;
	}

	@Override
	public final void onSuccess(ProfileProd prod) {
		Toast.makeText(completeView.getContext(), prod.getResult_message(), Toast.LENGTH_SHORT).show();

		if (completeView.certificationListener != null) {
			completeView.certificationListener.dismiss();
		}
	}

	@Override
	public final void onFailure(String message) {
		Toast.makeText(completeView.getContext(), message, Toast.LENGTH_SHORT).show();
	}
}
