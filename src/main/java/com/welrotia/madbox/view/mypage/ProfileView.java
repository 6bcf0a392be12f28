/*
 * Profile screen. The constructors create the update and load callbacks, and onFinishInflate looks
 * up the profile fields, wires the save, close and place buttons, and then requests the profile
 * with the load callback. showPlaceDialog opens a PlaceDialog stretched to the full window, whose
 * selection goes to a LocationSelectCallback that holds both this view and the dialog. Both
 * constructors set up the same callbacks.
 */
package com.welrotia.madbox.view.mypage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.ProfileProd;
import com.welrotia.madbox.json.GeneralJson;

public class ProfileView extends MypageBaseView {

	TextView nameView;

	TextView phoneView;

	TextView birthdayView;

	TextView genderView;

	TextView placeView;

	TextView emailView;

	RadioGroup marryGroup;
	
	RelativeLayout progressLayout;

	private GeneralJson<ProfileProd> profileJson;

	/**
	 * This field is package-visible, unlike profileCallback.
	 */
	DataCallback<ProfileProd> saveCallback;
	
	private DataCallback<ProfileProd> profileCallback;
	
	public ProfileView(Context context) {
		super(context);

		new ProfileActionCallback(this);
		saveCallback = new ProfileUpdateCallback(this);
		profileCallback = new ProfileLoadCallback(this);
	}

	public ProfileView(Context context, AttributeSet attrs) {
		super(context, attrs);

		new ProfileActionCallback(this);
		saveCallback = new ProfileUpdateCallback(this);
		profileCallback = new ProfileLoadCallback(this);
	}

	// 지역 선택 다이얼로그를 전체 화면으로 띄운다.
	static void showPlaceDialog(ProfileView view, Context context) {
		PlaceDialog placeDialog = new PlaceDialog(context);
		// The window attributes are changed after the dialog is built and before show, so the
		// dialog opens at full width and height.
		WindowManager.LayoutParams attributes = placeDialog.getWindow().getAttributes();
		attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
		attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
		placeDialog.getWindow().setAttributes(attributes);
		// The callback gets the dialog as well as the view, since PlaceItemClickListener does not
		// dismiss the dialog itself.
		placeDialog.setPlaceSelectListener(new LocationSelectCallback(view, placeDialog));
		placeDialog.show();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		nameView = (TextView) findViewById(R.id.name);
		phoneView = (TextView) findViewById(R.id.phone);
		birthdayView = (TextView) findViewById(R.id.birthday);
		genderView = (TextView) findViewById(R.id.gender);
		placeView = (TextView) findViewById(R.id.place);
		emailView = (TextView) findViewById(R.id.email);
		progressLayout = (RelativeLayout) findViewById(R.id.progress_layout);

		Button saveButton = (Button) findViewById(R.id.save_profile_button);
		saveButton.setOnClickListener(new ProfileSaveClickListener(this));

		Button closeButton = (Button) findViewById(R.id.close_button);
		closeButton.setOnClickListener(new ProfileCloseClickListener(this));

		Button clearButton = (Button) findViewById(R.id.place_button);
		clearButton.setOnClickListener(new ProfileAddressClickListener(this));

		marryGroup = (RadioGroup) findViewById(R.id.marry);

		// The profile request is sent last, after every view field above has been assigned.
		profileJson = new GeneralJson<ProfileProd>(getContext());
		profileJson.requestData(profileCallback, "/ko/api/my/profile", ProfileProd.class);
	}


}
