/*
 * Row view for a store goods item. It binds the name, the discount price and a struck-through sale
 * price, then the goods image and a provider tag through AQuery.
 */
package com.welrotia.madbox.view.store;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.welrotia.madbox.R;
import com.welrotia.madbox.item.StoreItem;
import com.welrotia.madbox.util.AppUtils;

public class StoreListItemView extends LinearLayout {
	private TextView nameText;
	private TextView priceText;
	private TextView discountPriceText;

	public StoreListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StoreListItemView(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		nameText = (TextView) findViewById(R.id.name_text);
		discountPriceText = (TextView) findViewById(R.id.dc_price_text);
		priceText = (TextView) findViewById(R.id.price_text);

	}

	/**
	 * convertView must be this row, since AQuery is recycled onto it; position and parent are used
	 * only for AQuery's delay check.
	 */
	public void setData(StoreItem item, AQuery aq, int position, View convertView, ViewGroup parent) {
		if (nameText != null)
			nameText.setText(item.getName());

		if (discountPriceText != null) {
			String discount = item.getDiscount_price();
			if (discount != null && discount.length() > 0)
				discountPriceText.setText(AppUtils.formatNumber(discount)
						+ "\uc6d0");
			else
				discountPriceText.setText("");
		}

		// The sale price must parse as an integer; a non-numeric value throws
		// NumberFormatException. A null or empty discount price counts as no discount.
		int sale_int = Integer.valueOf(item.getSale_price());
		int discount_int = TextUtils.isEmpty(item.getDiscount_price()) ? sale_int
				: Integer.valueOf(item.getDiscount_price());

		// The sale price is shown struck through only when it differs from the discount price,
		// e.g. 12000 against 9000. Otherwise a recycled row drops the struck price it showed.
		if (priceText != null && discount_int != sale_int) {
			priceText.setText(AppUtils.formatNumber(item.getSale_price())
					+ "\uc6d0");
			priceText.setPaintFlags(discountPriceText.getPaintFlags()
					| Paint.STRIKE_THRU_TEXT_FLAG);
		} else if (priceText != null) {
			priceText.setText("");
			priceText.setPaintFlags(priceText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
		}

		String adbox = item.getImage();
		// With no image URL, neither the goods image nor the tag is touched, so a recycled row
		// keeps its previous ones.
		if (adbox != null) {
			// recycle points the shared AQuery at this row's view, so ids are looked up inside it.
			AQuery itemAq = aq.recycle(convertView);
			// When shouldDelay is true, the image view is cleared rather than loaded.
			if(aq.shouldDelay(position, convertView, parent, adbox))
				itemAq.id(R.id.adbox_image).clear();
			else
				itemAq.id(R.id.adbox_image).image(adbox);
			// The tag is made visible for any non-null provider type, but its image changes only
			// for "external" or "coupon"; other values keep the image the view already had.
			if (item.getProvider_type() != null) {
				itemAq.id(R.id.tag_image).visible();
				if (item.getProvider_type().equals("external"))
					itemAq.id(R.id.tag_image).image(R.drawable.tag_store_mobile);
				else if (item.getProvider_type().equals("coupon"))
					itemAq.id(R.id.tag_image).image(R.drawable.tag_store_coupon);
			}
		}
	}
}
