/*
 * Shows a web page in a WebView, taking its URL and top-bar title from the launching intent, and
 * links the page to native code through a JsBridge subclass. The bridge's default handler reads
 * SET messages from the page and passes the new title to the main-thread handler, which writes it
 * into title_tv. Product-detail links open ProductDetailsActivity, and other links load in the
 * same WebView. The back key steps back through page history before closing, and onDestroy tears
 * the WebView down.
 */
package com.zaltalio.shop.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.zaltalio.shop.R;
import com.zaltalio.shop.myview.ToastHelper;
import com.zaltalio.shop.util.jsbridge.JsBridge;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends BaseActivity implements View.OnClickListener{

	private WebView mWebview;
	private String url;
	private String title;
	private TextView title_tv;
	/**
	 * Created on the main thread, so title changes sent from bridge callbacks are applied to
	 * title_tv on that thread; only what == 0 is acted on.
	 */
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				Bundle bundle = msg.getData();
				pageTitle = bundle.getString("title", "");
				title_tv.setText(pageTitle);
				break;

			default:
				break;
			}
		}
	};
	private String lastMessage;

	private JsBridge bridge;

	private String pageTitle;
	/**
	 * 同步一下cookie
	 */
	public static void syncCookie(Context context, String url, String key, String value){
		// The sync manager instance must exist before getInstance().sync() is called, so
		// createInstance comes first.
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		// Stored as a single key=value pair, for example key "token" and value "abc" give
		// "token=abc", with no path or expiry attributes.
		String cookie = key + "=" + value;
		cookieManager.setCookie(url, cookie); 
		CookieSyncManager.getInstance().sync();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		initViews();
	}

	@SuppressLint("SetJavaScriptEnabled") 
	private void initViews() {
		url = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("title");
		// The special title "empty" hides the whole top bar, though it is still set as the bar's
		// title below.
		if ("empty".equals(title)) {
			getTopBar().setVisibility(View.GONE);
		}
		title_tv = (TextView) findViewById(R.id.title_tv);
		if(title != null){
			getTopBar().setTitle(title);
		}
		getTopBar().setLeftImage(R.mipmap.icon_back);
		getTopBar().setLeftClickListener(this);

		mWebview = (WebView) findViewById(R.id.webview);
		WebSettings webSettings = mWebview.getSettings();

		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		// 是否使用wide viewport
		webSettings.setUseWideViewPort(false);
		webSettings.setLoadWithOverviewMode(true);

		webSettings.setSupportZoom(false);
		webSettings.setBlockNetworkImage(false);
		mWebview.setWebChromeClient(new WebChromeClient());

		// The bridge is also the WebViewClient, so the link handling in shouldOverrideUrlLoading
		// applies to every navigation.
		bridge = new JsBridgeClient(mWebview);
		bridge.initBridge();
		mWebview.setWebViewClient(bridge);
		mWebview.loadUrl(url);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to the previous page while there is history; only on the first page does it
		// fall through and close the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebview.canGoBack()) {
			mWebview.goBack(); 
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_leftimage:
			finish();
			break;

		default:
			break;
		}
	}


	class JsBridgeClient extends JsBridge {

		@SuppressLint("NewApi") 
		public JsBridgeClient(WebView webView) {
			super(webView, new JsHandler() {

				@Override
				public void handle(Object data, JsCallback responseCallback) {
					// Messages take the form type:payload. For example, "SET:title=Cart&x=1" gives
					// type "SET" and payload "title=Cart&x=1"; the first &-segment "title=Cart" is
					// split at its first '=', and "Cart" becomes the title. The key before '=' is
					// not checked.
					lastMessage = "" + data;
					String[] parts = lastMessage.split(":", 2);
					String type = parts[0];
					String msg = parts.length > 1 ? parts[1] : "";

					if(type.equals("SET")){
						String title = msg.split("&")[0];
						String[] pair = title.split("=", 2);
						// A segment with no '=' leaves the title unchanged.
						if (pair.length > 1) {
							pageTitle = pair[1];
							Message message = handler.obtainMessage();
							Bundle bundle = new Bundle();
							bundle.putString("title", pageTitle);
							message.setData(bundle);
							message.what = 0;
							handler.sendMessage(message);
						}
					}
				}
			});
			initBridge();
			/* === 注册 === */
			registerHandler("testObjcCallback", new JsHandler() {
				@Override
				public void handle(Object data, JsCallback responseCallback) {
					ToastHelper.getInstance().show(WebViewActivity.this, "testObjcCallback called:" + data);
					responseCallback.onResponse("Response from testObjcCallback!");
				}
			});

			/* === 调用 === */
			send("A string sent from ObjC before Webview has loaded.", new JsCallback() {
				@Override
				public void onResponse(Object responseData) {
					ToastHelper.getInstance().show(WebViewActivity.this, "ObjC got response! :" + responseData);
				}
			});
			try {
				callHandler("testJavascriptHandler", new JSONObject("{\"foo\":\"before ready\" }"), new JsCallback() {
					@Override
					public void onResponse(Object responseData) {
						ToastHelper.getInstance().show(WebViewActivity.this, "ObjC call testJavascriptHandler got response! :" + responseData);
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// 判断url 然后自己处理
			if(url.contains("/product/product_detail.html") && url.indexOf('=') >= 0){
				int start = url.indexOf('=') + 1;
				int end = url.indexOf('&', start);
				String goodsCommonid = end < 0 ? url.substring(start) : url.substring(start, end);
				Intent intent = new Intent(WebViewActivity.this,ProductDetailsActivity.class);
				intent.putExtra("goodsCommonid", goodsCommonid);
				startActivity(intent);
			}else{
				view.loadUrl(url);
			}
			// Returning true means the WebView never navigates by itself; every URL is either
			// handed to the product screen or loaded explicitly above.
			return true;
		}
	}
	/**
	 * 将 \\uXXXX 以及 \\t、\\r、\\n、\\f 等转义还原为字符
	 */
	private String decodeUnicode(final String dataStr) {
		int length = dataStr.length();
		final StringBuffer buffer = new StringBuffer(length);
		int index = 0;
		while (index < length) {
			// Any character that is not a backslash is copied as is.
			char current = dataStr.charAt(index++);
			if (current == '\\') {
				char escaped = dataStr.charAt(index++);
				if (escaped == 'u') {
					int value = 0;
					for (int count = 0; count < 4; count++) {
						char hex = dataStr.charAt(index++);
						switch (hex) {
						case '0': case '1': case '2': case '3': case '4':
						case '5': case '6': case '7': case '8': case '9':
							value = (value << 4) + hex - '0';
							break;
						case 'A': case 'B': case 'C': case 'D': case 'E': case 'F':
							value = (value << 4) + 10 + hex - 'A';
							break;
						case 'a': case 'b': case 'c': case 'd': case 'e': case 'f':
							value = (value << 4) + 10 + hex - 'a';
							break;
						default:
							throw new IllegalArgumentException("Malformed   \\uxxxx   encoding.");
						}
					}
					buffer.append((char) value);
				} else {
					// Escapes other than t, r, n and f keep the character after the backslash, so
					// "\\" gives one backslash.
					if (escaped == 't') {
						escaped = '\t';
					} else if (escaped == 'r') {
						escaped = '\r';
					} else if (escaped == 'n') {
						escaped = '\n';
					} else if (escaped == 'f') {
						escaped = '\f';
					}
					buffer.append(escaped);
				}
			} else {
				buffer.append(current);
			}
		}
		return buffer.toString();
	}
	@Override
	protected void onDestroy() {
		// The WebView is released before the superclass teardown, and releaseWebView nulls the
		// field, so a second call does nothing.
		releaseWebView();
		super.onDestroy();
	}
	@Override
	protected void onResume() {
		// pauseTimers in releaseWebView stops JavaScript timers for all WebViews in the process,
		// so they are resumed here whenever this screen comes back.
		mWebview.resumeTimers();
		super.onResume();
	}
	private void releaseWebView() {
		if (mWebview != null) {
			mWebview.clearCache(true);
			mWebview.pauseTimers();
			mWebview.removeAllViews();
			mWebview.destroy();
			mWebview = null;
		}
	}
}
