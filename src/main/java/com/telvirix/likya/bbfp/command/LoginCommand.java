/*
 * Authenticates a user by sending the login and password as parameters. A role root element in the
 * reply becomes a Role. An error root element becomes an AuthenticationFailureException, except
 * for the already-authenticated code, which ends normally.
 */
package com.telvirix.likya.bbfp.command;

import com.telvirix.likya.bbfp.exceptions.AuthenticationFailureException;
import com.telvirix.likya.bbfp.model.Role;

import org.dom4j.Element;

public class LoginCommand extends AbstractBBFPCommand {

	// Login error codes
	public static String USER_NOT_FOUND = "user.not.found";
	/**
	 * These codes are compared with the message of the parsed Error; this class compares only
	 * USER_ALREADY_AUTHENTICATED itself.
	 */
	public static String USER_PASSWORD_INCORRECT = "user.password.incorrect";
	public static String USER_ACCOUNT_LOCKED = "user.account.locked";
	public static String USER_UNEXPECTED_ERROR = "user.unexpected.conditions";
	public static String USER_ALREADY_AUTHENTICATED = "user.already.authenticated";
	
	private String username;
	private String password;
	/**
	 * Null until a role root element is parsed.
	 */
	private Role role;

	LoginCommand(String username, String password, String targetUrl){
		
		super(targetUrl);
		this.username = username;
		this.password = password;
	}


	@Override
	public void prepareRequest() {
		
		this.getRequest().setMethod(BBFPTokens.LoginMethod.toString());
		this.getRequest().addParam(BBFPTokens.Login.toString(), username);
		this.getRequest().addParam(BBFPTokens.Password.toString(), password);
		
	}

	
	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	public Role getRole() {
		return role;
	}
	
	@Override
	public void prepareResponse() throws AuthenticationFailureException {
		
		Element element = xmlResponse.getRootElement();
		
		// throw exception in case of error
		if(element.getName().equals("error")){
			
			// The raw error element text is wrapped in an Error, and the comparison below and the
			// exception message use its getErrorMessage.
			com.telvirix.likya.bbfp.model.Error error = new com.telvirix.likya.bbfp.model.Error(element.getText());
			// an already authenticated user is not treated as a failure
			if(error.getErrorMessage().equals(USER_ALREADY_AUTHENTICATED)) {
				
				// Returns without setting role, so getRole is null after an already-authenticated
				// reply.
				return;
				
			} 
		
			// Every other error code, including the USER_ codes above, is reported through the
			// exception message.
			throw new AuthenticationFailureException(error.getErrorMessage());
		}
		
		// parse the information into the bean
		if(element.getName().equals(BBFPTokens.Role.toString())){
			
			// A root that is neither error nor role leaves role null without an exception.
			this.role = new Role(element);
		}
	}
	
}
