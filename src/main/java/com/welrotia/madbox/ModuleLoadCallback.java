/*
 * Handles the module detail response for MadboxModuleActivity. A result code of "0000" shows the
 * detail; any other outcome closes the activity.
 */
package com.welrotia.madbox;

import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.ModuleProd;
import com.welrotia.madbox.util.AppUtils;

final class ModuleLoadCallback implements DataCallback {

    private MadboxModuleActivity activity;

    ModuleLoadCallback(MadboxModuleActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object object) {
        ModuleProd prod = (ModuleProd)object;
        // A null response closes the activity without any message.
        if(prod == null){
            this.activity.finish();
        }else{
            // The prod is stored on the activity before the code is checked, so it is kept even
            // when the code is an error.
            this.activity.moduleProd = prod;
            if ("0000".equals(prod.getResult_code())) {
                this.activity.showModuleDetail(prod);
            } else {
                // finish is called first, and the message dialog is then shown with the finishing
                // activity as its context.
                this.activity.finish();
                AppUtils.showMessageDialog(this.activity, prod.getResult_message(), null);
            }
        }
    }

    @Override
    public final void onFailure(String message) {
        this.activity.finish();
    }
}
