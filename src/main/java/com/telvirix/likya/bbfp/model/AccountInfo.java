/*
 * Holds the account fields of one server reply, either filled from an XML element or left at
 * defaults by the no-argument constructor. The element constructor walks the element's direct
 * children once. It matches each child's name against a fixed set of tag names and converts its
 * text with the SerializerUtils helper for that field's type. Children with unknown names are
 * ignored, absent children leave a field at its declared default, and a repeated tag overwrites
 * the earlier value. There are no setters: values come only from that constructor and are read
 * through getters, with is- and get- forms returning the same Boolean fields.
 */
package com.telvirix.likya.bbfp.model;

import com.telvirix.likya.bbfp.serializer.SerializerUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.Iterator;

import org.dom4j.Element;

public class AccountInfo implements Serializable
{
    /**
     * Changing this value makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 536466486607893835L;
    /**
     * Fields without an initializer, such as msisdn and the dates, stay null when the reply omits
     * their element.
     */
    private String msisdn;
    private String imsi;
    private AccountStatus status;
    private java.util.Date endDate;
    private String email;
    private String password;
    private String service;
    /**
     * The Float and Integer wrappers such as volume and fidelity hold null when absent, so
     * unboxing them without a check throws NullPointerException.
     */
    private Float volume;
    private String login;
    private java.util.Date creationDate;
    private java.util.Date lastReloadDate;
    private Float lastReloadAmount;
    private Float emiles;
    private Integer fidelity;
    /**
     * These Boolean flags start as false, and consecutiveBadPasswords starts at 0, so a reply that
     * omits them reads as off and zero rather than null.
     */
    private Boolean volumeLimitNotification1 = false;
    private Boolean volumeLimitNotification2 = false;
    private Boolean activityNotification1 = false;
    private Boolean activityNotification2 = false;
    private Boolean endActivityNotification1 = false;
    private Boolean endActivityNotification2 = false;
    private Boolean blocked = false;
    private Boolean passwordBlocked = false;
    private Integer consecutiveBadPasswords = 0;
    private Boolean subscription = false;
    private String subscriptionComOffer;
    private Date subscriptionNextDate;

    /**
     * Leaves every field at its declared default: null for most fields, false for the Boolean
     * flags, and 0 for consecutiveBadPasswords.
     */
    public AccountInfo()
    {
        // INTENTIONAL
    }

    @SuppressWarnings("unchecked")
    public AccountInfo(Element element)
    {
        // Only direct children are visited; deeper descendants are never searched. Each test is a
        // separate if rather than else-if, so every child is compared with all tag names, but at
        // most one can match because the names all differ.
        for(Iterator<Element> it = element.elementIterator(); it.hasNext(); )
        {
            Element el = it.next();
            if(el.getName().equals("msisdn"))
                msisdn = SerializerUtils.getXmlElementValue(el);
            if(el.getName().equals("imsi"))
                imsi = SerializerUtils.getXmlElementValue(el);
            // The status text is turned into an AccountStatus by SerializerUtils rather than
            // stored as a string.
            if(el.getName().equals("status"))
                status = SerializerUtils.getAccountStatus(el);
            // Dates, floats, integers and booleans each go through their own SerializerUtils
            // converter, while the string fields take the element value as it is.
            if(el.getName().equals("endDate"))
                endDate = SerializerUtils.getDate(el);
            if(el.getName().equals("email"))
                email = SerializerUtils.getXmlElementValue(el);
            if(el.getName().equals("password"))
                password = SerializerUtils.getXmlElementValue(el);
            if(el.getName().equals("service"))
                service = SerializerUtils.getXmlElementValue(el);
            if(el.getName().equals("volume"))
                volume = SerializerUtils.getFloat(el);
            if(el.getName().equals("login"))
                login = SerializerUtils.getXmlElementValue(el);
            if(el.getName().equals("creationDate"))
                creationDate = SerializerUtils.getDate(el);
            if(el.getName().equals("lastReloadDate"))
                lastReloadDate = SerializerUtils.getDate(el);
            if(el.getName().equals("lastReloadAmount"))
                lastReloadAmount = SerializerUtils.getFloat(el);
            if(el.getName().equals("emiles"))
                emiles = SerializerUtils.getFloat(el);
            if(el.getName().equals("fidelity"))
                fidelity = SerializerUtils.getInteger(el);
            // Tag names do not always equal field names: the notification tags use a Notif suffix,
            // so a "volumeLimitNotif1" child fills volumeLimitNotification1.
            if(el.getName().equals("volumeLimitNotif1"))
                volumeLimitNotification1 = SerializerUtils.getBoolean(el);
            if(el.getName().equals("volumeLimitNotif2"))
                volumeLimitNotification2 = SerializerUtils.getBoolean(el);
            if(el.getName().equals("activityNotif1"))
                activityNotification1 = SerializerUtils.getBoolean(el);
            if(el.getName().equals("activityNotif2"))
                activityNotification2 = SerializerUtils.getBoolean(el);
            if(el.getName().equals("endActivityNotif1"))
                endActivityNotification1 = SerializerUtils.getBoolean(el);
            if(el.getName().equals("endActivityNotif2"))
                endActivityNotification2 = SerializerUtils.getBoolean(el);
            if(el.getName().equals("blocked"))
                blocked = SerializerUtils.getBoolean(el);
            if(el.getName().equals("passwordBlocked"))
                passwordBlocked = SerializerUtils.getBoolean(el);
            // A value found here replaces the default of 0.
            if(el.getName().equals("consecutiveBadPasswords"))
                consecutiveBadPasswords = SerializerUtils.getInteger(el);
            if(el.getName().equals("subscription"))
                subscription = SerializerUtils.getBoolean(el);
            // Both subscription detail fields stay null unless their own tags appear, whatever the
            // subscription flag says.
            if(el.getName().equals("subscriptionComOffer"))
                subscriptionComOffer  = SerializerUtils.getXmlElementValue(el);
            if(el.getName().equals("subscriptionNextDate"))
                subscriptionNextDate  = SerializerUtils.getDate(el);
        }
    }

    /**
	 * @return the msisdn
	 */
	public String getMsisdn() {
		return msisdn;
	}
	
	/**
	 * @return the imsi
	 */
	public String getImsi() {
		return imsi;
	}

	/**
	 * @return the status
	 */
	public AccountStatus getStatus() {
		return status;
	}

	/**
	 * @return the endDate
	 */
	public Date getEndDate() {
		return endDate;
	}

	/**
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * @return the service
	 */
	public String getService() {
		return service;
	}

	/**
	 * @return the volume
	 */
	public Float getVolume() {
		return volume;
	}

	/**
	 * @return the login
	 */
	public String getLogin() {
		return login;
	}

	/**
	 * @return the creationDate
	 */
	public Date getCreationDate() {
		return creationDate;
	}

	/**
	 * @return the lastReloadDate
	 */
	public Date getLastReloadDate() {
		return lastReloadDate;
	}

	/**
	 * @return the lastReloadAmount
	 */
	public Float getLastReloadAmount() {
		return lastReloadAmount;
	}

	/**
	 * @return the emiles
	 */
	public Float getEmiles() {
		return emiles;
	}

	/**
	 * @return the fidelity
	 */
	public Integer getFidelity() {
		return fidelity;
	}

	/**
	 * @return the volumeLimitNotification1
	 */
	public Boolean isVolumeLimitNotification1() {
		return volumeLimitNotification1;
	}

	/**
	 * @return the volumeLimitNotification2
	 */
	public Boolean isVolumeLimitNotification2() {
		return volumeLimitNotification2;
	}

	/**
	 * @return the activityNotification1
	 */
	public Boolean isActivityNotification1() {
		return activityNotification1;
	}

	/**
	 * @return the activityNotification2
	 */
	public Boolean isActivityNotification2() {
		return activityNotification2;
	}

	/**
	 * @return the endActivityNotification1
	 */
	public Boolean isEndActivityNotification1() {
		return endActivityNotification1;
	}

	/**
	 * @return the endActivityNotification2
	 */
	public Boolean isEndActivityNotification2() {
		return endActivityNotification2;
	}

	/**
	 * @return the blocked
	 */
	public Boolean isBlocked() {
		return blocked;
	}

	/**
	 * @return the passwordBlocked
	 */
	public Boolean isPasswordBlocked() {
		return passwordBlocked;
	}

	/**
	 * @return the consecutiveBadPasswords
	 */
	public Integer getConsecutiveBadPasswords() {
		return consecutiveBadPasswords;
	}

	/**
	 * @return the subscription
	 */
	public Boolean isSubscription() {
		return subscription;
	}

	/**
	 * @return the subscriptionComOffer
	 */
	public String getSubscriptionComOffer() {
		return subscriptionComOffer;
	}

	/**
	 * @return the subscriptionNextDate
	 */
	public Date getSubscriptionNextDate() {
		return subscriptionNextDate;
	}

	/**
	 * @return the serialVersionUID
	 */
	public static long getSerialVersionUID() {
		// Static, so it returns the class constant and says nothing about any particular instance.
		return serialVersionUID;
	}

	/**
	 * Reads the same field as isVolumeLimitNotification1. Each of the nine Boolean fields has both
	 * an is- and a get- getter, and the two always return the same object.
	 */
	public Boolean getVolumeLimitNotification1()
	{
		return volumeLimitNotification1;
	}

	public Boolean getVolumeLimitNotification2()
	{
		return volumeLimitNotification2;
	}

	public Boolean getActivityNotification1()
	{
		return activityNotification1;
	}

	public Boolean getActivityNotification2()
	{
		return activityNotification2;
	}

	public Boolean getEndActivityNotification1()
	{
		return endActivityNotification1;
	}

	public Boolean getEndActivityNotification2()
	{
		return endActivityNotification2;
	}

	public Boolean getBlocked()
	{
		return blocked;
	}

	public Boolean getPasswordBlocked()
	{
		return passwordBlocked;
	}

	public Boolean getSubscription()
	{
		return subscription;
	}
}
