/*
 * Holds one name and value of a request parameter: the name is fixed at construction, and the
 * value can be replaced through setParamValue.
 */
package com.telvirix.likya.bbfp.serializer;

import java.io.Serializable;

/**
 * One name/value parameter of a BBFPRequest.
 */
public class BBFPRequestParam implements Serializable {

	private static final long serialVersionUID = 3190465307736128549L;

	private String paramName;
	private String paramValue;

	public BBFPRequestParam(String paramName, String paramValue) {
		this.paramName = paramName;
		this.paramValue = paramValue;
	}

	public String getParamName() {
		return paramName;
	}

	public String getParamValue() {
		return paramValue;
	}

	public void setParamValue(String paramValue) {
		this.paramValue = paramValue;
	}
}
