/*
 * Fetches account details for an MSISDN. The reply's account root element becomes an AccountInfo.
 * An error root element becomes a BBFPCommandException with the error text.
 */
package com.telvirix.likya.bbfp.command;

import com.telvirix.likya.bbfp.exceptions.BBFPCommandException;
import com.telvirix.likya.bbfp.model.AccountInfo;

import org.dom4j.Element;

public class GetAccountInfoCommand extends AbstractBBFPCommand {

	public static String ACCOUNT_NOT_FOUND = "account.not.found";
	
	private String msisdn;
	private AccountInfo accountInfo;
	
	/**
	 * Package-private constructor, so callers outside the package create this command through
	 * CommandFactory.
	 */
	GetAccountInfoCommand(String msisdn, String targetUrl) {
		
		super(targetUrl);
		this.msisdn = msisdn;
	}
	
	@Override
	public void prepareRequest() {
		
		this.getRequest().setMethod(BBFPTokens.AccountInfoMethod.toString());
		this.getRequest().addParam(BBFPTokens.MSISDN.toString(), msisdn);
		
	}

	public String getMsisdn() {
		return msisdn;
	}

	public AccountInfo getAccountInfo() {
		return accountInfo;
	}
	
	@Override
	public void prepareResponse() throws BBFPCommandException {
		
		Element element = xmlResponse.getRootElement();
		
		// throw exception in case of error
		if(element.getName().equals("error")){
			throw new BBFPCommandException(element.getText());
		}
					
		// For any other non-error root, accountInfo stays null after a successful execute.
		if(element.getName().equals(BBFPTokens.AccountInfo.toString())){
			
			accountInfo = new AccountInfo(element);
		}
		
	}

}
