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
		
		// Each getter returns a new, unexecuted command that still needs execute. Several command
		// constructors are package-private, so code outside this package must create them here.
		LoginCommand cmd = new LoginCommand(username, password, targetUrl);
		
		return cmd;
	}
	
	/**
	 * Creates a new GetAccountInfoCommand
	 *
	 */
	public GetAccountInfoCommand getAccountInfoCommand( String msisdn ){

		GetAccountInfoCommand cmd = new GetAccountInfoCommand(msisdn, targetUrl);
		
		return cmd;
		
	}
	
	public UpdateAccountSettingsCommand getUpdateAccountSettingCommand(String msisdn, String email, String password) {
		
		UpdateAccountSettingsCommand cmd = new UpdateAccountSettingsCommand(msisdn, email, password, targetUrl);
		
		return cmd;
		
	}
	
	/**
	 * The boxed duration and volume must be non-null, or the command fails when it builds its
	 * request.
	 */
	public ActivateAccountCommand getActivateAccountCommand(String msisdn, String imsi, Integer duration,
			DurationType durationType, Float volume, String comOffer, String service) {

		ActivateAccountCommand cmd = new ActivateAccountCommand(msisdn, imsi, duration, durationType, volume, comOffer, service, targetUrl);
		
		return cmd;
	}
	
	public DeactivateAccountCommand getDeactivateAccountCommand(String msisdn) {
		
		DeactivateAccountCommand cmd = new DeactivateAccountCommand(msisdn, targetUrl);
		
		return cmd;
		
	}
	
	public SuspendAccountCommand getSuspendAccountCommand(String msisdn) {
		
		SuspendAccountCommand cmd = new SuspendAccountCommand(msisdn, targetUrl);
		
		return cmd;
		
	}
	
	public RefundReservationCommand getRefundReservationCommand(String msisdn, String transactionId) {
		
		RefundReservationCommand cmd = new RefundReservationCommand(msisdn, transactionId, targetUrl);
		
		return cmd;
	}
	
	public ModifyServiceCommand getModifyServiceCommand(String msisdn, String service) {
		
		ModifyServiceCommand cmd = new ModifyServiceCommand(msisdn, service, targetUrl);
		
		return cmd;
	}
	
	/**
	 * Takes primitive duration and volume, unlike the activate variant, so they cannot be null.
	 */
	public RefillCommand getRefillCommand(String msisdn, DurationType durationType, int duration, float volume) {
		
		RefillCommand cmd = new RefillCommand(msisdn, durationType, duration, volume, targetUrl);
		
		return cmd;
		
	}

	public LastOperationsCommand getLastOperationsCommand(String msisdn) {
		
		LastOperationsCommand cmd = new LastOperationsCommand(msisdn, targetUrl);
		
		return cmd;
	}
	
	public LastTicketsCommand getLastTicketsCommand(String msisdn) {
		
		LastTicketsCommand cmd = new LastTicketsCommand(msisdn, targetUrl);
		
		return cmd;
	}
	
	/**
	 * The date range is passed through as given; nothing here checks that startDate precedes
	 * endDate.
	 */
	public TicketHistoryCommand getTicketHistoryCommand(String msisdn, Date startDate, Date endDate) {
		
		TicketHistoryCommand cmd = new TicketHistoryCommand(msisdn, startDate, endDate, targetUrl);
		
		return cmd;
	}
	
	public SIMSwapCommand getSIMSwapCommand( String msisdn, String imsi ) {
		
		SIMSwapCommand cmd = new SIMSwapCommand(msisdn, imsi, targetUrl);
		
		return cmd;
	}
	
	public LogoutCommand getLogoutCommand(String username) {
		
		LogoutCommand cmd = new LogoutCommand(username, targetUrl);
		
		return cmd;
	}
	
}
