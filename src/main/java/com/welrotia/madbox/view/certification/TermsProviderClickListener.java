/*
 * Opens the dialog that AppUtils.showMyPageDialog shows for id 19, from TermsView's provider text;
 * InputProviderTermsClickListener uses the same id.
 */
package com.welrotia.madbox.view.certification;

import android.view.View;

import com.welrotia.madbox.util.AppUtils;

final class TermsProviderClickListener implements View.OnClickListener {

    private TermsView termsView;

    TermsProviderClickListener(TermsView termsView) {
        this.termsView = termsView;
    }

    @Override
    public final void onClick(View v) {
        AppUtils.showMyPageDialog(termsView.getContext(), 19);
    }

}
