/*
 * Lets the user tune a near and a far signal distance and a threshold with three seek bars, and
 * hands confirmation to a separate click listener. Starting values come from the comma-separated
 * distances in the "CommandInfoData" parcelable and from the "Threshold" preference. Each bar
 * change updates the fields, rebuilds commandValue as "near,far" and rewrites the three labels.
 * The refresh runnable is posted in onResume and removed in onPause, so it only runs while the
 * screen is in front.
 */
package com.meldetec.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.meldetec.R;
import com.meldetec.model.CommandInfo;

public class BtKeySettingsActivity extends BaseActivity implements
		OnSeekBarChangeListener {
	static String TAG = BtKeySettingsActivity.class.getSimpleName();

	/**
	 * Distances are kept as negative numbers, and a bar's progress is their magnitude, so -60
	 * becomes progress 60.
	 */
	private int nearDistance = -60;
	private int farDistance = -75;

	private SeekBar nearSeekBar;
	private SeekBar farSeekBar;
	private SeekBar thresholdSeekBar;
	int threshold = 40;

	String commandValue;
	Handler handler = new Handler();
	Runnable refreshTask = new IntensityUpdateRunnable(this);
	BtKeySendTask commandSender;

	private void initViews() {

		threshold = prefs.getInt("Threshold", 40);

		Button okBtn = (Button) findViewById(R.id.Ok_Btn);
		okBtn.setOnClickListener(new BtKeySettingsClickListener(this));

		// BT Settings
		int iNear = nearDistance;
		int iFar = farDistance;

		CommandInfo info = getIntent().getParcelableExtra("CommandInfoData");
		// Only a string with at least two comma-separated parts replaces the defaults: "-55,-70"
		// gives near -55 and far -70, while a single value is ignored.
		if (info.distances.length() > 0) {
			String[] distances = info.distances.split(",");
			if (distances.length >= 2) {
				iNear = Integer.valueOf(distances[0]);
				iFar = Integer.valueOf(distances[1]);
			}
		}

		nearSeekBar = (SeekBar) findViewById(R.id.seekbar_near);
		farSeekBar = (SeekBar) findViewById(R.id.seekbar_far);
		thresholdSeekBar = (SeekBar) findViewById(R.id.seekbar_threshold);

		// Listeners are attached before setProgress, so when the new progress differs from the
		// bar's current one, onProgressChanged fills the distance fields and labels from the
		// loaded values.
		farSeekBar.setOnSeekBarChangeListener(this);
		farSeekBar.setProgress((int) (iFar / -100.0f * 100));
		nearSeekBar.setOnSeekBarChangeListener(this);
		nearSeekBar.setProgress((int) (iNear / -100.0f * 100));

		thresholdSeekBar.setOnSeekBarChangeListener(this);
		// The threshold is shown offset by 10: a stored 40 becomes progress 30, and
		// onProgressChanged adds the 10 back.
		thresholdSeekBar.setProgress(threshold - 10);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.btkey_settings);
		initViews();
	}

	@Override
	protected void onPause() {
		handler.removeCallbacks(refreshTask);
		super.onPause();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Moving one bar past the other drags the other along, which keeps near progress at or
		// below far progress. With far at 75, dragging near to 80 sets far to 80, and the nested
		// callback makes farDistance -80.
		if (seekBar.getId() == R.id.seekbar_near) {
			if (nearSeekBar.getProgress() > farSeekBar.getProgress()) {
				farSeekBar.setProgress(nearSeekBar.getProgress());
			}
			nearDistance = -progress;
		} else if (seekBar.getId() == R.id.seekbar_far) {
			if (farSeekBar.getProgress() < nearSeekBar.getProgress()) {
				nearSeekBar.setProgress(farSeekBar.getProgress());
			}
			farDistance = -progress;
		} else if (seekBar.getId() == R.id.seekbar_threshold) {
			threshold = progress + 10;
		}
		commandValue = new StringBuilder().append(
				Integer.toString(nearDistance)).append(",").append(
				Integer.toString(farDistance)).toString();

		TextView tv = null;
		tv = (TextView) findViewById(R.id.near);
		tv.setText(new StringBuilder().append(getString(R.string.Near)).append(
				":").append(nearDistance).toString());
		tv = (TextView) findViewById(R.id.far);
		tv.setText(new StringBuilder().append(getString(R.string.Far)).append(
				":").append(farDistance).toString());
		tv = (TextView) findViewById(R.id.bt_threshold);
		tv.setText(new StringBuilder().append(
				getString(R.string.App_BT_Threshold)).append(":").append(
				threshold).toString());

		Log.d(TAG, "progress = " + progress);
 
	}

	@Override
	protected void onResume() {
		handler.post(refreshTask);
		super.onResume();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}
}
