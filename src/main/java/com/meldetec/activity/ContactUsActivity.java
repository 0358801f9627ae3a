package com.meldetec.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.meldetec.R;

public class ContactUsActivity extends BaseActivity implements OnClickListener {

	private void initViews() {
		findViewById(R.id.company_address).setOnClickListener(this);
		findViewById(R.id.national_customer_telephone).setOnClickListener(this);
		findViewById(R.id.company_website).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.national_customer_telephone:
			// ACTION_DIAL only fills in the number in the dialer; the user still places the call.
			// Without a dialer the error is logged and the click is dropped.
			try {
				intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.company_website:
			// startActivity throws ActivityNotFoundException when no app can open the link; the
			// error is logged and the click is dropped.
			try {
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.vendor.example"));
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_us);
		initViews();
	}
}
