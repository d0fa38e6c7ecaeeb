/*
 * Each test sets the canned reply of a fresh ReplyServer, builds a command through that server's
 * factory and executes it. It then compares the decoded query parameters with an exact map, so a
 * missing or extra parameter fails. ACCOUNT and TICKETS are shared replies checked by
 * assertAccount and assertTickets, so the tests that send them differ only on the request side.
 */
package com.telvirix.likya.bbfp;

import static org.junit.Assert.assertEquals;

import com.telvirix.likya.bbfp.command.*;
import com.telvirix.likya.bbfp.model.AccountEvent;
import com.telvirix.likya.bbfp.model.AccountInfo;
import com.telvirix.likya.bbfp.model.AccountStatus;
import com.telvirix.likya.bbfp.model.DetailedCDR;
import com.telvirix.likya.bbfp.model.DurationType;
import com.telvirix.likya.bbfp.model.Operation;
import com.telvirix.likya.bbfp.model.Permission;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;

/**
 * One test a platform method: the request that the command sends and what it parses from the reply.
 */
public class CommandsTest {

	/**
	 * A minimal account reply. Status 1 is expected to read as AccountStatus.ACTIVE, and the dates
	 * are plain ISO days; accountInfo rewrites the volume element to test references.
	 */
	static final String ACCOUNT = "<account><msisdn>33612345678</msisdn><status>1</status>"
			+ "<creationDate>2026-01-02</creationDate><endDate>2026-02-02</endDate><volume>12.5</volume></account>";
	/**
	 * Two cdr elements, newest first, with a total element between them. assertTickets expects
	 * exactly two tickets in document order, so total must not count as a ticket. Operation codes
	 * 1 and 2 are expected to read as ActivateOrRefill and Deactivate.
	 */
	static final String TICKETS = "<history>"
			+ "<cdr><transactionid>T2</transactionid><callDate>2026-01-05</callDate><operation>1</operation><refillAmount>50</refillAmount></cdr>"
			+ "<total>2</total>"
			+ "<cdr><transactionid>T1</transactionid><callDate>2026-01-02</callDate><operation>2</operation><refillAmount>0</refillAmount></cdr>"
			+ "</history>";

	/**
	 * The rule starts a new server before each test and stops it after, so a reply set in one test
	 * cannot reach another.
	 */
	@Rule
	public final ReplyServer server = new ReplyServer();

	/**
	 * Builds the expected map from alternating names and values: params("method", "logout",
	 * "login", "agent") gives {method=logout, login=agent}. An odd count throws
	 * ArrayIndexOutOfBoundsException at the last name, and a repeated name keeps its last value.
	 */
	static Map<String, String> params(String... namesAndValues) {
		Map<String, String> params = new HashMap<String, String>();
		for (int i = 0; i < namesAndValues.length; i += 2)
			params.put(namesAndValues[i], namesAndValues[i + 1]);
		return params;
	}

	/**
	 * Formats in the default time zone, so the date checks compare calendar days and not instants.
	 */
	static String day(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}

	/**
	 * Checks every field that ACCOUNT carries. Volume 12.5 is compared with zero tolerance, which
	 * holds because 12.5 is exact in float.
	 */
	static void assertAccount(AccountInfo account) {
		assertEquals("33612345678", account.getMsisdn());
		assertEquals(AccountStatus.ACTIVE, account.getStatus());
		assertEquals("2026-01-02", day(account.getCreationDate()));
		assertEquals("2026-02-02", day(account.getEndDate()));
		assertEquals(12.5f, account.getVolume(), 0f);
	}

	/**
	 * The order must follow the reply, T2 before T1, so the parsed list may not be re-sorted.
	 */
	static void assertTickets(List<DetailedCDR> tickets) {
		assertEquals(2, tickets.size());
		assertEquals("T2", tickets.get(0).getTransactionId());
		assertEquals("2026-01-05", day(tickets.get(0).getCallDate()));
		assertEquals(Operation.ActivateOrRefill, tickets.get(0).getOperation());
		assertEquals(50f, tickets.get(0).getRefillAmount(), 0f);
		assertEquals("T1", tickets.get(1).getTransactionId());
		assertEquals(Operation.Deactivate, tickets.get(1).getOperation());
	}

	@Test
	public void login() throws Exception {
		server.reply(200, "<role><permission>account.read</permission><permission>account.write</permission></role>");
		// The login and password hold @, & and a space, so the equality check below passes only if
		// they are form-encoded on the way out and decode back to the same text.
		LoginCommand command = server.factory().getLoginCommand("agent@shop", "p&ss word");
		command.execute();
		assertEquals(params("method", "login", "login", "agent@shop", "password", "p&ss word"), server.params());
		// Permissions are compared as a set, so their order in the role element is not tested.
		Set<String> names = new HashSet<String>();
		for (Permission permission : command.getRole().getPermissions())
			names.add(permission.getName());
		assertEquals(new HashSet<String>(Arrays.asList("account.read", "account.write")), names);
	}

	@Test
	public void logout() throws Exception {
		server.reply(200, "<success/>");
		server.factory().getLogoutCommand("agent").execute();
		assertEquals(params("method", "logout", "login", "agent"), server.params());
	}

	@Test
	public void accountInfo() throws Exception {
		// volume given by reference, as the other fields may be, and an activity notification set
		server.reply(200, ACCOUNT.replace("<volume>12.5</volume>",
				"<volume reference=\"../balance\">0</volume><balance>12.5</balance><activityNotif1>true</activityNotif1>"));
		GetAccountInfoCommand command = server.factory().getAccountInfoCommand("33612345678");
		command.execute();
		assertEquals(params("method", "accountInfo", "msisdn", "33612345678"), server.params());
		// assertAccount still expects 12.5, which holds only if ../balance is followed instead of
		// reading the 0 inside the volume element.
		assertAccount(command.getAccountInfo());
		assertEquals(true, command.getAccountInfo().isActivityNotification1());
	}

	@Test
	public void settingsWithoutEmail() throws Exception {
		server.reply(200, ACCOUNT);
		// Email is null, and the expected map has no email key, so the command must leave that
		// parameter out rather than send it empty.
		UpdateAccountSettingsCommand command = server.factory().getUpdateAccountSettingCommand("33612345678", null,
				"secret");
		command.execute();
		assertEquals(params("method", "settings", "msisdn", "33612345678", "password", "secret"), server.params());
		assertAccount(command.getModifiedAccountInfo());
	}

	@Test
	public void activate() throws Exception {
		server.reply(200, ACCOUNT);
		// MONTH is expected as duration_type 1, and 100f as its Java text 100.0.
		ActivateAccountCommand command = server.factory().getActivateAccountCommand("33612345678", "208011234567890", 3,
				DurationType.MONTH, 100f, "Data30", "gprs");
		command.execute();
		assertEquals(params("method", "activate", "msisdn", "33612345678", "imsi", "208011234567890", "duration", "3",
				"duration_type", "1", "volume", "100.0", "comoffer", "Data30", "service", "gprs"), server.params());
		assertAccount(command.getAccountInfo());
	}

	@Test
	public void deactivate() throws Exception {
		server.reply(200, ACCOUNT);
		DeactivateAccountCommand command = server.factory().getDeactivateAccountCommand("33612345678");
		command.execute();
		assertEquals(params("method", "deactivate", "msisdn", "33612345678"), server.params());
		assertAccount(command.getModifiedAccountInfo());
	}

	@Test
	public void suspend() throws Exception {
		server.reply(200, ACCOUNT);
		SuspendAccountCommand command = server.factory().getSuspendAccountCommand("33612345678");
		command.execute();
		assertEquals(params("method", "suspend", "msisdn", "33612345678"), server.params());
		assertAccount(command.getModifiedAccountInfo());
	}

	@Test
	public void refund() throws Exception {
		server.reply(200, ACCOUNT);
		// The id is sent as transactionId in camel case, unlike the transactionid element of a cdr
		// reply.
		RefundReservationCommand command = server.factory().getRefundReservationCommand("33612345678", "T2");
		command.execute();
		assertEquals(params("method", "refund", "msisdn", "33612345678", "transactionId", "T2"), server.params());
		assertAccount(command.getModifiedAccountInfo());
	}

	@Test
	public void modifyService() throws Exception {
		server.reply(200, ACCOUNT);
		ModifyServiceCommand command = server.factory().getModifyServiceCommand("33612345678", "gprs");
		command.execute();
		assertEquals(params("method", "modifyService", "msisdn", "33612345678", "service", "gprs"), server.params());
		assertAccount(command.getModifiedAccountInfo());
	}

	@Test
	public void refill() throws Exception {
		server.reply(200, ACCOUNT);
		// DAY is expected as duration_type 0, and 1.5f as 1.5.
		RefillCommand command = server.factory().getRefillCommand("33612345678", DurationType.DAY, 30, 1.5f);
		command.execute();
		assertEquals(params("method", "refill", "msisdn", "33612345678", "duration", "30", "duration_type", "0",
				"volume", "1.5"), server.params());
		assertAccount(command.getModifiedAccountInfo());
	}

	@Test
	public void lastOperations() throws Exception {
		// These cdr elements carry date, event_type and comName instead of the ticket fields.
		// event_type 0 is expected to read as Operation.Suspend and 1 as ActivateOrRefill, and the
		// total element between them must not yield an event.
		server.reply(200, "<history>"
				+ "<cdr><date>2026-01-05</date><event_type>0</event_type><comName>Data30</comName></cdr>"
				+ "<total>2</total>"
				+ "<cdr><date>2026-01-02</date><event_type>1</event_type><comName>Data10</comName></cdr>"
				+ "</history>");
		LastOperationsCommand command = server.factory().getLastOperationsCommand("33612345678");
		command.execute();
		assertEquals(params("method", "lastOperations", "msisdn", "33612345678"), server.params());
		List<AccountEvent> events = command.getHistory();
		assertEquals(2, events.size());
		assertEquals("2026-01-05", day(events.get(0).getDate()));
		assertEquals(Operation.Suspend, events.get(0).getEventType());
		assertEquals("Data30", events.get(0).getComName());
		assertEquals(Operation.ActivateOrRefill, events.get(1).getEventType());
		assertEquals("Data10", events.get(1).getComName());
	}

	@Test
	public void lastTickets() throws Exception {
		server.reply(200, TICKETS);
		LastTicketsCommand command = server.factory().getLastTicketsCommand("33612345678");
		command.execute();
		assertEquals(params("method", "lastTickets", "msisdn", "33612345678"), server.params());
		// lastTickets and ticketHistory share the TICKETS reply and assertTickets, so both must
		// parse cdr elements the same way.
		assertTickets(command.getHistory());
	}

	@Test
	public void ticketHistory() throws Exception {
		server.reply(200, TICKETS);
		// The dates are parsed at local midnight and must come back as the same yyyy-MM-dd text in
		// startDate and endDate.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		TicketHistoryCommand command = server.factory().getTicketHistoryCommand("33612345678", format.parse("2026-01-01"),
				format.parse("2026-01-31"));
		command.execute();
		// The method sent is getTicketsHistory, which is not the name of the command class.
		assertEquals(params("method", "getTicketsHistory", "msisdn", "33612345678", "startDate", "2026-01-01",
				"endDate", "2026-01-31"), server.params());
		assertTickets(command.getHistory());
	}

	@Test
	public void simSwap() throws Exception {
		server.reply(200, ACCOUNT);
		SIMSwapCommand command = server.factory().getSIMSwapCommand("33612345678", "208019999999999");
		command.execute();
		assertEquals(params("method", "simSwap", "msisdn", "33612345678", "imsi", "208019999999999"), server.params());
		assertAccount(command.getModifiedAccountInfo());
	}
}
