package com.welrotia.madbox.coupon;

/**
 * Reports the page at the presenter's current position as not loaded; does nothing without a
 * listener.
 */
final class NotifyFailureTask implements Runnable {
    private ProdDataCallback presenter;
    
    NotifyFailureTask(ProdDataCallback presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        if (this.presenter.presenter.pageListener != null) {
            this.presenter.presenter.pageListener.onLoadComplete(false, this.presenter.presenter.position);
        }
    }
}
