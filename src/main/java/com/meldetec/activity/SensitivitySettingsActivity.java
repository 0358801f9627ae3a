/*
 * Shows the saved sensitivity as one of four radio buttons and wires a check listener and an OK
 * listener defined elsewhere. The CommandInfo extra must be present, and its sensitivity string
 * sets the initial choice.
 */
package com.meldetec.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.meldetec.R;
import com.meldetec.model.CommandInfo;

public class SensitivitySettingsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sensitivity_settings);
		initViews();
	}

	private void initViews() {
		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.sensitivity_settings);
		radioGroup.setOnCheckedChangeListener(new SensitivityCheckListener(this));
		Button submitButton = (Button) findViewById(R.id.Ok_Btn);
		submitButton.setOnClickListener(new SensitivitySubmitListener(this));

		CommandInfo commandInfo = getIntent().getParcelableExtra("CommandInfoData");
		// An empty sensitivity string falls back to 30, which selects high.
		int value = 30;
		if (commandInfo.sensitivity.length() > 0) {
			value = Integer.valueOf(commandInfo.sensitivity);
		}
		
		RadioButton high = (RadioButton) radioGroup.findViewById(R.id.sensitivity_high);
		RadioButton mid = (RadioButton) radioGroup.findViewById(R.id.sensitivity_mid);
		RadioButton low = (RadioButton) radioGroup.findViewById(R.id.sensitivity_low);
		RadioButton close = (RadioButton) radioGroup.findViewById(R.id.sensitivity_close);
		// Bands: above 70 low, 41 to 70 mid, 11 to 40 high, 10 or less close; for example, 50
		// checks mid.
		if (value > 70) {
			low.setChecked(true);
		} else if (value > 40) {
			mid.setChecked(true);
		} else if (value > 10) {
			high.setChecked(true);
		} else {
			close.setChecked(true);
		}
	}
	
	String sensitivity;
	SensitivityCommandTask saveTask;
}
