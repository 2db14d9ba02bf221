/*
 * Adds list rows to the envelope; through JsonParser each element stays a HashMap, and a missing
 * key keeps the empty list.
 */
package com.zaltalio.shop.http.responsebody;

import java.util.ArrayList;
import java.util.HashMap;

/** {"code", "message", "commonListDate": [{...}, ...]} */
public class PQYArrayResponse extends PQYResponse {

	private ArrayList<HashMap<String, Object>> commonListDate = new ArrayList<>();

	public ArrayList<HashMap<String, Object>> getCommonListDate() {
		return commonListDate;
	}
}
