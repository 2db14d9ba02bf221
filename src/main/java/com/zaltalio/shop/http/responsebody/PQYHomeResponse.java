package com.zaltalio.shop.http.responsebody;

import java.util.HashMap;

/** {"code", "message", "result": {"versionCode": "...", ...}}; every value a string */
public class PQYHomeResponse extends PQYResponse {

	private HashMap<String, String> result = new HashMap<>();

	public HashMap<String, String> getResult() {
		return result;
	}
}
