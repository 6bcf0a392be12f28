package com.welrotia.madbox;

import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.ModuleProd;

/**
 * Loads the module list. The activity finishes on failure, a null result or any code other than
 * "0000".
 */
final class ModuleLoadCallback implements DataCallback {

    private MadboxModuleActivity activity;

    ModuleLoadCallback(MadboxModuleActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object object) {
        ModuleProd prod = (ModuleProd)object;
        if(prod == null){
            this.activity.finish();
        }else{
            // Stored even when the result code is an error.
            this.activity.moduleProd = prod;
            if ("0000".equals(prod.getResult_code())) {
                this.activity.showModuleDetail(prod);
            } else {
                // The toast shows the server's result message after finish() is called.
                this.activity.finish();
                this.activity.showToast(prod.getResult_message());
            }
        }
    }

    @Override
    public final void onFailure(String message) {
        this.activity.finish();
    }
}
