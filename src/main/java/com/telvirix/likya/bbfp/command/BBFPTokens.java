/*
 * Maps each protocol method name, request parameter and XML element name to the exact text sent or
 * expected on the wire. Commands use toString rather than name.
 */
package com.telvirix.likya.bbfp.command;

/**
 * BBFP protocol tokens enumeration.
 *
 */
public enum BBFPTokens {

	AccountInfoMethod("accountInfo"),
	AccountInfo("account"),
	ActivateMethod("activate"),
	CDR("cdr"),
	ComName("comName"),
	ComOffer("comoffer"),
	Date("date"),
	DeactivateMethod("deactivate"),
	Duration("duration"),
	DurationType("duration_type"),
	EMail("email"),
	EndDate("endDate"),
	EventType("event_type"),
	IMSI("imsi"),
	History("history"),
	LastOperationsMethod("lastOperations"),
	LastTicketsMethod("lastTickets"),
	GetTicketsHistoryMethod("getTicketsHistory"),
	LoginMethod("login"),
	LogoutMethod("logout"),
	/**
	 * Shares the text login with LoginMethod; this one is the parameter name, and LoginMethod is
	 * the method value.
	 */
	Login("login"),
	ModifyServiceMethod("modifyService"),
	MSISDN("msisdn"),
	Password("password"),
	RefillMethod("refill"),
	RefundMethod("refund"),
	Role("role"),
	Service("service"),
	SIMSwapMethod("simSwap"),
	StartDate("startDate"),
	SuspendMethod("suspend"),
	TransactionID("transactionId"),
	UpdateAccountSettingsMethod("settings"),
	Volume("volume");
	
	private final String text;

    private BBFPTokens(final String text) {
        this.text = text;
    }

    /**
     * Returns the wire text, so Duration.toString() gives duration and DurationType.toString()
     * gives duration_type.
     */
    @Override
    public String toString() {
        return text;
    }
	
}
