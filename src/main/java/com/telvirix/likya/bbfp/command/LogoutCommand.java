/*
 * Ends a user's session by sending only the login parameter. An error root element in the reply
 * becomes an AuthenticationFailureException. Any other root element ends execute normally.
 */
package com.telvirix.likya.bbfp.command;

import com.telvirix.likya.bbfp.exceptions.AuthenticationFailureException;

import org.dom4j.Element;

public class LogoutCommand extends AbstractBBFPCommand {
	
	public static String USER_NOT_AUTHENTICATED = "user.not.authenticated";
	
	private String username;
	
	LogoutCommand(String username, String targetUrl){
		
		super(targetUrl);
		this.username = username;
	}


	@Override
	public void prepareRequest() {
		
		this.getRequest().setMethod(BBFPTokens.LogoutMethod.toString());
		this.getRequest().addParam(BBFPTokens.Login.toString(), this.username);
		
	}

	
	public String getUsername() {
		return username;
	}


	@Override
	public void prepareResponse() throws AuthenticationFailureException {
		
		Element element = xmlResponse.getRootElement();
		
		// throw exception in case of error
		if(element.getName().equals("error")){
			
			// The Error's getErrorMessage becomes the exception message, which a caller can
			// compare with USER_NOT_AUTHENTICATED.
			com.telvirix.likya.bbfp.model.Error error = new com.telvirix.likya.bbfp.model.Error(element.getText());
			
			throw new AuthenticationFailureException(error.getErrorMessage());
			
		}
		
		// Nothing is read from a success root, so any non-error reply leaves this command
		// unchanged.
		if(element.getName().equals("success")){
			
		}
		
		
	}
}
