/*
 * Last certification step, which collects an optional place and a marriage choice before a profile
 * update. The place button opens a full-screen PlaceDialog whose listener writes the place label
 * and code back into placeText. The next button builds the update from genderGroup and placeText's
 * tag, and ProfileUpdateCallback dismisses the flow on success.
 */
package com.welrotia.madbox.view.certification;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.ProfileProd;
import com.welrotia.madbox.view.mypage.PlaceDialog;

public class CompleteView extends CertificationView {

	/**
	 * Shows the picked place label; its tag holds the place code and stays null until a place is
	 * picked.
	 */
	TextView placeText;

	RadioGroup genderGroup;

	DataCallback<ProfileProd> updateCallback = new ProfileUpdateCallback(this);

	public CompleteView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initViews();
	}

	public CompleteView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initViews();
	}

	public CompleteView(Context context) {
		super(context);

		initViews();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	private void initViews() {
		LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		li.inflate(R.layout.certification_complete_view_madbox, this, true);

		placeText = (TextView) findViewById(R.id.place_text);
		genderGroup = (RadioGroup) findViewById(R.id.gender_radio);

		Button placeButton = (Button) findViewById(R.id.place_button);
		placeButton.setOnClickListener(new PlaceButtonClickListener(this));

		Button nextButton = (Button) findViewById(R.id.next_button);
		nextButton.setOnClickListener(new ProfileSaveClickListener(this));
	}

	final void showPlaceDialog(Context context) {
		PlaceDialog addressDialog = new PlaceDialog(context);

		// Width and height are set on the window before show so the dialog fills the screen.
		WindowManager.LayoutParams lp = addressDialog.getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.FILL_PARENT;
		lp.height = WindowManager.LayoutParams.FILL_PARENT;
		addressDialog.getWindow().setAttributes(lp);

		// The listener also gets the dialog so it can dismiss it after a pick.
		addressDialog.setPlaceSelectListener(new CompletePlaceSelectListener(this, addressDialog));
		addressDialog.show();
	}
}
