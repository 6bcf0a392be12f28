/*
 * Runnable that reloads coupons in the activity's page indicator. ModuleActionHandler.onResult
 * posts it with a 500 ms delay.
 */
package com.welrotia.madbox;

final class DelayedPageRefresh implements Runnable {

    private ModuleActionHandler handler;

    DelayedPageRefresh(ModuleActionHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        handler.activity.viewPagerIndicator.loadCoupons();
    }

}
