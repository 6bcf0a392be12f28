/*
 * Save button on CompleteView. It builds the profile update from the view's widgets and sends it
 * to the update_profile endpoint, and the reply goes to the view's ProfileUpdateCallback.
 */
package com.welrotia.madbox.view.certification;

import android.view.View;

import com.welrotia.madbox.R;
import com.welrotia.madbox.item.ProfileProd;
import com.welrotia.madbox.json.GeneralJson;

import java.util.HashMap;

final class ProfileSaveClickListener implements View.OnClickListener {

	private CompleteView completeView;

	ProfileSaveClickListener(CompleteView completeView) {
		this.completeView = completeView;
	}

	@Override
	public final void onClick(View v) {
		HashMap<String, String> dataMap = new HashMap<String, String>();

		// Any selection other than married_button, including no selection at all, sends "n".
		if (completeView.genderGroup.getCheckedRadioButtonId() == R.id.married_button) {
			dataMap.put("marriage", "y");
		} else {
			dataMap.put("marriage", "n");
		}

		Object place = completeView.placeText.getTag();

		// location is included only after a place was picked, since the tag is null until then.
		if (place != null) {
			dataMap.put("location", place.toString());
		}

		GeneralJson<ProfileProd> profileProdGeneralJson = new GeneralJson<ProfileProd>(completeView.getContext());
		profileProdGeneralJson.requestData(completeView.updateCallback, "/ko/api/my/update_profile", dataMap,
				ProfileProd.class);
	}
}
