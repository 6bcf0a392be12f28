/*
 * Dialog button listener that does nothing on click. The activity passed to its constructor is
 * discarded.
 */
package com.welrotia.madbox;

import android.content.DialogInterface;

final class EmptyDialogListener implements DialogInterface.OnClickListener {

    EmptyDialogListener(MadboxActivity activity){
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
