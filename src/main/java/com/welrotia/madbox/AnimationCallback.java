/*
 * Data callback that passes a loaded animation to the view's initAnimation. On failure it passes
 * null, so the view falls back to its default slideshow timings.
 */
package com.welrotia.madbox;

import com.welrotia.madbox.callback.DataCallback;
import com.welrotia.madbox.item.AnimationProd;

final class AnimationCallback implements DataCallback{
	private MadboxView view;
	
	AnimationCallback(MadboxView view){
		this.view = view;
	}
	@Override
	public final void onSuccess(Object animationObj) {
		AnimationProd animation = (AnimationProd)animationObj;
		view.initAnimation(animation);
	}
	@Override
	public final void onFailure(String message){
		view.initAnimation(null);
	}

}
