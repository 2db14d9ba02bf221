/*
 * Both fields are plain strings; through JsonParser a number arrives as its text, while an object
 * or array leaves null.
 */
package com.zaltalio.shop.http.responsebody;

/** {"code", "message", "commonStringDate": "...", "result": "..."} */
public class PQYStringResponse extends PQYResponse {

	private String commonStringDate;
	private String result;

	public String getCommonStringDate() {
		return commonStringDate;
	}

	public String getResult() {
		return result;
	}
}
