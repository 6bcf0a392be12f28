/*
 * Fills the profile form from a loaded ProfileProd and hides the progress layout; a failure hides
 * it too and toasts the reason.
 */
package com.welrotia.madbox.view.mypage;

import android.view.View;
import android.widget.Toast;

import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.ProfileProd;
import com.welrotia.madbox.item.ProfileResult;

final class ProfileLoadCallback implements DataCallback {

    private ProfileView view;

    ProfileLoadCallback(ProfileView view) {
        this.view = view;
    }

    @Override
    public final void onSuccess(Object object) {
        ProfileProd prod = (ProfileProd) object;
        ProfileResult result = prod.getResult_set();

        view.nameView.setText(result.getName());
        view.phoneView.setText(result.getPhone_no());
        view.birthdayView.setText(result.getBirth_date());

        String gender = result.getGender();
        // Any gender value other than "m", including null, shows the female label.
        if ("m".equals(gender)) {
            view.genderView.setText("남자");
        } else {
            view.genderView.setText("여자");
        }

        view.emailView.setText(result.getEmail());
        // The progress layout is hidden after the text fields are filled but before the marriage
        // and place fields are set.
        view.progressLayout.setVisibility(View.GONE);

        String marriage = result.getMarriage();
        // Only "y" or "n" checks a radio button; any other value leaves the group's current
        // selection.
        if ("y".equals(marriage)) {
            view.marryGroup.check(R.id.married_button);
        } else if ("n".equals(marriage)) {
            view.marryGroup.check(R.id.single_button);
        }

        // The location code is stored as the tag, where ProfileSaveClickListener reads it back as
        // location.
        view.placeView.setText(result.getLocation_name());
        view.placeView.setTag(result.getLocation());
    }

    @Override
    public final void onFailure(String reason) {
        view.progressLayout.setVisibility(View.GONE);
        Toast.makeText(view.getContext(), reason, Toast.LENGTH_SHORT).show();
    }

}
