package com.telvirix.ena.xml;

/**
 * Raised when a call cannot reach the server or gets a status other than 200; it keeps that HTTP
 * status code.
 */
public class ConnectionException extends Exception {

	private static final long serialVersionUID = -2718326591427365410L;

	private int statusCode;

	public ConnectionException(String message, int statusCode) {
		super(message);
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}

}
