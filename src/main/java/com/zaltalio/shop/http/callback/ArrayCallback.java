/*
 * Gets a list request's raw body, parsed PQYArrayResponse or error message, each with the URL.
 */
package com.zaltalio.shop.http.callback;

import com.zaltalio.shop.http.responsebody.PQYArrayResponse;

public interface ArrayCallback {

	boolean onRawResponse(String result, String url);

	boolean onSuccess(PQYArrayResponse response, String url);

	boolean onError(String msg, String url);
}
