/*
 * Shows the saved speed limit as one of four radio buttons and wires check and OK listeners
 * defined elsewhere; the CommandInfo extra must be present.
 */
package com.meldetec.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.meldetec.R;
import com.meldetec.model.CommandInfo;

public class SpeedSettingActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.speed_setting);
		initViews();
	}

	private void initViews() {
		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.speed_setting);
		radioGroup.setOnCheckedChangeListener(new SpeedCheckListener(this));
		Button submitButton = (Button) findViewById(R.id.Ok_Btn);
		submitButton.setOnClickListener(new SpeedSubmitListener(this));
		
		CommandInfo commandInfo = getIntent().getParcelableExtra("CommandInfoData");
		// An empty speedLimit string falls back to 90, which selects the speed_80 button.
		int value = 90;
		if (commandInfo.speedLimit.length() > 0) {
			value = Integer.valueOf(commandInfo.speedLimit);
		}
		
		RadioButton eighty = (RadioButton) radioGroup.findViewById(R.id.speed_80);
		RadioButton sixty = (RadioButton) radioGroup.findViewById(R.id.speed_60);
		RadioButton forty = (RadioButton) radioGroup.findViewById(R.id.speed_40);
		RadioButton twenty = (RadioButton) radioGroup.findViewById(R.id.speed_20);
		// Values round down to the nearest offered step: 80 and above picks speed_80, 60 to 79
		// speed_60, 40 to 59 speed_40, and below 40 speed_20; for example, 70 checks speed_60.
		if (value >= 80) {
			eighty.setChecked(true);
		} else if (value >= 60) {
			sixty.setChecked(true);
		} else if (value >= 40) {
			forty.setChecked(true);
		} else {
			twenty.setChecked(true);
		}
	}
	
	String speed;
	SpeedCommandTask saveTask;
}
