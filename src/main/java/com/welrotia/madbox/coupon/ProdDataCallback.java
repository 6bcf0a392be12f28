/*
 * Handles the coupon detail reply for one presenter. It fills the page views through the
 * presenter's query, then notifies the page listener on the main looper. A null reply or a request
 * failure is reported as a failed load. A reply with code "0000" is drawn and stored in the
 * current item. Any other code pauses ads and shows the server's message.
 */
package com.welrotia.madbox.coupon;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.ModuleProd;
import com.welrotia.madbox.item.ModuleResult;
import com.welrotia.madbox.manager.MadboxController;

final class ProdDataCallback implements DataCallback<ModuleProd> {
    final CouponPresenter presenter;
    
    ProdDataCallback(CouponPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(ModuleProd prod) {
        if (prod == null) {
            new Handler(Looper.getMainLooper()).post(new NotifyFailureRetryTask(this));
        } else if ("0000".equals(prod.getResult_code())) {
            ModuleResult result = prod.getResult_set();
            // A success code with no result set stops here without calling the listener.
            if (result == null) {
                return;
            }
            presenter.query.id(R.id.detail_image).progress(R.id.ad_progressbar)
                .image(result.getImage(), true, true, 0, 0, null, AQuery.FADE_IN, Float.MAX_VALUE);
            // If the first reward's value is "1", its name is shown and the coupon page becomes
            // visible. Otherwise the label is a fixed prefix, the last reward's value and a unit
            // suffix, so a value of 500 shows as the prefix followed by 500 and the suffix.
            if (result.getReward().get(0).getValue().equals("1")) {
                presenter.query.id(R.id.quest_benefit_text)
                    .text(result.getReward().get(0).getName());
                presenter.query.id(R.id.coupon_page_layout).visible();
            } else {
                presenter.query.id(R.id.quest_benefit_text)
                    .text("\uC801\uB9BD\uAE08 "
                        + result.getReward().get(result.getReward().size() - 1).getValue()
                        + "원");
            }
            presenter.query.id(R.id.quest_use_way_text).text(result.getMission());
            presenter.showRewards(result.getReward());
            // The item is taken at the presenter's current position, which a newer load may
            // already have changed.
            CouponItem item = presenter.items.get(this.presenter.position);
            if (item.getCallback() != null) {
                // The ad id comes from the first module's callback parameters, and the extra
                // parameter is cleared to an empty string.
                item.getCallback().setItemData(
                    presenter.couponId, 
                    presenter.itemId, 
                    result.getModule().get(0).getCallback().getParameters().getAd_id(), 
                    "", 
                    result
                );
            }
            // The listener is notified only after a 300 ms delay following the view updates.
            new Handler(Looper.getMainLooper()).postDelayed(new NotifySuccessTask(this, result), 300L);
        } else {
            MadboxController.getInstance().notifyAdPause();
            Toast.makeText(presenter.context, prod.getResult_message(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onFailure(String errorMessage) {
        Toast.makeText(presenter.context, errorMessage, Toast.LENGTH_SHORT).show();
        new Handler(Looper.getMainLooper()).post(new NotifyFailureTask(this));
    }
}
