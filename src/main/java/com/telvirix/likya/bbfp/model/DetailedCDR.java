/*
 * Builds one record of call, account and consumption data from an XML element: the constructor
 * walks the element's direct children, matches each child's name against a fixed list and stores
 * its converted text through SerializerUtils, which resolves reference attributes and maps numeric
 * codes to the model enums. Children with other names are ignored, and fields whose child is
 * missing keep their defaults, null for objects and zero for numbers. No setters exist, so the
 * getters only expose what construction stored.
 */
package com.telvirix.likya.bbfp.model;

import com.telvirix.likya.bbfp.serializer.SerializerUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.Iterator;

import org.dom4j.Element;

public class DetailedCDR implements Serializable {

	/**
	 * Fixed serialization identifier; a stream written with a different value fails to deserialize
	 * into this class.
	 */
	private static final long serialVersionUID = -3862419844707844685L;

	/**
	 * Read from a child spelled transactionid, entirely lower case, unlike most other element
	 * names.
	 */
	private String transactionId;
	private Date callDate;
	private String msisdn;
	private String imsi;
	/**
	 * Stays 0 when no duration child exists, which cannot be told apart from an explicit 0.
	 */
	private int duration;
	/**
	 * Null when absent or when the text is neither 0 nor 1.
	 */
	private DurationType durationType;
	private Operation operation;
	private String service;
	private CallType callType;
	private TeleserviceIndicator teleservice;
	private INServiceResultIndicator inServiceResult;
	/**
	 * Read from the child named userIp; name matching is case-sensitive.
	 */
	private String userIP;
	private RefillMeans refillMeans;
	private float refillAmount;
	/**
	 * Both account states use the same code mapping, in which code 5 has no state and yields null.
	 */
	private MainAccountState mainPreviousState;
	private MainAccountState mainCurrentState;
	private String transactionNumber;
	private int extendedActivePeriod;
	private int extendedInactivePeriod;
	/**
	 * Read from the child named GGSNAddress.
	 */
	private String ggsnAddress;
	/**
	 * Read from transferredVolRollover, a shorter name than the field.
	 */
	private float transferredVolumeRollover;
	private String contentProviderTransactionId;
	private String transactionDescription;
	private String contentProviderId;
	/**
	 * Read from the child named SGSNAddressIp.
	 */
	private String sgsnAddress;

	/**
	 * The consumption figures below stay 0 when their children are missing.
	 */
	private float consumedUnits;
	private float initialUnits;
	private float remainingUnits;
	private float allocatedUnits;
	private float discardedUnits;
	private int extendedDuration;
	private float eventCostNoVAT;
	private float eventCostVAT;
	private float eventQuantity;
	private String operator;

	/**
	 * Leaves every field at its default; with no setters, such a record only ever reports nulls
	 * and zeros.
	 */
	public DetailedCDR() {
	}

	/**
	 * Every value goes through SerializerUtils, so a reference attribute is honoured the same way
	 * on any child.
	 */
	public DetailedCDR(Element detailedCDRElement) {

		// Only direct children are visited; values nested deeper are read only when a reference
		// attribute's XPath reaches them.
		Iterator<Element> i = detailedCDRElement.elementIterator();

		while (i.hasNext()) {
			// Each test below runs for every child with no else, but the names are distinct, so at
			// most one matches; a repeated child name overwrites the earlier value.
			Element e = i.next();

			if (e.getName().equals("callDate")) {
				// Text must parse as yyyy-MM-dd or dd/MM/yyyy, or a RuntimeException aborts
				// construction.
				this.callDate = SerializerUtils.getDate(e);
			}

			if (e.getName().equals("transactionid")) {
				this.transactionId = SerializerUtils.getXmlElementValue(e);
			}

			if (e.getName().equals("msisdn")) {
				this.msisdn = SerializerUtils.getXmlElementValue(e);
			}

			if (e.getName().equals("imsi")) {
				this.imsi = SerializerUtils.getXmlElementValue(e);
			}

			if (e.getName().equals("duration")) {
				// The Integer result is unboxed; text such as 12.0, or digits with surrounding
				// spaces, fails Integer.parseInt and throws RuntimeException.
				this.duration = SerializerUtils.getInteger(e);
			}

			if (e.getName().equals("durationType")) {
				this.durationType = SerializerUtils.getDurationType(e);
			}

			if (e.getName().equals("operation")) {
				this.operation = SerializerUtils.getOperation(e);
			}

			if (e.getName().equals("service")) {
				this.service = SerializerUtils.getXmlElementValue(e);
			}

			if (e.getName().equals("callType")) {
				// An unlisted call type code, for example 165, leaves callType null rather than
				// failing.
				this.callType = SerializerUtils.getCallType(e);
			}

			if (e.getName().equals("teleservice")) {
				// Unlisted teleservice codes leave teleservice null.
				this.teleservice = SerializerUtils.getTeleserviceIndicator(e);
			}

			if (e.getName().equals("inServiceResult")) {
				this.inServiceResult = SerializerUtils.getINServiceResultIndicator(e);
			}

			if (e.getName().equals("userIp")) {
				this.userIP = SerializerUtils.getXmlElementValue(e);
			}

			if (e.getName().equals("refillMeans")) {
				this.refillMeans = SerializerUtils.getRefillMeans(e);
			}

			if (e.getName().equals("refillAmount")) {
				// Float parsing tolerates surrounding spaces; text 12.5 gives 12.5f.
				this.refillAmount = SerializerUtils.getFloat(e);
			}

			if (e.getName().equals("mainPreviousState")) {
				this.mainPreviousState = SerializerUtils.getMainAccountState(e);
			}

			if (e.getName().equals("mainCurrentState")) {
				this.mainCurrentState = SerializerUtils.getMainAccountState(e);
			}

			if (e.getName().equals("transactionNumber")) {
				this.transactionNumber = SerializerUtils.getXmlElementValue(e);
			}

			if (e.getName().equals("extendedActivePeriod")) {
				this.extendedActivePeriod = SerializerUtils.getInteger(e);
			}

			if (e.getName().equals("extendedInactivePeriod")) {
				this.extendedInactivePeriod = SerializerUtils.getInteger(e);
			}

			if (e.getName().equals("GGSNAddress")) {
				this.ggsnAddress = SerializerUtils.getXmlElementValue(e);
			}

			if (e.getName().equals("transferredVolRollover")) {
				this.transferredVolumeRollover = SerializerUtils.getFloat(e);
			}

			if (e.getName().equals("contentProviderTransactionId")) {
				this.contentProviderTransactionId = SerializerUtils.getXmlElementValue(e);
			}
			
			if (e.getName().equals("transactionDescription")) {
				this.transactionDescription = SerializerUtils.getXmlElementValue(e);
			}
			
			if (e.getName().equals("contentProviderId")) {
				this.contentProviderId = SerializerUtils.getXmlElementValue(e);
			}
			
			if (e.getName().equals("SGSNAddressIp")) {
				this.sgsnAddress = SerializerUtils.getXmlElementValue(e);
			}
			
			/* Consumption block */
			
			if (e.getName().equals("consumedUnits")) {
				this.consumedUnits = SerializerUtils.getFloat(e);
			}			
			
			if (e.getName().equals("initialUnits")) {
				this.initialUnits = SerializerUtils.getFloat(e);
			}

			if (e.getName().equals("remainingUnits")) {
				this.remainingUnits = SerializerUtils.getFloat(e);
			}
			
			if (e.getName().equals("allocatedUnits")) {
				this.allocatedUnits = SerializerUtils.getFloat(e);
			}

			if (e.getName().equals("discardedUnits")) {
				this.discardedUnits = SerializerUtils.getFloat(e);
			}
			
			if (e.getName().equals("extendedDuration")) {
				this.extendedDuration = SerializerUtils.getInteger(e);
			}

			// Both cost figures are stored as parsed; neither is computed from the other here.
			if (e.getName().equals("eventCostNoVAT")) {
				this.eventCostNoVAT = SerializerUtils.getFloat(e);
			}

			if (e.getName().equals("eventCostVAT")) {
				this.eventCostVAT = SerializerUtils.getFloat(e);
			}
			
			if (e.getName().equals("eventQuantity")) {
				this.eventQuantity = SerializerUtils.getFloat(e);
			}

			if (e.getName().equals("operator")) {
				this.operator = SerializerUtils.getXmlElementValue(e);
			}

		}
	}

	public String getTransactionId() {
		return transactionId;
	}

	/**
	 * Returns the stored Date itself, so a caller that modifies it changes this record.
	 */
	public Date getCallDate() {
		return callDate;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public String getImsi() {
		return imsi;
	}

	public int getDuration() {
		return duration;
	}

	public DurationType getDurationType() {
		return durationType;
	}

	public Operation getOperation() {
		return operation;
	}

	public String getService() {
		return service;
	}

	public CallType getCallType() {
		return callType;
	}

	public TeleserviceIndicator getTeleservice() {
		return teleservice;
	}

	public INServiceResultIndicator getInServiceResult() {
		return inServiceResult;
	}

	public String getUserIP() {
		return userIP;
	}

	public RefillMeans getRefillMeans() {
		return refillMeans;
	}

	public float getRefillAmount() {
		return refillAmount;
	}

	public MainAccountState getMainPreviousState() {
		return mainPreviousState;
	}

	public MainAccountState getMainCurrentState() {
		return mainCurrentState;
	}

	public String getTransactionNumber() {
		return transactionNumber;
	}

	public int getExtendedActivePeriod() {
		return extendedActivePeriod;
	}

	public int getExtendedInactivePeriod() {
		return extendedInactivePeriod;
	}

	public String getGgsnAddress() {
		return ggsnAddress;
	}

	public float getTransferredVolumeRollover() {
		return transferredVolumeRollover;
	}

	public String getContentProviderTransactionId() {
		return contentProviderTransactionId;
	}
	
	public String getTransactionDescription() {
		return transactionDescription;
	}

	public String getContentProviderId() {
		return contentProviderId;
	}

	public String getSgsnAddress() {
		return sgsnAddress;
	}

	public float getConsumedUnits() {
		return consumedUnits;
	}

	public float getInitialUnits() {
		return initialUnits;
	}

	public float getRemainingUnits() {
		return remainingUnits;
	}

	public float getAllocatedUnits() {
		return allocatedUnits;
	}

	public float getDiscardedUnits() {
		return discardedUnits;
	}

	public int getExtendedDuration() {
		return extendedDuration;
	}

	public float getEventCostNoVAT() {
		return eventCostNoVAT;
	}

	public float getEventCostVAT() {
		return eventCostVAT;
	}

	public float getEventQuantity() {
		return eventQuantity;
	}

	public String getOperator() {
		return operator;
	}
}
