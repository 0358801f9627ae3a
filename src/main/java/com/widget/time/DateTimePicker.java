/*
 * Wires the year, month, day, hour and minute NumberPickers of a timepicker view and starts them
 * at the current time. Changing the year or month calls updateDays, which sets the day picker's
 * maximum to that month's length. setTime and getTime convert between a zero-based month on input
 * and the displayed one-based month. Type 1 hides the time pickers and leaves the time out of
 * getTime.
 */
package com.widget.time;

import android.view.View;
import android.widget.NumberPicker;

import com.meldetec.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * Date and time pickers of the timepicker layout. Type 0 picks a date and a time, type 1 a date
 * only.
 */
public class DateTimePicker implements NumberPicker.OnValueChangeListener {
	public int screenHeight;
	/**
	 * Only 1 means date only; any other value keeps the hour and minute.
	 */
	private int type;
	private NumberPicker year;
	private NumberPicker month;
	private NumberPicker day;
	private NumberPicker hour;
	private NumberPicker minute;

	public DateTimePicker(View timepickerView, int type) {
		this.type = type;
		year = (NumberPicker) timepickerView.findViewById(R.id.year);
		month = (NumberPicker) timepickerView.findViewById(R.id.month);
		day = (NumberPicker) timepickerView.findViewById(R.id.day);
		hour = (NumberPicker) timepickerView.findViewById(R.id.hour);
		minute = (NumberPicker) timepickerView.findViewById(R.id.minute);
		year.setMinValue(1990);
		year.setMaxValue(2100);
		month.setMinValue(1);
		month.setMaxValue(12);
		// The day maximum is left open here and first set by updateDays, which setTime calls.
		day.setMinValue(1);
		hour.setMinValue(0);
		hour.setMaxValue(23);
		minute.setMinValue(0);
		minute.setMaxValue(59);
		// Only year and month can change how many days the month has, so only they listen.
		year.setOnValueChangedListener(this);
		month.setOnValueChangedListener(this);
		if (type == 1) {
			hour.setVisibility(View.GONE);
			minute.setVisibility(View.GONE);
		}
		Calendar now = Calendar.getInstance();
		// Calendar.MONTH is zero-based and is passed unchanged, because setTime adds 1.
		setTime(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DATE),
				now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
	}

	/**
	 * month is zero-based, as Calendar.MONTH gives it.
	 */
	public void setTime(int year, int month, int day, int hour, int minute) {
		this.year.setValue(year);
		this.month.setValue(month + 1);
		// The maximum must come from the new year and month before the day is set. Otherwise the
		// day would be limited by the old maximum.
		updateDays();
		this.day.setValue(day);
		this.hour.setValue(hour);
		this.minute.setValue(minute);
	}

	public String getTime() {
		// Fields are zero-padded, so month 3 and day 7 come out as "03" and "07". Locale.US keeps
		// the digits ASCII.
		String date = String.format(Locale.US, "%04d-%02d-%02d", year.getValue(), month.getValue(), day.getValue());
		if (type == 1) {
			return date;
		}
		// Type 0 appends the time as " HH:mm".
		return date + String.format(Locale.US, " %02d:%02d", hour.getValue(), minute.getValue());
	}

	// 每月天数随年月变化
	private void updateDays() {
		Calendar calendar = Calendar.getInstance();
		// clear drops the current time fields, so only the year, month and day set below count.
		calendar.clear();
		calendar.set(year.getValue(), month.getValue() - 1, 1);
		// The maximum is 31, 30, 29 or 28. February gets 29 only in a leap year.
		day.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		updateDays();
	}
}
