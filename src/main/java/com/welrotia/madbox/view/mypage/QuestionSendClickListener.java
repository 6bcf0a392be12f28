package com.welrotia.madbox.view.mypage;

import android.view.View;

final class QuestionSendClickListener implements View.OnClickListener {

    private QuestionView view;

    QuestionSendClickListener(QuestionView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // Only reloads the product list.
        QuestionView.showQnaWeb(view);
    }

}
