/*
 * Gives module views a ModuleListener that forwards close, callback requests and queue advancement
 * straight to the owning ModuleManager. An error report shows the code as a toast and then has the
 * manager remove its current module view.
 */
package com.welrotia.madbox.manager;

import android.widget.Toast;

import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.callback.ModuleListener;
import com.welrotia.madbox.item.CallbackProd;
import com.welrotia.madbox.item.ModuleItem;

final class ModuleEventListener implements ModuleListener {
    private ModuleManager manager;

    ModuleEventListener(ModuleManager manager) {
        this.manager = manager;
    }

    @Override
    public final void close() {
        manager.close();
    }

    @Override
    public final void requestCallback(ModuleItem item, DataCallback<CallbackProd>
            callback) {
        manager.requestCallback(item, callback);

    }

    @Override
    public final void executeQueue(String token) {
        // The token passed here becomes the manager's token for later callback requests.
        manager.executeQueue(token);

    }

    @Override
    public final void showError(String errorCode) {
        Toast.makeText(ModuleManager.context,
                errorCode, Toast.LENGTH_SHORT).show();
        manager.onError();
    }

}
