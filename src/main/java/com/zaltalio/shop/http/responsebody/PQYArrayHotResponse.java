package com.zaltalio.shop.http.responsebody;

/** A page of a list: {"code", "message", "commonListDate": [...], "nextPage": "true", "nextPageNo": "2"} */
public class PQYArrayHotResponse extends PQYArrayResponse {

	private String nextPage;
	private String nextPageNo;

	public String getNextPage() {
		return nextPage;
	}

	public String getNextPageNo() {
		return nextPageNo;
	}
}
