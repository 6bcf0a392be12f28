package com.welrotia.madbox.view.module;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.welrotia.madbox.callback.ModuleListener;
import com.welrotia.madbox.item.ModuleItem;

/**
 * Base of the module views (quiz, image, web page, video). A finished module asks the server for
 * its callback, and the answer moves the module queue on.
 */
public class ModuleBasicView extends RelativeLayout {

	interface ResultListener {
		void onSuccess(String token);

		void onFailure(String message);

		void onError();
	}

	ModuleItem moduleItem;
	ModuleListener moduleListener;
	ResultListener resultListener;

	public ModuleBasicView(Context context) {
		super(context);
	}

	public ModuleBasicView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ModuleBasicView(Context context, ModuleItem item, ModuleListener listener) {
		super(context);
		this.moduleItem = item;
		this.moduleListener = listener;
		this.resultListener = new ResultListener() {
			public void onSuccess(String token) {
				moduleListener.executeQueue(token);
			}

			public void onFailure(String message) {
				moduleListener.showError(message);
			}

			public void onError() {
				moduleListener.close();
			}
		};
	}

	/** The module is done: its callback goes to the server. */
	public void complete() {
		moduleListener.requestCallback(moduleItem, new ModuleResultListener(this));
	}
}
