// Stand-in for the advertising id that Google Play services hands out on a device (Play services
// are not served): one random id per installation, kept in the app's preferences.
package com.welrotia.madbox.manager;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

final class AdvertisingIdClient {
    static AdvertisingIdInfo getAdvertisingIdInfo(Context context) throws Exception {
        SharedPreferences prefs = context.getSharedPreferences("advertising_id", Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).commit();
        }
        return new AdvertisingIdInfo(id);
    }
}
