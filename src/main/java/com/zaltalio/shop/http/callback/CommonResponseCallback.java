/*
 * Gets a request's raw body, parsed PQYCommonResponse or error message, each paired with the
 * request URL.
 */
package com.zaltalio.shop.http.callback;

import com.zaltalio.shop.http.responsebody.PQYCommonResponse;

public interface CommonResponseCallback {

	boolean onRawResponse(String result, String url);

	boolean onSuccess(PQYCommonResponse response, String url);

	boolean onError(String msg, String url);
}
