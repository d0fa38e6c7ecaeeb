/*
 * Builds a refill request for one account from an MSISDN, a duration with its type, and a volume,
 * then reads the server's reply. prepareRequest turns the constructor values into named request
 * parameters. prepareResponse reads the root of the parsed reply in xmlResponse, so that reply
 * must be in place first; it either throws or keeps the returned account data for
 * getModifiedAccountInfo.
 */
package com.telvirix.likya.bbfp.command;

import com.telvirix.likya.bbfp.exceptions.BBFPCommandException;
import com.telvirix.likya.bbfp.model.AccountInfo;
import com.telvirix.likya.bbfp.model.DurationType;

import org.dom4j.Element;

/**
 * A 'refill' BBFP command. It sends a refill request to the LikyA server.
 */
public class RefillCommand extends AbstractBBFPCommand
{
    public static final String ACCOUNT_NOT_FOUND = "account.not.found";

    private String msisdn;
    private DurationType durationType;
    private int duration;
    private float volume;
    private AccountInfo modifiedAccountInfo;

    /**
     * The values are stored as given and only turned into text when prepareRequest runs.
     */
    public RefillCommand(String msisdn, DurationType durationType, int duration, float volume, String targetUrl)
    {
        super(targetUrl);
        this.msisdn = msisdn;
        this.durationType = durationType;
        this.duration = duration;
        this.volume = volume;
    }

    @Override
    public void prepareRequest()
    {
        // Every value is sent as text, so a duration of 30 becomes "30". A null durationType makes
        // this method throw NullPointerException when it reads the duration code.
        getRequest().setMethod(BBFPTokens.RefillMethod.toString());
        getRequest().addParam(BBFPTokens.MSISDN.toString(), msisdn);
        getRequest().addParam(BBFPTokens.Duration.toString(), Integer.toString(duration));
        getRequest().addParam(BBFPTokens.DurationType.toString(), Integer.toString(durationType.getDurationCode()));
        // Float.toString switches to exponent form from ten million upward, so 2.5f is sent as
        // "2.5" but 1.0E7f as "1.0E7".
        getRequest().addParam(BBFPTokens.Volume.toString(), Float.toString(volume));
    }

    @Override
    public void prepareResponse() throws BBFPCommandException
    {
        // A root named "error" aborts with its text as the message. A root whose name is neither
        // "error" nor the AccountInfo token leaves modifiedAccountInfo unchanged, which is null on
        // a new command.
        Element element = xmlResponse.getRootElement();
        if (element.getName().equals("error"))
            throw new BBFPCommandException(element.getText());
        if(element.getName().equals(BBFPTokens.AccountInfo.toString())) modifiedAccountInfo = new AccountInfo(element);
    }

    public String getMsisdn()
    {
        return msisdn;
    }
    
    public DurationType getDurationType()
    {
        return durationType;
    }
    
    public int getDuration()
    {
        return duration;
    }
    
    public float getVolume()
    {
        return volume;
    }

    public AccountInfo getModifiedAccountInfo()
    {
        return modifiedAccountInfo;
    }
}
