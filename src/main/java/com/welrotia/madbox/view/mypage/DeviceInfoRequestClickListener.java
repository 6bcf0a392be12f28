/*
 * A click forwards step 12 to the info view's certification listener, which decides what that step
 * displays.
 */
package com.welrotia.madbox.view.mypage;

import android.view.View;

final class DeviceInfoRequestClickListener implements View.OnClickListener {

    private DeviceInfoView view;

    DeviceInfoRequestClickListener(DeviceInfoView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        view.certificationListener.showStep(12);
    }

}
