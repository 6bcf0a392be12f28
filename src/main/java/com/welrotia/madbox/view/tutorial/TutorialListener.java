package com.welrotia.madbox.view.tutorial;

/**
 * Told when the user closes the tutorial.
 */
public interface TutorialListener {
	void onTutorialClosed();
}
