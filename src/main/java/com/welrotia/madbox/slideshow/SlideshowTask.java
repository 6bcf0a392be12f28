package com.welrotia.madbox.slideshow;

import android.graphics.Bitmap;


/**
 * One frame step, posted with ImageView.postDelayed, so it runs on the UI thread.
 */
final class SlideshowTask implements Runnable {
	private final int index;
	private Slideshow slideshow;

	SlideshowTask(Slideshow slideshow, int index) {
		this.slideshow = slideshow;
		this.index = index;
	}

	@Override
	public final void run() {
		if (!slideshow.destroyed) {
			// At the start of each cycle, switch to the downloaded images
			// once the last one is cached.
			if (index == 0 && Slideshow.result != null) {
				// Readiness is judged by the last URL only. urls must be non-null and non-empty
				// once result is set.
				int count = Slideshow.urls.size()-1;
				if (slideshow.imageCache != null && slideshow.imageCache.getBitmap(count) != null) {
					slideshow.lastIndex = Slideshow.urls.size()-1;
					Slideshow.imagesReady = true;
				}
			}

			// Until the images are ready, the built-in first frame is shown again on every step.
			if (!Slideshow.imagesReady) {
				slideshow.query.id(slideshow.imageView).image(slideshow.frames[0]);
			} else if (Slideshow.urls != null && Slideshow.urls.size() > index
					&& slideshow.imageCache != null) {
				Bitmap b = slideshow.imageCache.getBitmap(index);
				
				if(b != null) {
					// Scaled to the built-in frame's size so the view keeps its dimensions.
					b = Bitmap.createScaledBitmap(b, slideshow.frameWidth, slideshow.frameHeight, true);
					slideshow.query.id(slideshow.imageView).image(b, Float.MAX_VALUE);
				}
			}

			// Schedule the next frame while still running.
			// After the last frame, start over with the longer delay.
			if (slideshow.running) {
				// Once ready, lastIndex is the last URL index, so each cycle shows 0 to size-1
				// before the long delay.
				if (index >= slideshow.lastIndex) {
					slideshow.scheduleFrame(0);
				} else {
					slideshow.scheduleFrame(index + 1);
				}
			}
		}
	}
}
