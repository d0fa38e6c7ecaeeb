/*
 * Seven result indicators, each holding the integer code SerializerUtils maps to it, such as 26
 * for InsufficientCredit; getDurationCode returns that code.
 */
package com.telvirix.likya.bbfp.model;

public enum INServiceResultIndicator {

	SuccessfulCall(5), MaximumReached(19), InsufficientCredit(26), SystemRefusal(
			64), Account_Out_Of_Date(65), Account_Blocked(66), Account_Not_found(
			70);

	private final Integer type;

	private INServiceResultIndicator(Integer type) {
		this.type = type;
	}

	public int getDurationCode() {
		return type;
	}
}
