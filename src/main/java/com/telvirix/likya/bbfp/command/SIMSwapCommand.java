/*
 * Sends a SIM swap request carrying an account's MSISDN and a new IMSI, and keeps the account data
 * that comes back. Both values pass straight through as request parameters. The reply is read the
 * same way as the other account commands: an error root throws, and an account root is parsed into
 * an AccountInfo.
 */
package com.telvirix.likya.bbfp.command;

import com.telvirix.likya.bbfp.exceptions.BBFPCommandException;
import com.telvirix.likya.bbfp.model.AccountInfo;

import org.dom4j.Element;

/**
 * A 'SIMSwap' BBFP command.
 * It sends the account's MSISDN together with a new IMSI.
 */
public class SIMSwapCommand
    extends AbstractBBFPCommand
{
	private String msisdn;
	private String imsi;
    private AccountInfo modifiedAccountInfo;

    public SIMSwapCommand(String msisdn, String imsi, String targetUrl)
    {
        super(targetUrl);
        this.msisdn = msisdn;
        this.imsi = imsi;
    }

    @Override
    public void prepareRequest()
    {
        getRequest().setMethod(BBFPTokens.SIMSwapMethod.toString());
        getRequest().addParam(BBFPTokens.MSISDN.toString(), msisdn);
        // The IMSI is sent as given, with no format check here.
        getRequest().addParam(BBFPTokens.IMSI.toString(), imsi);
    }

    @Override
    public void prepareResponse() throws BBFPCommandException
    {
        // If the root is neither "error" nor the AccountInfo token, getModifiedAccountInfo stays
        // null, so callers must check it before use.
        Element element = xmlResponse.getRootElement();
        if (element.getName().equals("error"))
            throw new BBFPCommandException(element.getText());
        if(element.getName().equals(BBFPTokens.AccountInfo.toString()))
            modifiedAccountInfo = new AccountInfo(element);
    }

    public String getMsisdn()
    {
        return msisdn;
    }

    public String getImsi()
    {
        return imsi;
    }

    public AccountInfo getModifiedAccountInfo()
    {
        return modifiedAccountInfo;
    }
}
