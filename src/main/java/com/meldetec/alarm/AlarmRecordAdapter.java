/*
 * Adapts a list of alarm records to rows of the alarm_record_item layout, reusing row views
 * through a ViewHolder kept in each view's tag. Records are held as a raw List and cast to
 * AccountInfo on every read, so each element must be an AccountInfo. setRecords swaps the list and
 * tells the attached view to refresh.
 */
package com.meldetec.alarm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldetec.R;
import com.meldetec.model.AccountInfo;

import java.util.List;

public class AlarmRecordAdapter extends BaseAdapter {
	private Context context;
	private List records;

	public AlarmRecordAdapter(Context context, List records) {
		super();
		this.context = context;
		this.records = records;
	}

	public AccountInfo getRecord(int position) {
		return (AccountInfo) records.get(position);
	}

	public void setRecords(List records) {
		this.records = records;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return getRecord(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they shift whenever the list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and its four text views are looked up once; recycled rows get them
		// back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.alarm_record_item, null);
			holder = new ViewHolder();
			holder.deviceName = (TextView) convertView
					.findViewById(R.id.device_name);
			holder.fenceName = (TextView) convertView
					.findViewById(R.id.fence_name);
			holder.notificationName = (TextView) convertView
					.findViewById(R.id.notification_name);
			holder.notificationTime = (TextView) convertView
					.findViewById(R.id.notification_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The device name, type and time lines are built from the record's userName, token and
		// phone fields, each after its localized prefix. The fence name line is hidden.
		String sTemp1 = new StringBuilder().append(
				context.getString(R.string.Alarm_Recording_DeviceName)).append(
				getRecord(position).userName).toString();
		String sTemp2 = new StringBuilder().append(
				context.getString(R.string.Alarm_Recording_Type)).append(
				getRecord(position).token).toString();
		String sTemp3 = new StringBuilder().append(
				context.getString(R.string.Alarm_Recording_Time)).append(
				getRecord(position).phone).toString();
		holder.fenceName.setVisibility(View.GONE);
		holder.deviceName.setText(sTemp1);
		holder.notificationName.setText(sTemp2);
		holder.notificationTime.setText(sTemp3);
		return convertView;
	}
}
