package com.zaltalio.shop.http;

/**
 * The backend's addresses. All derive from the system property shop.server
 * (default http://localhost:8080), read once when this class loads.
 */
public class ApiConfig {

	private static final String server = System.getProperty("shop.server", "http://localhost:8080");

	public static String baseUrl = server + "/api/";
	public static String payBaseUrl = server + "/pay/";
	public static String updateBaseUrl = server + "/update/";
	public static String smsBaseUrl = server + "/sms/";
	public static String BASE_URL = server + "/web/";
	public static String H5_BASE_URL = server + "/h5/";
	public static String notifyUrl = server + "/pay/notify";

	// 从本地读取请求结果 / 保存请求结果到本地
	public static boolean readLocalResponse = false;
	public static boolean saveResponse = false;
}
