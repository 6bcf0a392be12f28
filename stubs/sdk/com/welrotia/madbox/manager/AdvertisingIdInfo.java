// Stand-in for Google Play services' advertising id info (Play services are not served).
package com.welrotia.madbox.manager;

final class AdvertisingIdInfo {
    private final String id;

    AdvertisingIdInfo(String id) {
        this.id = id;
    }

    String getId() {
        return id;
    }
}
