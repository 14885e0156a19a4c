/*
 * Starts asynchronous GET and POST requests to the comic API. A static block builds the user agent
 * once from the device's manufacturer, model and Android release. Each call makes a fresh client
 * with that agent and a fixed timeout, starts the request and returns the client.
 */
package com.raltevo.premiumengine.library.utils;

import android.os.Build;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class RaltevoApi {
	private static final String
		BASE_URL = "http://api.comicreader.example/",
		BASE_URL_HTTPS = "https://" + BASE_URL.substring(7),
		SERVER_NAME = "api.comicreader.example", USER_AGENT;

	public static final String GET_SMS_CODE = BASE_URL + "sms/request";
	
	private static final int DEFAULT_CONNECTION_TIME_OUT = 5, TIMEOUT_MULTIPLIER = 1000;

	static {
		USER_AGENT = "Raltevo Premium (" + Build.MANUFACTURER.toUpperCase() + " " + Build.MODEL.toUpperCase() + ";Android/" + Build.VERSION.RELEASE + ")";
	}

	public static AsyncHttpClient get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		AsyncHttpClient client = new AsyncHttpClient();
		client.setUserAgent(USER_AGENT);
		// The timeout passed here is 5 * 1000 = 5000.
		client.setTimeout(DEFAULT_CONNECTION_TIME_OUT * TIMEOUT_MULTIPLIER);
		client.get(url, params, responseHandler);
		return client;
	}

	public static AsyncHttpClient post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		AsyncHttpClient client = new AsyncHttpClient();
		client.setUserAgent(USER_AGENT);
		client.setTimeout(DEFAULT_CONNECTION_TIME_OUT * TIMEOUT_MULTIPLIER);
		client.post(url, params, responseHandler);
		return client;
	}
}
