/*
 * Sends a protocol command to a remote platform as one HTTP GET request and parses the XML reply.
 * Subclasses fill the shared request in prepareRequest and read the shared xmlResponse document in
 * prepareResponse. execute calls them in that order around the network call. The call order is
 * prepareRequest, then URL building, then sending, then status check, then parsing, then
 * prepareResponse. A status other than 200 or an IOException becomes a ConnectionException, and
 * malformed XML becomes a BadXmlFormatException before prepareResponse runs.
 */
package com.telvirix.likya.bbfp.command;

import com.telvirix.ena.xml.BadXmlFormatException;
import com.telvirix.ena.xml.ConnectionException;
import com.telvirix.likya.bbfp.exceptions.BBFPCommandException;
import com.telvirix.likya.bbfp.serializer.BBFPRequest;
import com.telvirix.likya.bbfp.serializer.BBFPRequestParam;

import java.io.IOException;
import java.io.StringReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.dom4j.Document;
import org.dom4j.io.SAXReader;

public abstract class AbstractBBFPCommand implements Command {

	/**
	 * Filled by the subclass through getRequest during prepareRequest; execute then reads its
	 * method and params.
	 */
	protected BBFPRequest request = new BBFPRequest();
	/**
	 * Null until a 200 response has been parsed; prepareResponse relies on it being set.
	 */
	protected Document xmlResponse;
	private String targetUrl;
	
	/**
	 * Stays 0 until a response arrives, and keeps a non-200 code after the ConnectionException so
	 * callers can inspect it.
	 */
	protected int httpStatusCode = 0;
	
	private static Log logger = LogFactory.getLog(AbstractBBFPCommand.class); 
	
	public AbstractBBFPCommand(String targetUrl) {
		super();
		this.targetUrl = targetUrl;
	}

	public abstract void prepareRequest();
	
	/**
	 * Parses the http response for the command.
	 * @throws BBFPCommandException if the response reports an error
	 */
	public abstract void prepareResponse() throws BBFPCommandException;
	
	public void execute() throws ConnectionException, BadXmlFormatException, BBFPCommandException {
		
		// Prepare the request
		prepareRequest();
		
		// Prepare the request parameters
		ArrayList<NameValuePair> httpRequestParams = new ArrayList<NameValuePair>();
		// The method name always goes first, so activate with msisdn 123 yields the query
		// method=activate&msisdn=123.
		httpRequestParams.add(new BasicNameValuePair("method", request.getMethod()));
		
		for(BBFPRequestParam param : request.getParams()) {
			httpRequestParams.add(new BasicNameValuePair(param.getParamName(), param.getParamValue()));
		}

		URI uri = null;
		try {
			// targetUrl is used as a bare endpoint, with "?" and the UTF-8 form-encoded parameters
			// appended to it.
			uri = new URI( targetUrl + "?" + URLEncodedUtils.format(httpRequestParams, "UTF-8") );
		} catch (URISyntaxException e) {
			// parameters may carry credentials, so they are kept out of the log
			logger.error("Invalid URI syntax prepared: " + targetUrl + " method=" + request.getMethod());
			// The checked URISyntaxException is turned into an unchecked one, so it is not among
			// the exceptions execute declares.
			throw new RuntimeException("Invalid URI syntax prepared: " + targetUrl + "?" + URLEncodedUtils.format(httpRequestParams, "UTF-8"));
		}
		
		// Send the request
		HttpGet getMethod;
		HttpClient httpClient = null;
		try {
			getMethod = new HttpGet( uri );
			// A fresh client is created for each call and shut down in the finally block, so no
			// connections are shared between commands.
			httpClient = new DefaultHttpClient();
			HttpResponse response = null;
			
			// Print the debug trace without the query parameters
			logger.debug("Sending Request Message: " + getMethod.getMethod() + " " + targetUrl + " method=" + request.getMethod() );

			// Execute the http GET
			response = httpClient.execute(getMethod);

			// Get the HTTP status code
			httpStatusCode = response.getStatusLine().getStatusCode();
			logger.debug("Successfully sent message");

			// Only exactly 200 counts as success; any other status, other 2xx codes included,
			// takes the else branch.
			if (httpStatusCode == HttpStatus.SC_OK){
				// Message was sent OK
				String strResponse = EntityUtils.toString(response.getEntity());
				
				logger.debug("Response Message: ");
				logger.debug(strResponse);
				
				// Parse the XML response text into a document
				prepareXmlDocument(strResponse);
				// Runs only after xmlResponse has been assigned by the line above.
				prepareResponse();
			} else {
				throw new ConnectionException("Http Status error " + httpStatusCode + " returned from XML-RPC call to host: " + targetUrl, httpStatusCode);
			}
		} catch (IOException e) {
			// No HTTP status exists here, so 503 is reported in the exception while httpStatusCode
			// keeps its previous value.
			throw new ConnectionException("Cannot execute call to " + targetUrl + ".", HttpStatus.SC_SERVICE_UNAVAILABLE );
		}		
		finally {
			// Release httpcommon resources
			httpClient.getConnectionManager().shutdown();			
		}		
	}
	
	/**
	 * Turns off external general and parameter entities and external DTD loading, so parsing uses
	 * only the given string. Any exception, a failing setFeature included, becomes a
	 * BadXmlFormatException carrying the raw response text.
	 */
	private void prepareXmlDocument(String xmlString) throws BadXmlFormatException {
		
		try {
			SAXReader reader = new SAXReader();
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			xmlResponse = reader.read(new StringReader( xmlString) );
		} catch (Exception e) {
			logger.error("Bad XML-RPC response string:");
			logger.error(xmlString);
			throw new BadXmlFormatException(xmlString);
		}
		
	}



	public BBFPRequest getRequest() {
		return request;
	}

	public int getHttpStatusCode() {
		return httpStatusCode;
	}

	public String getTargetUrl() {
		return targetUrl;
	}
	
}
