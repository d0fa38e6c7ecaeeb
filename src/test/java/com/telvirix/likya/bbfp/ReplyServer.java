package com.telvirix.likya.bbfp;

import com.sun.net.httpserver.HttpServer;
import com.telvirix.likya.bbfp.command.CommandFactory;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.junit.rules.ExternalResource;

/**
 * Test helper: an HTTP server on 127.0.0.1 that answers every request with the status and body
 * that the test gives, and keeps the query string that it received. As a JUnit rule it runs for
 * each test.
 */
public class ReplyServer extends ExternalResource {

	private HttpServer server;
	private int status = 200;
	private String body = "<success/>";
	private String query;

	@Override
	protected void before() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			query = exchange.getRequestURI().getRawQuery();
			byte[] bytes = body.getBytes("UTF-8");
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
			exchange.sendResponseHeaders(status, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
	}

	/**
	 * A factory for this server, as a caller of the library makes one.
	 */
	public CommandFactory factory() {
		return new CommandFactory("http://127.0.0.1:" + server.getAddress().getPort() + "/bbfp");
	}

	public void reply(int status, String body) {
		this.status = status;
		this.body = body;
	}

	/**
	 * The parameters of the last request, form-decoded.
	 */
	public Map<String, String> params() throws UnsupportedEncodingException {
		Map<String, String> params = new HashMap<String, String>();
		for (String pair : query.split("&")) {
			String[] nameValue = pair.split("=", 2);
			params.put(URLDecoder.decode(nameValue[0], "UTF-8"), URLDecoder.decode(nameValue[1], "UTF-8"));
		}
		return params;
	}

	@Override
	protected void after() {
		server.stop(0);
	}
}
