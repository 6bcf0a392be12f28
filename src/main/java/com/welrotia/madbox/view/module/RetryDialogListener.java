/*
 * Button handler for the quiz's retry dialog. Through the answer listener it reaches the shared
 * Quiz, zeroes its wrongCount and dismisses the dialog.
 */
package com.welrotia.madbox.view.module;

import android.content.DialogInterface;

final class RetryDialogListener implements DialogInterface.OnClickListener {
	private AnswerClickListener answerListener;

	RetryDialogListener(AnswerClickListener answerListener) {
		this.answerListener = answerListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// a new try starts with no wrong answers
		answerListener.quiz.wrongCount = 0;
		dialog.dismiss();
	}
}
