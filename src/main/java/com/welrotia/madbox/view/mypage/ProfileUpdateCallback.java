/*
 * Completes a profile save: both outcomes hide the progress layout and toast a message, and only
 * success also sends a dialog event to the profile view.
 */
package com.welrotia.madbox.view.mypage;

import android.view.View;
import android.widget.Toast;

import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.ProfileProd;

final class ProfileUpdateCallback implements DataCallback {

    private ProfileView view;

    ProfileUpdateCallback(ProfileView view) {
        this.view = view;
    }

    @Override
    public final void onSuccess(Object object) {
        ProfileProd prod = (ProfileProd) object;
        view.progressLayout.setVisibility(View.GONE);
        Toast.makeText(view.getContext(), prod.getResult_message(), Toast.LENGTH_SHORT).show();
        view.notifyDialogEvent();
    }

    @Override
    public final void onFailure(String reason) {
        view.progressLayout.setVisibility(View.GONE);
        Toast.makeText(view.getContext(), reason, Toast.LENGTH_SHORT).show();
    }

}
