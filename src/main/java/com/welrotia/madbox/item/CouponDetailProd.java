/*
 * Prod subclass whose result_set holds a single CouponDetailResult.
 */
package com.welrotia.madbox.item;

public class CouponDetailProd extends Prod {

    private CouponDetailResult result_set;

    public CouponDetailResult getResult_set() {
        return result_set;
    }
}
