package com.welrotia.madbox.view.mypage;

import android.view.View;

final class QuestionSendClickListener implements View.OnClickListener {

    private QuestionView view;

    QuestionSendClickListener(QuestionView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // Shows the 1:1 Q&A page in place of the question form.
        QuestionView.showQnaWeb(view);
    }

}
