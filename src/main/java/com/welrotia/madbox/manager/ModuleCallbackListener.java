/*
 * Handles the server reply to the callback request that ModuleManager.executeQueue sends for items
 * it does not build locally. On code "0000" it builds the view for the item at the manager's
 * current queueIndex, using the URL from the reply and handing over the manager's moduleListener.
 * Any other code shows the server message and closes the module.
 */
package com.welrotia.madbox.manager;

import android.widget.Toast;

import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.CallbackProd;
import com.welrotia.madbox.item.ModuleItem;
import com.welrotia.madbox.pulltorefresh.library.OverscrollHelper;
import com.welrotia.madbox.util.Logger;

final class ModuleCallbackListener implements DataCallback<CallbackProd> {

    private ModuleManager manager;

    ModuleCallbackListener(ModuleManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onSuccess(CallbackProd result) {
        final String resultCode = result.getResult_code();
        Logger.logError("ModuleManager",
                " mCallBackListener resultCode :" + resultCode);

        if ("0000".equals(resultCode)) {

            // The index is read when the reply is handled, so executeQueue must not run again
            // between the request and this reply, or a different item is used.
            ModuleItem item = manager.moduleQueue.get(manager.queueIndex);
            manager.currentView = OverscrollHelper.createModuleView(
                    ModuleManager.context, item, item.getType(), result
                            .getResult_set().getUrl(), manager.moduleListener);

        } else {
            Toast.makeText(ModuleManager.context,
                    result.getResult_message(), Toast.LENGTH_SHORT)
                    .show();
            manager.close();
        }

    }


    @Override
    public final void onFailure(String error) {}
}
