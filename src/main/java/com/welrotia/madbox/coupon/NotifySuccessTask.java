/*
 * Main-thread task posted 300 ms after a successful reply. With a listener set, it reports success
 * for the current position, refreshes the pager adapter, and then passes on the result's
 * participation state index, in that order.
 */
package com.welrotia.madbox.coupon;

import com.welrotia.madbox.item.ModuleResult;

final class NotifySuccessTask implements Runnable {
    private final ModuleResult result;
    private ProdDataCallback callback;
    
    NotifySuccessTask(ProdDataCallback callback, ModuleResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        if (this.callback.presenter.pageListener != null) {
            this.callback.presenter.pageListener.onLoadComplete(true, this.callback.presenter.position);
            this.callback.presenter.adapter.notifyDataSetChanged();
            this.callback.presenter.pageListener.onParticipationState(this.result.getParticipation().getState_index());
        }
    }
}
