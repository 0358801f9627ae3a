/*
 * Keeps link navigation inside the same WebView: each requested URL is loaded into that view, and
 * returning true tells the platform the request is handled.
 */
package com.meldetec.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class BrowserWebViewClient extends WebViewClient {
	final BrowserActivity activity;
	
	BrowserWebViewClient(BrowserActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
    }
}
