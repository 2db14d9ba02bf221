/*
 * Adds one result object; through JsonParser a missing or non-object "result" leaves the empty map
 * in place.
 */
package com.zaltalio.shop.http.responsebody;

import java.util.HashMap;

/** {"code", "message", "result": {...}} */
public class PQYCommonResponse extends PQYResponse {

	private HashMap<String, Object> result = new HashMap<>();

	public HashMap<String, Object> getResult() {
		return result;
	}
}
