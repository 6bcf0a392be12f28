/*
 * Fills a coupon detail view from a loaded CouponDetailProd. The progress bar is hidden in every
 * outcome. Only a non-null product whose result code is "0000" is stored on the view and bound:
 * image, serial, expiry date and HTML description, plus the bottom layout when the used-button
 * flag is "y" and the delete button. When the serial flag is "y", the sliding drawer shows a
 * CODE_128 barcode of the serial; otherwise the drawer is hidden.
 */
package com.welrotia.madbox.view.mypage;

import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;

import com.androidquery.AQuery;
import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.CouponDetailProd;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

final class CouponDetailLoadCallback implements DataCallback {

	final CouponDetailBoxView view;

	CouponDetailLoadCallback(CouponDetailBoxView view) {
		this.view = view;
	}

	@Override
	public final void onSuccess(Object object) {
		final CouponDetailProd prod = (CouponDetailProd) object;

		// The bar is hidden before the checks, so a null product or a non-matching code still
		// stops the spinner.
		view.progressBar.setVisibility(View.GONE);

		if (prod != null) {
			String resultCode = prod.getResult_code();
			if ("0000".equals(resultCode)) {
				view.detail = prod;
				view.query.id(R.id.coupon_detail_image).image(prod.getResult_set().getImage(), true, true, 0, 0, null, AQuery.FADE_IN, Float.MAX_VALUE);
				view.query.id(R.id.coupon_detail_number).text(prod.getResult_set().getSerial());
				view.query.id(R.id.coupon_valitiy_date).text(prod.getResult_set().getExpiry_date());
				view.query.id(R.id.coupon_detail_desc).text(Html.fromHtml(prod.getResult_set().getDescription()));
				if ("y".equals(prod.getResult_set().getUsed_button_exposure())) {
					view.query.id(R.id.bottom_layout).visible();
				}

				// The delete listener receives this callback rather than the view, and reads the
				// view through its field.
				view.query.id(R.id.delete_coupon_button).visible().clicked(new CouponDeleteClickListener(this));

				String useFlag = prod.getResult_set().getSerial_fl();
				if ("y".equals(useFlag)) {
					view.query.id(R.id.slidingDrawerPopup).visible();
					try {
						// If encoding throws WriterException, the barcode view keeps whatever
						// image it had, and the drawer stays visible.
						Bitmap bitmap = CouponDetailBoxView.createQrBitmap(prod.getResult_set().getSerial(), BarcodeFormat.CODE_128,600, 300);
						view.query.id(R.id.barcode).image(bitmap);
					} catch (WriterException e) {
					}
					
				} else {
					view.query.id(R.id.slidingDrawerPopup).gone();
				}
			}
		}

	}

	@Override
	public final void onFailure(String reason) {
		view.progressBar.setVisibility(View.GONE);
	}

}
