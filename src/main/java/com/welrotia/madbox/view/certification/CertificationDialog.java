/*
 * Hosts a step-by-step certification flow in one dialog, keeping a single step view in a layout
 * container. The constructor shows the first step. Each step view gets the shared
 * DialogStepListener, which removes the current view before calling showStep again, or dismisses
 * the dialog.
 */
package com.welrotia.madbox.view.certification;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.CertificationListener;

public final class CertificationDialog extends Dialog {

	CertificationView currentView = null;

	RelativeLayout container;

	private CertificationListener stepListener = new DialogStepListener(this);

	private String changeDevice;

	private String newUser;

	public CertificationDialog(Context context, int step, String changeDevice, String newUser) {
		super(context, R.style.dialog_style);
		// Requesting a window feature after setContentView throws, so this order is required.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_certification_madbox);

		container = (RelativeLayout) findViewById(R.id.certification_layout);
		this.changeDevice = changeDevice;
		this.newUser = newUser;
		showStep(step);
	}

	/**
	 * Adds the new view without removing the old one, so any caller after construction must first
	 * take currentView out of the container, as DialogStepListener does. Numbers outside 0 to 3
	 * show a toast and dismiss the dialog instead.
	 */
	final void showStep(int step) {
		switch (step) {
			case 0:
				currentView = new InformationView(getContext());
				break;
			case 1:
				currentView = new TermsView(getContext());
				break;
			case 2:
				currentView = new InputView(getContext(), step, changeDevice, newUser);
				break;
			case 3:
				currentView = new CompleteView(getContext());
				break;
			default:
				currentView = null;
				Toast.makeText(getContext(), "구현 중입니다.", Toast.LENGTH_SHORT).show();
				dismiss();
				return;
		}

		if (currentView != null) {
			currentView.setCertificationListener(stepListener);
			container.addView(currentView);
		}
	}
}
