/*
 * Enumerates two duration kinds with integer codes 0 and 1; getLabel turns the code back into its
 * constant name.
 */
package com.telvirix.likya.bbfp.model;

public enum DurationType {
	DAY(0), MONTH(1);

	private final Integer type;

	private DurationType(Integer type) {
		this.type = type;
	}

	public int getDurationCode() {
		return type;
	}

	public String getLabel()
	{
		switch(type) {
		case 0: return "DAY";
		case 1: return "MONTH";
		}
		return "";
	}
}
