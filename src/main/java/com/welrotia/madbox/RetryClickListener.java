/*
 * Click listener that calls the activity's participate method on every click, whatever view was
 * tapped.
 */
package com.welrotia.madbox;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {

    private MadboxModuleActivity activity;

    RetryClickListener(MadboxModuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.participate();
    }
}
