/*
 * Prod subclass carrying one CallbackResult, delivered through ModuleListener.requestCallback's
 * DataCallback.
 */
package com.welrotia.madbox.item;

public class CallbackProd extends Prod {

    private CallbackResult result_set;

    public CallbackResult getResult_set() {
        return result_set;
    }
}
