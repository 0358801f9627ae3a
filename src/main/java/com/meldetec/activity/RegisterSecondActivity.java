/*
 * Second registration screen. onCreate copies the phone, device number, VIN and password extras
 * into registerParams slots 0 to 3, and the form adds purchase model, insurance, policy number and
 * three dates. Tapping a date row opens a picker dialog, and the picker and the dialog callback
 * share the currentDateView and timePicker fields, which tell the OK button which TextView to
 * write. The register button starts a new RegisterTask on each tap.
 */
package com.meldetec.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldetec.R;
import com.widget.time.DateTimePicker;
import com.widget.time.ScreenInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class RegisterSecondActivity extends BaseActivity implements
		View.OnClickListener, DialogInterface.OnClickListener {

	/**
	 * Replaced each time a picker opens; read by the dialog's OK callback.
	 */
	private DateTimePicker timePicker;

	/**
	 * Target of the open picker; set in showDatePicker before the dialog is shown.
	 */
	private TextView currentDateView;
	RegisterTask registerTask;
	String[] registerParams = new String[4];
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_second);
		Intent intent = getIntent();
		registerParams[0] = intent.getStringExtra("register_Phone");
		registerParams[1] = intent.getStringExtra("register_DeviceNumber");
		registerParams[2] = intent.getStringExtra("register_VIN");
		registerParams[3] = intent.getStringExtra("register_Password");
		
		initViews();
	}

	TextView purchaseDateView;
	TextView autoStartDateView;
	TextView autoEndDateView;
	EditText purchaseModelsEdit;
	EditText insuranceEdit;
	EditText policyNumberEdit;

	private void initViews() {
		ImageView imgLeft = (ImageView) findViewById(R.id.register_back_image_left);
		imgLeft.setOnClickListener(this);

		Button registerBut = (Button) findViewById(R.id.Register_Register_Btn);
		registerBut.setOnClickListener(this);

		View purchase = findViewById(R.id.Register_Purchase_Data_LinearLayout);
		purchase.setOnClickListener(this);
		purchaseDateView = (TextView) findViewById(R.id.Register_Purchase_Data);

		View autoStartDate = findViewById(R.id.Register_AutoInsurance_Start_LinearLayout);
		autoStartDate.setOnClickListener(this);
		autoStartDateView = (TextView) findViewById(R.id.Register_AutoInsurance_Start);

		View autoEndDate = findViewById(R.id.Register_AutoInsurance_End_LinearLayout);
		autoEndDate.setOnClickListener(this);
		autoEndDateView = (TextView) findViewById(R.id.Register_AutoInsurance_End);

		purchaseModelsEdit = (EditText) findViewById(R.id.Register_Purchase_Models);

		insuranceEdit = (EditText) findViewById(R.id.Register_Insurance);

		policyNumberEdit = (EditText) findViewById(R.id.Register_PolicyNumber);
	}

	/**
	 * Empty text yields the current time, so an unset field opens the picker on today. Text in
	 * yyyy-MM-dd form is parsed, and a parse failure is logged and returns null.
	 */
	private Date parseDate(String strDate) {
		Date date = null;
		if (strDate.isEmpty()) {
			date = new Date(System.currentTimeMillis());
		} else {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			try {
				date = formatter.parse(strDate);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return date;
	}

	private void showDatePicker(TextView dateView) {
		currentDateView = dateView;
		LayoutInflater inflater = LayoutInflater.from(this);
		View picktimeView = inflater.inflate(R.layout.timepicker, null);
		ScreenInfo screenInfo = new ScreenInfo(this);
		timePicker = new DateTimePicker(picktimeView, 1);
		timePicker.screenHeight = screenInfo.getHeight();

		if (null != currentDateView) {
			Date date = parseDate(currentDateView.getText().toString());
			// A null date leaves the picker at its initial values.
			if (null != date) {
				Calendar calendar = Calendar.getInstance(Locale.CHINA);
				calendar.setTime(date);
				// Calendar.MONTH is zero-based and is passed through unchanged.
				timePicker.setTime(calendar.get(Calendar.YEAR),
						calendar.get(Calendar.MONTH),
						calendar.get(Calendar.DATE),
						calendar.get(Calendar.HOUR_OF_DAY),
						calendar.get(Calendar.MINUTE));
			}

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// The positive button calls onClick(DialogInterface, int) on this activity; cancel
			// only closes the dialog.
			builder.setView(picktimeView)
					.setPositiveButton(getString(android.R.string.ok), this)
					.setNegativeButton(getString(android.R.string.cancel), null)
					.show();
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (null != currentDateView) {
			// Writes the picker's formatted time into whichever date row opened the dialog.
			currentDateView.setText(timePicker.getTime());
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.register_back_image_left:
			finish();
			break;
		case R.id.Register_Register_Btn:
			registerTask = new RegisterTask(this);
			// A fresh task each time, since an AsyncTask instance can execute only once; execute
			// is given an empty argument array.
			registerTask.execute(new String[0]);
			break;
		case R.id.Register_Purchase_Data_LinearLayout:
			showDatePicker(purchaseDateView);
			break;
		case R.id.Register_AutoInsurance_Start_LinearLayout:
			showDatePicker(autoStartDateView);
			break;
		case R.id.Register_AutoInsurance_End_LinearLayout:
			showDatePicker(autoEndDateView);
			break;
		}
	}
}
