/*
 * Holds a display name and a code for one list entry, and does not store the dialog argument.
 */
package com.welrotia.madbox.view.mypage;

public final class Place {
	
	String name;
	
	String code;
	
	public Place(PlaceDialog dialog, String name, String code) {
		this.name = name;
		this.code = code;
	}
}
