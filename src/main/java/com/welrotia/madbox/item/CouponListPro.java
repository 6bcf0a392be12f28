/*
 * Extends Prod with a single CouponListResult payload, held in result_set and read or replaced
 * through plain accessors.
 */
package com.welrotia.madbox.item;

public class CouponListPro extends Prod {

    private CouponListResult result_set;

    public CouponListResult getResult_set() {
        return result_set;
    }

    public void setResult_set(CouponListResult result_set) {
        this.result_set = result_set;
    }
}
