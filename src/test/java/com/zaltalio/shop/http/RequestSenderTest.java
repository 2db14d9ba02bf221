/*
 * Runs a local HttpServer on a free loopback port that answers /api/loadMemberInfo with a body and
 * status each test sets, and points ApiConfig.baseUrl at it before each test. Each test sends
 * loadMemberInfo through ApiClient with a Recorder listener and polls the main looper until a raw
 * or error callback arrives. It then checks which callbacks ran: a code-200 JSON reaches onSuccess
 * parsed, any other code gives only the raw body, and an HTTP error status reaches onError.
 */
package com.zaltalio.shop.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zaltalio.shop.http.callback.ResponseListener;
import com.zaltalio.shop.http.responsebody.PQYResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class RequestSenderTest {

	private HttpServer server;
	/**
	 * Each test must set reply before send; the handler reads it only when a request arrives.
	 */
	private String reply;
	/**
	 * Defaults to 200; JUnit makes a new instance for each test, so the 502 set in one test does
	 * not carry over.
	 */
	private int status = 200;

	/** Records what RequestSender calls. */
	private static class Recorder implements ResponseListener {
		/**
		 * Set by onRawResponse; send polls on this field and on error.
		 */
		String raw;
		PQYResponse success;
		String error;

		@Override
		public boolean onRawResponse(String result, String url) {
			raw = result;
			return false;
		}

		@Override
		public boolean onSuccess(PQYResponse response, String url) {
			success = response;
			return false;
		}

		@Override
		public boolean onError(String msg, String url) {
			error = msg;
			return true;
		}
	}

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port; a backlog of 0 uses the system default.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/api/loadMemberInfo", exchange -> {
			byte[] body = reply.getBytes("UTF-8");
			// The body length is sent up front, so the response has a fixed Content-Length.
			exchange.sendResponseHeaders(status, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		// Requests go to ApiConfig.baseUrl, so it must point at this server's port before any
		// send.
		ApiConfig.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
	}

	@After
	public void stopServer() {
		// stop(0) closes the server at once, without waiting for open exchanges.
		server.stop(0);
	}

	/** Sends loadMemberInfo (with a null token, which is sent as "") and idles until a callback came. */
	private Recorder send() throws InterruptedException {
		Recorder recorder = new Recorder();
		ApiClient.loadMemberInfo(null, recorder);
		// Up to 500 rounds of 10 ms, about 5 seconds. Each round idles the main looper so
		// callbacks posted there can run; if none arrives, the recorder comes back with empty
		// fields.
		for (int i = 0; i < 500 && recorder.raw == null && recorder.error == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return recorder;
	}

	@Test
	public void successReachesOnSuccessParsed() throws Exception {
		// The numeric points value 12 must come back from getCommonMapDate as the string "12".
		reply = "{\"code\":\"200\",\"message\":\"\",\"commonMapDate\":{\"memberName\":\"Ann\",\"points\":12}}";
		Recorder recorder = send();
		assertNull(recorder.error);
		assertNotNull(recorder.success);
		assertEquals("200", recorder.success.getCode());
		assertEquals("Ann", recorder.success.getCommonMapDate().get("memberName"));
		assertEquals("12", recorder.success.getCommonMapDate().get("points"));
	}

	@Test
	public void otherCodeGivesNoOnSuccess() throws Exception {
		reply = "{\"code\":\"500\",\"message\":\"failed\"}";
		Recorder recorder = send();
		assertEquals(reply, recorder.raw);
		assertNull(recorder.success);
		// A non-200 code calls neither onSuccess nor onError; the raw body is passed on unchanged.
		assertNull(recorder.error);
	}

	@Test
	public void errorStatusReachesOnError() throws Exception {
		status = 502;
		reply = "Bad Gateway";
		Recorder recorder = send();
		assertNull(recorder.success);
		// On an HTTP error status the message given to onError equals RequestSender.sessionValue,
		// not the response body.
		assertEquals(RequestSender.sessionValue, recorder.error);
	}
}
