/*
 * Dialog button listener that ignores which button was pressed. For any button it opens the
 * my-page dialog for the held activity, passing the argument 2.
 */
package com.welrotia.madbox;

import android.content.DialogInterface;

import com.welrotia.madbox.util.AppUtils;

final class DialogResultListener implements DialogInterface.OnClickListener {

    private MadboxActivity activity;
    DialogResultListener(MadboxActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppUtils.showMyPageDialog(
                this.activity,
                2);
    }
}
