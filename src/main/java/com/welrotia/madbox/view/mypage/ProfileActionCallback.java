/*
 * Profile request callback that only reports the outcome: success toasts the server's result
 * message, failure toasts the reason, and no view state changes.
 */
package com.welrotia.madbox.view.mypage;

import android.widget.Toast;

import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.Prod;

final class ProfileActionCallback implements DataCallback {

    private ProfileView view;

    ProfileActionCallback(ProfileView view) {
        this.view = view;
    }

    @Override
    public final void onSuccess(Object object) {
        Prod prod = (Prod) object;
        Toast.makeText(view.getContext(), prod.getResult_message(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onFailure(String reason) {
        Toast.makeText(view.getContext(), reason, Toast.LENGTH_SHORT).show();
    }

}
