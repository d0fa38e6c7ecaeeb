package com.telvirix.likya.bbfp.command;

import com.telvirix.ena.xml.BadXmlFormatException;
import com.telvirix.ena.xml.ConnectionException;
import com.telvirix.likya.bbfp.exceptions.BBFPCommandException;

/**
 * Base interface for all BBFP Commands
 *
 */
public interface Command {

	/**
	 * Executes the command
	 */
	void execute() throws BadXmlFormatException, ConnectionException, BBFPCommandException;
	
}
