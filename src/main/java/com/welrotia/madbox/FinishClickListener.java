/*
 * Click listener that finishes the held module activity on any click, whatever view was tapped.
 */
package com.welrotia.madbox;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {

    private MadboxModuleActivity activity;

    FinishClickListener(MadboxModuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
