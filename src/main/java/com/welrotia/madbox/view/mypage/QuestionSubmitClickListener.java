/*
 * A submit click passes the question view to its static sendQuestion, with no checks of its own.
 */
package com.welrotia.madbox.view.mypage;

import android.view.View;

final class QuestionSubmitClickListener implements View.OnClickListener {

    private QuestionView view;

    QuestionSubmitClickListener(QuestionView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // Submission logic lives in QuestionView.sendQuestion.
        QuestionView.sendQuestion(view);
    }

}
