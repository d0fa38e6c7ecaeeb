/*
 * Changes the service of the account identified by an MSISDN. The request carries the MSISDN and
 * the service name. The account root element of the reply is stored as the modified AccountInfo,
 * and an error root element becomes a BBFPCommandException.
 */
package com.telvirix.likya.bbfp.command;

import com.telvirix.likya.bbfp.exceptions.BBFPCommandException;
import com.telvirix.likya.bbfp.model.AccountInfo;

import org.dom4j.Element;

public class ModifyServiceCommand extends AbstractBBFPCommand {

	public static String ACCOUNT_NOT_FOUND = "account.not.found";
	public static String SERVICE_NOT_FOUND = "service.not.found";
	
	private String msisdn;
	private String service;
	/**
	 * Null until execute receives an account root element.
	 */
	private AccountInfo modifiedAccountInfo;
	
	public ModifyServiceCommand( String msisdn, String service, String targetUrl) {
		
		super(targetUrl);
		this.msisdn = msisdn;
		this.service = service;
	}
	
	@Override
	public void prepareRequest() {

		this.getRequest().setMethod(BBFPTokens.ModifyServiceMethod.toString());
		this.getRequest().addParam(BBFPTokens.MSISDN.toString(), msisdn);
		// service is sent as given; it is not checked against any list here.
		this.getRequest().addParam(BBFPTokens.Service.toString(), service);
	}

	@Override
	public void prepareResponse() throws BBFPCommandException {

		Element element = xmlResponse.getRootElement();
		
		// throw exception in case of error
		if(element.getName().equals("error")){
			// The error text becomes the exception message, which may be compared with
			// ACCOUNT_NOT_FOUND or SERVICE_NOT_FOUND.
			throw new BBFPCommandException(element.getText());
		}
		
		// Any root other than error or account leaves modifiedAccountInfo null.
		if(element.getName().equals(BBFPTokens.AccountInfo.toString())){
			
			modifiedAccountInfo = new AccountInfo(element);
		}

	}

	public String getMsisdn() {
		return msisdn;
	}

	public AccountInfo getModifiedAccountInfo() {
		return modifiedAccountInfo;
	}
	
}
