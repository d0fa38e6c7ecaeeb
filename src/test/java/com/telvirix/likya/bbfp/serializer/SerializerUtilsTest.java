/*
 * Calls SerializerUtils directly on small inputs to pin these rules.
 */
package com.telvirix.likya.bbfp.serializer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.text.SimpleDateFormat;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.junit.Test;

/**
 * The rules that every parsed reply rests on.
 */
public class SerializerUtilsTest {

	@Test
	public void referenceAttributeIsResolvedAsXPathFromItsElement() throws Exception {
		// The msisdn element's own text is ignored; its reference attribute, read as an XPath from
		// that element, selects the sibling alias.
		Element account = DocumentHelper.parseText(
				"<account><msisdn reference=\"../alias\">ignored</msisdn><alias>33612345678</alias></account>")
				.getRootElement();
		assertEquals("33612345678", SerializerUtils.getXmlElementValue(account.element("msisdn")));
	}

	@Test
	public void dayFirstDateIsReadWhenIsoFails() {
		// 02/01/2026 is read day first, giving 2 January 2026.
		assertEquals("2026-01-02", new SimpleDateFormat("yyyy-MM-dd").format(SerializerUtils.getDate("02/01/2026")));
	}

	@Test
	public void codeWithoutConstantGivesNull() {
		// Code 3 is expected to give null rather than throw.
		assertNull(SerializerUtils.getAccountStatus("3"));
	}
}
