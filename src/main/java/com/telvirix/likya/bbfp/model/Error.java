package com.telvirix.likya.bbfp.model;

/**
 * The text of an error reply, such as "user.not.found".
 */
public class Error {

	private String errorMessage;

	public Error(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
