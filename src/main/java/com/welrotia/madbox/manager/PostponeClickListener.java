/*
 * Positive-button handler of the install dialog. It saves "isdialog" as false in private
 * preferences, so later "0000" replies skip the dialog, then drops an installed module and
 * advances the queue with the saved token.
 */
package com.welrotia.madbox.manager;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class PostponeClickListener implements DialogInterface.OnClickListener {
    private ModuleManager manager;

    private final String token;

    PostponeClickListener(ModuleManager manager, String token) {
        this.manager = manager;
        this.token = token;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final SharedPreferences preferences = ModuleManager.context
                .getSharedPreferences("isdialog", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isdialog", false);
        editor.commit();

        manager.removeInstalledModule(token);
    }

}
