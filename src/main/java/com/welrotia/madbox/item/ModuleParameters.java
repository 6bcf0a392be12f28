/*
 * Read-only ad id, activity type and activity index, all Strings, so the index needs parsing
 * before any numeric use.
 */
package com.welrotia.madbox.item;

public class ModuleParameters {

    private String ad_id;
    private String activity_type;
    private String activity_index;

    public String getAd_id() {
        return ad_id;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public String getActivity_index() {
        return activity_index;
    }
}
