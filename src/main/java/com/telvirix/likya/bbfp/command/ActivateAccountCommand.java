/*
 * Activates an account. The request carries the MSISDN, IMSI, duration, duration type, volume,
 * commercial offer and service. The account root element of the reply becomes an AccountInfo.
 */
package com.telvirix.likya.bbfp.command;

import com.telvirix.likya.bbfp.exceptions.BBFPCommandException;
import com.telvirix.likya.bbfp.model.AccountInfo;
import com.telvirix.likya.bbfp.model.DurationType;

import org.dom4j.Element;

public class ActivateAccountCommand extends AbstractBBFPCommand {

	private String msisdn;
	private String imsi;
	private Integer duration;
	private DurationType durationType;
	private Float volume;
	private String comOffer;
	private String service;
	
	/**
	 * Null until execute receives an account root element; it stays null for any other non-error
	 * root.
	 */
	private AccountInfo accountInfo;
	
	public ActivateAccountCommand(String msisdn, String imsi, Integer duration, DurationType durationType, Float volume, String comOffer, String service, String targetUrl) {
		
		super(targetUrl);
		this.msisdn = msisdn;
		this.imsi = imsi;
		this.duration = duration;
		this.durationType = durationType;
		this.volume = volume;
		this.comOffer = comOffer;
		this.service = service;
	}
	
	@Override
	public void prepareRequest() {
		
		this.getRequest().setMethod(BBFPTokens.ActivateMethod.toString());
		this.getRequest().addParam(BBFPTokens.MSISDN.toString(), msisdn);
		this.getRequest().addParam(BBFPTokens.IMSI.toString(), imsi);
		// duration, durationType and volume are dereferenced here, so a null for any of them
		// throws NullPointerException when execute runs.
		this.getRequest().addParam(BBFPTokens.Duration.toString(), duration.toString());
		// The duration type is sent as its numeric code from getDurationCode, not as the enum
		// name.
		this.getRequest().addParam(BBFPTokens.DurationType.toString(), Integer.toString(durationType.getDurationCode()));
		this.getRequest().addParam(BBFPTokens.Volume.toString(), volume.toString());
		this.getRequest().addParam(BBFPTokens.ComOffer.toString(), comOffer);
		this.getRequest().addParam(BBFPTokens.Service.toString(), service);
		
	}

	@Override
	public void prepareResponse() throws BBFPCommandException {
		
		Element element = xmlResponse.getRootElement();
		
		// throw exception in case of error
		if(element.getName().equals("error")){
			// The error element's text becomes the exception message, and accountInfo stays unset.
			throw new BBFPCommandException(element.getText());
		}
					
		// A root that is neither error nor account is ignored without an exception.
		if(element.getName().equals(BBFPTokens.AccountInfo.toString())){
			
			accountInfo = new AccountInfo(element);
		}
		
	}

	public String getMsisdn() {
		return msisdn;
	}

	public String getImsi() {
		return imsi;
	}

	public Integer getDuration() {
		return duration;
	}

	public DurationType getDurationType() {
		return durationType;
	}

	public Float getVolume() {
		return volume;
	}

	public String getComOffer() {
		return comOffer;
	}

	public String getService() {
		return service;
	}

	public AccountInfo getAccountInfo() {
		return accountInfo;
	}
	
}
