/*
 * Generic result contract that delivers either one typed response or an error message.
 */
package com.welrotia.madbox.callback;

public interface DataCallback<T> {
    void onSuccess(T response);
    void onFailure(String errorMessage);
}
