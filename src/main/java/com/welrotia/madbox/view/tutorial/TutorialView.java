/*
 * Tutorial overlay that is its own click handler. The current index walks the URL list, and each
 * tap loads the next image through AQuery with its progress view. Running past the end tells the
 * listener.
 */
package com.welrotia.madbox.view.tutorial;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.welrotia.madbox.R;

import java.util.ArrayList;

/**
 * Shows the server's tutorial images one after another over the box screen. A tap shows the next
 * image; a tap on the last one closes the tutorial.
 */
public class TutorialView extends RelativeLayout implements View.OnClickListener {

	private final ArrayList<String> imageUrls;
	private final AQuery aq;
	private int current = 0;
	private TutorialListener tutorialListener;

	public TutorialView(Context context, ArrayList<String> imageUrls) {
		super(context);
		// A null list becomes empty, so showImage draws nothing and the first tap closes at once.
		this.imageUrls = imageUrls == null ? new ArrayList<String>() : imageUrls;
		LayoutInflater.from(context).inflate(R.layout.tutorial_view_madbox, this, true);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		aq = new AQuery(this);
		setOnClickListener(this);
		showImage();
	}

	public void setTutorialListener(TutorialListener listener) {
		this.tutorialListener = listener;
	}

	private void showImage() {
		if (current < imageUrls.size())
			aq.id(R.id.tutorial_image).progress(R.id.tutorial_progress).image(imageUrls.get(current), true, true);
	}

	@Override
	public void onClick(View v) {
		// With two URLs, the first tap makes current 1 and shows the second image; the second tap
		// makes it 2, equal to size, so the listener is told.
		current++;
		if (current < imageUrls.size())
			showImage();
		else if (tutorialListener != null)
			tutorialListener.onTutorialClosed();
	}
}
