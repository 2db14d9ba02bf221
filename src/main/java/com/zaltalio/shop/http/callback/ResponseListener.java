/*
 * Gets a request's raw body, the bare PQYResponse envelope or an error message, each with the URL.
 */
package com.zaltalio.shop.http.callback;

import com.zaltalio.shop.http.responsebody.PQYResponse;

public interface ResponseListener {

	boolean onRawResponse(String result, String url);

	boolean onSuccess(PQYResponse response, String url);

	boolean onError(String msg, String url);
}
