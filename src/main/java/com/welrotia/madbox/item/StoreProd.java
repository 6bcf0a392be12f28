/*
 * Prod subclass whose result_set holds a single StoreResult.
 */
package com.welrotia.madbox.item;

public class StoreProd extends Prod {

    private StoreResult result_set;

    public StoreResult getResult_set() {
        return result_set;
    }
}
