/*
 * Wraps one list of QuestItem; getList returns the stored list itself.
 */
package com.welrotia.madbox.item;

import java.util.ArrayList;

public class QuestResult {

    private ArrayList<QuestItem> list;

    public ArrayList<QuestItem> getList() {
        return list;
    }
}
