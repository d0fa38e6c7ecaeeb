package com.telvirix.likya.bbfp.model;

import com.telvirix.likya.bbfp.command.BBFPTokens;
import com.telvirix.likya.bbfp.serializer.SerializerUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.Iterator;

import org.dom4j.Element;

/**
 * One operation on an account, filled from the child elements of a cdr element of a lastOperations
 * reply. A field whose element is absent stays null.
 */
public class AccountEvent implements Serializable {

	private static final long serialVersionUID = 8261047351925683174L;

	private Date date;
	private Operation eventType;
	private String comName;

	public AccountEvent(Element accountEventElement) {

		// Only direct children are read; unknown names are ignored.
		Iterator<Element> i = accountEventElement.elementIterator();

		while (i.hasNext()) {
			Element e = i.next();

			if (e.getName().equals(BBFPTokens.Date.toString())) {
				this.date = SerializerUtils.getDate(e);
			}

			if (e.getName().equals(BBFPTokens.EventType.toString())) {
				this.eventType = SerializerUtils.getOperation(e);
			}

			if (e.getName().equals(BBFPTokens.ComName.toString())) {
				this.comName = SerializerUtils.getXmlElementValue(e);
			}
		}
	}

	public Date getDate() {
		return date;
	}

	public Operation getEventType() {
		return eventType;
	}

	public String getComName() {
		return comName;
	}
}
