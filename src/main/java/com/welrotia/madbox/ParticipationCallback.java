/*
 * Handles the participation-state response. For code "0000" it logs the state label and turns the
 * call button on only when the module app is installed and the state is "3"; otherwise the button
 * is turned off. Other codes are only logged.
 */
package com.welrotia.madbox;

import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.ParticipationProd;
import com.welrotia.madbox.util.Logger;

final class ParticipationCallback implements DataCallback {

    private MadboxModuleActivity activity;

    ParticipationCallback(MadboxModuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object participationObject) {
        ParticipationProd prod = (ParticipationProd) participationObject;
        String resultCode = prod.getResult_code();
        if (resultCode != null) {
            if ("0000".equals(resultCode)) {
                // The state must parse to a number from 0 to 4 to index the five labels; otherwise
                // the lookup throws before callPending is cleared.
                String participation = prod.getResult_set().getState_index();
                Logger.logError("####",
                        "Participation result : " +
                                (new String[]{"미참여", "참여", "진행중", "완료", "보상완료"})[Integer.parseInt(participation)]);
                // call button is only switched on when the state is "3"
                if (this.activity.hasInstalledModuleApp()
                        && participation.equals("3"))
                    this.activity.changeCallButton(true);
                else
                    this.activity.changeCallButton(false);
            } else {
                Logger.logError("####", " 비정상 코드 : " + resultCode);
            }
        }
        // After any response code, the pending flag is cleared and the call button is re-enabled.
        // That lets the page buttons and TouchBlockListener pass input again.
        this.activity.callPending = false;
        this.activity.callButton.setEnabled(true);
    }

    @Override
    public final void onFailure(String message) {
        // On failure only the pending flag is cleared; the call button keeps its current enabled
        // state.
        this.activity.callPending = false;
    }
}
