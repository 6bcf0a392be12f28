/*
 * Certification listener for the device view: dismiss forwards a dialog event, and showStep
 * removes any current certification view before showing the one for the given step.
 */
package com.welrotia.madbox.view.mypage;

import com.welrotia.madbox.callback.CertificationListener;

final class DeviceCallback implements CertificationListener {

    private DeviceView view;

    DeviceCallback(DeviceView view) {
        this.view = view;
    }

    @Override
    public final void dismiss() {
        view.notifyDialogEvent();
    }

    @Override
    public final void showStep(int index) {
        if(view.certificationView != null) {
            view.bodyLayout.removeView(view.certificationView);
        }
        view.showCertification(index);
    }

}
