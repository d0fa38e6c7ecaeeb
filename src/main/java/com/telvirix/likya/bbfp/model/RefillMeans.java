/*
 * Three refill means keyed by the non-contiguous codes 6, 13 and 16.
 */
package com.telvirix.likya.bbfp.model;

public enum RefillMeans {
	Direct(6), Web_SelfCare(13), Web_Care(16);

	private final Integer type;

	private RefillMeans(Integer type) {
		this.type = type;
	}

	public int getDurationCode() {
		return type;
	}
}
