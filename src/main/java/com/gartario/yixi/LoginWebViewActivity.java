/*
 * Runs a WebView login. It loads the URL passed in the intent extra "url" and keeps every redirect
 * inside the WebView. When a page under either callback prefix finishes and has a cookie, it hands
 * the decoded cookie to YixiAPI and injects script that sends the page's HTML back through the
 * "HTMLOUT" bridge. showHTML strips the tags, parses the remaining text as JSON, fetches the
 * profile for the returned user id, saves it to USER_PREF, sets the result and finishes. The
 * volatile flag is shared between the WebViewClient on the UI thread and the bridge, which runs on
 * a WebView background thread.
 */
package com.gartario.yixi;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginWebViewActivity extends Activity {
	private WebView mWebView;
	/**
	 * Set just before the extraction script is injected, and cleared by onPageStarted and by the
	 * first showHTML call that uses it.
	 */
	private volatile boolean mCallbackPageLoaded = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);

		String url = getIntent().getStringExtra("url");
		Log.d("yixi", "url is " + url);
		mWebView = (WebView) findViewById(R.id.webView);
		mWebView.getSettings().setJavaScriptEnabled(true);
		// Page scripts see this object as window.HTMLOUT, and the script injected in
		// onPageFinished calls it by that name.
		mWebView.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");
		mWebView.setWebViewClient(new MyBrowser());
		mWebView.loadUrl(url);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private class MyJavaScriptInterface {

		@SuppressWarnings("unused")
		@JavascriptInterface
		public void showHTML(String html) {
			// Drops any call that does not follow a callback page load. Clearing the flag right
			// after means a repeated call cannot save twice.
			if (!mCallbackPageLoaded || html == null) {
				return;
			}
			mCallbackPageLoaded = false;
			Log.d("yixi", "html is:" + html);
			// The non-greedy pattern removes every tag. For example,
			// "<head><body>{"res":0,"data":5}</body></head>" becomes {"res":0,"data":5}.
			html = html.replaceAll("\\<.*?\\>", "");
			Log.d("yixi", "after strip tags:" + html);
			// An empty result after stripping neither finishes the activity nor sets a result.
			if (html.length() > 0) {

				try {
					JSONObject jsonObject = new JSONObject(html);
					// res 0 is success, and data then holds the integer user id.
					if (jsonObject.getInt("res") == 0) {
						int userID = jsonObject.getInt("data");
						Log.d("yixi", "user id is " + userID);
						final SharedPreferences sharedPreferences = getSharedPreferences(NavigationActivity.USER_PREF, MODE_PRIVATE);
						SharedPreferences.Editor editor = sharedPreferences.edit();
						// The id is only written to disk together with the profile, when apply()
						// runs in the success path. A failed check or a missing field saves
						// nothing.
						editor.putInt("userID", userID);
						final SharedPreferences.Editor finalEditor = editor;
						YixiAPI.getUserInfo(userID, new YixiJsonHttpResponseHandler(LoginWebViewActivity.this) {
							@Override
							public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
								try {
									if (checkResponse(response)) {
										JSONObject user = null;
										user = response.getJSONObject("data");
										finalEditor.putString("nickname", user.getString("nickname"));
										finalEditor.putString("pic", user.getString("pic"));
										finalEditor.putString("background", user.getString("background"));
										finalEditor.putString("desc", user.getString("desc"));
										finalEditor.apply();
										setResult(RESULT_OK);
									} else {
										setResult(RESULT_CANCELED);
									}
								} catch (JSONException e) {
									Log.d("yixi", "not data!!!! -> " + response.toString());
									setResult(RESULT_CANCELED);
								}
								// Reached on both success and failure, so the activity always
								// closes once the profile request answers.
								finish();
							}
						});
					} else {
						setResult(RESULT_CANCELED);
						finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Log.d("yixi", "wrong json data");
					setResult(RESULT_CANCELED);
					finish();
				}
			}
		}
	}

	private class MyBrowser extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading every URL in this same view is what lets onPageFinished see the callback
			// URL.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// A new page start cancels any extraction still pending from the previous page.
			mCallbackPageLoaded = false;
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			Log.d("yixi", "finished page is " + url);
			// indexOf(...) == 0 is a prefix test, so callback URLs with query strings still match.
			if (url.indexOf("http://api.app.example/wbcallback") == 0
					|| url.indexOf("http://api.app.example/youkucallback") == 0) {
				Log.d("yixi", "matches!!! get content");
				String cookie = CookieManager.getInstance().getCookie(url);
				Log.d("yixi", "cookie is " + (cookie == null ? "null" : "present"));
				if (cookie == null) {
					Log.d("yixi", "cookie is null");
				} else {
					// Hides the view so the callback page's raw JSON is not shown while it is
					// processed.
					mWebView.setVisibility(View.INVISIBLE);
					try {
						cookie = URLDecoder.decode(cookie, "UTF-8");
						Log.d("yixi", "decoded cookie");
						YixiAPI.setCookie(cookie);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					// This must be set before the script runs, because showHTML ignores calls
					// while the flag is false.
					mCallbackPageLoaded = true;
					mWebView.loadUrl("javascript:window.HTMLOUT.showHTML("
							+ "'<head>'+"
							+ "document.getElementsByTagName('html')[0].innerHTML"
							+ "+'</head>');");
				}
			} else {
				Log.d("yixi", "not matches...");
			}
		}
	}
}
