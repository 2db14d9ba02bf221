/*
 * Sends the app's HTTP requests through one shared OkHttpClient and hands each reply to a typed
 * listener on the main thread. Each send method follows the same path: clean the parameter map,
 * pick a base URL, build a form POST (or a GET for the url variants), then either replay a cached
 * response from SdResponseCache or enqueue the call. A success reply is parsed, optionally saved
 * to the cache, and then posted to mainHandler. There the listener's onRawResponse gets the first
 * chance, a check method gates on the server code "200", and only then does onSuccess run.
 * Transport failures, non-2xx statuses and parse exceptions go to onError, and a toast is shown if
 * the listener declines or is absent. The client, the handler and sessionValue are static state
 * shared by every method.
 */
package com.zaltalio.shop.http;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zaltalio.shop.activity.BaseApplication;
import com.zaltalio.shop.http.callback.ArrayCallback;
import com.zaltalio.shop.http.callback.CommonResponseCallback;
import com.zaltalio.shop.http.callback.HomeResponseListener;
import com.zaltalio.shop.http.callback.OnGoodsResponseListener;
import com.zaltalio.shop.http.callback.ResponseCallback;
import com.zaltalio.shop.http.callback.ResponseListener;
import com.zaltalio.shop.http.callback.StringResponseCallback;
import com.zaltalio.shop.http.json.JsonParser;
import com.zaltalio.shop.http.requestbody.PQYRequestData;
import com.zaltalio.shop.http.responsebody.PQYArrayHotResponse;
import com.zaltalio.shop.http.responsebody.PQYArrayResponse;
import com.zaltalio.shop.http.responsebody.PQYCommonResponse;
import com.zaltalio.shop.http.responsebody.PQYGoodResponse;
import com.zaltalio.shop.http.responsebody.PQYHomeResponse;
import com.zaltalio.shop.http.responsebody.PQYResponse;
import com.zaltalio.shop.http.responsebody.PQYStringResponse;
import com.zaltalio.shop.log.Logger;
import com.zaltalio.shop.myview.DialogManager;
import com.zaltalio.shop.myview.ToastHelper;
import com.zaltalio.shop.util.SdResponseCache;
import com.zaltalio.shop.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RequestSender {

	/**
	 * Tag passed to Logger for the parameter, body and error log lines below. Some URL log lines
	 * use the literal "requestUrl===" tag instead.
	 */
	private static final String LOG_TAG = "httplog";
	/**
	 * Bound to the main looper, so every Runnable posted here runs on the UI thread. OkHttp calls
	 * enqueue callbacks on its own worker threads, so listener calls from the network paths are
	 * routed through this handler.
	 */
	private static Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * These three values are read only by the lazy client setup that is repeated at the start of
	 * each static send method.
	 */
	private static long connectTimeout = 30 * 1000L;//网络连接超时时间
	private static long readTimeout = 30 * 1000L;//读取超时时间
	private static long writeTimeout = 30 * 1000L;//写入超时时间

	/**
	 * Passed as the message argument to onError when the HTTP status is not 2xx or the body fails
	 * to parse. The shown code never assigns it past the initializer, so those onError calls
	 * receive "" unless other code sets it.
	 */
	public static String sessionValue = "";

	/**
	 * 清理参数
	 */
	private static void cleanParams(Map<String, ?> paramsMap) {
		// Walks the map in place, so the caller's map from request.getParams() is changed. The map
		// must be non-null, because entrySet() on null throws before any request is built. Its
		// entries must also support setValue.
		for (Map.Entry<String, ?> item : paramsMap.entrySet()) {
			// Null values become "" because the send methods later call toString() on every value,
			// which would throw on null. Example: {"page":1,"kw":null} becomes {"page":1,"kw":""},
			// and the form body then carries page=1 and an empty kw.
			if (null == item.getValue()) {
				((Map.Entry) item).setValue("");
			} else if (item.getValue() instanceof Map) {
				// Nested maps are cleaned recursively to any depth. Their values are not
				// flattened, so the top-level form field later receives the nested map's
				// toString() text.
				cleanParams((Map) item.getValue());
			} else if (item.getValue() instanceof List) {
				// Only map elements inside a list are cleaned. Null elements and non-map elements
				// are left as they are, and a list inside a list is not descended into.
				List<?> list = (List<?>) item.getValue();
				for (Object obj : list) {
					if (obj instanceof Map) {
						cleanParams((Map) obj);
					}
				}
			}
		}
	}

	// 创建OkHttpClient对象
	public static OkHttpClient client;

	/**
	 * 发送请求
	 */
	public static void sendResponseRequest(final PQYRequestData request, final ResponseListener radarCallback) {
		// Generic request path that parses into PQYResponse. The parameter map is cleaned first so
		// the form loop below never meets a null value.
		final Map<String, Object> paramsMap = request.getParams();
		// clean String null params
		cleanParams(paramsMap);
		// The WeChat pay submit path is the one exact path sent to payBaseUrl; every other path is
		// appended to baseUrl. Example: readUrl() "goods/list" gives ApiConfig.baseUrl +
		// "goods/list".
		String requestUrl;
		// 微信支付
		if (request.readUrl().equals("wxpay/app/paySubmit")) {
			requestUrl = ApiConfig.payBaseUrl + request.readUrl();
		} else {
			requestUrl = ApiConfig.baseUrl + request.readUrl();
		}
		Logger.e("requestUrl===", requestUrl);

		// Builds a form-encoded POST body with one field per top-level entry. Values are
		// stringified, so numbers and nested maps are sent as their toString() text.
		FormBody.Builder headerBuilder = new FormBody.Builder();
		// 遍历添加参数
		if (paramsMap != null) {
			for (Map.Entry<String, Object> entry : paramsMap.entrySet()) {
				Logger.e(LOG_TAG, request.readUrl() + "---Key = " + entry.getKey() + ", Value = " + entry.getValue());
				// Safe from null only because cleanParams ran first. A value that is itself a Map
				// or List is sent as its string form, not as separate fields.
				headerBuilder.add(entry.getKey(), entry.getValue().toString());
			}
		}
		try {
			// The client is created on the first send and then reused by every static send method
			// and by uploadFiles, since all of them check and fill the same static field.
			if (client == null) {
				client = new OkHttpClient();
				client
						.newBuilder()
						.connectTimeout(connectTimeout, TimeUnit.SECONDS)
						.readTimeout(readTimeout, TimeUnit.SECONDS)
						.writeTimeout(writeTimeout, TimeUnit.SECONDS);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// If client setup throws, the method returns without a request, without a cache read
			// and without telling the listener, so the caller gets no callback at all.
			return;
		}

		// In cache-replay mode nothing goes over the network. The stored body for this path is
		// read and delivered synchronously on the caller's thread, with no checkResponse gate
		// before onSuccess.
		if (ApiConfig.readLocalResponse == true) {
			DialogManager.getInstance().dismissProgressDialog();
			String result = SdResponseCache.read(request.readUrl());
			Logger.debug(LOG_TAG, "  SD Response = " + "\n    " + result);
			// An empty cache read (no stored body) ends the call silently: the progress dialog is
			// dismissed, but neither onSuccess nor onError fires.
			if (!("".equals(result))) {
				if (radarCallback != null) {
					// A true return from onRawResponse means the listener consumed the raw text
					// itself, so the typed parse and onSuccess are skipped.
					if (!radarCallback.onRawResponse(result, request.readUrl())) {
						PQYResponse ojbectResult = JsonParser.parse(result, PQYResponse.class);
						radarCallback.onSuccess(ojbectResult, request.readUrl());
					}
				}
			}
		} else {
			// 创建一个Request
			FormBody headers = headerBuilder.build();
			final String url = requestUrl;
			// A POST to the chosen URL with the form body. No extra headers are added here.
			Request requests = new Request.Builder()
					.url(url)
					.post(headers)
					.build();
			// enqueue returns at once; onResponse and onFailure later run on an OkHttp worker
			// thread, which is why listener calls below are posted to mainHandler.
			client.newCall(requests).enqueue(new Callback() {
				@Override
				public void onResponse(Call call, Response response) throws IOException {
					// isSuccessful covers status codes 200 to 299. Any other status goes to the
					// else branch without the body being read or parsed.
					if (response.isSuccessful()) {
						// string() reads the whole body into memory and can be consumed only once,
						// so the text is kept in result and reused for logging, caching and the
						// posted callbacks.
						String result = response.body().string();
						Logger.e(LOG_TAG, request.readUrl() + "=" + result);
						try {
							// Parsing comes before saving, so a body that makes the parser throw
							// skips the cache save and goes to the catch block. A body that parses
							// to null is still saved and is then rejected by checkResponse.
							final PQYResponse ojbectResult = JsonParser.parse(result, PQYResponse.class);
							if (ApiConfig.saveResponse == true) {
								//保存请求结果到本地
								SdResponseCache.save(result, request.readUrl());
							}
							if (radarCallback != null) {
								final String finalResult = result;
								// The typed result is parsed here on the worker thread; only the
								// decision about which listener method to call runs on the UI
								// thread.
								mainHandler.post(new Runnable() {
									@Override
									public void run() {
										// Order matters: the raw hook runs first, then
										// checkResponse parses the text again and shows its own
										// toast for a failing code. onSuccess fires only when both
										// decline. Example: {"code":"500","message":"busy"} toasts
										// "busy", dismisses the dialog and skips onSuccess.
										if (!radarCallback.onRawResponse(finalResult, request.readUrl())) {
											if (!checkResponse(finalResult, request.readUrl()))
												radarCallback.onSuccess(ojbectResult, request.readUrl());
										}
									}
								});
							}
						} catch (final Exception e) {
							// On a parse exception the raw text still reaches onRawResponse, here
							// on the worker thread and with its return value ignored. The error
							// path below runs regardless.
							if (radarCallback != null) {
								radarCallback.onRawResponse(result, request.readUrl());
							}
							e.printStackTrace();
							mainHandler.post(new Runnable() {
								@Override
								public void run() {
									DialogManager.getInstance().dismissProgressDialog();
									// With no listener, or a listener whose onError returns false,
									// a toast is shown. onError receives sessionValue, not the
									// exception text.
									if (radarCallback == null || !radarCallback.onError(sessionValue, request.readUrl())) {
										ToastHelper.getInstance().show(BaseApplication.getContext(), "");
									}
									Logger.debug(LOG_TAG, "  parse  "
											+ "数据解析异常了 " + "  ");
								}
							});
						}

					} else {
						// A non-2xx status dismisses the progress dialog. With a null listener
						// nothing else happens, and no toast is shown.
						DialogManager.getInstance().dismissProgressDialog();
						if (radarCallback != null) {
							mainHandler.post(new Runnable() {
								@Override
								public void run() {
									if (!radarCallback.onError(sessionValue, request.readUrl())) {
										ToastHelper.getInstance().show(BaseApplication.getContext(), "");
									}
								}
							});
						}
					}
				}

				@Override
				public void onFailure(Call call, final IOException e) {
					// Connection, timeout and cancel failures arrive here. The exception message,
					// which can be null, is handed to onError as the error text.
					final String errmsg = e.getMessage();
					DialogManager.getInstance().dismissProgressDialog();
					Logger.e(LOG_TAG, "error Code = "	+ "error msg= " + errmsg);
					if (radarCallback != null) {
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								if (!radarCallback.onError(errmsg, request.readUrl())) {
									ToastHelper.getInstance().show(BaseApplication.getContext(), "");
								}
							}
						});
					}
				}
			});
		}
	}


	/**
	 * 商品信息的请求发送
	 */
	public static void sendGoodRequest(final PQYRequestData request, final OnGoodsResponseListener radarCallback) {
		// Same flow as sendResponseRequest, but the body is parsed into PQYGoodResponse for
		// OnGoodsResponseListener. The URL is always baseUrl plus the path.
		final Map<String, Object> paramsMap = request.getParams();
		// clean String null params
		cleanParams(paramsMap);
		final String requestUrl = ApiConfig.baseUrl + request.readUrl();
		Logger.e("requestUrl===", requestUrl);

		FormBody.Builder headerBuilder = new FormBody.Builder();
		// 遍历添加参数
		if (paramsMap != null) {
			for (Map.Entry<String, Object> entry : paramsMap.entrySet()) {
				Logger.e(LOG_TAG, request.readUrl() + "---Key = " + entry.getKey() + ", Value = " + entry.getValue());
				headerBuilder.add(entry.getKey(), entry.getValue().toString());
			}
		}
		try {
			if (client == null) {
				client = new OkHttpClient();
				client
						.newBuilder()
						.connectTimeout(connectTimeout, TimeUnit.SECONDS)
						.readTimeout(readTimeout, TimeUnit.SECONDS)
						.writeTimeout(writeTimeout, TimeUnit.SECONDS);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		if (ApiConfig.readLocalResponse == true) {
			DialogManager.getInstance().dismissProgressDialog();
			String result = SdResponseCache.read(request.readUrl());
			Logger.debug(LOG_TAG, "  SD Response = " + "\n    " + result);
			if (!("".equals(result))) {
				if (radarCallback != null) {
					if (!radarCallback.onRawResponse(result, request.readUrl())) {
						PQYGoodResponse ojbectResult = JsonParser.parse(result, PQYGoodResponse.class);
						radarCallback.onSuccess(ojbectResult, request.readUrl());
					}
				}
			}
		} else {
			// 创建一个Request
			FormBody headers = headerBuilder.build();
			Request requests = new Request.Builder()
					.url(requestUrl)
					.post(headers)
					.build();
			client.newCall(requests).enqueue(new Callback() {
				@Override
				public void onResponse(Call call, Response response) throws IOException {
					if (response.isSuccessful()) {
						String result = response.body().string();
						// Unlike the generic path, the log line uses the full URL rather than the
						// relative path.
						Logger.e(LOG_TAG, requestUrl + "=" + result);
						try {
							final PQYGoodResponse ojbectResult = JsonParser.parse(result, PQYGoodResponse.class);
							if (ApiConfig.saveResponse == true) {
								//保存请求结果到本地
								SdResponseCache.save(result, request.readUrl());
							}
							if (radarCallback != null) {
								final String finalResult = result;
								mainHandler.post(new Runnable() {
									@Override
									public void run() {
										if (!radarCallback.onRawResponse(finalResult, request.readUrl())) {
											// The success gate still uses checkResponse, which
											// reparses the text as PQYResponse. The code field
											// must therefore be readable through that type for
											// onSuccess to fire.
											if (!checkResponse(finalResult, request.readUrl()))
												radarCallback.onSuccess(ojbectResult, request.readUrl());
										}
									}
								});
							}
						} catch (final Exception e) {
							if (radarCallback != null) {
								radarCallback.onRawResponse(result, request.readUrl());
							}
							e.printStackTrace();
							mainHandler.post(new Runnable() {
								@Override
								public void run() {
									DialogManager.getInstance().dismissProgressDialog();
									if (radarCallback == null || !radarCallback.onError(sessionValue, request.readUrl())) {
										ToastHelper.getInstance().show(BaseApplication.getContext(), "");
									}
									Logger.debug(LOG_TAG, "  parse  "
											+ "数据解析异常了 " + "  ");
								}
							});
						}

					} else {
						DialogManager.getInstance().dismissProgressDialog();
						if (radarCallback != null) {
							mainHandler.post(new Runnable() {
								@Override
								public void run() {
									if (!radarCallback.onError(sessionValue, request.readUrl())) {
										ToastHelper.getInstance().show(BaseApplication.getContext(), "");
									}
								}
							});
						}
					}
				}

				@Override
				public void onFailure(Call call, final IOException e) {
					final String errmsg = e.getMessage();
					DialogManager.getInstance().dismissProgressDialog();
					Logger.e(LOG_TAG, "error Code = "	+ "error msg= " + errmsg);
					if (radarCallback != null) {
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								if (!radarCallback.onError(errmsg, request.readUrl())) {
									ToastHelper.getInstance().show(BaseApplication.getContext(), "");
								}
							}
						});
					}
				}
			});
		}
	}

	/**
	 * @Description 首页数据请求结果处理
	 */
	public static void sendHomeRequest(final PQYRequestData request, final HomeResponseListener radarCallback) {
		// Home screen request path. It is identical in flow to sendResponseRequest except for the
		// parsed type PQYHomeResponse and the update-check URL rule below.
		final Map<String, Object> paramsMap = request.getParams();
		// clean String null params
		cleanParams(paramsMap);
		String requestUrl;
		// Only the exact Android app update path is sent to updateBaseUrl. Any other path,
		// including one that merely contains it, goes to baseUrl.
		if ("rest/appUpdate/appUpdateForAndroid".equals(request.readUrl())) {
			//软件更新功能。
			requestUrl = ApiConfig.updateBaseUrl + request.readUrl();
		} else {
			requestUrl = ApiConfig.baseUrl + request.readUrl();
		}
		Logger.e("requestUrl===", requestUrl);

		FormBody.Builder headerBuilder = new FormBody.Builder();

		// 遍历添加参数
		if (paramsMap != null) {
			for (Map.Entry<String, Object> entry : paramsMap.entrySet()) {
				Logger.e(LOG_TAG, request.readUrl() + "---Key = " + entry.getKey() + ", Value = " + entry.getValue());
				headerBuilder.add(entry.getKey(), entry.getValue().toString());
			}
		}

		try {
			if (client == null) {
				client = new OkHttpClient();
				client
						.newBuilder()
						.connectTimeout(connectTimeout, TimeUnit.SECONDS)
						.readTimeout(readTimeout, TimeUnit.SECONDS)
						.writeTimeout(writeTimeout, TimeUnit.SECONDS);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		if (ApiConfig.readLocalResponse == true) {
			DialogManager.getInstance().dismissProgressDialog();
			String result = SdResponseCache.read(request.readUrl());
			Logger.debug(LOG_TAG, "  SD Response = " + "\n    " + result);
			if (!("".equals(result))) {
				if (radarCallback != null) {
					if (!radarCallback.onRawResponse(result, request.readUrl())) {
						PQYHomeResponse ojbectResult = JsonParser.parse(result, PQYHomeResponse.class);
						radarCallback.onSuccess(ojbectResult, request.readUrl());
					}
				}
			}
		} else {
			// 创建一个Request
			FormBody headers = headerBuilder.build();
			Request requests = new Request.Builder()
					.url(requestUrl)
					.post(headers)
					.build();
			client.newCall(requests).enqueue(new Callback() {
				@Override
				public void onResponse(Call call, Response response) throws IOException {
					if (response.isSuccessful()) {
						String result = response.body().string();
						Logger.e(LOG_TAG, request.readUrl() + "=" + result);
						try {
							// The home payload is parsed before the cache save, so a failing parse
							// never overwrites the stored home response.
							final PQYHomeResponse ojbectResult = JsonParser.parse(result, PQYHomeResponse.class);
							if (ApiConfig.saveResponse == true) {
								//保存请求结果到本地
								SdResponseCache.save(result, request.readUrl());
							}
							if (radarCallback != null) {
								final String finalResult = result;
								mainHandler.post(new Runnable() {
									@Override
									public void run() {
										if (!radarCallback.onRawResponse(finalResult, request.readUrl())) {
											// The gate parses the same text a second time as
											// PQYResponse. A home body needs a code of "200" there
											// before onSuccess receives the PQYHomeResponse parsed
											// above.
											if (!checkResponse(finalResult, request.readUrl()))
												radarCallback.onSuccess(ojbectResult, request.readUrl());
										}
									}
								});
							}
						} catch (final Exception e) {
							if (radarCallback != null) {
								radarCallback.onRawResponse(result, request.readUrl());
							}
							e.printStackTrace();
							mainHandler.post(new Runnable() {
								@Override
								public void run() {
									DialogManager.getInstance().dismissProgressDialog();
									if (radarCallback == null || !radarCallback.onError(sessionValue, request.readUrl())) {
										ToastHelper.getInstance().show(BaseApplication.getContext(), "");
									}
									Logger.debug(LOG_TAG, "  parse  "
											+ "数据解析异常了 " + "  ");
								}
							});
						}
					} else {
						DialogManager.getInstance().dismissProgressDialog();
						if (radarCallback != null) {
							mainHandler.post(new Runnable() {
								@Override
								public void run() {
									if (!radarCallback.onError(sessionValue, request.readUrl())) {
										ToastHelper.getInstance().show(BaseApplication.getContext(), "");
									}
								}
							});
						}
					}
				}

				@Override
				public void onFailure(Call call, final IOException e) {
					final String errmsg = e.getMessage();
					DialogManager.getInstance().dismissProgressDialog();
					Logger.e(LOG_TAG, "error Code = "	+ "error msg= " + errmsg);
					if (radarCallback != null) {
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								if (!radarCallback.onError(errmsg, request.readUrl())) {
									ToastHelper.getInstance().show(BaseApplication.getContext(), "");
								}
							}
						});
					}
				}
			});
		}
	}

	/**
	 * @Description 通用操作返回处理
	 */
	public static void sendCommonRequest(final PQYRequestData request, final CommonResponseCallback radarCallback) {
		// Path for plain operation results parsed into PQYCommonResponse. Paths containing "live"
		// are blocked from the network by the empty URL set below.
		final Map<String, Object> paramsMap = request.getParams();
		// clean String null params
		cleanParams(paramsMap);
		String requestUrl;
		// This is a substring test, not a prefix test. Example: "order/deliveryList" contains
		// "live" inside "delivery" and also gets an empty URL.
		if (request.readUrl().contains("live")) {
			requestUrl = "";
		} else {
			requestUrl = ApiConfig.baseUrl + request.readUrl();
		}
		Logger.e("requestUrl===", requestUrl);
		// 创建okhttp请求的request
		FormBody.Builder headerBuilder = new FormBody.Builder();
		// 遍历添加参数
		if (paramsMap != null) {
			for (Map.Entry<String, Object> entry : paramsMap.entrySet()) {
				Logger.e(LOG_TAG, request.readUrl() + "---Key = " + entry.getKey() + ", Value = " + entry.getValue());
				headerBuilder.add(entry.getKey(), entry.getValue().toString());
			}
		}
		try {
			if (client == null) {
				client = new OkHttpClient();
				client
						.newBuilder()
						.connectTimeout(connectTimeout, TimeUnit.SECONDS)
						.readTimeout(readTimeout, TimeUnit.SECONDS)
						.writeTimeout(writeTimeout, TimeUnit.SECONDS);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		// Cache replay still runs for "live" paths, because the empty-URL check sits only on the
		// network branch.
		if (ApiConfig.readLocalResponse == true) {
			DialogManager.getInstance().dismissProgressDialog();
			String result = SdResponseCache.read(request.readUrl());
			Logger.debug(LOG_TAG, "  SD Response = " + "\n    " + result);
			if (!("".equals(result))) {
				if (radarCallback != null) {
					if (!radarCallback.onRawResponse(result, request.readUrl())) {
						PQYCommonResponse ojbectResult = JsonParser.parse(result, PQYCommonResponse.class);
						radarCallback.onSuccess(ojbectResult, request.readUrl());
					}
				}
			}
		} else {
			// 创建一个Request
			FormBody headers = headerBuilder.build();
			// With an empty URL the method only shows a toast: no request is built, the progress
			// dialog is left alone and the listener is not called.
			if (StringUtils.isEmpty(requestUrl)) {
				ToastHelper.getInstance().show(BaseApplication.getContext(), "");
			} else {
				final String url = requestUrl;
				Request requests = new Request.Builder()
						.url(url)
						.post(headers)
						.build();
				client.newCall(requests).enqueue(new Callback() {
					@Override
					public void onResponse(Call call, Response response) throws IOException {
						if (response.isSuccessful()) {
							String result = response.body().string();
							Logger.e(LOG_TAG, request.readUrl() + "=" + result);
							try {
								// A successful parse here is the PQYCommonResponse that onSuccess
								// will receive once the shared checkResponse gate accepts the
								// code.
								final PQYCommonResponse ojbectResult = JsonParser.parse(result, PQYCommonResponse.class);
								if (ApiConfig.saveResponse == true) {
									//保存请求结果到本地
									SdResponseCache.save(result, request.readUrl());
								}
								if (radarCallback != null) {
									final String finalResult = result;
									mainHandler.post(new Runnable() {
										@Override
										public void run() {
											if (!radarCallback.onRawResponse(finalResult, request.readUrl())) {
												// Same gate as the generic path: the raw hook first,
												// then the code "200" test through PQYResponse, then
												// onSuccess.
												if (!checkResponse(finalResult, request.readUrl()))
													radarCallback.onSuccess(ojbectResult, request.readUrl());
											}
										}
									});
								}
							} catch (final Exception e) {
								if (radarCallback != null) {
									radarCallback.onRawResponse(result, request.readUrl());
								}
								e.printStackTrace();
								mainHandler.post(new Runnable() {
									@Override
									public void run() {
										DialogManager.getInstance().dismissProgressDialog();
										if (radarCallback == null || !radarCallback.onError(sessionValue, request.readUrl())) {
											ToastHelper.getInstance().show(BaseApplication.getContext(), "");
										}
										Logger.debug(LOG_TAG, "  parse  "
												+ "数据解析异常了 " + "  ");
									}
								});
							}
						} else {
							DialogManager.getInstance().dismissProgressDialog();
							if (radarCallback != null) {
								mainHandler.post(new Runnable() {
									@Override
									public void run() {
										if (!radarCallback.onError(sessionValue, request.readUrl())) {
											ToastHelper.getInstance().show(BaseApplication.getContext(), "");
										}
									}
								});
							}
						}
					}

					@Override
					public void onFailure(Call call, final IOException e) {
						final String errmsg = e.getMessage();
						DialogManager.getInstance().dismissProgressDialog();
						Logger.e(LOG_TAG, "error Code = "	+ "error msg= " + errmsg);
						if (radarCallback != null) {
							mainHandler.post(new Runnable() {
								@Override
								public void run() {
									if (!radarCallback.onError(errmsg, request.readUrl())) {
										ToastHelper.getInstance().show(BaseApplication.getContext(), "");
									}
								}
							});
						}
					}
				});
			}
		}
	}

	/**
	 * @Description 返回集合数据 处理
	 */
	public static void sendArrayRequest(final PQYRequestData request, final ArrayCallback radarCallback) {
		// List request path using ArrayCallback and PQYArrayResponse. It differs from the generic
		// path in its success gate, checkArrayResponse.
		final Map<String, Object> paramsMap = request.getParams();
		// clean String null params
		cleanParams(paramsMap);
		final String requestUrl = ApiConfig.baseUrl + request.readUrl();
		// Only the relative path is logged here, not the full URL that is actually requested.
		Logger.e("requestUrl===", request.readUrl());
		FormBody.Builder headerBuilder = new FormBody.Builder();
		// 遍历添加参数
		if (paramsMap != null) {
			for (Map.Entry<String, Object> entry : paramsMap.entrySet()) {
				Logger.e(LOG_TAG, request.readUrl() + "---Key = " + entry.getKey() + ", Value = " + entry.getValue());
				headerBuilder.add(entry.getKey(), entry.getValue().toString());
			}
		}
		try {
			if(client == null){
				client = new OkHttpClient();
				client
						.newBuilder()
						.connectTimeout(connectTimeout, TimeUnit.SECONDS)
						.readTimeout(readTimeout, TimeUnit.SECONDS)
						.writeTimeout(writeTimeout, TimeUnit.SECONDS);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		if (ApiConfig.readLocalResponse == true) {
			DialogManager.getInstance().dismissProgressDialog();
			String result = SdResponseCache.read(request.readUrl());
			Logger.debug(LOG_TAG, "  SD Response = " + "\n    " + result);
			if (!("".equals(result))) {
				if (radarCallback != null) {
					if (!radarCallback.onRawResponse(result, request.readUrl())) {
						PQYArrayResponse ojbectResult = JsonParser.parse(result, PQYArrayResponse.class);
						radarCallback.onSuccess(ojbectResult, request.readUrl());
					}
				}
			}
		} else {
			// 创建一个Request
			FormBody headers = headerBuilder.build();
			final String url = requestUrl;
			Request requests = new Request.Builder()
					.url(url)
					.post(headers)
					.build();
			client.newCall(requests).enqueue(new Callback() {
				@Override
				public void onResponse(Call call, Response response) throws IOException {
					if (response.isSuccessful()) {
						String result = response.body().string();
						Logger.e(LOG_TAG, requestUrl + "=" + result);
						try {
							// The array body is parsed once here for the callback and again inside
							// checkArrayResponse for the code test.
							final PQYArrayResponse ojbectResult = JsonParser.parse(result, PQYArrayResponse.class);
							if (ApiConfig.saveResponse == true) {
								//保存请求结果到本地
								SdResponseCache.save(result, request.readUrl());
							}
							if (radarCallback != null) {
								final String finalResult = result;
								mainHandler.post(new Runnable() {
									@Override
									public void run() {
										if (!radarCallback.onRawResponse(finalResult, request.readUrl())) {
											// checkArrayResponse reads the code from the
											// PQYArrayResponse shape, so array replies are judged
											// by their own type rather than PQYResponse.
											if (!checkArrayResponse(finalResult, request.readUrl()))
												radarCallback.onSuccess(ojbectResult, request.readUrl());
										}
									}
								});
							}
						} catch (final Exception e) {
							if (radarCallback != null) {
								radarCallback.onRawResponse(result, request.readUrl());
							}
							e.printStackTrace();
							mainHandler.post(new Runnable() {
								@Override
								public void run() {
									DialogManager.getInstance().dismissProgressDialog();
									if (radarCallback == null || !radarCallback.onError(sessionValue, request.readUrl())) {
										ToastHelper.getInstance().show(BaseApplication.getContext(), "");
									}
									Logger.debug(LOG_TAG, "  parse  "
											+ "数据解析异常了 " + "  ");
								}
							});
						}

					} else {
						DialogManager.getInstance().dismissProgressDialog();
						if (radarCallback != null) {
							mainHandler.post(new Runnable() {
								@Override
								public void run() {
									if (!radarCallback.onError(sessionValue, request.readUrl())) {
										ToastHelper.getInstance().show(BaseApplication.getContext(), "");
									}
								}
							});
						}
					}
				}

				@Override
				public void onFailure(Call call, final IOException e) {
					final String errmsg = e.getMessage();
					DialogManager.getInstance().dismissProgressDialog();
					Logger.e(LOG_TAG, "error Code = "	+ "error msg= " + errmsg);
					if (radarCallback != null) {
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								if (!radarCallback.onError(errmsg, request.readUrl())) {
									ToastHelper.getInstance().show(BaseApplication.getContext(), "");
								}
							}
						});
					}
				}
			});
		}
	}

	/**
	 * @Description 发送string请求 处理
	 */
	public static void sendStringRequest(final PQYRequestData request, final StringResponseCallback radarCallback) {
		// Requests whose reply is a PQYStringResponse. The SMS validation-code path is routed to
		// smsBaseUrl; every other path uses baseUrl.
		final Map<String, Object> paramsMap = request.getParams();
		// clean String null params
		cleanParams(paramsMap);
		String requestUrl;
		// An exact match is required here, so a path with extra segments or query text goes to
		// baseUrl.
		if (request.readUrl().equals("validCode/smsValidCodeNew")) {
			requestUrl = ApiConfig.smsBaseUrl + request.readUrl();
		} else {
			requestUrl = ApiConfig.baseUrl + request.readUrl();
		}

		Logger.e("requestUrl===", request.readUrl());
		FormBody.Builder headerBuilder = new FormBody.Builder();

		// 遍历添加参数
		if (paramsMap != null) {
			for (Map.Entry<String, Object> entry : paramsMap.entrySet()) {
				Logger.e(LOG_TAG, request.readUrl() + "---Key = " + entry.getKey() + ", Value = " + entry.getValue());
				headerBuilder.add(entry.getKey(), entry.getValue().toString());
			}
		}
		try {
			if (client == null) {
				client = new OkHttpClient();
				client
						.newBuilder()
						.connectTimeout(connectTimeout, TimeUnit.SECONDS)
						.readTimeout(readTimeout, TimeUnit.SECONDS)
						.writeTimeout(writeTimeout, TimeUnit.SECONDS);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		if (ApiConfig.readLocalResponse == true) {
			DialogManager.getInstance().dismissProgressDialog();
			String result = SdResponseCache.read(request.readUrl());
			Logger.debug(LOG_TAG, "  SD Response = " + "\n    " + result);
			if (!("".equals(result))) {
				if (radarCallback != null) {
					if (!radarCallback.onRawResponse(result, request.readUrl())) {
						PQYStringResponse ojbectResult = JsonParser.parse(result, PQYStringResponse.class);
						radarCallback.onSuccess(ojbectResult, request.readUrl());
					}
				}
			}
		} else {
			// 创建一个Request
			FormBody headers = headerBuilder.build();
			final String url = requestUrl;
			Request requests = new Request.Builder()
					.url(url)
					.post(headers)
					.build();

			client.newCall(requests).enqueue(new Callback() {
				@Override
				public void onResponse(Call call, Response response) throws IOException {
					if (response.isSuccessful()) {
						String result = response.body().string();
						// The full request URL is logged with the body, so the log shows which
						// base URL the SMS rule picked.
						Logger.e(LOG_TAG, url + "=" + result);
						try {
							final PQYStringResponse ojbectResult = JsonParser.parse(result, PQYStringResponse.class);
							if (ApiConfig.saveResponse == true) {
								//保存请求结果到本地
								SdResponseCache.save(result, request.readUrl());
							}
							if (radarCallback != null) {
								final String finalResult = result;
								mainHandler.post(new Runnable() {
									@Override
									public void run() {
										if (!radarCallback.onRawResponse(finalResult, request.readUrl())) {
											// Gated by checkStringResponse, which needs a code of
											// "200" in the PQYStringResponse shape before
											// onSuccess fires.
											if (!checkStringResponse(finalResult, request.readUrl()))
												radarCallback.onSuccess(ojbectResult, request.readUrl());
										}
									}
								});
							}
						} catch (final Exception e) {
							if (radarCallback != null) {
								radarCallback.onRawResponse(result, request.readUrl());
							}
							e.printStackTrace();
							mainHandler.post(new Runnable() {
								@Override
								public void run() {
									DialogManager.getInstance().dismissProgressDialog();
									if (radarCallback == null || !radarCallback.onError(sessionValue, request.readUrl())) {
										ToastHelper.getInstance().show(BaseApplication.getContext(), "");
									}
									Logger.debug(LOG_TAG, "  parse  "
											+ "数据解析异常了 " + "  ");
								}
							});
						}
					} else {
						DialogManager.getInstance().dismissProgressDialog();
						if (radarCallback != null) {
							mainHandler.post(new Runnable() {
								@Override
								public void run() {
									if (!radarCallback.onError(sessionValue, request.readUrl())) {
										ToastHelper.getInstance().show(BaseApplication.getContext(), "");
									}
								}
							});
						}
					}
				}

				@Override
				public void onFailure(Call call, final IOException e) {
					final String errmsg = e.getMessage();
					DialogManager.getInstance().dismissProgressDialog();
					Logger.e(LOG_TAG, "error Code = "	+ "error msg= " + errmsg);
					if (radarCallback != null) {
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								if (!radarCallback.onError(errmsg, request.readUrl())) {
									ToastHelper.getInstance().show(BaseApplication.getContext(), "");
								}
							}
						});
					}
				}
			});
		}
	}

	/**
	 * @Description 发送集合数据请求 Hot
	 */
	public static void sendArrayHotRequest(final PQYRequestData request, final ResponseCallback radarCallback) {
		// Hot list path for ResponseCallback, parsed into PQYArrayHotResponse and gated by
		// checkArrayHotResponse. Otherwise it matches sendArrayRequest step for step.
		final Map<String, Object> paramsMap = request.getParams();
		// clean String null params
		cleanParams(paramsMap);
		final String requestUrl = ApiConfig.baseUrl + request.readUrl();
		Logger.e("requestUrl===", request.readUrl());
		FormBody.Builder headerBuilder = new FormBody.Builder();
		// 遍历添加参数
		if (paramsMap != null) {
			for (Map.Entry<String, Object> entry : paramsMap.entrySet()) {
				Logger.e(LOG_TAG, request.readUrl() + "---Key = " + entry.getKey() + ", Value = " + entry.getValue());
				headerBuilder.add(entry.getKey(), entry.getValue().toString());
			}
		}
		try {
			if (client == null) {
				client = new OkHttpClient();
				client
						.newBuilder()
						.connectTimeout(connectTimeout, TimeUnit.SECONDS)
						.readTimeout(readTimeout, TimeUnit.SECONDS)
						.writeTimeout(writeTimeout, TimeUnit.SECONDS);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		if (ApiConfig.readLocalResponse == true) {
			DialogManager.getInstance().dismissProgressDialog();
			String result = SdResponseCache.read(request.readUrl());
			Logger.debug(LOG_TAG, "  SD Response = " + "\n    " + result);
			if (!("".equals(result))) {
				if (radarCallback != null) {
					if (!radarCallback.onRawResponse(result, request.readUrl())) {
						// Cache replay parses straight into PQYArrayHotResponse and calls
						// onSuccess without the code check used on the network path.
						PQYArrayHotResponse ojbectResult = JsonParser.parse(result, PQYArrayHotResponse.class);
						radarCallback.onSuccess(ojbectResult, request.readUrl());
					}
				}
			}
		} else {
			// 创建一个Request
			FormBody headers = headerBuilder.build();
			final String url = requestUrl;
			Request requests = new Request.Builder()
					.url(url)
					.post(headers)
					.build();

			client.newCall(requests).enqueue(new Callback() {
				@Override
				public void onResponse(Call call, Response response) throws IOException {
					if (response.isSuccessful()) {
						String result = response.body().string();
						Logger.e(LOG_TAG, requestUrl + "=" + result);
						try {
							final PQYArrayHotResponse ojbectResult = JsonParser.parse(result, PQYArrayHotResponse.class);
							if (ApiConfig.saveResponse == true) {
								//保存请求结果到本地
								SdResponseCache.save(result, request.readUrl());
							}
							if (radarCallback != null) {
								final String finalResult = result;
								mainHandler.post(new Runnable() {
									@Override
									public void run() {
										if (!radarCallback.onRawResponse(finalResult, request.readUrl())) {
											// The code test uses the PQYArrayHotResponse shape,
											// the same type onSuccess receives.
											if (!checkArrayHotResponse(finalResult, request.readUrl()))
												radarCallback.onSuccess(ojbectResult, request.readUrl());
										}
									}
								});
							}
						} catch (final Exception e) {
							if (radarCallback != null) {
								radarCallback.onRawResponse(result, request.readUrl());
							}
							e.printStackTrace();
							mainHandler.post(new Runnable() {
								@Override
								public void run() {
									DialogManager.getInstance().dismissProgressDialog();
									if (radarCallback == null || !radarCallback.onError(sessionValue, request.readUrl())) {
										ToastHelper.getInstance().show(BaseApplication.getContext(), "");
									}
									Logger.debug(LOG_TAG, "  parse  "
											+ "数据解析异常了 " + "  ");
								}
							});
						}

					} else {
						DialogManager.getInstance().dismissProgressDialog();
						if (radarCallback != null) {
							mainHandler.post(new Runnable() {
								@Override
								public void run() {
									if (!radarCallback.onError(sessionValue, request.readUrl())) {
										ToastHelper.getInstance().show(BaseApplication.getContext(), "");
									}
								}
							});
						}
					}
				}

				@Override
				public void onFailure(Call call, final IOException e) {
					final String errmsg = e.getMessage();
					DialogManager.getInstance().dismissProgressDialog();
					Logger.e(LOG_TAG, "error Code = "	+ "error msg= " + errmsg);
					if (radarCallback != null) {
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								if (!radarCallback.onError(errmsg, request.readUrl())) {
									ToastHelper.getInstance().show(BaseApplication.getContext(), "");
								}
							}
						});
					}
				}
			});
		}
	}


	/**
	 * @Description 发送url请求并处理返回的对象
	 */
	public static void sendUrlRequest(final String url, final ResponseListener radarCallback) {
		// Sends a GET to baseUrl plus the given path, with no parameter map and no cleaning step.
		// The raw url argument, not the full URL, is the cache key and the value passed to the
		// listener.
		final String requestUrl = ApiConfig.baseUrl + url;
		Logger.e(LOG_TAG, url);
		try {
			if (client == null) {
				client = new OkHttpClient();
				client
						.newBuilder()
						.connectTimeout(connectTimeout, TimeUnit.SECONDS)
						.readTimeout(readTimeout, TimeUnit.SECONDS)
						.writeTimeout(writeTimeout, TimeUnit.SECONDS);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		if (ApiConfig.readLocalResponse == true) {
			DialogManager.getInstance().dismissProgressDialog();
			// Cache replay reads by the relative url, the same key the network branch saves under.
			String result = SdResponseCache.read(url);
			Logger.debug(LOG_TAG, "  SD Response = " + "\n    " + result);

			if (!("".equals(result))) {
				if (radarCallback != null) {
					if (!radarCallback.onRawResponse(result, url)) {
						PQYResponse ojbectResult = JsonParser.parse(result, PQYResponse.class);
						radarCallback.onSuccess(ojbectResult, url);
					}
				}
			}

		} else {
			// No method is set on the builder, so OkHttp sends a GET. Any query must already be
			// part of url.
			Request requests = new Request.Builder()
					.url(requestUrl)
					.build();
			client.newCall(requests).enqueue(new Callback() {
				@Override
				public void onFailure(Call call, final IOException e) {
					final String errmsg = e.getMessage();
					DialogManager.getInstance().dismissProgressDialog();
					Logger.e(LOG_TAG, "error Code = "	+ "error msg= " + errmsg);
					if (radarCallback != null) {
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								if (!radarCallback.onError(errmsg, url)) {
									ToastHelper.getInstance().show(BaseApplication.getContext(), "");
								}
							}
						});
					}
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					if (response.isSuccessful()) {
						String result = response.body().string();
						Logger.e(LOG_TAG, url + "=" + result);

						try {
							final PQYResponse ojbectResult = JsonParser.parse(result, PQYResponse.class);
							if (ApiConfig.saveResponse == true) {
								//保存请求结果到本地
								SdResponseCache.save(result, url);
							}
							if (radarCallback != null) {
								final String finalResult = result;
								mainHandler.post(new Runnable() {
									@Override
									public void run() {
										if (!radarCallback.onRawResponse(finalResult, url)) {
											// Same gate as the POST path: onRawResponse, then
											// checkResponse on PQYResponse, then onSuccess.
											if (!checkResponse(finalResult, url))
												radarCallback.onSuccess(ojbectResult, url);
										}
									}
								});
							}
						} catch (final Exception e) {
							// The raw text still reaches the listener on a parse exception, on the
							// worker thread, before the posted error handling.
							if (radarCallback != null) {
								radarCallback.onRawResponse(result, url);
							}
							e.printStackTrace();
							mainHandler.post(new Runnable() {
								@Override
								public void run() {
									// Unlike the POST paths, a parse exception here shows a toast
									// without asking onError first, so the listener cannot
									// suppress it.
									DialogManager.getInstance().dismissProgressDialog();
									ToastHelper.getInstance().show(BaseApplication.getContext(), "");
									Logger.debug(LOG_TAG, "  parse  "
											+ "数据解析异常了 " + "  ");
								}
							});
						}

					} else {
						DialogManager.getInstance().dismissProgressDialog();
						if (radarCallback != null) {
							mainHandler.post(new Runnable() {
								@Override
								public void run() {
									if (!radarCallback.onError(sessionValue, url)) {
										ToastHelper.getInstance().show(BaseApplication.getContext(), "");
									}
								}
							});
						}
					}
				}
			});
		}
	}

	/**
	 * @Description 发送url请求并处理返回的集合
	 */
	public static void sendUrlArrayRequest(final String url, final ArrayCallback radarCallback) {
		// GET variant for list replies, parsed into PQYArrayResponse and delivered to
		// ArrayCallback. Caching uses the relative url as its key.
		final String requestUrl = ApiConfig.baseUrl + url;
		Logger.e(LOG_TAG, url);

		try {
			if (client == null) {
				client = new OkHttpClient();
				client
						.newBuilder()
						.connectTimeout(connectTimeout, TimeUnit.SECONDS)
						.readTimeout(readTimeout, TimeUnit.SECONDS)
						.writeTimeout(writeTimeout, TimeUnit.SECONDS);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		if (ApiConfig.readLocalResponse == true) {
			DialogManager.getInstance().dismissProgressDialog();
			// Reads the body stored under the relative url; an empty read ends silently, with no
			// callback.
			String result = SdResponseCache.read(url);
			Logger.debug(LOG_TAG, "  SD Response = " + "\n    " + result);
			if (!("".equals(result))) {
				if (radarCallback != null) {
					if (!radarCallback.onRawResponse(result, url)) {
						PQYArrayResponse ojbectResult = JsonParser.parse(result, PQYArrayResponse.class);
						radarCallback.onSuccess(ojbectResult, url);
					}
				}
			}
		} else {
			Request requests = new Request.Builder()
					.url(requestUrl)
					.build();

			client.newCall(requests).enqueue(new Callback() {
				@Override
				public void onFailure(Call call, final IOException e) {
					final String errmsg = e.getMessage();
					DialogManager.getInstance().dismissProgressDialog();
					Logger.e(LOG_TAG, "error Code = "	+ "error msg= " + errmsg);
					if (radarCallback != null) {
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								if (!radarCallback.onError(errmsg, url)) {
									ToastHelper.getInstance().show(BaseApplication.getContext(), "");
								}
							}
						});
					}
				}

				@Override
				public void onResponse(Call call, Response response) throws IOException {
					if (response.isSuccessful()) {
						String result = response.body().string();
						Logger.e(LOG_TAG, url + "=" + result);

						try {
							// The parsed PQYArrayResponse is what onSuccess receives if the gate
							// below passes.
							final PQYArrayResponse ojbectResult = JsonParser.parse(result, PQYArrayResponse.class);
							if (ApiConfig.saveResponse == true) {
								//保存请求结果到本地
								SdResponseCache.save(result, url);
							}
							if (radarCallback != null) {
								final String finalResult = result;
								mainHandler.post(new Runnable() {
									@Override
									public void run() {
										if (!radarCallback.onRawResponse(finalResult, url)) {
											// This gate is checkResponse on PQYResponse, not
											// checkArrayResponse as in sendArrayRequest, so the
											// code must be readable through PQYResponse.
											if (!checkResponse(finalResult, url))
												radarCallback.onSuccess(ojbectResult, url);
										}
									}
								});
							}
						} catch (final Exception e) {
							if (radarCallback != null) {
								radarCallback.onRawResponse(result, url);
							}
							e.printStackTrace();
							mainHandler.post(new Runnable() {
								@Override
								public void run() {
									DialogManager.getInstance().dismissProgressDialog();
									// As in sendUrlRequest, a parse failure toasts directly and
									// never calls onError.
									ToastHelper.getInstance().show(BaseApplication.getContext(), "");
									Logger.debug(LOG_TAG, "  parse  "
											+ "数据解析异常了 " + "  ");
								}
							});
						}

					} else {
						DialogManager.getInstance().dismissProgressDialog();
						if (radarCallback != null) {
							mainHandler.post(new Runnable() {
								@Override
								public void run() {
									if (!radarCallback.onError(sessionValue, url)) {
										ToastHelper.getInstance().show(BaseApplication.getContext(), "");
									}
								}
							});
						}
					}
				}
			});
		}
	}

	/**
	 * 多文件上传
	 *
	 * @param activity 主要是获取主线程，刷新UI
	 * @param url      请求地址
	 * @param files    入参文件【可以传多个】
	 */
	public void uploadFiles(final Activity activity, String url, File... files) {
		// Instance method, unlike the rest, yet it shares the static client. It posts every file
		// in one multipart form and reports the result only by toasts on the given activity.
		MultipartBody.Builder builder = new MultipartBody.Builder()
				.setType(MultipartBody.FORM);
		for (File file : files) {
			// Each file is streamed from disk with a generic binary type, so the server receives
			// no content type derived from the file.
			RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
			// Every part uses the same field name "file", with the file's own name as the
			// filename. Passing no files yields a form with no parts.
			builder.addFormDataPart("file", file.getName(), body);
		}
		RequestBody body = builder.build();
		//生成请求
		Request request = new Request.Builder()
				.url(url)
				.post(body)
				.build();
		// When this is the first send, the client is created here with no builder step at all.
		if (client == null) {
			client = new OkHttpClient();
		}
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// The body is read whether or not the status is 2xx; only isSuccess decides which
				// toast is shown.
				String result = response.body().string();
				final boolean isSuccess = response.isSuccessful();
				// runOnUiThread is used instead of mainHandler, because this method has an
				// activity to post to.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (isSuccess) {
							ToastHelper.getInstance().show(activity, "");
						} else {
							ToastHelper.getInstance().show(activity, "");
						}
					}
				});
			}

			@Override
			public void onFailure(Call call, IOException e) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ToastHelper.getInstance().show(activity, "");
					}
				});
			}
		});
	}


	/**
	 * @description 检查返回的结果码
	 */
	public static boolean checkResponse(String result, String url) {
		// A true return means "stop": the reply is missing or failed, and the caller must not call
		// onSuccess. The text is parsed independently of whatever the caller already parsed.
		boolean flag = false;
		PQYResponse ojbectResult = JsonParser.parse(result, PQYResponse.class);
		// A null parse result only shows a toast. The progress dialog is not dismissed on this
		// branch.
		if (StringUtils.isNull(ojbectResult)) {
			ToastHelper.getInstance().show(BaseApplication.getContext(), "");
			flag = true;
		} else {
			String code = ojbectResult.getCode();
			// The code is compared as the string "200", so a missing code or any other value
			// counts as failure. Example: code null shows the server message and returns true.
			if (!"200".equals(code)) {
				ToastHelper.getInstance().show(BaseApplication.getContext(), ojbectResult.getMessage());
				DialogManager.getInstance().dismissProgressDialog();
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * Same rule as checkResponse, applied to the PQYArrayResponse shape.
	 */
	public static boolean checkArrayResponse(String result, String url) {
		boolean flag = false;
		PQYArrayResponse ojbectResult = JsonParser.parse(result, PQYArrayResponse.class);
		if (StringUtils.isNull(ojbectResult)) {
			ToastHelper.getInstance().show(BaseApplication.getContext(), "");
			flag = true;
		} else {
			String code = ojbectResult.getCode();
			if (!"200".equals(code)) {
				ToastHelper.getInstance().show(BaseApplication.getContext(), ojbectResult.getMessage());
				DialogManager.getInstance().dismissProgressDialog();
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * Same rule as checkResponse, applied to the PQYArrayHotResponse shape.
	 */
	public static boolean checkArrayHotResponse(String result, String url) {
		boolean flag = false;
		PQYArrayHotResponse ojbectResult = JsonParser.parse(result, PQYArrayHotResponse.class);
		if (StringUtils.isNull(ojbectResult)) {
			ToastHelper.getInstance().show(BaseApplication.getContext(), "");
			flag = true;
		} else {
			String code = ojbectResult.getCode();
			if (!"200".equals(code)) {
				ToastHelper.getInstance().show(BaseApplication.getContext(), ojbectResult.getMessage());
				DialogManager.getInstance().dismissProgressDialog();
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * Same rule as checkResponse, applied to the PQYStringResponse shape.
	 */
	public static boolean checkStringResponse(String result, String url) {
		boolean flag = false;
		PQYStringResponse ojbectResult = JsonParser.parse(result, PQYStringResponse.class);
		if (StringUtils.isNull(ojbectResult)) {
			ToastHelper.getInstance().show(BaseApplication.getContext(), "");
			flag = true;
		} else {
			String code = ojbectResult.getCode();
			if (!"200".equals(code)) {
				ToastHelper.getInstance().show(BaseApplication.getContext(), ojbectResult.getMessage());
				DialogManager.getInstance().dismissProgressDialog();
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * Builds a pipe-separated string from the platform name, a fixed version text and the device
	 * model. Example: model "M1" gives "Android|1.2.0|M1", and an empty model gives
	 * "Android|1.2.0|Android00".
	 */
	private static String getUserAgent() {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("Android").append("|");
		stringBuffer.append("1.2.0").append("|");
		String OBSERVER = Build.MODEL;
		stringBuffer.append("");
		if ("".equals(OBSERVER)) {
			stringBuffer.append("Android" + "00");
		} else {
			stringBuffer.append(OBSERVER);
		}
		stringBuffer.append("");
		return stringBuffer.toString();
	}

	/**
	 * 判断是否有网络连接
	 */
	public static boolean isNetworkAvailable() {
		// Starts as false, so any failure below reports no network rather than throwing.
		boolean result = false;
		try {
			// CONNECTIVITY_SERVICE is a static constant on Context; reaching it through the
			// instance resolves to the same value.
			ConnectivityManager cm = (ConnectivityManager) BaseApplication.getContext().getSystemService(BaseApplication.getContext().CONNECTIVITY_SERVICE);
			NetworkInfo netinfo = cm.getActiveNetworkInfo();
			// getActiveNetworkInfo returns null when there is no active network, and that case
			// yields false without touching isAvailable.
			result = (netinfo != null && netinfo.isAvailable());
		} catch (Exception ex) {
			Log.e("", ex.getMessage());
		}
		return result;
	}
}
