/*
 * Explains device information inside a certification-style panel. The context-only constructor
 * inflates its own layout, renders two HTML string resources into text views and attaches one
 * click listener each to the member and non-member buttons. The XML constructor does none of this
 * and relies on the enclosing layout.
 */
package com.welrotia.madbox.view.mypage;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.TextView;

import com.welrotia.madbox.R;
import com.welrotia.madbox.view.certification.CertificationView;

public class DeviceInfoView extends CertificationView{

	public DeviceInfoView(Context context) {
		super(context);
		LayoutInflater li = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		li.inflate(R.layout.certification_device_view_madbox, this, true);
		
		TextView desc01 = (TextView)findViewById(R.id.desc1_text);
		// Html.fromHtml turns the resource's markup into styled spans, so its tags show as
		// formatting rather than literal text.
		Spanned desc01Span = Html.fromHtml(getResources().getString(R.string.device_desc_1));
		desc01.setText(desc01Span);

		TextView desc02 = (TextView)findViewById(R.id.desc2_text);
		Spanned desc02Span = Html.fromHtml(getResources().getString(R.string.device_desc_2));
		desc02.setText(desc02Span);

		
		Button memberButton = (Button)findViewById(R.id.member_button);
		memberButton.setOnClickListener(new DeviceInfoRequestClickListener(this));
		Button nomemberButton = (Button)findViewById(R.id.nomember_button);
		nomemberButton.setOnClickListener(new DeviceInfoSettingsClickListener(this));
	}

	public DeviceInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }
}
