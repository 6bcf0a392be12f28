/*
 * Carries one state_index string; its value is neither parsed nor checked.
 */
package com.welrotia.madbox.item;

public class ParticipationResult {

	private String state_index;

	public String getState_index() {
		return state_index;
	}
	public void setState_index(String state_index) {
		this.state_index = state_index;
	}
}
