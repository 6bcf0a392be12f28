/*
 * First certification step, step 0 in CertificationDialog. It inflates its layout, renders the
 * description string through Html.fromHtml, and wires two buttons. The member button asks the step
 * listener for step 1, TermsView, and the no-member button dismisses the dialog.
 */
package com.welrotia.madbox.view.certification;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.TextView;

import com.welrotia.madbox.R;

public class InformationView extends CertificationView {

	public InformationView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initViews();
	}

	public InformationView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initViews();
	}

	public InformationView(Context context) {
		super(context);

		initViews();
	}

	private void initViews() {
		LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		li.inflate(R.layout.certification_information_view_madbox, this, true);

		TextView desc = (TextView) findViewById(R.id.desc_text);
		// Html.fromHtml turns any markup in the string resource into styled text instead of
		// showing the tags literally.
		desc.setText(Html.fromHtml(getResources().getString(R.string.no_member_desc)));

		Button memberButton = (Button) findViewById(R.id.member_button);
		Button noMemberButton = (Button) findViewById(R.id.nomember_button);

		memberButton.setOnClickListener(new MemberButtonClickListener(this));
		noMemberButton.setOnClickListener(new NoMemberButtonClickListener(this));
	}
}
