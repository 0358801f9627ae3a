/*
 * Loads one page of warning records for the activity's current page index and appends them to the
 * activity's list and adapter. hasMore is cleared while a load runs and set again when it ends,
 * whether it succeeded or failed. A failed state leaves the list unchanged and shows a failure
 * footer.
 */
package com.meldetec.activity;

import android.os.AsyncTask;

import com.meldetec.R;
import com.meldetec.util.JsonParser;
import com.meldetec.webservice.WarnListService;

import java.util.ArrayList;

class WarningRecordLoadTask extends AsyncTask<Void, Void, ArrayList> {
	final WarningRecordActivity activity;
	
	WarningRecordLoadTask(WarningRecordActivity activity) {
		this.activity = activity;
	}
	
	protected ArrayList loadRecords(Void... params) {
		activity.hasMore = false;
		WarnListService service = new WarnListService();
		String response = service.getWarnList(activity.getUserId(), activity.pageIndex, 100, 8, 
				"zh_cn", 0);
		int resultCode = JsonParser.parseState(response);
		// Stays null unless the state is 0, and showRecords treats null as a failed load.
		ArrayList warnings = null;
		if (resultCode == 0) {
			warnings = JsonParser.parseAccountList(response);
		}
		return warnings;
	}
	
	protected void showRecords(ArrayList warnings) {
		activity.hasMore = true;
		if (warnings == null) {
			activity.footerText.setText(R.string.App_Loading_Failure);
		}
		else {
			activity.records.addAll(warnings);
			activity.recordAdapter.setRecords(activity.records);
			activity.footerText.setText(R.string.App_Loading_Done);
		}
	}
	
	@Override
	protected ArrayList doInBackground(Void... params) {
		return loadRecords(params);
	}
	
	@Override
	protected void onPostExecute(ArrayList result) {
		showRecords(result);
	}
}
