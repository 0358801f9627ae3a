/*
 * Loads the user's command set from CommandSetService on a background thread, then stores the
 * parsed result in the activity's commandInfo field on the UI thread. The action chosen at
 * construction decides what happens next: refreshing the start/stop button, or launching
 * MainTabActivity with the loaded data. ControlTask starts one with action -1 after a start or
 * stop command succeeds. A failed load only shows a toast and leaves the previous commandInfo in
 * place.
 */
package com.meldetec.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.meldetec.R;
import com.meldetec.webservice.CommandSetService;
import com.meldetec.util.JsonParser;

// 车辆命令数据加载任务
public class CommandInfoTask extends AsyncTask<Void, Void, String> {
	/**
	 * Set only by the constructor and read once, in onPostExecute.
	 */
	private int action;
	private final VoiceControlActivity activity;

	/**
	 * action selects what happens after loading. -1 refreshes the start/stop button, -2 opens
	 * MainTabActivity at its first tab, and the listed view ids open MainTabActivity at menu item 0 to 4. Any
	 * other value only stores commandInfo. The negative values cannot collide with generated ids,
	 * which are positive.
	 */
	public CommandInfoTask(VoiceControlActivity activity, int action) {
		this.activity = activity;

		this.action = action;
	}

	@Override
	protected void onPreExecute() {

	}

	@Override
	protected String doInBackground(Void... arg0) {
		CommandSetService service = new CommandSetService();
		// The raw JSON reply goes unchanged to onPostExecute, where all parsing happens on the UI
		// thread.
		String json = service.getCommandSet(activity.getUserId(),
				0, "baidu", "zh-cn");
		return json;
	}

	@Override
	protected void onPostExecute(String result) {
		// Any state other than 0 counts as failure, and no follow-up action runs.
		int error = JsonParser.parseState(result);
		if (error != 0) {
			Toast.makeText(activity,
					activity.getString(R.string.App_Loading_Failure),
					Toast.LENGTH_SHORT).show();
		} else {
			// 解析车辆命令信息
			activity.commandInfo = JsonParser.parseCommandInfo(result);
			// The view-id cases differ only in the CircleMenuItem extra; for example,
			// R.id.control_windows launches with item 1.
			switch (action) {
			case -1: {
				activity.updateControlButton();
			}
				break;
			case R.id.control_door: {
				Intent intent = new Intent(activity, MainTabActivity.class);
				intent.putExtra("CommandInfoData", activity.commandInfo);
				intent.putExtra("CircleMenuItem", 0);
				activity.startActivity(intent);
			}
				break;
			case R.id.control_windows: {
				Intent intent = new Intent(activity, MainTabActivity.class);
				intent.putExtra("CommandInfoData", activity.commandInfo);
				intent.putExtra("CircleMenuItem", 1);
				activity.startActivity(intent);
			}
				break;
			case R.id.control_searchcar: {
				Intent intent = new Intent(activity, MainTabActivity.class);
				intent.putExtra("CommandInfoData", activity.commandInfo);
				intent.putExtra("CircleMenuItem", 2);
				activity.startActivity(intent);
			}
				break;
			case R.id.control_bt_key: {
				Intent intent = new Intent(activity, MainTabActivity.class);
				intent.putExtra("CommandInfoData", activity.commandInfo);
				intent.putExtra("CircleMenuItem", 3);
				activity.startActivity(intent);
			}
				break;
			case R.id.control_airConditioning: {
				Intent intent = new Intent(activity, MainTabActivity.class);
				intent.putExtra("CommandInfoData", activity.commandInfo);
				intent.putExtra("CircleMenuItem", 4);
				activity.startActivity(intent);
			}
				break;
			// Unlike the view-id cases, no CircleMenuItem extra is added.
			case -2: {
				Intent intent = new Intent(activity, MainTabActivity.class);
				intent.putExtra("CommandInfoData", activity.commandInfo);
				
				activity.startActivity(intent);
			}
				break;			
			}
		}
	}

}
