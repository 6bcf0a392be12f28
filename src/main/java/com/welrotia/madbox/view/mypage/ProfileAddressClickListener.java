/*
 * An address click opens the place picker through ProfileView's static showPlaceDialog, passing
 * the view and its context.
 */
package com.welrotia.madbox.view.mypage;

import android.view.View;

final class ProfileAddressClickListener implements View.OnClickListener {

    private ProfileView view;

    ProfileAddressClickListener(ProfileView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        ProfileView.showPlaceDialog(view, view.getContext());
    }

}
