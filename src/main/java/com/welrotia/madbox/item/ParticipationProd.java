/*
 * Extends Prod with a ParticipationResult payload in result_set, set and read through plain
 * accessors.
 */
package com.welrotia.madbox.item;

public class ParticipationProd  extends Prod {

	private ParticipationResult result_set;

	public ParticipationResult getResult_set() {
		return result_set;
	}

	public void setResult_set(ParticipationResult result_set) {
		this.result_set = result_set;
	}
}
