/*
 * A close click on the question view forwards a dialog event to it.
 */
package com.welrotia.madbox.view.mypage;

import android.view.View;

final class QuestionCloseClickListener implements View.OnClickListener {

    private QuestionView view;

    QuestionCloseClickListener(QuestionView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        view.notifyDialogEvent();
    }

}
