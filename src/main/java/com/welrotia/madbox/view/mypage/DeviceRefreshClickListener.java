/*
 * A refresh click on the device view only forwards a dialog event and leaves the reaction to
 * DeviceView.
 */
package com.welrotia.madbox.view.mypage;

import android.view.View;

final class DeviceRefreshClickListener implements View.OnClickListener {

    private DeviceView view;

    DeviceRefreshClickListener(DeviceView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        view.notifyDialogEvent();
    }

}
