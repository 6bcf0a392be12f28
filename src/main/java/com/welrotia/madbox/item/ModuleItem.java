/*
 * Pairs a String index and type with a ModuleActivity; ModuleListener.requestCallback receives the
 * whole item, and getters return the held objects themselves.
 */
package com.welrotia.madbox.item;

public class ModuleItem {

    private String index;
    private String type;
    private ModuleActivity activity;
    private ModuleParticipation callback;

    public String getIndex() {
        return index;
    }

    public String getType() {
        return type;
    }

    public ModuleActivity getActivity() {
        return activity;
    }

    public ModuleParticipation getCallback() {
        return callback;
    }
}
