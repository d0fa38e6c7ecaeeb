/*
 * Seven operations with codes 0 to 6 in declaration order; getOperationCode returns the code.
 */
package com.telvirix.likya.bbfp.model;

public enum Operation {
	Suspend(0), ActivateOrRefill(1), Deactivate(2), Modify(3), Delete(4), StatusRequest(
			5), VolumeConsumption(6);

	private final Integer type;

	private Operation(Integer type) {
		this.type = type;
	}

	public int getOperationCode() {
		return type;
	}
}
