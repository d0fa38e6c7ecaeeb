/*
 * Creates one command per call, each bound to the platform URL given to this factory. It is the
 * way code outside this package obtains the command types whose constructors are package-private.
 * Each returned command is new and not yet executed. The caller must call execute on it and then
 * read its results.
 */
package com.telvirix.likya.bbfp.command;

import com.telvirix.likya.bbfp.model.DurationType;

import java.util.Date;

/**
 * Implementation of the factory pattern for the command beans.
 *
 */
public class CommandFactory {
	
	/**
	 * target platform URL
	 */
	private String targetUrl;
	
	/**
	 * A constructor method to set the target platform URL
	 */
	public CommandFactory(String url) {
		super();
		this.targetUrl = url;
	}

	/**
	 * Creates a new LoginCommand instance
	 */
	public LoginCommand getLoginCommand(String username, String password) {
		
		// LoginCommand has a package-private constructor, so callers outside the package must go
		// through this method.
		return new LoginCommand(username, password, targetUrl);
	}
	
	/**
	 * Creates a new GetAccountInfoCommand
	 *
	 */
	public GetAccountInfoCommand getAccountInfoCommand( String msisdn ){

		// The method name drops the Command-type prefix of Get, but it still returns a new
		// GetAccountInfoCommand.
		return new GetAccountInfoCommand(msisdn, targetUrl);
		
	}
	
	public UpdateAccountSettingsCommand getUpdateAccountSettingCommand(String msisdn, String email, String password) {
		
		// The arguments are passed in the order msisdn, email, password, followed by the factory
		// URL.
		return new UpdateAccountSettingsCommand(msisdn, email, password, targetUrl);
		
	}
	
	public ActivateAccountCommand getActivateAccountCommand(String msisdn, String imsi, Integer duration,
			DurationType durationType, Float volume, String comOffer, String service) {

		// No arguments are checked here; a null duration, durationType or volume fails only later
		// in prepareRequest.
		return new ActivateAccountCommand(msisdn, imsi, duration, durationType, volume, comOffer, service, targetUrl);
	}
	
	public DeactivateAccountCommand getDeactivateAccountCommand(String msisdn) {
		
		return new DeactivateAccountCommand(msisdn, targetUrl);
		
	}
	
	public SuspendAccountCommand getSuspendAccountCommand(String msisdn) {
		
		return new SuspendAccountCommand(msisdn, targetUrl);
		
	}
	
	public RefundReservationCommand getRefundReservationCommand(String msisdn, String transactionId) {
		
		return new RefundReservationCommand(msisdn, transactionId, targetUrl);
	}
	
	public ModifyServiceCommand getModifyServiceCommand(String msisdn, String service) {
		
		return new ModifyServiceCommand(msisdn, service, targetUrl);
	}
	
	public RefillCommand getRefillCommand(String msisdn, DurationType durationType, int duration, float volume) {
		
		// The argument order changes here, with durationType before duration, to match the
		// RefillCommand constructor.
		return new RefillCommand(msisdn, durationType, duration, volume, targetUrl);
		
	}

	public LastOperationsCommand getLastOperationsCommand(String msisdn) {
		
		return new LastOperationsCommand(msisdn, targetUrl);
	}
	
	public LastTicketsCommand getLastTicketsCommand(String msisdn) {
		
		return new LastTicketsCommand(msisdn, targetUrl);
	}
	
	public TicketHistoryCommand getTicketHistoryCommand(String msisdn, Date startDate, Date endDate) {
		
		// The dates are passed through as given; the conversion to request text, if any, happens
		// in TicketHistoryCommand.
		return new TicketHistoryCommand(msisdn, startDate, endDate, targetUrl);
	}
	
	public SIMSwapCommand getSIMSwapCommand( String msisdn, String imsi ) {
		
		return new SIMSwapCommand(msisdn, imsi, targetUrl);
	}
	
	public LogoutCommand getLogoutCommand(String username) {
		
		// Logout needs only the username; no password is passed.
		return new LogoutCommand(username, targetUrl);
	}
	
}
