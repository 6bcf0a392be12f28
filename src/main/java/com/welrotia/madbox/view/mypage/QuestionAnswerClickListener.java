/*
 * Shows the question form and hides the web view only when one has been created, since webView is
 * checked for null.
 */
package com.welrotia.madbox.view.mypage;

import android.view.View;

final class QuestionAnswerClickListener implements View.OnClickListener {

    private QuestionView view;

    QuestionAnswerClickListener(QuestionView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        view.questionLayout.setVisibility(View.VISIBLE);
        if(view.webView != null) {
            view.webView.setVisibility(View.GONE);
        }
    }
}
