/*
 * Runs a server-supplied queue of ad modules inside a host container, one item per executeQueue
 * call. prepareQueue must come first: it stores the result, takes its module list and resets the
 * index and token. Each executeQueue call then either builds the next view locally or asks the
 * server for a callback, whose reply ModuleCallbackListener turns into the view. Replies to
 * reportInstalled go to ResultCodeListener, which may show the install dialog or the reward
 * dialog, or finish the activity. The static context is shared with every listener class and is
 * replaced on each getInstance call.
 */
package com.welrotia.madbox.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.welrotia.madbox.ModuleRefreshHandler;
import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.callback.ModuleListener;
import com.welrotia.madbox.item.CallbackProd;
import com.welrotia.madbox.item.ModuleItem;
import com.welrotia.madbox.item.ModuleParameters;
import com.welrotia.madbox.item.ModuleResult;
import com.welrotia.madbox.item.ModuleReward;
import com.welrotia.madbox.json.GeneralJson;
import com.welrotia.madbox.pulltorefresh.library.OverscrollHelper;
import com.welrotia.madbox.util.AppUtils;
import com.welrotia.madbox.util.Logger;
import com.welrotia.madbox.view.RewardSelectDialog;
import com.welrotia.madbox.view.module.ModuleBasicView;

import java.util.ArrayList;
import java.util.HashMap;

public class ModuleManager {

    private static ModuleManager instance = null;
    /**
     * Replaced on each getInstance call, so listeners and dialogs use the context passed most
     * recently; close and FinishClickListener cast it to Activity.
     */
    static Context context = null;

    RelativeLayout container = null;
    ArrayList<ModuleItem> moduleQueue;
    ModuleBasicView currentView = null;

    /**
     * -1 means no item has started; prepareQueue resets it and the first executeQueue moves it to
     * 0.
     */
    int queueIndex = -1;
    private ModuleRefreshHandler queueEndListener;
    FinishListener finishListener;

    private ModuleResult result;

    /**
     * Set by executeQueue and added to callback requests only when non-null; prepareQueue clears
     * it.
     */
    private String token = null;

    private DataCallback<CallbackProd> callbackListener = new ModuleCallbackListener(this);
    private DataCallback<CallbackProd> resultCodeListener = new ResultCodeListener(this);
    public ModuleListener moduleListener = new ModuleEventListener(this);

    private ModuleManager(Context context) {
        ModuleManager.context = context;
    }

    /**
     * Updates the shared context before the null check, so even an existing instance switches to
     * the caller's context; creation uses double-checked locking on the class.
     */
    public static ModuleManager getInstance(Context context) {

        ModuleManager.context = context;

        if (instance != null) {
            return instance;
        }
        synchronized (ModuleManager.class) {
            if (instance == null) {
                instance = new ModuleManager(context);
            }
        }
        return instance;
    }

    /**
     * Only "installation" and "execution" items can count as installed, and only for them is the
     * activity package looked up; every other type returns false.
     */
    private static boolean isModuleInstalled(ModuleItem item) {
        String type = item.getType();
        return (("installation".equals(type) || "execution".equals(type)))
                && AppUtils.isPackageInstalled(context, item.getActivity().getPackage_name());
    }

    // Drops the first already installed module from the queue, then continues with the next one
    void removeInstalledModule(String token) {
        ArrayList<ModuleItem> items = moduleQueue;
        for (ModuleItem item : items) {
            boolean itemInstalled = isModuleInstalled(item);
            if (itemInstalled) {
                Logger.logError("ModuleManager", " removeInstalledModule "
                        + item.getType());
                items.remove(item);
                // Breaking right after the removal keeps the for-each loop from touching the
                // modified list again.
                break;
            }
        }

        // Advances the queue whether or not anything was removed.
        executeQueue(token);
    }

    /**
     * Scans every child without stopping early; returns true if any child is a ModuleBasicView,
     * not only currentView.
     */
    private boolean hasModuleView() {
        boolean result = false;
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = container.getChildAt(i);
            if (child instanceof ModuleBasicView) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Returns "no_data" for a null or empty module list, "installed" as soon as any installation
     * or execution item's package is on the device, and "true" otherwise; each item checked before
     * a match must have a non-null activity because it is logged.
     */
    public final String prepareQueue(ModuleResult result) {
        this.result = result;
        moduleQueue = this.result.getModule();
        token = null;
        queueIndex = -1;
        boolean isInstalled = false;
        if (moduleQueue == null) {
            return "no_data";
        }
        if (moduleQueue.size() > 0) {
            for (ModuleItem item : moduleQueue) {
                Logger.logDebug("ModuleManager", " index " + item.getIndex() + " type : " + item.getType() + " pakageName : " + item.getActivity().getPackage_name());
                boolean itemInstalled = isModuleInstalled(item);
                if (itemInstalled) {
                    isInstalled = true;
                    break;
                }
            }

            if (isInstalled) {
                return "installed";
            } else {
                return "true";
            }
        }
        return "no_data";
    }

    public final void setContainer(RelativeLayout container) {
        this.container = container;
    }

    /**
     * Posts ad_id, activity_type and activity_index from the item's callback parameters, plus the
     * current token when set, to "/ko" followed by the item's callback URL; the parsed
     * CallbackProd goes to the given callback.
     */
    public final void requestCallback(final ModuleItem item,
                                      final DataCallback<CallbackProd> callback) {

        final String serverUrl = "/ko";
        HashMap<String, String> param = new HashMap<String, String>();
        ModuleParameters parameters = item.getCallback().getParameters();
        param.put("ad_id", parameters.getAd_id());
        param.put("activity_type", parameters.getActivity_type());
        param.put("activity_index", parameters.getActivity_index());
        String url = item.getCallback().getUrl();
        Logger.logDebug("ModuleManager", " requestCallback  url : "
                + url);

        if (token != null) {
            param.put("token", token);
        }
        new GeneralJson<CallbackProd>(context).requestData(callback, serverUrl
                + url, param, CallbackProd.class);

    }

    public final void setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public final void setQueueEndListener(ModuleRefreshHandler queueEndListener) {
        this.queueEndListener = queueEndListener;
    }

    /**
     * Increments queueIndex first, so with 3 items the calls handle indices 0, 1 and 2; a fourth
     * call finds index 3 out of range, only removes the previous view and fires the end listener
     * again.
     */
    public final void executeQueue(String token) {

        queueIndex++;
        Logger.logDebug("ModuleManager", " executeQueue { ");

        // Kept so a locally built view is added before the previous one is removed at the end.
        ModuleBasicView preView = currentView;
        this.token = token;

        if (moduleQueue != null && moduleQueue.size() > 0
                && moduleQueue.size() > queueIndex && queueIndex >= 0) {

            boolean nextRequired = false;
            ModuleItem item = moduleQueue.get(queueIndex);
            Logger.logDebug("ModuleManager", " executeQueue "
                    + item.getType());
            String type = item.getType();

            // These types are built locally with no URL; every other type needs a server callback
            // first, whose reply supplies the URL.
            if ("quiz".equals(type) || "video".equals(type)
                    || "image".equals(type) || "webview".equals(type)
                    || "reward".equals(type)) {

            } else if ("installation".equals(type)
                    || "execution".equals(type)) {
                nextRequired = true;

            } else if ("landing".equals(type)) {
                nextRequired = true;
            } else {
                nextRequired = true;
            }

            if (nextRequired) {
                requestCallback(item, callbackListener);
            } else {
                currentView = OverscrollHelper.createModuleView(context, item,
                        item.getType(), null, moduleListener);

                if (container != null && currentView != null) {
                    container.addView(currentView);
                }

            }
        }

        Logger.logDebug("ModuleManager", "mModuleQueue size() : " + moduleQueue.size() + ", mCurrentIndex :" + queueIndex);
        container.removeView(preView);
        // Fires once the index reaches the last item: with 3 items that is the third call (index
        // 2), and an empty queue fires on every call.
        if (moduleQueue.size() - 1 <= queueIndex) {
            if (queueEndListener != null)
                queueEndListener.onRefreshRequested();
        }

        Logger.logDebug("ModuleManager", " executeQueue } ");
    }

    /**
     * Sends the install status to "/ko" plus the given path; the reply goes to resultCodeListener,
     * whose result code picks the next step.
     */
    public final void reportInstalled(String url, String isInstalled, String
            adId) {
        Logger.logDebug("ModuleManager", " installed : " + isInstalled);

        final String serverUrl = "/ko";
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("ad_id", adId);
        param.put("is_installed", isInstalled);
        param.put("ip_address", AppUtils.getLocalIpAddress());
        new GeneralJson<CallbackProd>(context).requestData(resultCodeListener, serverUrl
                + url, param, CallbackProd.class);
    }

    /**
     * Removes currentView if any module view is in the container, otherwise finishes the host
     * activity; always returns true.
     */
    public final boolean close() {
        if (hasModuleView()) {
            container.removeView(currentView);
        } else {
            ((Activity) context).finish();
        }
        return true;
    }

    /**
     * Needs a result stored by prepareQueue for its message. Both buttons carry the token and
     * continue through removeInstalledModule, but the positive one first saves "isdialog" as false
     * so ResultCodeListener skips this dialog later.
     */
    protected final Dialog createInstallDialog(String token) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(result.getExtra_info());
        builder.setPositiveButton("다시 보지 않기",
                new PostponeClickListener(this, token));
        builder.setNegativeButton("확인",
                new SkipClickListener(this, token));

        return builder.create();
    }

    /**
     * Same removal as close, but never finishes the activity when no module view is present.
     */
    public final boolean hideModuleView() {
        if (hasModuleView()) {
            container.removeView(currentView);
        }
        return true;
    }

    public final void onError() {
        Logger.logDebug("ModuleManager", " errorEvent { ");
        container.removeView(currentView);
        Logger.logDebug("ModuleManager", " errorEvent } ");
    }

    /**
     * Needs a stored result with rewards and participation parameters; the dialog fills the window
     * with a transparent background and no dimming.
     */
    public final void showRewardDialog() {

        Logger.logDebug("ModuleManager", " reward ");
        ArrayList<ModuleReward> reward = result.getReward();
        String adId = result.getParticipation().getParameters().getAd_id();

        RewardSelectDialog dialog = new RewardSelectDialog(context, reward, adId);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        dialog.getWindow().setAttributes(params);
        dialog.show();

    }

}
