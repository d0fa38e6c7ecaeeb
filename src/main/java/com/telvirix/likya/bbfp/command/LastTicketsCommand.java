/*
 * Requests the recent tickets for an MSISDN. Each cdr child of the history root element becomes a
 * DetailedCDR. It differs from LastOperationsCommand in the method token and in the model class
 * built for each cdr.
 */
package com.telvirix.likya.bbfp.command;

import com.telvirix.likya.bbfp.exceptions.BBFPCommandException;
import com.telvirix.likya.bbfp.model.DetailedCDR;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Element;

public class LastTicketsCommand extends AbstractBBFPCommand {

	private String msisdn;
	
	/**
	 * prepareResponse only appends, so entries from an earlier execute on the same instance
	 * remain.
	 */
	private List<DetailedCDR> history = new ArrayList<DetailedCDR>();
	
	/**
	 * This constructor is public, unlike the one in LastOperationsCommand, so the command can also
	 * be built without the factory.
	 */
	public LastTicketsCommand(String msisdn, String targetUrl) {
		super(targetUrl);
		this.msisdn = msisdn;
	}

	@Override
	public void prepareRequest() {
		
		this.getRequest().setMethod(BBFPTokens.LastTicketsMethod.toString());
		this.getRequest().addParam(BBFPTokens.MSISDN.toString(), msisdn);
		
	}

	public String getMsisdn() {
		return msisdn;
	}

	public List<DetailedCDR> getHistory() {
		return history;
	}
	
	@Override
	public void prepareResponse() throws BBFPCommandException {
		
		Element element = xmlResponse.getRootElement();
		
		// throw exception in case of error
		if(element.getName().equals("error")){
			throw new BBFPCommandException(element.getText());
		}
					
		if(element.getName().equals(BBFPTokens.History.toString())){
			
			Iterator<Element> it = element.elementIterator();
			while(it.hasNext()) {
				Element child = it.next();
				// Only cdr children are converted; other elements under history are ignored.
				if(child.getName().equals(BBFPTokens.CDR.toString())) {
					DetailedCDR cdr = new DetailedCDR(child);
					this.history.add(cdr);
				}
			}
		}
	}

}
