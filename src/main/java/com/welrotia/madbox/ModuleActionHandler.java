/*
 * Action listener that maps module events onto the host MadboxActivity. Open shows the tutorial,
 * select moves the page indicator, and close or error code "3005" reloads coupons. Dismiss
 * refreshes coupons, refresh shows the coupon dialog, and onResult updates the stored point, the
 * reward label and an optional toast.
 */
package com.welrotia.madbox;

import android.os.Handler;
import android.widget.Toast;

import com.welrotia.madbox.callback.ActionListener;
import com.welrotia.madbox.util.AppUtils;

final class ModuleActionHandler implements ActionListener {

    final MadboxActivity activity;

    ModuleActionHandler(MadboxActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOpen() {
        this.activity.showTutorial();
    }

    @Override
    public final void onSelect(int position) {
        this.activity.viewPagerIndicator.setMovePage(position);
    }

    @Override
    public final void onError(String errorCode) {
        if ("3005".equals(errorCode)) {
            this.activity.viewPagerIndicator.loadCoupons();
        }
    }

    @Override
    public final void onResult(String currentPoint, String resultMessage) {
        // The coupon reload is delayed 500 ms through DelayedPageRefresh. Handler() binds to the
        // calling thread's looper, so this method must run on a thread that has a looper, such as
        // the main thread.
        new Handler().postDelayed(new DelayedPageRefresh(this), 500L);
        // The cached prod point is updated only when the reward label exists, which keeps the two
        // in step. The label shows the formatted point followed by the won suffix.
        if (this.activity.rewardText != null) {
            this.activity.adManager
                    .getInitPreLoad(
                            this.activity.getApplicationContext())
                    .getProd().getResult_set().setCurrent_point(
                    currentPoint);
            this.activity.rewardText.setText(AppUtils.formatNumber(currentPoint) + "원");
        }
        // The toast appears only when a message is supplied.
        if (resultMessage != null)
            Toast.makeText(
                    this.activity.getApplicationContext(),
                    resultMessage, Toast.LENGTH_SHORT)
                    .show();
    }

    @Override
    public final void onClose() {
        this.activity.viewPagerIndicator.loadCoupons();
    }

    @Override
    public final void onRefresh() {
        this.activity.createCouponDialog().show();
    }

    @Override
    public final void onDismiss() {
        this.activity.viewPagerIndicator.refreshCoupons();
    }
}
