/*
 * Models a request as a method name plus a set of name/value parameters, which getValue and
 * setValue search linearly by name.
 */
package com.telvirix.likya.bbfp.serializer;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class BBFPRequest implements Serializable {

	private static final long serialVersionUID = 5732458048783387282L;

	private String method;
	/**
	 * If two parameters with the same name are both present, which one is found first depends on
	 * the set's iteration order.
	 */
	private Set<BBFPRequestParam> params;

	public BBFPRequest() {
		this.params = new HashSet<BBFPRequestParam>();
	}

	public BBFPRequest(String method) {
		this();
		this.method = method;
	}

	public void addParam(String paramName, String paramValue) {
		BBFPRequestParam param = new BBFPRequestParam(paramName, paramValue);
		this.params.add(param);
	}

	public void addParam(BBFPRequestParam param) {
		this.params.add(param);
	}

	/**
	 * Query a request parameter value
	 */
	public String getValue(String paramName) {
		for (BBFPRequestParam param : params) {
			if (param.getParamName().equals(paramName))
				return param.getParamValue();
		}

		// Null means no parameter of that name exists.
		return null;
	}

	/**
	 * Modify a request parameter value
	 */
	public boolean setValue(String paramName, String paramValue) {

		// Changes only an existing parameter; when the name is absent nothing is added and false
		// is returned.
		for (BBFPRequestParam param : params) {
			if (param.getParamName().equals(paramName)) {
				param.setParamValue(paramValue);
				return true;
			}
		}

		return false;
	}

	public Set<BBFPRequestParam> getParams() {
		return params;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}
}
