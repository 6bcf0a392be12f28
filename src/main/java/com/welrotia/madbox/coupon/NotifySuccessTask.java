package com.welrotia.madbox.coupon;

import com.welrotia.madbox.item.ModuleResult;

/**
 * position is read when the task runs, so a load started within the 300 ms delay reports its newer
 * position.
 */
final class NotifySuccessTask implements Runnable {
    private final ModuleResult result;
    private ProdDataCallback presenter;
    
    NotifySuccessTask(ProdDataCallback presenter, ModuleResult result) {
        this.presenter = presenter;
        this.result = result;
    }

    @Override
    public final void run() {
        if (this.presenter.presenter.pageListener != null) {
            this.presenter.presenter.pageListener.onLoadComplete(true, this.presenter.presenter.position);
            this.presenter.presenter.adapter.notifyDataSetChanged();
            // The result's participation must be non-null here.
            this.presenter.presenter.pageListener.onParticipationState(this.result.getParticipation().getState_index());
        }
    }
}
