/*
 * Prod subclass whose result_set holds a single AnimationResult.
 */
package com.welrotia.madbox.item;

public class AnimationProd extends Prod {

    private AnimationResult result_set;

    public AnimationResult getResult_set() {
        return result_set;
    }
}
