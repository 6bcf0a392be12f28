/*
 * Receives the item detail response requested by StoreDetailDialog's constructor and fills the
 * dialog's views through its AQuery. On result code "0000" it shows the image, name, price, shop,
 * expiry and description, and labels the purchase button with the price. It then hides the
 * progress bar and shows the bottom layout. Any other code shows the server message and closes the
 * dialog. A null response leaves the dialog unchanged, and a request failure closes it.
 */
package com.welrotia.madbox.view.store;

import android.view.View;
import android.widget.Toast;

import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.StoreDetailResult;
import com.welrotia.madbox.item.StoreDetailProd;
import com.welrotia.madbox.util.AppUtils;

final class DetailListener implements DataCallback {
	private StoreDetailDialog storeDialog;

	DetailListener(StoreDetailDialog storeDialog) {
		this.storeDialog = storeDialog;
	}

	@Override
	public final void onSuccess(Object jsonData) {
		StoreDetailProd detailProd = (StoreDetailProd) jsonData;

		if (detailProd != null) {

			if ("0000".equals(detailProd.getResult_code())) {
				StoreDetailResult detailResult = detailProd.getResult_set();

				// The discount price is formatted once and used in both the price text and the
				// button label, so the two always match.
				String priceName = AppUtils.formatNumber(detailResult
						.getDiscount_price());
				storeDialog.aq.id(R.id.gift_image).image(detailResult.getImage());

				storeDialog.aq.id(R.id.title_text).text(detailResult.getName());
				storeDialog.aq.id(R.id.price_value_text).text(
						priceName + "원");
				storeDialog.aq.id(R.id.sale_place_text).text(
						"사용처 : " + detailResult.getShop());
				storeDialog.aq.id(R.id.expiry_date_text).text(
						"유효기간 : " + detailResult.getExpiration());
				storeDialog.aq.id(R.id.detail_explain_text).text(
						detailResult.getDescription());
				storeDialog.aq.id(R.id.call_button).text(
						"구매" + "(" + priceName + "원)");
				storeDialog.aq.id(R.id.bottom_layout).visibility(View.VISIBLE);
				storeDialog.aq.id(R.id.ad_progressbar).visibility(View.GONE);
				storeDialog.aq.id(R.id.price_name).visibility(View.VISIBLE);
			} else {
				Toast.makeText(storeDialog.getContext(),
						detailProd.getResult_message(), Toast.LENGTH_SHORT)
						.show();
				storeDialog.dismiss();
			}

		}
	}

	@Override
	public final void onFailure(String failMessage) {
		storeDialog.dismiss();
	}
}
