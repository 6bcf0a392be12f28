/*
 * Runs on the background thread HttpHeaderData starts and fills deviceKey4 of its header object
 * with the advertising ID once the lookup returns.
 */
package com.welrotia.madbox.manager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

final class AdvertisingIdTask implements Runnable {

    private HttpHeaderData headerData;

    AdvertisingIdTask(HttpHeaderData data) {
        this.headerData = data;
    }

    @Override
    public final void run() {
        AdvertisingIdClient.Info advertisingIdInfo = null;
        try {
            advertisingIdInfo = AdvertisingIdClient
                    .getAdvertisingIdInfo(this.headerData.context
                            .getApplicationContext());
        } catch (Exception e) {
        }
        // If the lookup throws, deviceKey4 stays unset, and requests sent before this finishes
        // carry a header without it.
        if (advertisingIdInfo != null) {
            String id = advertisingIdInfo.getId();
            this.headerData.headerProd.setDeviceKey4(id);
        }
    }
}
