/*
 * A dialog button listener that does nothing; its constructor ignores the view argument.
 */
package com.welrotia.madbox.view.mypage;

import android.content.DialogInterface;

final class DialogEmptyClickListener implements DialogInterface.OnClickListener {

    DialogEmptyClickListener(CouponDetailBoxView view) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }

}
