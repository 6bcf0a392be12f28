/*
 * Handles the init response requested from the my-page menu. On result code "0000" it pushes the
 * current point to the controller, then opens the dialog for the view's selectedIndex if the
 * member flag is "active", or the certification dialog otherwise. Any other code, or a failure,
 * shows a toast.
 */
package com.welrotia.madbox.view.mypage;

import android.widget.Toast;

import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.InitProd;
import com.welrotia.madbox.item.InitResult;
import com.welrotia.madbox.manager.MadboxController;
import com.welrotia.madbox.util.AppUtils;

final class MypagLoadCallback implements DataCallback {

    private MypagView view;

    MypagLoadCallback(MypagView view) {
        this.view = view;
    }

    @Override
    public final void onSuccess(Object object) {
        InitProd prod = (InitProd) object;
        InitResult result = prod.getResult_set();
        String resultCode = prod.getResult_code();
        if ("0000".equals(resultCode)) {
            // The point is forwarded before the member check, so it is sent in both branches.
            MadboxController.getInstance().notifyCouponEvent(result.getCurrent_point(), null);
            String memberFl = result.getMember_fl();
            if ("active".equals(memberFl)) {
                AppUtils.showMyPageDialog(view.getContext(), view.selectedIndex);
            } else {
                AppUtils.showCertificationDialog(view.getContext(), 0, "n", "y");
            }
        } else {
            Toast.makeText(view.getContext(), prod.getResult_message(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onFailure(String reason) {
        Toast.makeText(view.getContext(), reason, Toast.LENGTH_SHORT).show();
    }

}
