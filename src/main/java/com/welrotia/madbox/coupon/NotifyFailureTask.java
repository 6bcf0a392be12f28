/*
 * Main-thread task posted after a request error. When a listener exists, it reports a failed load
 * for the presenter's current position.
 */
package com.welrotia.madbox.coupon;

final class NotifyFailureTask implements Runnable {
    private ProdDataCallback callback;
    
    NotifyFailureTask(ProdDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (this.callback.presenter.pageListener != null) {
            this.callback.presenter.pageListener.onLoadComplete(false, this.callback.presenter.position);
        }
    }
}
