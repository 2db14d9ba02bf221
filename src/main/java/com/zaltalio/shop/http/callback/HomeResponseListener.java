/*
 * Gets a request's raw body, parsed PQYHomeResponse or error message, each paired with the request
 * URL.
 */
package com.zaltalio.shop.http.callback;

import com.zaltalio.shop.http.responsebody.PQYHomeResponse;

public interface HomeResponseListener {

	boolean onRawResponse(String result, String url);

	boolean onSuccess(PQYHomeResponse response, String url);

	boolean onError(String msg, String url);
}
