/*
 * Prod subclass whose result_set is a list of CouponResult; the getter returns that list itself.
 */
package com.welrotia.madbox.item;

import java.util.ArrayList;

public class CouponProd extends Prod {

    private ArrayList<CouponResult> result_set;

    public ArrayList<CouponResult> getResult_set() {
        return result_set;
    }
}
