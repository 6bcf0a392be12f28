package com.welrotia.madbox.coupon;

/**
 * Posted for a null reply. Like NotifyFailureTask, it reports the current position as failed.
 */
final class NotifyFailureRetryTask implements Runnable {
    private ProdDataCallback presenter;
    
    NotifyFailureRetryTask(ProdDataCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        if (this.presenter.presenter.pageListener != null) {
            this.presenter.presenter.pageListener.onLoadComplete(false, this.presenter.presenter.position);
        }
    }
}
