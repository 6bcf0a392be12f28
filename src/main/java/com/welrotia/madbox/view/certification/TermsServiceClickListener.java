/*
 * Opens the dialog that AppUtils.showMyPageDialog shows for id 20, from TermsView's service text;
 * InputServiceTermsClickListener uses the same id.
 */
package com.welrotia.madbox.view.certification;

import android.view.View;

import com.welrotia.madbox.util.AppUtils;

final class TermsServiceClickListener implements View.OnClickListener {

    private TermsView termsView;

    TermsServiceClickListener(TermsView termsView) {
        this.termsView = termsView;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.showMyPageDialog(termsView.getContext(), 20);
    }

}
