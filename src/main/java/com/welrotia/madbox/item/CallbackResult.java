/*
 * Read-only token and URL pair held in CallbackProd's result_set.
 */
package com.welrotia.madbox.item;

public class CallbackResult {

    private String token;
    private String url;

    public String getToken() {
        return token;
    }

    public String getUrl() {
        return url;
    }
}
