/*
 * Prod subclass whose result_set uses InitResult, the same type as InitProd's.
 */
package com.welrotia.madbox.item;

public class RewardProd extends Prod {

    private InitResult result_set;

    public InitResult getResult_set() {
        return result_set;
    }
}
