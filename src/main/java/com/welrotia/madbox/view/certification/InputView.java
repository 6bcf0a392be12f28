/*
 * Certification input step, where the user fills in personal details, requests an SMS code and
 * submits it for verification. SendCertificationClickListener builds a request map, starts a
 * one-second timer and registers an SMS receiver, and fillCertificationNumber fills the code field
 * from an incoming message. VerifyCertificationClickListener sends the code, and the two callbacks
 * update this view's package-visible widgets. The timer and the receiver are shared state, and
 * both handleRequestFailure and detaching from the window release them.
 */
package com.welrotia.madbox.view.certification;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.Prod;
import com.welrotia.madbox.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputView extends CertificationView {

	private Button sendButton;

	EditText nameEdit;

	EditText birthdayEdit;

	EditText emailEdit;

	EditText phoneEdit;

	EditText certificationNumberEdit;

	TextView timeText;

	TextView loadingView;

	Button okButton;

	RadioGroup genderGroup;

	RadioGroup carrierGroup;

	/**
	 * Null whenever no countdown runs. SendCertificationClickListener creates it, and stopTimer or
	 * finishTimer cancels and clears it.
	 */
	Timer timer = null;

	/**
	 * Non-null only while registered, which unregisterSmsReceiver relies on.
	 */
	SmsReceiver smsReceiver;

	/**
	 * Filled only when certType is 4, with the four terms checkboxes that checkTermsAgreed
	 * requires.
	 */
	ArrayList<CheckBox> termsChecks = new ArrayList<CheckBox>();

	DataCallback<Prod> requestCallback = new CertificationRequestCallback(this);

	DataCallback<Prod> verifyCallback = new CertificationVerifyCallback(this);

	Handler handler = new Handler();

	ProgressBar progressBar;

	String changeDevice;

	String newUser;

	/**
	 * Set only by the four-argument constructor; the layout constructors leave it 0, so they take
	 * the branch without terms.
	 */
	int certType;

	public InputView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initViews();
	}

	public InputView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initViews();
	}

	public InputView(Context context, int certification_type, String changeDevice, String newUser) {
		super(context);

		this.changeDevice = changeDevice;
		this.newUser = newUser;
		certType = certification_type;
		initViews();
	}

	private void initViews() {
		LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		li.inflate(R.layout.certification_input_view_madbox, this, true);

		phoneEdit = (EditText) findViewById(R.id.phone_text);
		// The formatting watcher is attached before the device number is set, so the prefilled
		// number is formatted too, and the formatted text is what buildDataMap sends.
		phoneEdit.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
		phoneEdit.setText(getPhoneNumber());

		certificationNumberEdit = (EditText) findViewById(R.id.certification_number);

		nameEdit = (EditText) findViewById(R.id.name_text);
		birthdayEdit = (EditText) findViewById(R.id.birthday_text);
		emailEdit = (EditText) findViewById(R.id.email_text);
		phoneEdit = (EditText) findViewById(R.id.phone_text);

		loadingView = (TextView) findViewById(R.id.loading_view);
		timeText = (TextView) findViewById(R.id.time_text);

		genderGroup = (RadioGroup) findViewById(R.id.gender_radio);
		carrierGroup = (RadioGroup) findViewById(R.id.carriar_gender_radio);

		progressBar = (ProgressBar) findViewById(R.id.progressbar);

		LinearLayout termsLayout = (LinearLayout) findViewById(R.id.term_layout);

		ImageView imgView = (ImageView) findViewById(R.id.titile_image);


		// With certType 4, the terms section is shown and its four checkboxes and text links are
		// wired; otherwise only the title image is shown.
		if (4 == certType) {
			termsLayout.setVisibility(View.VISIBLE);
			termsChecks.add((CheckBox) findViewById(R.id.personal_check));
			termsChecks.add((CheckBox) findViewById(R.id.identification_check));
			termsChecks.add((CheckBox) findViewById(R.id.provider_check));
			termsChecks.add((CheckBox) findViewById(R.id.service_check));

			TextView termPersonalText = (TextView)findViewById(R.id.personal_text);
			termPersonalText.setOnClickListener(new PersonalTermsClickListener(this));

			TextView termIdentificationText = (TextView)findViewById(R.id.identification_text);
			termIdentificationText.setOnClickListener(new IdentificationTermsClickListener(this));

			TextView termProviderText = (TextView)findViewById(R.id.provider_text);
			termProviderText.setOnClickListener(new InputProviderTermsClickListener(this));
			
			TextView termServiceText = (TextView)findViewById(R.id.service_text);
			termServiceText.setOnClickListener(new InputServiceTermsClickListener(this));
			

		} else {
			imgView.setVisibility(View.VISIBLE);
		}

		sendButton = (Button) findViewById(R.id.certification_send);
		sendButton.setOnClickListener(new SendCertificationClickListener(this));

		okButton = (Button) findViewById(R.id.certification_ok);
		okButton.setOnClickListener(new VerifyCertificationClickListener(this));

	}

	// mode 1 builds the verify request with the SMS code, any other mode the code request
	final HashMap<String, String> buildDataMap(int mode) {
		HashMap<String, String> dataMap = null;
		String name = nameEdit.getText().toString();
		String phone = phoneEdit.getText().toString();
		String birthday = birthdayEdit.getText().toString();
		String email = emailEdit.getText().toString();

		int selectedId = genderGroup.getCheckedRadioButtonId();

		String gender = "";
		if (selectedId == R.id.man_radiobutton){
			gender = "m";
		}
		else if (selectedId == R.id.woman_radiobutton){
			gender = "f";
		}

		String carrier = "";
		int carrierId = carrierGroup.getCheckedRadioButtonId();
		if (carrierId == R.id.carriar_nomarl_radiobutton)
			carrier = "n";
		else if (carrierId == R.id.carriar_other_radiobutton)
			carrier = "f";

		// Returns null unless name, phone, birthday, email and a gender are all present; the
		// carrier may stay empty. For example, an empty email with everything else filled gives
		// null, and the click listeners then send nothing.
		if (name.length() > 0 && phone.length() > 0 && birthday.length() > 0 && gender.length() > 0
				&& email.length() > 0) {
			dataMap = new HashMap<String, String>();

			boolean sendable = true;
			if (mode == 1) {
				String certificationNumber = certificationNumberEdit.getText().toString();

				if (certificationNumber.length() > 0) {
					dataMap.put("sms_cert_no", certificationNumber);
				} else {
					// In mode 1 an empty code also yields null, so
					// VerifyCertificationClickListener restores its button and shows a toast.
					sendable = false;
				}
			}
			else{
				// Only the code request carries the two values passed in from the dialog; they may
				// be null, which HashMap accepts.
				dataMap.put("change_device", changeDevice);
				dataMap.put("new_user", newUser);
			}

			if (sendable) {
				dataMap.put("name", name);
				dataMap.put("phone_no", phone);
				dataMap.put("birth_date", birthday);
				dataMap.put("gender", gender);
				dataMap.put("phone_type", carrier);
				dataMap.put("resend", "n");
				dataMap.put("email", email);
			} else {
				dataMap = null;
			}
		}
		return dataMap;
	}

	/**
	 * Runs when the view leaves the window, for example when DialogStepListener swaps steps or the
	 * dialog closes, so the timer and the receiver do not outlive the view.
	 */
	@Override
	protected void onDetachedFromWindow() {
		stopTimer();
		unregisterSmsReceiver();
		super.onDetachedFromWindow();
	}

	final void handleRequestFailure(String message) {
		loadingView.setVisibility(View.GONE);
		showToast(message);
		unregisterSmsReceiver();
		stopTimer();
	}

	final void unregisterSmsReceiver() {
		if (smsReceiver != null) {
			getContext().unregisterReceiver(smsReceiver);
			// Clearing the field after unregistering stops a second call from unregistering again,
			// which Context.unregisterReceiver rejects with an exception.
			smsReceiver = null;
		}
	}

	final void showToast(final String text) {
		Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
	}

	final void stopTimer() {
		if (null != timer) {
			timeText.setText("");
			timer.cancel();
			timer = null;
		}


	}

	/**
	 * Works like stopTimer but leaves the given text in timeText instead of clearing it; both do
	 * nothing once timer is null.
	 */
	final void finishTimer(String text) {
		if (timer != null) {
			timeText.setText(text);
			timer.cancel();
			timer = null;
		}
	}

	// takes the six-digit code out of the received SMS text
	final void fillCertificationNumber(String message) {
		String certificationNumber = null;
		// find takes the first run of six digits, so "code 1234567" yields "123456". With no match
		// the field gets null and is left empty.
		Matcher matcher = Pattern.compile("[0-9]{6}").matcher(message);
		if (matcher.find()) {
			certificationNumber = matcher.group();
		}
		// Only the length of the code is logged, either 6 or 0.
		Logger.logDebug("sms", " count :" + (certificationNumber != null ? certificationNumber.length() : 0));
		certificationNumberEdit.setText(certificationNumber);
		// One message fills the field, so the receiver is released after the first message handled
		// here.
		unregisterSmsReceiver();
	}

	final boolean checkTermsAgreed() {
		boolean sendCert = true;

		// Any unchecked box among the four fails the check; when certType is not 4 the loop is
		// skipped and the result is true.
		if (4 == certType) {
			for (CheckBox checked : termsChecks) {
				if (!checked.isChecked()) {
					sendCert = false;
				}
			}
		}
		if (!sendCert) {
			showToast("약관에 동의해 주세요");
		}
		return sendCert;
	}

	/**
	 * Listens for the SMS_RECEIVED broadcast action on the view's context, and pairs with
	 * unregisterSmsReceiver.
	 */
	final void registerSmsReceiver() {
		smsReceiver = new SmsReceiver(this);
		IntentFilter reciverFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
		getContext().registerReceiver(smsReceiver, reciverFilter);
	}

	/**
	 * CertificationVerifyCallback uses this for result codes "0201" and "0202"; its button ends
	 * the flow through DialogOkClickListener.
	 */
	protected final Dialog createAlertDialog(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		// set dialog message
		builder.setTitle("기기변경");
		builder.setMessage(message);
		builder.setPositiveButton("확인", new DialogOkClickListener(this));
		return builder.create();
	}

	public String getPhoneNumber() {
		TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
		String phoneNumber = telephonyManager.getLine1Number();

		Logger.logError("-------------", "phone number : " + phoneNumber);

		// Turns a number with a +82 or 82 prefix into the form starting with 0, so "+821012345678"
		// drops three characters and becomes "01012345678". Null and any other number are returned
		// unchanged.
		if (phoneNumber != null && (phoneNumber.startsWith("+82") || phoneNumber.startsWith("82"))) {
			phoneNumber = "0" + phoneNumber.substring(phoneNumber.startsWith("+82") ? 3 : 2, phoneNumber.length());
		}
		return phoneNumber;
	}

}
