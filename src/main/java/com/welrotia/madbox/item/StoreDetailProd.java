/*
 * Prod subclass whose result_set holds a single StoreDetailResult.
 */
package com.welrotia.madbox.item;

public class StoreDetailProd extends Prod {

    private StoreDetailResult result_set;

    public StoreDetailResult getResult_set() {
        return result_set;
    }
}
