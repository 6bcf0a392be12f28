/*
 * Dialog button handler that finishes the activity held in ModuleManager's shared static context,
 * so that context must be an Activity.
 */
package com.welrotia.madbox.manager;

import android.app.Activity;
import android.content.DialogInterface;

final class FinishClickListener implements DialogInterface.OnClickListener {
    FinishClickListener(ModuleManager manager) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((Activity) ModuleManager.context).finish();
    }

}
