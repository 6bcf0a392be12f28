/*
 * Main-thread task posted after an empty server reply. If a listener is set, it reports a failed
 * load for the presenter's current position.
 */
package com.welrotia.madbox.coupon;

final class NotifyFailureRetryTask implements Runnable {
    private ProdDataCallback callback;
    
    NotifyFailureRetryTask(ProdDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (this.callback.presenter.pageListener != null) {
            this.callback.presenter.pageListener.onLoadComplete(false, this.callback.presenter.position);
        }
    }
}
