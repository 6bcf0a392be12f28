/*
 * Tapping a coupon row adds a new CouponDetailBoxView to the box body, built from the row's tag,
 * the item's used flag and the box's reload listener.
 */
package com.welrotia.madbox.view.mypage;

import android.view.View;
import android.widget.AdapterView;

final class CouponItemClickListener implements AdapterView.OnItemClickListener {

    private CouponBoxView view;

    CouponItemClickListener(CouponBoxView view) {
        this.view = view;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int position, long rowid) {
        // The tag holds the item id set by CouponListAdapter.getView.
        CouponDetailBoxView detailView = new CouponDetailBoxView(view.getContext(), v.getTag().toString(), view.adapter.getItem((int)rowid).getUsed(), view.reloadListener);
        view.bodyLayout.addView(detailView);
    }

}
