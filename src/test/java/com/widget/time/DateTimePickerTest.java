/*
 * Checks DateTimePicker on the inflated timepicker layout. Mode 0 formats date and time and mode 1
 * the date only. Moving the year from a leap year to a common one pulls 29 February back to the
 * 28th.
 */
package com.widget.time;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.meldetec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DateTimePickerTest {

	@Test
	public void dateAndTimeOrDateOnlyWithTheDaysOfTheMonth() {
		View view = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.timepicker, null);
		DateTimePicker picker = new DateTimePicker(view, 0);
		// The month is zero-based: 1 gives February, shown as 02.
		picker.setTime(2024, 1, 29, 7, 5);
		assertEquals("2024-02-29 07:05", picker.getTime());
		NumberPicker year = (NumberPicker) view.findViewById(R.id.year);
		// NumberPicker.setValue does not fire the change listener, so onValueChange is called by
		// hand after it.
		year.setValue(2023);
		picker.onValueChange(year, 2024, 2023);
		// February 2023 has 28 days, so day 29 is clamped to 28 while the time stays 07:05.
		assertEquals("2023-02-28 07:05", picker.getTime());
		// This second picker is in date-only mode and reuses the same inflated view.
		DateTimePicker date = new DateTimePicker(view, 1);
		date.setTime(2023, 1, 28, 7, 5);
		assertEquals("2023-02-28", date.getTime());
	}
}
