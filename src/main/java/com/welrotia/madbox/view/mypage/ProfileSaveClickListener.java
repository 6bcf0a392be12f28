/*
 * A save click builds an update request from the marriage radio group and the place tag, shows the
 * progress layout and posts the request to the profile update endpoint with the view's
 * saveCallback.
 */
package com.welrotia.madbox.view.mypage;

import android.view.View;

import com.welrotia.madbox.R;
import com.welrotia.madbox.item.ProfileProd;
import com.welrotia.madbox.json.GeneralJson;

import java.util.HashMap;

final class ProfileSaveClickListener implements View.OnClickListener {

    private ProfileView view;

    ProfileSaveClickListener(ProfileView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        HashMap<String, String> map = new HashMap<String, String>();

        int checkedId = view.marryGroup.getCheckedRadioButtonId();
        // Anything other than the married button, including no selection (-1), is sent as "n".
        if (checkedId == R.id.married_button) {
            map.put("marriage", "y");
        } else {
            map.put("marriage", "n");
        }

        Object location = view.placeView.getTag();
        // The location key is left out when no place tag has been set.
        if (location != null) {
            map.put("location", location.toString());
        }

        view.progressLayout.setVisibility(View.VISIBLE);
        
        new GeneralJson<ProfileProd>(view.getContext()).requestData(view.saveCallback, "/ko/api/my/update_profile", map, ProfileProd.class);
    }
}
