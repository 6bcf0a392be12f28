/*
 * Groups a ModuleParameters object with a url and two state strings, state and state_index, each
 * with a getter and setter. The state_index field has the same name and type as the only field of
 * ParticipationResult.
 */
package com.welrotia.madbox.item;

public class ModuleParticipation {

	private ModuleParameters parameters;
	private String url;
	private String state;
	private String state_index;

	public ModuleParameters getParameters() {
		return parameters;
	}
	public void setParameters(ModuleParameters parameters) {
		this.parameters = parameters;
	}

	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}

	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}

	public String getState_index() {
		return state_index;
	}
	public void setState_index(String state_index) {
		this.state_index = state_index;
	}
}
