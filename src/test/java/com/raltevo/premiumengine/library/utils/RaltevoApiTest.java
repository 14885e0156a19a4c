/*
 * Runs RaltevoApi's get and post against a local JDK HTTP server and records what the server
 * received and which handler callback fired. The server answers every path with "page saved", with
 * status 500 for /fail and 200 otherwise. It joins method, URI, body and User-Agent into one
 * string for the regex checks.
 */
package com.raltevo.premiumengine.library.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.apache.http.Header;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RaltevoApiTest {
	private HttpServer server;
	private String base, seen, answer;
	private int failedStatus;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, which is read back into base after the server
		// starts.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			// Fields are joined by single spaces, so an empty GET body leaves two spaces in a row,
			// as the GET pattern expects.
			seen = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body + " "
					+ exchange.getRequestHeaders().getFirst("User-Agent");
			byte[] reply = "page saved".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/fail") ? 500 : 200, reply.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(reply);
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private AsyncHttpResponseHandler handler() {
		return new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] body) {
				answer = new String(body, StandardCharsets.UTF_8);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
				failedStatus = statusCode;
			}
		};
	}

	private void awaitAnswer() throws InterruptedException {
		// Polls up to 500 times, about five seconds in all, idling the main looper so callbacks
		// queued on it can run, and stops once either field is set.
		for (int i = 0; i < 500 && answer == null && failedStatus == 0; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	@Test
	public void getSendsParamsAndUserAgent() throws Exception {
		RaltevoApi.get(base + "/comic", new RequestParams("page", "3"), handler());
		awaitAnswer();
		assertEquals("page saved", answer);
		// The User-Agent must start with Raltevo Premium and, for a GET request, contain an
		// Android segment inside the parentheses.
		assertTrue(seen, seen.matches("GET /comic\\?page=3  Raltevo Premium \\(.+;Android/.+\\)"));
	}

	@Test
	public void postSendsParamsInBody() throws Exception {
		RaltevoApi.post(base + "/comic", new RequestParams("page", "3"), handler());
		awaitAnswer();
		assertEquals("page saved", answer);
		assertTrue(seen, seen.matches("POST /comic page=3 Raltevo Premium \\(.+\\)"));
	}

	@Test
	public void errorStatusReachesOnFailure() throws Exception {
		// Params may be null here; the 500 status must reach onFailure and leave answer unset.
		RaltevoApi.get(base + "/fail", null, handler());
		awaitAnswer();
		assertEquals(500, failedStatus);
	}
}
