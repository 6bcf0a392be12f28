/*
 * Runnable that asks the server for the participation state of the ad on the current page. It
 * sends that ad's ad_id, and the activity's participationCallback handles the answer.
 */
package com.welrotia.madbox;

import com.welrotia.madbox.coupon.CouponItem;
import com.welrotia.madbox.item.ParticipationProd;

import java.util.HashMap;

final class ParticipationStateRequest implements Runnable {

    private MadboxModuleActivity activity;

    ParticipationStateRequest(MadboxModuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The page index is read when run executes, so a delayed post queries whichever page is
        // current at that moment. That index must be valid in the adapter list.
        int currentPosition = this.activity.viewPager.getCurrentItem();
        CouponItem currentItem = this.activity.pagerAdapter.getItems().get(currentPosition);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ad_id", currentItem.getAdId());
        this.activity.participationJson.requestData(this.activity.participationCallback,
                "/ko/api/ad/participation_state", params, ParticipationProd.class);
    }
}
