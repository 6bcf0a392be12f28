package com.welrotia.madbox.slideshow;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.welrotia.madbox.item.AnimationResult;

import java.util.ArrayList;
import java.util.Random;

/**
 * Posts frames to the ImageView's queue. result, urls, the delays and imagesReady are static, so
 * every instance shares them.
 */
final class Slideshow {
	static AnimationResult result;
	
	static ArrayList<String> urls;

	// Launch delays (in milliseconds).
	private static long firstDelay = 20000L;
	private static long cycleDelay = 60000L;
	private static long jitterDelay = 3000L;

	// Set once the downloaded images are available in the cache.
	static boolean imagesReady = false;
	boolean running = false;
	private boolean firstRun = true;
	boolean destroyed = false;

	int frameWidth = 0;
	int frameHeight = 0;

	private int transitionDelay;
	AQuery query;
	ImageView imageView;

	int[] frames;
	int lastIndex;
	
	ImageCache imageCache;

	public Slideshow(Context context, ImageView view, int[] frames, int gifCycle) {
		query = new AQuery(context);
		this.imageView = view;
		this.frames = frames;
		this.transitionDelay = gifCycle;
		// With one built-in frame this is 0, so each cycle is a single frame until downloaded
		// images take over.
		this.lastIndex = frames.length - 1;
		
		
		query.id(imageView).image(this.frames[0]);
		// The size comes from the first built-in drawable, and downloaded bitmaps are later scaled
		// to it.
		frameWidth = imageView.getDrawable().getIntrinsicWidth();
		frameHeight = imageView.getDrawable().getIntrinsicHeight();
		imageCache = ImageCache.getInstance(context);
	}

	/**
	 * Index 0 waits firstDelay once, then cycleDelay plus or minus jitter; 60000 and 3000 give
	 * 57000 or 63000 ms. Other indexes wait transitionDelay.
	 */
	void scheduleFrame(int index) {
		long delay;
		if (index == 0) {
			if (firstRun) {
				// The first cycle of the slideshow uses its own delay.
				firstRun = false;
				delay = firstDelay;
			} else {
				// +/- jitter for all subsequent loops.
				delay = cycleDelay + ((new Random().nextInt(2) == 1) ? jitterDelay : -jitterDelay);
			}
		} else {
			// Delay between frames.
			delay = transitionDelay;
		}
		// stop only blocks the next post, so a task already posted still runs once.
		imageView.postDelayed(new SlideshowTask(this, index), delay);
	}


	/**
	 * Set the times that frames are displayed for.
	 * 
	 * @param firstDelay The delay before the first run of the slideshow.
	 * @param secondDelay The delay after each subsequent time through the slideshow.
	 * @param jitterDelay The +/- jitter to be applied to the cycle delay.
	 */
	public static void setDelays(long firstDelay, long secondDelay,
			long jitterDelay) {
		// Takes effect at the next scheduleFrame call of every instance.
		Slideshow.firstDelay = firstDelay;
		Slideshow.cycleDelay = secondDelay;
		Slideshow.jitterDelay = jitterDelay;
	}
	
	public final void release() {
		if (query != null) {
			query.clear();
			query = null;
		}
			
		if (imageView != null) {
			// Pending tasks check destroyed and return without touching the view.
			destroyed = true;
			imageView.clearAnimation();
			imageView = null;
		}
	}
	
	/**
	 * Each non-null list gets a new bitmap array, one slot per URL, and a download of each URL.
	 */
	public final void setResult(AnimationResult result) {
		this.result = result;
		Slideshow.urls = result != null ? result.getList() : null;
		if (result != null) {
			this.imageCache.imageUrls = result.getList();
			if (imageCache.imageUrls != null) {
				imageCache.bitmaps = new Bitmap[imageCache.imageUrls.size()];
				for (String url : imageCache.imageUrls) {
					// Starts a download of each URL into the AQuery cache; getBitmap reads them
					// back later.
					imageCache.query.cache(url, 0L);
				}
			}
		}
		
	}

	public final void start() {
		// A second start while running does not post a second chain of frames.
		if (!this.running) {
			this.running = true;
			scheduleFrame(0);
		}
	}

	public final void stop() {
		// Only clears the flag; the posted task still shows its frame and then stops rescheduling.
		if (this.running) {
			this.running = false;
		}
	}
}
