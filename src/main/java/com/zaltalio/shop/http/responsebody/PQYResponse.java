package com.zaltalio.shop.http.responsebody;

import java.util.HashMap;

/**
 * The reply envelope: {"code": "200", "message": "...", "commonMapDate": {...}}.
 * Code "200" is success; message is shown to the user.
 */
public class PQYResponse {

	private String code;
	private String message;
	private HashMap<String, Object> commonMapDate = new HashMap<>();

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public HashMap<String, Object> getCommonMapDate() {
		return commonMapDate;
	}
}
