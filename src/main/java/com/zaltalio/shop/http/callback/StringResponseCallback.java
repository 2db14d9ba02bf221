/*
 * Gets a request's raw body, parsed PQYStringResponse or error message, each paired with the
 * request URL.
 */
package com.zaltalio.shop.http.callback;

import com.zaltalio.shop.http.responsebody.PQYStringResponse;

public interface StringResponseCallback {

	boolean onRawResponse(String result, String url);

	boolean onSuccess(PQYStringResponse response, String url);

	boolean onError(String msg, String url);
}
