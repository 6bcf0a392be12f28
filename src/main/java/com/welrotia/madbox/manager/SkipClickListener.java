/*
 * Negative-button handler of the install dialog. It leaves the "isdialog" preference unchanged,
 * drops an installed module and advances the queue with the saved token.
 */
package com.welrotia.madbox.manager;

import android.content.DialogInterface;

final class SkipClickListener implements DialogInterface.OnClickListener {
    private ModuleManager manager;

    private final String token;

    SkipClickListener(ModuleManager manager, String token) {
        this.manager = manager;
        this.token = token;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        manager.removeInstalledModule(token);
    }

}
