/*
 * Prod subclass whose result_set is a list of PointResult; the getter returns that list itself.
 */
package com.welrotia.madbox.item;

import java.util.ArrayList;

public class PointProd extends Prod {

    private ArrayList<PointResult> result_set;

    public ArrayList<PointResult> getResult_set() {
        return result_set;
    }
}
