/*
 * Sends new email and password settings for an account and keeps the account data returned.
 * prepareRequest always sends the MSISDN and adds each setting only when it is non-null, so a
 * caller can send one setting without the other. prepareResponse throws on an error reply and
 * otherwise stores any returned account element.
 */
package com.telvirix.likya.bbfp.command;

import com.telvirix.likya.bbfp.exceptions.BBFPCommandException;
import com.telvirix.likya.bbfp.model.AccountInfo;

import org.dom4j.Element;

/**
 * A 'updateAccountSettings' BBFP command.
 * Allows subscriber to modify email and password after account activation
 */
public class UpdateAccountSettingsCommand extends AbstractBBFPCommand
{
	public static String ACCOUNT_NOT_FOUND = "account.not.found";

    private String msisdn;
    private String email;
    private String password;
    private AccountInfo modifiedAccountInfo;

    public UpdateAccountSettingsCommand(String msisdn, String email, String password, String targetUrl)
    {
        super(targetUrl);
        this.msisdn = msisdn;
        this.email = email;
        this.password = password;
    }
    
    
    @Override
    public void prepareRequest()
    {
        getRequest().setMethod(BBFPTokens.UpdateAccountSettingsMethod.toString());
        getRequest().addParam(BBFPTokens.MSISDN.toString(), msisdn);
        // A null value is left out of the request entirely: with an email set and a null password,
        // only the MSISDN and EMail parameters are sent. An empty string is not null, so it is
        // sent as it is.
        if(email != null)
        	getRequest().addParam(BBFPTokens.EMail.toString(), email);
        if(password != null)
        	getRequest().addParam(BBFPTokens.Password.toString(), password);
    }

    /**
	 * @return the msisdn
	 */
	public String getMsisdn()
	{
		return msisdn;
	}

	/**
	 * @return the modifiedAccountInfo
	 */
	public AccountInfo getModifiedAccountInfo()
	{
		return modifiedAccountInfo;
	}

	/**
	 * @return the email
	 */
	public String getEmail()
	{
		return email;
	}

	/**
	 * @return the password
	 */
	public String getPassword()
	{
		return password;
	}


	@Override
    public void prepareResponse() throws BBFPCommandException
    {
        // A root named "error" throws with its text. Any other root than the AccountInfo token
        // keeps getModifiedAccountInfo null.
        Element element = xmlResponse.getRootElement();
        if (element.getName().equals("error"))
            throw new BBFPCommandException(element.getText());
        if(element.getName().equals(BBFPTokens.AccountInfo.toString()))
        	modifiedAccountInfo = new AccountInfo(element);
    }
    
}
