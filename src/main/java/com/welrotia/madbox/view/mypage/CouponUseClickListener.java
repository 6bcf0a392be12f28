/*
 * Use button handler: a coupon whose use flag is "y" gets only an already-used toast, and
 * otherwise a confirmation dialog opens with mode 0.
 */
package com.welrotia.madbox.view.mypage;

import android.view.View;
import android.widget.Toast;

final class CouponUseClickListener implements View.OnClickListener {

	private CouponDetailBoxView view;

	CouponUseClickListener(CouponDetailBoxView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		if (view.useFlag.equals("y")) {
			Toast.makeText(view.getContext(), "이미 사용한 쿠폰 입니다.", Toast.LENGTH_SHORT).show();
		} else {
			view.buildConfirmDialog("쿠폰을 사용하시겠습니까?", 0).show();
		}
	}

}
