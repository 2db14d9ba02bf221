/*
 * Gets a paged list request's raw body, parsed PQYArrayHotResponse or error message, each with the
 * URL.
 */
package com.zaltalio.shop.http.callback;

import com.zaltalio.shop.http.responsebody.PQYArrayHotResponse;

public interface ResponseCallback {

	boolean onRawResponse(String result, String url);

	boolean onSuccess(PQYArrayHotResponse response, String url);

	boolean onError(String msg, String url);
}
