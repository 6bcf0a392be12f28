/*
 * Callback that ResultCodeListener invokes after showing the "0353" message dialog.
 */
package com.welrotia.madbox.manager;

public interface FinishListener {
    public abstract void onFinish();
}
