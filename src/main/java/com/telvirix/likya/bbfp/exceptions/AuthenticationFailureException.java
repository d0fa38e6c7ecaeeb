/*
 * Checked command exception for failed authentication; the caller's message is handed to
 * BBFPCommandException unchanged.
 */
package com.telvirix.likya.bbfp.exceptions;

public class AuthenticationFailureException extends BBFPCommandException
{
    private static final long serialVersionUID = -7543984665732979629L;

    public AuthenticationFailureException(String errorMessage)
    {
        super(errorMessage);
    }
}
