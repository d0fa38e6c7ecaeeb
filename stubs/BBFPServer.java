/*
 * A stand-in for the BBFP platform server, which cannot be had here; it is not the platform.
 * It keeps users, accounts and tickets in memory and answers the methods that the library's
 * commands send, in the XML shapes that they parse. It listens on 127.0.0.1 only.
 *
 * Start: java stubs/BBFPServer.java PORT LOGIN:PASSWORD:PERMISSION,PERMISSION ...
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BBFPServer {

	/** Operation codes of the tickets, as the library's Operation enum reads them. */
	private static final int SUSPEND = 0, ACTIVATE_OR_REFILL = 1, DEACTIVATE = 2, MODIFY = 3;

	private static class User {
		String password;
		List<String> permissions = new ArrayList<>();
		boolean loggedIn;
	}

	private static class Ticket {
		String transactionId;
		LocalDate callDate;
		String imsi;
		String service;
		int operation;
		float refillAmount;
		boolean refunded;
	}

	private static class Account {
		String msisdn, imsi, email, password, service, comOffer;
		int status;
		LocalDate creationDate, endDate, lastReloadDate;
		float volume;
		Float lastReloadAmount;
		List<Ticket> tickets = new ArrayList<>();
	}

	private final Map<String, User> users = new HashMap<>();
	private final Map<String, Account> accounts = new HashMap<>();
	private int lastTransactionId = 0;

	public static void main(String[] args) throws IOException {
		BBFPServer server = new BBFPServer();
		for (int i = 1; i < args.length; i++) {
			// LOGIN:PASSWORD:PERMISSION,PERMISSION
			String[] parts = args[i].split(":", 3);
			User user = new User();
			user.password = parts[1];
			if (parts.length > 2 && !parts[2].isEmpty())
				for (String permission : parts[2].split(","))
					user.permissions.add(permission);
			server.users.put(parts[0], user);
		}
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		// The default executor handles one exchange at a time, so the state needs no locking.
		http.createContext("/", server::handle);
		http.start();
		System.out.println("BBFP stand-in listening on http://127.0.0.1:" + http.getAddress().getPort() + "/bbfp");
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> params = new HashMap<>();
		String query = exchange.getRequestURI().getRawQuery();
		if (query != null)
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				String name = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
			}
		String reply;
		try {
			reply = answer(params);
		} catch (RuntimeException e) {
			reply = error("request.invalid");
		}
		byte[] body = reply.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/**
	 * Computes the reply to one request from the state, changing the state as the method asks.
	 */
	private String answer(Map<String, String> p) {
		String method = String.valueOf(p.get("method"));
		if (method.equals("login")) {
			User user = users.get(p.get("login"));
			if (user == null)
				return error("user.not.found");
			if (!user.password.equals(p.get("password")))
				return error("user.password.incorrect");
			if (user.loggedIn)
				return error("user.already.authenticated");
			user.loggedIn = true;
			StringBuilder role = new StringBuilder("<role>");
			for (String permission : user.permissions)
				role.append(element("permission", permission));
			return role.append("</role>").toString();
		}
		if (method.equals("logout")) {
			User user = users.get(p.get("login"));
			if (user == null || !user.loggedIn)
				return error("user.not.authenticated");
			user.loggedIn = false;
			return "<success/>";
		}
		if (method.equals("activate")) {
			Account account = new Account();
			account.msisdn = p.get("msisdn");
			account.imsi = p.get("imsi");
			account.service = p.get("service");
			account.comOffer = p.get("comoffer");
			account.status = 1;
			account.creationDate = LocalDate.now();
			account.endDate = extend(account.creationDate, p);
			account.volume = Float.parseFloat(p.get("volume"));
			accounts.put(account.msisdn, account);
			addTicket(account, ACTIVATE_OR_REFILL, account.volume);
			return account(account);
		}
		Account account = accounts.get(p.get("msisdn"));
		boolean known = method.matches("accountInfo|deactivate|suspend|modifyService|simSwap|settings|refill|refund|lastTickets|lastOperations|getTicketsHistory");
		if (known && account == null)
			return error("account.not.found");
		switch (method) {
		case "accountInfo":
			return account(account);
		case "deactivate":
			account.status = 2;
			addTicket(account, DEACTIVATE, 0);
			return account(account);
		case "suspend":
			account.status = 0;
			addTicket(account, SUSPEND, 0);
			return account(account);
		case "modifyService":
			account.service = p.get("service");
			addTicket(account, MODIFY, 0);
			return account(account);
		case "simSwap":
			account.imsi = p.get("imsi");
			addTicket(account, MODIFY, 0);
			return account(account);
		case "settings":
			if (p.containsKey("email"))
				account.email = p.get("email");
			if (p.containsKey("password"))
				account.password = p.get("password");
			addTicket(account, MODIFY, 0);
			return account(account);
		case "refill":
			float volume = Float.parseFloat(p.get("volume"));
			account.volume += volume;
			account.endDate = extend(account.endDate, p);
			account.lastReloadDate = LocalDate.now();
			account.lastReloadAmount = volume;
			addTicket(account, ACTIVATE_OR_REFILL, volume);
			return account(account);
		case "refund":
			for (Ticket ticket : account.tickets)
				if (ticket.transactionId.equals(p.get("transactionId")) && !ticket.refunded) {
					ticket.refunded = true;
					account.volume -= ticket.refillAmount;
					return account(account);
				}
			return error("refund.not.found");
		case "lastTickets":
		case "lastOperations":
			StringBuilder last = new StringBuilder("<history>");
			for (int i = account.tickets.size() - 1; i >= Math.max(0, account.tickets.size() - 10); i--)
				last.append(method.equals("lastTickets") ? cdr(account, account.tickets.get(i)) : event(account, account.tickets.get(i)));
			return last.append("</history>").toString();
		case "getTicketsHistory":
			LocalDate start = LocalDate.parse(p.get("startDate"));
			LocalDate end = LocalDate.parse(p.get("endDate"));
			StringBuilder history = new StringBuilder("<history>");
			for (Ticket ticket : account.tickets)
				if (!ticket.callDate.isBefore(start) && !ticket.callDate.isAfter(end))
					history.append(cdr(account, ticket));
			return history.append("</history>").toString();
		default:
			return error("method.unknown");
		}
	}

	/**
	 * The date plus the request's duration, in days (duration_type 0) or months (1).
	 */
	private static LocalDate extend(LocalDate date, Map<String, String> p) {
		int duration = Integer.parseInt(p.get("duration"));
		return p.get("duration_type").equals("1") ? date.plusMonths(duration) : date.plusDays(duration);
	}

	private void addTicket(Account account, int operation, float refillAmount) {
		Ticket ticket = new Ticket();
		ticket.transactionId = String.valueOf(++lastTransactionId);
		ticket.callDate = LocalDate.now();
		ticket.imsi = account.imsi;
		ticket.service = account.service;
		ticket.operation = operation;
		ticket.refillAmount = refillAmount;
		account.tickets.add(ticket);
	}

	private static String account(Account a) {
		return "<account>" + element("msisdn", a.msisdn) + element("imsi", a.imsi) + element("status", a.status)
				+ element("creationDate", a.creationDate) + element("endDate", a.endDate) + element("email", a.email)
				+ element("password", a.password) + element("service", a.service) + element("volume", a.volume)
				+ element("lastReloadDate", a.lastReloadDate) + element("lastReloadAmount", a.lastReloadAmount)
				+ element("subscriptionComOffer", a.comOffer) + "</account>";
	}

	private static String cdr(Account a, Ticket t) {
		return "<cdr>" + element("transactionid", t.transactionId) + element("callDate", t.callDate)
				+ element("msisdn", a.msisdn) + element("imsi", t.imsi) + element("service", t.service)
				+ element("operation", t.operation) + element("refillAmount", t.refillAmount) + "</cdr>";
	}

	private static String event(Account a, Ticket t) {
		return "<cdr>" + element("date", t.callDate) + element("event_type", t.operation) + element("comName", a.comOffer) + "</cdr>";
	}

	private static String error(String text) {
		return element("error", text);
	}

	/**
	 * One element with the value as escaped text; a null value gives no element.
	 */
	private static String element(String name, Object value) {
		if (value == null)
			return "";
		String text = value.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		return "<" + name + ">" + text + "</" + name + ">";
	}
}
