package com.zaltalio.shop.http.requestbody;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request: its path (relative to ApiConfig's base URL, kept exactly as given) and its form
 * parameters in the order they were put.
 */
public class PQYRequestData {

	private String url;
	private Map<String, Object> params = new LinkedHashMap<>();

	public void putParam(String key, Object value) {
		params.put(key, value);
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String readUrl() {
		return url;
	}

	public Map<String, Object> getParams() {
		return params;
	}
}
