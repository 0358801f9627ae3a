/*
 * Alarm record list that pages its data. The ArrayList records backs the AlarmRecordAdapter, a
 * footer text view sits under the list, and WarningScrollListener is given this activity with its
 * paging fields pageIndex, lastPageIndex and hasMore. Each time the screen shows,
 * NoticeVoiceService is stopped.
 */
package com.meldetec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldetec.R;
import com.meldetec.alarm.AlarmRecordAdapter;
import com.meldetec.service.NoticeVoiceService;

import java.util.ArrayList;

public class WarningRecordActivity extends BaseActivity {

	private ListView recordList;
	AlarmRecordAdapter recordAdapter;
	WarningRecordLoadTask loadTask;
	int pageIndex = 0;
	int lastPageIndex = -1;
	ArrayList records = new ArrayList();
	boolean hasMore = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alarm_record);
		initViews();
	}
	
	
	TextView footerText;
	private void initViews() {
		recordList = (ListView) findViewById(R.id.alarm_record_listview);
		LayoutInflater inflater = LayoutInflater.from(this);
		LinearLayout lay = (LinearLayout) inflater.inflate(R.layout.listview_foot, null);		
		footerText = (TextView) lay.findViewById(R.id.foot_text);		
		// The footer is added before setAdapter, which older ListView versions require.
		recordList.addFooterView(lay);		
	    
		recordAdapter = new AlarmRecordAdapter(this, records);
		recordList.setAdapter(recordAdapter);
		recordList.setOnScrollListener(new WarningScrollListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		stopService(new Intent(this, NoticeVoiceService.class));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the loader with interruption when the screen goes away.
		loadTask.cancel(true);
	}
}
