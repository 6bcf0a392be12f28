/*
 * Prod subclass whose result_set holds a single InitResult.
 */
package com.welrotia.madbox.item;

public class InitProd extends Prod {

    private InitResult result_set;

    public InitResult getResult_set() {
        return result_set;
    }
}
