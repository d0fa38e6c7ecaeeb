/*
 * Checked base exception for command failures; the commands' prepareResponse methods throw it with
 * the error element's text as message.
 */
package com.telvirix.likya.bbfp.exceptions;

public class BBFPCommandException extends Exception
{
    private static final long serialVersionUID = 7721353441900323942L;

    public BBFPCommandException()
    {
        super();
    }

    public BBFPCommandException(String message)
    {
        super(message);
    }
}
