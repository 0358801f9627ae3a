/*
 * Shows the static care services layout and has no behaviour of its own.
 */
package com.meldetec.activity;

import android.os.Bundle;

import com.meldetec.R;

public class CareServicesActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.care_services);
	}
}
