/*
 * Dispatches the server reply to an install report by its result code. Each non-null reply first
 * hides any ProgressBar in the manager's container, then drives controller notifications and
 * dialogs: "0352" and "0353" reset coupon data and report the token, "0351" opens the reward
 * dialog, "0000" shows or skips the install dialog, and other codes toast the server message. A
 * null reply does nothing, and a failure only hides the progress bars.
 */
package com.welrotia.madbox.manager;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.CallbackProd;
import com.welrotia.madbox.util.AppUtils;
import com.welrotia.madbox.util.Logger;

final class ResultCodeListener implements DataCallback<CallbackProd> {

    private ModuleManager manager;

    ResultCodeListener(ModuleManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onSuccess(CallbackProd result) {

        // Stays null when the reply has no result set; it is handed to the install dialog or to
        // removeInstalledModule in the "0000" branch.
        String token = null;

        if (result != null && result.getResult_set() != null) {
            token = result.getResult_set().getToken();
        }

        if (result != null) {
            ViewGroup container = manager.container;
            if (container != null) {
                // Hides rather than removes the bars, so the container's child list stays the same
                // during the loop.
                for (int i = 0; i < container.getChildCount(); i++) {
                    View v = container.getChildAt(i);
                    if (v instanceof ProgressBar) {
                        v.setVisibility(View.GONE);
                    }
                }
            }
            final String resultCode = result.getResult_code();
            Logger.logError("ModuleManager", " code " + resultCode);

            // Both codes notify the controller, reset coupon data and report the result-set token;
            // these lines assume a non-null result set.
            if ("0352".equals(resultCode)
                    || "0353".equals(resultCode)) {

                MadboxController.getInstance().notifyAdSuccessEvent();
                MadboxController.getInstance().getCouponOnGoingData().setCouponOnGoingData("0", "", "0", "");
                MadboxController.getInstance().notifyAdResume();
                Logger.logError("ModuleManger",
                        "현재 포인트 :" + result.getResult_set().getToken());
                MadboxController.getInstance().notifyCouponEvent(result.getResult_set().getToken(), null);

                String resultMessage = "포인트 지급이 완료 되었습니다. 현재 포인트는 " +
                        result.getResult_set().getToken() + " 입니다.";

                // 성공

                if ("0352".equals(resultCode)) {
                    resultMessage = result.getResult_message()
                            + "\n\n쿠폰함을 확인 하시겠습니까?";
                }

                // "0352" stops here after the coupon-issued dialog, so its resultMessage is never shown.
                if (!"0353".equals(resultCode)) {
                    MadboxController.getInstance().notifyAdStop();
                    return;
                }

                // Only "0353" gets here; the dialog's button finishes the activity, while
                // finishListener is told at once without waiting for that click.
                AppUtils.showMessageDialog(resultMessage,
                        new FinishClickListener(manager));

                if (manager.finishListener != null) {
                    manager.finishListener.onFinish();
                }

            } else if ("0351".equals(resultCode)) {

                MadboxController.getInstance().notifyAdSuccessEvent();
                manager.showRewardDialog();

            } else if ("0000".equals(resultCode)) {

                MadboxController.getInstance().notifyButtonEvent();

                final SharedPreferences pref = ModuleManager.context
                        .getSharedPreferences("isdialog", Context.MODE_PRIVATE);
                // Defaults to true, so the install dialog keeps showing until
                // PostponeClickListener saves false.
                boolean dialog = pref.getBoolean("isdialog", true);


                if (dialog) {

                    Dialog installDialog = manager.createInstallDialog(token);
                    installDialog.show();

                } else {

                    manager.removeInstalledModule(token);
                }

            } else if ("2204".equals(resultCode)) {

                AppUtils.showCertificationDialog(ModuleManager.context,
                        0, "n", "y");
                Toast.makeText(ModuleManager.context,
                        result.getResult_message(), Toast.LENGTH_SHORT)
                        .show();


            } else if ("3001".equals(resultCode)
                    || "3002".equals(resultCode)
                    || "3003".equals(resultCode)
                    || "3004".equals(resultCode)
                    || "3005".equals(resultCode)) {

                // The listed codes and the fallback branch both report the code to the controller
                // and toast the server message.
                MadboxController.getInstance()
                        .notifyErrorEvent(resultCode);
                Toast.makeText(ModuleManager.context,
                        result.getResult_message(), Toast.LENGTH_SHORT)
                        .show();

            } else {

                MadboxController.getInstance()
                        .notifyErrorEvent(resultCode);
                Toast.makeText(ModuleManager.context,
                        result.getResult_message(), Toast.LENGTH_SHORT)
                        .show();

            }
        }

    }


    /**
     * Only hides progress bars; the queue is not advanced and no message is shown.
     */
    @Override
    public final void onFailure(String error) {
        ViewGroup container = manager.container;
        if (container != null) {
            for (int i = 0; i < container.getChildCount(); i++) {
                View v = container.getChildAt(i);
                if (v instanceof ProgressBar) {
                    v.setVisibility(View.GONE);
                }

            }
        }
    }
}
