/*
 * Read-only name and value pair, both Strings, for one entry of QuestItem's reward list.
 */
package com.welrotia.madbox.item;

public class QuestReward {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
