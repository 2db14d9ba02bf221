package com.zaltalio.shop.util.jsbridge;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A WebViewClient that carries messages between Java and the page.
 * <p>
 * Page to Java: initBridge adds the object "JsBridge" to the page, with
 * {@code JsBridge.postMessage(handlerName, data, callbackId)} (an empty or null handlerName goes to
 * the default handler; a callbackId asks for an answer) and
 * {@code JsBridge.respond(responseId, responseData)} (answers a message from Java that carried a
 * callbackId).
 * <p>
 * Java to the page: {@code loadUrl("javascript:JsBridge_onMessage(message)")}, where message is a
 * JSON object with handlerName (absent for send), data and callbackId (when Java wants an answer),
 * or with responseId and responseData (the answer to the page's callbackId). Messages sent before
 * the first page has finished loading wait until then.
 */
public class JsBridge extends WebViewClient {
	private final WebView webView;
	private final JsHandler defaultHandler;
	private final Map<String, JsHandler> handlers = new HashMap<>();
	private final Map<String, JsCallback> callbacks = new HashMap<>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private List<JSONObject> startupMessages = new ArrayList<>();
	private boolean initialized;
	private int lastCallbackId;

	public interface JsHandler {
		void handle(Object data, JsCallback responseCallback);
	}

	public interface JsCallback {
		void onResponse(Object responseData);
	}

	public JsBridge(WebView webView, JsHandler defaultHandler) {
		this.webView = webView;
		this.defaultHandler = defaultHandler;
	}

	/**
	 * Adds the page's "JsBridge" object; later calls do nothing.
	 */
	@SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
	public void initBridge() {
		if (initialized) {
			return;
		}
		initialized = true;
		webView.addJavascriptInterface(new PageInterface(), "JsBridge");
	}

	public void registerHandler(String handlerName, JsHandler handler) {
		handlers.put(handlerName, handler);
	}

	public void send(Object data, JsCallback responseCallback) {
		callHandler(null, data, responseCallback);
	}

	public void callHandler(String handlerName, Object data, JsCallback responseCallback) {
		JSONObject message = new JSONObject();
		try {
			message.put("handlerName", handlerName);
			message.put("data", data);
			if (responseCallback != null) {
				String callbackId = "java_cb_" + (++lastCallbackId);
				callbacks.put(callbackId, responseCallback);
				message.put("callbackId", callbackId);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		dispatch(message);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (startupMessages != null) {
			List<JSONObject> messages = startupMessages;
			startupMessages = null;
			for (JSONObject message : messages) {
				dispatch(message);
			}
		}
	}

	private void dispatch(JSONObject message) {
		if (startupMessages != null) {
			startupMessages.add(message);
		} else {
			webView.loadUrl("javascript:JsBridge_onMessage(" + message + ");");
		}
	}

	/**
	 * A message from the page, on the main thread. The handler always gets a callback; it answers
	 * the page only when the page gave a callbackId.
	 */
	private void receive(String handlerName, String data, final String callbackId) {
		JsHandler handler = handlerName == null || handlerName.isEmpty() ? defaultHandler : handlers.get(handlerName);
		if (handler == null) {
			return;
		}
		handler.handle(data, new JsCallback() {
			@Override
			public void onResponse(Object responseData) {
				if (callbackId == null || callbackId.isEmpty()) {
					return;
				}
				JSONObject message = new JSONObject();
				try {
					message.put("responseId", callbackId);
					message.put("responseData", responseData);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				dispatch(message);
			}
		});
	}

	/**
	 * The page's "JsBridge" object. The page calls it on a WebView thread, so each call is handed
	 * to the main thread.
	 */
	public class PageInterface {

		@JavascriptInterface
		public void postMessage(final String handlerName, final String data, final String callbackId) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					receive(handlerName, data, callbackId);
				}
			});
		}

		@JavascriptInterface
		public void respond(final String responseId, final String responseData) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					JsCallback callback = callbacks.remove(responseId);
					if (callback != null) {
						callback.onResponse(responseData);
					}
				}
			});
		}
	}
}
