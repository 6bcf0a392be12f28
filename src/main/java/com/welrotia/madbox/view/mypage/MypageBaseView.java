/*
 * Base layout for the my-page panels, holding at most one DialogEventListener; notifyDialogEvent
 * forwards to it and does nothing when none is set.
 */
package com.welrotia.madbox.view.mypage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.welrotia.madbox.callback.DialogEventListener;

public class MypageBaseView extends RelativeLayout{
	
	private DialogEventListener dialogListener;

	public MypageBaseView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MypageBaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public MypageBaseView(Context context) {
		super(context);
	}
	
	final void notifyDialogEvent(){
		if(dialogListener != null){
			dialogListener.onDialogEvent();
		}
	}	
	
	/**
	 * Replaces any earlier listener; passing null switches notification off.
	 */
	void setOnDialogEvent(DialogEventListener listener){
		dialogListener = listener;
	}
	
}
