/*
 * Receives the chosen place text and the code of the last entry tapped.
 */
package com.welrotia.madbox.view.mypage;

public interface PlaceSelectListener {

	public void onPlaceSelected(String name, String code);
}
