/*
 * Finishes an image load by letting the base callback place the bitmap, then makes the next button
 * visible and clickable.
 */
package com.welrotia.madbox.view.module;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.welrotia.madbox.R;

final class ImageLoadCallback extends BitmapAjaxCallback {
	
	private final AQuery query;
	
	ImageLoadCallback(Image image, AQuery aq) {
		this.query = aq;
	}

	@Override
	protected final void callback(String url, ImageView iv, Bitmap bm,
			AjaxStatus status) {
		super.callback(url, iv, bm, status);

		// Neither the status nor the bitmap is checked, so the button is enabled whenever this
		// callback runs.
		query.id(R.id.next_button).clickable(true)
				.visible();
	}
}
