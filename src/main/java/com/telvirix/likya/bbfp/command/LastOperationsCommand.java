/*
 * Requests the recent operations for an MSISDN. Each cdr child of the history root element in the
 * reply becomes an AccountEvent in the history list.
 */
package com.telvirix.likya.bbfp.command;

import com.telvirix.likya.bbfp.exceptions.BBFPCommandException;
import com.telvirix.likya.bbfp.model.AccountEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Element;

public class LastOperationsCommand extends AbstractBBFPCommand {

	private String msisdn;
	
	/**
	 * Starts empty, and prepareResponse only appends to it; a second execute on the same instance
	 * adds to the earlier entries.
	 */
	private List<AccountEvent> history = new ArrayList<AccountEvent>();
	
	LastOperationsCommand(String msisdn, String targetUrl) {
		
		super(targetUrl);
		this.msisdn = msisdn;
		
	}

	@Override
	public void prepareRequest() {
		
		this.getRequest().setMethod(BBFPTokens.LastOperationsMethod.toString());
		this.getRequest().addParam(BBFPTokens.MSISDN.toString(), msisdn);
		
	}

	public List<AccountEvent> getHistory() {
		return history;
	}

	public String getMsisdn() {
		return msisdn;
	}

	@Override
	public void prepareResponse() throws BBFPCommandException {
		
		Element element = xmlResponse.getRootElement();
		
		// throw exception in case of error
		if(element.getName().equals("error")){
			throw new BBFPCommandException(element.getText());
		}
					
		// If the root is neither error nor history, the list stays empty without an exception.
		if(element.getName().equals(BBFPTokens.History.toString())){
			
			Iterator<Element> it = element.elementIterator();
			while(it.hasNext()) {
				Element child = it.next();
				// Children with names other than cdr are skipped, and the document order of the
				// cdr elements is kept.
				if(child.getName().equals(BBFPTokens.CDR.toString())) {
					AccountEvent event = new AccountEvent(child);
					this.history.add(event);
				}
			}
		}
	}
}
