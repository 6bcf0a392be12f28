/*
 * The close button on the profile view forwards a dialog event to that view.
 */
package com.welrotia.madbox.view.mypage;

import android.view.View;

final class ProfileCloseClickListener implements View.OnClickListener {

    private ProfileView view;

    ProfileCloseClickListener(ProfileView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        view.notifyDialogEvent();
    }

}
