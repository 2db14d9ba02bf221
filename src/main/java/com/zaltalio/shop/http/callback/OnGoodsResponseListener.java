/*
 * Gets a request's raw body, parsed PQYGoodResponse or error message, each paired with the request
 * URL.
 */
package com.zaltalio.shop.http.callback;

import com.zaltalio.shop.http.responsebody.PQYGoodResponse;

public interface OnGoodsResponseListener {

	boolean onRawResponse(String result, String url);

	boolean onSuccess(PQYGoodResponse response, String url);

	boolean onError(String msg, String url);
}
