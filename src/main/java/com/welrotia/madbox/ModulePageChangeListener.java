package com.welrotia.madbox;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.welrotia.madbox.coupon.CouponItem;
import com.welrotia.madbox.manager.MadboxController;
import com.welrotia.madbox.util.Logger;

/**
 * Keeps the current coupon, moduleResult, call button, loading flag and arrows in step with the
 * selected page.
 */
final class ModulePageChangeListener implements ViewPager.OnPageChangeListener {

    private MadboxModuleActivity activity;

    ModulePageChangeListener(MadboxModuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // dontSaveOngoingData skips the coupon update for exactly one selection, then resets. The
        // scroll listener and arrows are still updated.
        if (!activity.dontSaveOngoingData) {
            Logger.logError(MadboxModuleActivity.logTag, "onPageSelected id : " + position);
            // After page 0, a page without a result has not loaded yet. One that has a result
            // becomes the current coupon at once.
            if (position != 0) {
                CouponItem current = this.activity.pagerAdapter.getItems().get(position);
                if (current.getResult() != null) {
                    MadboxController.getInstance().getCouponOnGoingData().setCouponOnGoingData(current.getCouponId(), current.getItemId(),
                            current.getAdId(), current.getExtraParam());
                    this.activity.moduleResult = current.getResult();
                    this.activity.isLoading = false;
                    this.activity.enableCallButton();
                } else {
                    // the page is not loaded yet, load it from the previous item
                    this.activity.isLoading = true;
                    // position is at least 1 here, so position - 1 is a valid index.
                    CouponItem beforeItem = this.activity.pagerAdapter.getItems().get(position - 1);
                    this.activity.moduleAdapter.load(beforeItem, position);
                }
            } else {
                // Page 0 is the item created by ModulePagerAdapter's constructor. Its result may
                // be null and is still stored as moduleResult.
                CouponItem current = this.activity.pagerAdapter.getItems().get(position);
                if (current != null) {
                    MadboxController.getInstance().getCouponOnGoingData().setCouponOnGoingData(current.getCouponId(), current.getItemId(),
                            current.getAdId(), current.getExtraParam());
                    this.activity.moduleResult = current.getResult();
                    this.activity.enableCallButton();
                    this.activity.isLoading = false;
                }
            }
        } else {
            Logger.logError(MadboxModuleActivity.logTag, "OnPageChangeListener SAVE ONOGING DATA set false");
            this.activity.dontSaveOngoingData = false;
        }
        // attach the scroll listener for the selected page
        this.activity.attachScrollListener(position);
        // Left is hidden on the first page and right on the last, and both show in between. With
        // one page both are hidden. This overrides ScrollArrowListener until the next scroll.
        if (position <= 0) {
            this.activity.leftButton.setVisibility(View.GONE);
        }
        if (position > 0 && position < this.activity.pagerAdapter.getItems().size() - 1) {
            this.activity.leftButton.setVisibility(View.VISIBLE);
            this.activity.rightButton.setVisibility(View.VISIBLE);
        }
        if (position >= this.activity.pagerAdapter.getItems().size() - 1) {
            this.activity.rightButton.setVisibility(View.GONE);
        }
    }
}
