/*
 * Inquiry screen with two modes: a form whose text and email-reply choice are posted to the
 * question API, and a "1:1문의" web page shown in a MypageWeb. onFinishInflate finds the layouts and
 * wires four buttons to listeners. showQnaWeb and sendQuestion are static helpers that take the
 * view explicitly.
 */
package com.welrotia.madbox.view.mypage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.welrotia.madbox.R;
import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.util.ServerConfig;
import com.welrotia.madbox.item.Prod;
import com.welrotia.madbox.json.GeneralJson;

import java.util.HashMap;

public class QuestionView extends MypageBaseView {

	MypageWeb webView;

	EditText bodyEdit;

	CheckBox profileCheck;

	LinearLayout bodyLayout;

	LinearLayout questionLayout;
	
	RelativeLayout progressLayout;

	RadioButton webButton;

	GeneralJson<Prod> questionJson;

	/**
	 * Created during field initialisation, before any constructor body runs, so it exists whenever
	 * sendQuestion passes it.
	 */
	DataCallback<Prod> questionCallback = new QuestionSubmitCallback(this);

	public QuestionView(Context context) {
		super(context);
	}

	public QuestionView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// 1:1 문의 웹 화면을 처음에 한 번 만들고, 이후에는 다시 보이게만 한다.
	static void showQnaWeb(QuestionView view) {
		if (view.webView == null) {
			// The web view is created only once, on the first call, from ServerConfig.baseUrl plus
			// the qna path.
			view.webView = new MypageWeb(view.getContext(), ServerConfig.baseUrl + "/ko/api/support/qna", "1:1문의");
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Index 1 inserts the web view as bodyLayout's second child.
			view.bodyLayout.addView(view.webView, 1, params);
		}
		else {
			view.webView.setVisibility(View.VISIBLE);
		}
		// Both branches end here, hiding the progress layout and the question form.
		view.progressLayout.setVisibility(View.GONE);
		view.questionLayout.setVisibility(View.GONE);
	}

	static void sendQuestion(QuestionView view) {
		String body = view.bodyEdit.getText().toString();
		// Only empty text is rejected, so a single space has length 1 and is sent.
		if (body != null && body.length() > 0) {
			HashMap<String, String> params = new HashMap<String, String>();
			// reply_to_email is always sent, as "y" when the profile box is checked and "n"
			// otherwise.
			if (view.profileCheck.isChecked()) {
				params.put("reply_to_email", "y");
			}
			else {
				params.put("reply_to_email", "n");
			}
			params.put("contents", body);
			// A new GeneralJson is made for each send and replaces the one in questionJson.
			view.questionJson = new GeneralJson<Prod>(view.getContext());
			view.questionJson.requestData(view.questionCallback, "/ko/api/support/question", params, Prod.class);
			// The progress layout is shown after requestData returns.
			view.progressLayout.setVisibility(View.VISIBLE);
		}
		else {
			// Empty input only shows a toast; no request is made and the progress layout is left
			// as it was.
			Toast.makeText(view.getContext(), "내용을 입력하세요.", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		bodyLayout = (LinearLayout) findViewById(R.id.body_layout);
		questionLayout = (LinearLayout) findViewById(R.id.question_layout);
		progressLayout = (RelativeLayout) findViewById(R.id.progress_layout);
		profileCheck = (CheckBox) findViewById(R.id.profile_check);
		bodyEdit = (EditText) findViewById(R.id.quest_body_edit);

		Button backButton = (Button) findViewById(R.id.close_button);
		backButton.setOnClickListener(new QuestionCloseClickListener(this));

		Button saveButton = (Button) findViewById(R.id.save_question_button);
		saveButton.setOnClickListener(new QuestionSubmitClickListener(this));

		RadioButton questButton = (RadioButton) findViewById(R.id.question_button);
		questButton.setOnClickListener(new QuestionAnswerClickListener(this));

		webButton = (RadioButton) findViewById(R.id.question_web_button);
		webButton.setOnClickListener(new QuestionSendClickListener(this));
	}

}
