/*
 * Each test sets a reply, or points a factory at a closed port, then asserts the exception type
 * and what it carries. That is either the text of the error element as its message or the HTTP
 * status inside ConnectionException.
 */
package com.telvirix.likya.bbfp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.telvirix.ena.xml.BadXmlFormatException;
import com.telvirix.ena.xml.ConnectionException;
import com.telvirix.likya.bbfp.command.CommandFactory;
import com.telvirix.likya.bbfp.command.GetAccountInfoCommand;
import com.telvirix.likya.bbfp.command.LoginCommand;
import com.telvirix.likya.bbfp.exceptions.AuthenticationFailureException;
import com.telvirix.likya.bbfp.exceptions.BBFPCommandException;

import java.net.ServerSocket;

import org.junit.Rule;
import org.junit.Test;

/**
 * Error replies, the login and logout rules, and failures of the connection and of the XML.
 */
public class ErrorPathsTest {

	@Rule
	public final ReplyServer server = new ReplyServer();

	@Test
	public void errorReplyRaisesItsText() {
		server.reply(200, "<error>account.not.found</error>");
		BBFPCommandException e = assertThrows(BBFPCommandException.class,
				() -> server.factory().getAccountInfoCommand("33612345678").execute());
		assertEquals("account.not.found", e.getMessage());
	}

	@Test
	public void loginAlreadyAuthenticatedIsNoFailure() throws Exception {
		// This is the one login error the test expects to pass without an exception, and getRole
		// gives null after it.
		server.reply(200, "<error>" + LoginCommand.USER_ALREADY_AUTHENTICATED + "</error>");
		LoginCommand command = server.factory().getLoginCommand("agent", "secret");
		command.execute();
		assertNull(command.getRole());
	}

	@Test
	public void loginAndLogoutErrorsAreAuthenticationFailures() {
		// One server answers both calls in turn, so the reply must be reset before the logout.
		server.reply(200, "<error>user.password.incorrect</error>");
		AuthenticationFailureException login = assertThrows(AuthenticationFailureException.class,
				() -> server.factory().getLoginCommand("agent", "wrong").execute());
		assertEquals("user.password.incorrect", login.getMessage());

		server.reply(200, "<error>user.not.authenticated</error>");
		AuthenticationFailureException logout = assertThrows(AuthenticationFailureException.class,
				() -> server.factory().getLogoutCommand("agent").execute());
		assertEquals("user.not.authenticated", logout.getMessage());
	}

	@Test
	public void statusOtherThan200EvenIn2xxRaisesConnectionException() {
		// 202 is a success in HTTP, yet any status other than 200 is expected to raise. The code
		// is kept both in the exception and on the command.
		server.reply(202, CommandsTest.ACCOUNT);
		GetAccountInfoCommand command = server.factory().getAccountInfoCommand("33612345678");
		ConnectionException e = assertThrows(ConnectionException.class, command::execute);
		assertEquals(202, e.getStatusCode());
		assertEquals(202, command.getHttpStatusCode());
	}

	@Test
	public void refusedConnectionRaises503() throws Exception {
		int port;
		// Binding port 0 and closing the socket yields a port that was just free and now has no
		// listener. The connection is refused, and the test expects that failure to report 503.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		CommandFactory nowhere = new CommandFactory("http://127.0.0.1:" + port + "/bbfp");
		ConnectionException e = assertThrows(ConnectionException.class,
				() -> nowhere.getAccountInfoCommand("33612345678").execute());
		assertEquals(503, e.getStatusCode());
	}

	@Test
	public void bodyThatIsNotXmlRaisesBadXmlFormatException() {
		// Plain text with status 200 passes the status check and is expected to fail only when
		// parsed as XML.
		server.reply(200, "account not found");
		assertThrows(BadXmlFormatException.class, () -> server.factory().getAccountInfoCommand("33612345678").execute());
	}
}
