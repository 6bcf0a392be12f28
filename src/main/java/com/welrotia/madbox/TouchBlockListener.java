/*
 * Touch listener that consumes every touch while the module activity is loading or a call is
 * pending, and otherwise lets touches through.
 */
package com.welrotia.madbox;

import android.view.MotionEvent;
import android.view.View;

final class TouchBlockListener implements View.OnTouchListener {

    private MadboxModuleActivity activity;

    TouchBlockListener(MadboxModuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if(this.activity.isLoading || this.activity.callPending)
            return true; // consume touch event
        return false;
    }
}
