/*
 * Prod subclass whose result_set holds a single QuestResult.
 */
package com.welrotia.madbox.item;

public class QuestProd extends Prod {

    private QuestResult result_set;

    public QuestResult getResult_set() {
        return result_set;
    }
}
