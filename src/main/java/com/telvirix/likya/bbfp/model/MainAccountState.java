/*
 * Six account states with integer codes 0 to 6; code 5 has no constant.
 */
package com.telvirix.likya.bbfp.model;

public enum MainAccountState {

	Created(0), Valid(1), Active(2), Inactive(3), Deactivated(4), Cancelled(6);

	private final Integer type;

	private MainAccountState(Integer type) {
		this.type = type;
	}

	public int getDurationCode() {
		return type;
	}
}
