/*
 * Sends a suspend request for one account, identified only by its MSISDN, and keeps the account
 * data the server returns. prepareRequest adds the single MSISDN parameter. prepareResponse throws
 * on an error reply and otherwise stores any account element for getModifiedAccountInfo.
 */
package com.telvirix.likya.bbfp.command;

import com.telvirix.likya.bbfp.exceptions.BBFPCommandException;
import com.telvirix.likya.bbfp.model.AccountInfo;

import org.dom4j.Element;

/**
 * A 'suspendAccount' BBFP command.
 */
public class SuspendAccountCommand extends AbstractBBFPCommand
{
	public static String ACCOUNT_NOT_FOUND = "account.not.found";

    private String msisdn;
    private AccountInfo modifiedAccountInfo;

    public SuspendAccountCommand(String msisdn, String targetUrl)
    {
        super(targetUrl);
        this.msisdn = msisdn;
    }

    @Override
    public void prepareRequest()
    {
        getRequest().setMethod(BBFPTokens.SuspendMethod.toString());
        getRequest().addParam(BBFPTokens.MSISDN.toString(), msisdn);
    }

    @Override
    public void prepareResponse() throws BBFPCommandException
    {
        // A root named "error" throws BBFPCommandException with the element text. Any other
        // unexpected root leaves modifiedAccountInfo null.
        Element element = xmlResponse.getRootElement();
        if (element.getName().equals("error"))
            throw new BBFPCommandException(element.getText());
        if(element.getName().equals(BBFPTokens.AccountInfo.toString())) modifiedAccountInfo = new AccountInfo(element);
    }

    /**
     * @return the msisdn
     */
    public String getMsisdn()
    {
        return msisdn;
    }

    /**
     * @param msisdn the msisdn to set
     */
    public void setMsisdn(String msisdn)
    {
        // Changing the field after prepareRequest has run does not alter the parameter already
        // added, which holds the old string.
        this.msisdn = msisdn;
    }

    public AccountInfo getModifiedAccountInfo()
    {
        return modifiedAccountInfo;
    }

    public void setModifiedAccountInfo(AccountInfo modifiedAccountInfo)
    {
        // Replaces any account parsed by prepareResponse.
        this.modifiedAccountInfo = modifiedAccountInfo;
    }
}
