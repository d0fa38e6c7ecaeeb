/*
 * Four teleservice kinds with integer codes 2, 3, 7 and 8; getOperationCode returns the code.
 */
package com.telvirix.likya.bbfp.model;

public enum TeleserviceIndicator {
	WebManagement(2), GPRSData(3), DataCharging(7), Direct_Debit_Credit_Service(
			8);

	private final Integer type;

	private TeleserviceIndicator(Integer type) {
		this.type = type;
	}

	public int getOperationCode() {
		return type;
	}
}
