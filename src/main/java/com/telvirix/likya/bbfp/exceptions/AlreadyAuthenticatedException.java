/*
 * Checked command exception whose constructor takes no arguments and always carries the same fixed
 * message about prior authentication.
 */
package com.telvirix.likya.bbfp.exceptions;

public class AlreadyAuthenticatedException extends BBFPCommandException
{
    private static final long serialVersionUID = -1092320542359992560L;

    public AlreadyAuthenticatedException()
    {
        super("User already has been authenticated.");
    }
}
