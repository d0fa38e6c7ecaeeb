/*
 * Asks the server to refund a reservation, identified by the account MSISDN and a transaction id,
 * and keeps the account data it returns. prepareRequest sends those two values as parameters.
 * prepareResponse checks the parsed reply and stores any account element for
 * getModifiedAccountInfo.
 */
package com.telvirix.likya.bbfp.command;

import com.telvirix.likya.bbfp.exceptions.BBFPCommandException;
import com.telvirix.likya.bbfp.model.AccountInfo;

import org.dom4j.Element;

/**
 * A 'refundReservation' BBFP command.
 * It refunds a previous reservation on the LikyA server.
 */
public class RefundReservationCommand
    extends AbstractBBFPCommand
{
    public static String ACCOUNT_NOT_FOUND = "account.not.found";
    public static String REFUND_NOT_FOUND = "refund.not.found";

    private String msisdn;
    private String transactionId;
    private AccountInfo modifiedAccountInfo;

    /**
     * The transaction id is passed through unchecked and is sent exactly as given.
     */
    public RefundReservationCommand(String msisdn, String transactionId, String targetUrl)
    {
        super(targetUrl);
        this.msisdn = msisdn;
        this.transactionId = transactionId;
    }

    @Override
    public void prepareRequest()
    {
        getRequest().setMethod(BBFPTokens.RefundMethod.toString());
        getRequest().addParam(BBFPTokens.MSISDN.toString(), msisdn);
        getRequest().addParam(BBFPTokens.TransactionID.toString(), transactionId);
    }

    @Override
    public void prepareResponse() throws BBFPCommandException
    {
        // A root named "error" throws with its text. Any root other than the AccountInfo token
        // leaves the stored account as it was.
        Element element = xmlResponse.getRootElement();
        if (element.getName().equals("error"))
            throw new BBFPCommandException(element.getText());
        if(element.getName().equals(BBFPTokens.AccountInfo.toString())) modifiedAccountInfo = new AccountInfo(element);
    }

    public String getMsisdn()
    {
        return msisdn;
    }

    /**
     * Affects the request only if called before prepareRequest adds the parameters.
     */
    public void setMsisdn(String msisdn)
    {
        this.msisdn = msisdn;
    }

    public AccountInfo getModifiedAccountInfo()
    {
        return modifiedAccountInfo;
    }

    /**
     * Overwrites whatever prepareResponse parsed from the reply.
     */
    public void setModifiedAccountInfo(AccountInfo modifiedAccountInfo)
    {
        this.modifiedAccountInfo = modifiedAccountInfo;
    }
}
