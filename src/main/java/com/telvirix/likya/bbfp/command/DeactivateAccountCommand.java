/*
 * Deactivates the account identified by an MSISDN. The account root element of the reply is stored
 * as the modified AccountInfo. An error root element becomes a BBFPCommandException.
 */
package com.telvirix.likya.bbfp.command;

import com.telvirix.likya.bbfp.exceptions.BBFPCommandException;
import com.telvirix.likya.bbfp.model.AccountInfo;

import org.dom4j.Element;

public class DeactivateAccountCommand extends AbstractBBFPCommand {

	public static String ACCOUNT_NOT_FOUND = "account.not.found";
	
	private String msisdn;
	/**
	 * Null until execute receives an account root element.
	 */
	private AccountInfo modifiedAccountInfo;
	
	public DeactivateAccountCommand(String msisdn, String targetUrl) {
		
		super(targetUrl);
		this.msisdn = msisdn;
	}
	
	@Override
	public void prepareRequest() {
		
		this.getRequest().setMethod(BBFPTokens.DeactivateMethod.toString());
		// msisdn is read when execute calls this method, so a setMsisdn call made before execute
		// changes the value sent.
		this.getRequest().addParam(BBFPTokens.MSISDN.toString(), msisdn);
	}

	@Override
	public void prepareResponse() throws BBFPCommandException {
		
		Element element = xmlResponse.getRootElement();
		
		// throw exception in case of error
		if(element.getName().equals("error")){
			throw new BBFPCommandException(element.getText());
		}
		
		// Any root other than error or account leaves modifiedAccountInfo unchanged.
		if(element.getName().equals(BBFPTokens.AccountInfo.toString())){
			
			modifiedAccountInfo = new AccountInfo(element);
		}

	}

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public AccountInfo getModifiedAccountInfo() {
		return modifiedAccountInfo;
	}

	public void setModifiedAccountInfo(AccountInfo modifiedAccountInfo) {
		this.modifiedAccountInfo = modifiedAccountInfo;
	}

}
