/*
 * Shared base for the app's screens. onCreate registers a receiver for the app exit action and
 * opens the private "GlobalFile" preferences, and onDestroy unregisters that receiver. The login
 * helpers read and write the UserId, LoginStauts, AutoLogin and related keys in those preferences,
 * so onCreate must have run before they are called. One progress dialog per activity is created
 * lazily and shared by both show methods and dismissProgress, while onResume and onPause forward
 * to JPushInterface.
 */
package com.meldetec.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.meldetec.R;
import com.meldetec.service.BTScanningService;

public class BaseActivity extends Activity {

	/**
	 * Each activity instance builds and registers its own receiver, so one exit broadcast reaches
	 * every activity that is still between onCreate and onDestroy.
	 */
	private BroadcastReceiver exitReceiver = new FinishActivityReceiver(this);
	
	public ProgressDialog progressDialog;
	public SharedPreferences prefs;
	
	/**
	 * Runs from onResume rather than onCreate because subclasses call setContentView after
	 * super.onCreate, so the view would not exist yet; layouts without this id are skipped.
	 */
	private void bindBackButton() {
		ImageView imgLeft = (ImageView) findViewById(R.id.back_image_left);
		if (imgLeft != null) {
			imgLeft.setOnClickListener(new FinishClickListener(this));
		}
	}

	/**
	 * Turns off remember-password and auto-login, and sets the status to 0 so
	 * startBtScanIfLoggedIn no longer starts scanning; commit writes synchronously, before the
	 * broadcast goes out.
	 */
	public void logout() {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("RememberPassord", false);
		editor.putBoolean("AutoLogin", false);
		editor.putString("Password", "");
		editor.putInt("LoginStauts", 0);
		editor.commit();
		sendExitBroadcast();
	}


	public void showProgress(int id) {
		if (null == progressDialog) {
			progressDialog = new ProgressDialog(this);
		}

		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(id));
		progressDialog.setCancelable(true);

		// A dialog already on screen is not shown again; the message set above still updates it in
		// place.
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	public void saveUserLogin(int userId, int status) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("UserId", userId);
		editor.putInt("LoginStauts", status);
		editor.commit();
	}

	public void showProgressWithCancel(int id, DialogInterface.OnCancelListener listener) {
		if (null == progressDialog) {
			progressDialog = new ProgressDialog(this);
		}

		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(getString(id));
		progressDialog.setCancelable(true);
		// The listener stays on the shared dialog, and showProgress does not clear it.
		progressDialog.setOnCancelListener(listener);
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	public boolean isAutoLogin() {
		return prefs.getBoolean("AutoLogin", false);
	}

	/**
	 * Returns -1 when nothing was saved yet; LoginTask saves 1 on success and logout saves 0.
	 */
	public int getLoginStatus() {
		return prefs.getInt("LoginStauts", -1);
	}

	public int getUserId() {
		return prefs.getInt("UserId", -1);
	}

	/**
	 * Only status 1 starts the scanning service; -1 and 0 do nothing.
	 */
	public void startBtScanIfLoggedIn() {
		if (1 == getLoginStatus())
			startService(new Intent(this, BTScanningService.class));
	}
	
	public void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public void sendExitBroadcast() {
		Intent intent = new Intent();
		intent.setAction("hhjy.intent.action.APP_EXIT");
		sendBroadcast(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		IntentFilter filer = new IntentFilter();
		filer.addAction("hhjy.intent.action.APP_EXIT");
		registerReceiver(exitReceiver, filer);
		
		prefs = getSharedPreferences("GlobalFile",
				Context.MODE_PRIVATE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(exitReceiver);		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	    JPushInterface.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		bindBackButton();
	    JPushInterface.onResume(this);
	}
}
