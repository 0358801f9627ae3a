/*
 * Sends one vehicle control command to the gateway in the background while a cancellable progress
 * dialog is shown; execute takes the command code and its value as its two arguments. On success
 * it starts this app's service with the command code, and for start or stop commands it also
 * reloads command info so the button is relabelled. On failure it shows a toast.
 */
package com.meldetec.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.meldetec.R;
import com.meldetec.webservice.GatewayCommandService;

// 车辆控制数据加载任务
public class ControlTask extends AsyncTask<String, Void, String> {
	/**
	 * String resource id for the progress text, also compared in onPostExecute to recognise start
	 * and stop commands.
	 */
	private int infoResId;
	private String cmdType;
	final VoiceControlActivity activity;

	public ControlTask(VoiceControlActivity activity, int infoResId) {
		this.activity = activity;

		this.infoResId = infoResId;
	}

	@Override
	protected void onPreExecute() {
		// 显示进度提示框
		activity.showProgressWithCancel(infoResId, new ControlCancelListener(this));
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... args) {
		// 发送车辆控制命令值
		GatewayCommandService service = new GatewayCommandService();
		// args[0] is the command code and args[1] its value, e.g. "0301" and "1" from
		// sendDoorCommand.
		String jsonResult = service.sendCommandToGateway(activity.getUserId(),
				0, "baidu", args[0], args[1]);
		cmdType = args[0];// 获取命令类型，用于提交此命令到设备控制系统成功后发送到车辆系统
		return jsonResult;
	}

	@Override
	protected void onPostExecute(String result) {
		// Only status 2 counts as failure, and any other integer is success. A null or non-numeric
		// result, from a failed call, is a failure too.
		try {
			// 将提交结果转变为数值
			int status = Integer.valueOf(result);
			// 关闭进度提示框
			activity.dismissProgress();
			if (status == 2) {// 如果提交失败
				// 显示提交失败提示
				Toast.makeText(activity,
						activity.getString(R.string.App_Submit_Fail),
						Toast.LENGTH_LONG).show();
			} else {// 如果提交成功
				// 关闭进度提示框
				activity.dismissProgress();

				// 车辆启动或停止时需要更新按钮的文字
				if (infoResId == R.string.Control_Stop_Info
						|| infoResId == R.string.Control_Start_Info) {
					activity.commandInfoTask = new CommandInfoTask(activity, -1);
					activity.commandInfoTask.execute();
				}
				// 发送服务，向车辆系统发送命令
				Intent intent = new Intent();
				intent.setAction("con.hhjy.android.intent.RESPONSET_TEXT");
				// setPackage limits delivery to a service inside this app's own package.
				intent.setPackage(activity.getPackageName());
				intent.putExtra("cmdType", cmdType);
				activity.startService(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.dismissProgress();
			Toast.makeText(activity,
					activity.getString(R.string.App_Submit_Fail),
					Toast.LENGTH_LONG).show();
		}
	}
}
