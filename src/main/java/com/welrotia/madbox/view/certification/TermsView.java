/*
 * Terms step, step 1 in CertificationDialog. It inflates its layout and gives each of six terms
 * texts its own click listener. It then gathers the six matching checkboxes and hands itself to an
 * agree-all button listener and a next button listener. Those listeners can reach the checkboxes
 * through the package-visible list.
 */
package com.welrotia.madbox.view.certification;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welrotia.madbox.R;

import java.util.ArrayList;

public class TermsView extends CertificationView{

	/**
	 * Holds the checkboxes in a fixed order: terms, privacy, personal, identification, provider,
	 * service, matching the order of the texts. It is package-visible, so listeners in this
	 * package that hold this view can read it.
	 */
	ArrayList<CheckBox> checkBoxes = new ArrayList<CheckBox>();


	public TermsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initViews();
	}

	public TermsView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initViews();
	}

	public TermsView(Context context) {
		super(context);

		initViews();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	private void initViews() {

		LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		li.inflate(R.layout.certification_terms_view_madbox, this, true);

		
		// Each listener receives this view, which gives it the view's context and its checkbox
		// list.
		TextView termsText = (TextView)findViewById(R.id.terms_text);
		termsText.setOnClickListener(new TermsOfUseClickListener(this));

		TextView privacyText = (TextView)findViewById(R.id.privacy_text);
		privacyText.setOnClickListener(new TermsPrivacyClickListener(this));

		TextView personalText = (TextView)findViewById(R.id.personal_text);
		personalText.setOnClickListener(new TermsPersonalClickListener(this));

		TextView identificationText = (TextView)findViewById(R.id.identification_text);
		identificationText.setOnClickListener(new TermsIdentificationClickListener(this));

		TextView providerText = (TextView)findViewById(R.id.provider_text);
		providerText.setOnClickListener(new TermsProviderClickListener(this));

		TextView serviceText = (TextView)findViewById(R.id.service_text);
		serviceText.setOnClickListener(new TermsServiceClickListener(this));

		// Unlike InputView, which collects four boxes only when certType is 4, this view always
		// collects all six.
		checkBoxes.add((CheckBox)findViewById(R.id.terms_check));
		checkBoxes.add((CheckBox)findViewById(R.id.privacy_check));
		checkBoxes.add((CheckBox)findViewById(R.id.personal_check));
		checkBoxes.add((CheckBox)findViewById(R.id.identification_check));
		checkBoxes.add((CheckBox)findViewById(R.id.provider_check));
		checkBoxes.add((CheckBox)findViewById(R.id.service_check));

		Button okButton = (Button)findViewById(R.id.all_agree_button);
		okButton.setOnClickListener(new SelectAllTermsClickListener(this));
		
		Button nextButton = (Button)findViewById(R.id.next_button);
		nextButton.setOnClickListener(new AgreeTermsClickListener(this));
	}

}
