/*
 * Prod subclass whose result_set holds a single ProfileResult.
 */
package com.welrotia.madbox.item;

public class ProfileProd extends Prod {

    private ProfileResult result_set;

    public ProfileResult getResult_set() {
        return result_set;
    }
}
