/*
 * Shows a web page whose address arrives in the launching intent's "JPUSH_URL" extra, inside one
 * WebView with JavaScript and DOM storage on and file access off. The back key steps back through
 * the WebView's own history first, and it only falls through to the normal back handling once
 * there is no earlier page.
 */
package com.meldetec.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.meldetec.R;

public class BrowserActivity extends BaseActivity {
	private WebView webView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.browser_layout);
		webView = (WebView) findViewById(R.id.webview);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setAllowFileAccess(false);
		webSettings.setAllowFileAccessFromFileURLs(false);
		webSettings.setAllowUniversalAccessFromFileURLs(false);
		String url = getIntent().getStringExtra("JPUSH_URL");
		
		webView.loadUrl(url);
		
		webView.setWebViewClient(new BrowserWebViewClient(this));
	}
	@Override  
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
	   // Returning true consumes the key, so the activity stays open while there are still pages
	   // to go back to.
	   if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {   
	            webView.goBack();   
	            return true;  
	    }  
	    return super.onKeyDown(keyCode, event);   
	}
}
