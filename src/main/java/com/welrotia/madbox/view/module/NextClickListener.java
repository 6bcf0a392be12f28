/*
 * Click listener for the image module: a tap calls the Image view's complete method, which ends
 * that module.
 */
package com.welrotia.madbox.view.module;

import android.view.View;

final class NextClickListener implements View.OnClickListener {
	private Image image;

	NextClickListener(Image image) {
		this.image = image;
	}

	@Override
	public final void onClick(View v) {
		image.complete();
	}
}
