/*
 * Drives one slideshow on an ImageView with a single built-in frame and 110 ms between frames.
 * setView must be called before start, stop, setIntervals or setResult, because each of them uses
 * the slideshow that setView creates. release stops and drops the slideshow, after which setView
 * is needed again.
 */
package com.welrotia.madbox.slideshow;

import android.content.Context;
import android.widget.ImageView;

import com.welrotia.madbox.R;
import com.welrotia.madbox.item.AnimationResult;

public final class SlideshowController {
	private Slideshow slideshow = null;
	private Context context;
	
	private static final int[] frames = new int[] {
		R.drawable.symbol_1_0001_madbox
	};
	
	public SlideshowController(Context context) {
		this.context = context;
	}
	
	public final void start() {
		slideshow.start();
	}
	
	public final void setIntervals(long firstDelay, long cycleDelay,
			long jitterDelay) {
		// The delays are static in Slideshow, so this changes them for every slideshow instance.
		slideshow.setDelays(firstDelay, cycleDelay, jitterDelay);
	}

	
	public final void setView(ImageView view) {
		slideshow = new Slideshow(context, view, frames, 110);
	}
	
	public final void setResult(AnimationResult result) {
		slideshow.setResult(result);
	}
	
	public final void  stop() {
		slideshow.stop();
	}
	
	public final void release() {
		if (slideshow != null) {
			slideshow.stop();
			slideshow.release();
			slideshow = null;
		}
	}



}
