/*
 * Prod subclass whose result_set holds a single ModuleResult.
 */
package com.welrotia.madbox.item;

public class ModuleProd extends Prod {

    private ModuleResult result_set;

    public ModuleResult getResult_set() {
        return result_set;
    }
}
