/*
 * Holds init, delay and pivot times as Strings plus a list of Strings; getList returns the stored
 * list itself, not a copy.
 */
package com.welrotia.madbox.item;

import java.util.ArrayList;

public class AnimationResult {

    private String init_time;
    private String delay_time;
    private String pivot_time;
    private ArrayList<String> list;

    public String getInit_time() {
        return init_time;
    }

    public String getDelay_time() {
        return delay_time;
    }

    public String getPivot_time() {
        return pivot_time;
    }

    public ArrayList<String> getList() {
        return list;
    }
}
