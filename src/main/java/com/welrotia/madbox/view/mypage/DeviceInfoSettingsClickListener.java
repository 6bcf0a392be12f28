/*
 * A click opens the certification dialog with mode 0 and flags "y" and "y", then asks the info
 * view's certification listener to dismiss.
 */
package com.welrotia.madbox.view.mypage;

import android.view.View;

import com.welrotia.madbox.util.AppUtils;

final class DeviceInfoSettingsClickListener implements View.OnClickListener {

    private DeviceInfoView view;

    DeviceInfoSettingsClickListener(DeviceInfoView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.showCertificationDialog(view.getContext(), 0, "y", "y");
        // dismiss runs as soon as the dialog call returns.
        view.certificationListener.dismiss();
    }

}
