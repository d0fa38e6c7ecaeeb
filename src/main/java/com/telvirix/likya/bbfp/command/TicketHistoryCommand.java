/*
 * Requests the call detail records of one account between two dates and collects them into a list.
 * prepareRequest sends the MSISDN and both dates as day-only strings. prepareResponse walks the
 * children of a History root, turns each CDR child into a DetailedCDR, and appends it to the
 * history list that getHistory returns.
 */
package com.telvirix.likya.bbfp.command;

import com.telvirix.likya.bbfp.exceptions.BBFPCommandException;
import com.telvirix.likya.bbfp.model.DetailedCDR;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Element;

/**
 * A 'ticketHistory' BBFP command.
 * Returns tickets details for a dates interval for given account.
 */
public class TicketHistoryCommand extends AbstractBBFPCommand
{
    private String msisdn;
    private Date startDate;
    private Date endDate;
    /**
     * Created once with the command and only ever appended to, so running prepareResponse twice on
     * the same reply adds every record twice.
     */
    private List<DetailedCDR> history = new ArrayList<>();

    public TicketHistoryCommand(String msisdn, Date startDate, Date endDate, String targetUrl)
    {
    	super(targetUrl);
    	this.msisdn = msisdn;
    	this.startDate = startDate;
    	this.endDate = endDate;
    }

    
    @Override
    public void prepareRequest()
    {
    	getRequest().setMethod(BBFPTokens.GetTicketsHistoryMethod.toString());
    	// A local formatter is never shared between threads, which matters because
    	// SimpleDateFormat is not thread-safe. It uses the JVM default time zone and drops the
    	// time of day, so a start and an end on the same day produce the same string.
    	DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        getRequest().addParam(BBFPTokens.MSISDN.toString(), msisdn);
        // A null startDate or endDate makes format throw NullPointerException here.
        getRequest().addParam(BBFPTokens.StartDate.toString(), format.format(startDate));
        getRequest().addParam(BBFPTokens.EndDate.toString(), format.format(endDate));
    }

    @Override
    public void prepareResponse() throws BBFPCommandException
    {
        Element element = xmlResponse.getRootElement();
        if (element.getName().equals("error"))
            throw new BBFPCommandException(element.getText());
        if(element.getName().equals(BBFPTokens.History.toString()))
        {
        	// Only direct children are visited, and those with other names are skipped. A History
        	// root without CDR children leaves the list empty, as does any root other than "error"
        	// or History.
        	for (Iterator<Element> it = element.elementIterator(); it.hasNext();)
            {
                Element el = it.next();
            	if(el.getName().equals(BBFPTokens.CDR.toString()))
            	{
                    DetailedCDR cdr = new DetailedCDR(el);
                    history.add(cdr);
                }
            }
        }
    }

	public String getMsisdn()
	{
		return msisdn;
	}


	public Date getStartDate()
	{
		return startDate;
	}


	public Date getEndDate()
	{
		return endDate;
	}


	/**
	 * Returns the live list rather than a copy, so changes made by a caller show up in later
	 * calls.
	 */
	public List<DetailedCDR> getHistory()
	{
		return history;
	}
}
