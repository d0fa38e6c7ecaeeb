/*
 * Checked exception whose message is the given text after a fixed prefix.
 */
package com.telvirix.ena.xml;

public class BadXmlFormatException extends Exception {

	private static final long serialVersionUID = 4526052889981778578L;

	public BadXmlFormatException(String response) {
		super("Illegal request message: " + response);
	}
	
}
