/*
 * Unbinds the user's device in the background behind a cancellable progress dialog, first sending
 * a gateway command and then calling CancellationService with the device number and password. The
 * reply state picks the outcome: 1001 logs the user out, -2 reports a wrong password, and every
 * other state reports a network error.
 */
package com.meldetec.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.meldetec.R;
import com.meldetec.webservice.CancellationService;
import com.meldetec.webservice.GatewayCommandService;
import com.meldetec.util.JsonParser;

// 用户解绑示数据加载任务
public class UnbindUserTask extends AsyncTask<Void, Void, String> {
	final UnbindUserActivity activity;

	public UnbindUserTask(UnbindUserActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		// 显示进度提示框
		activity.showProgressWithCancel(R.string.Unbind_User_Info, new UnbindCancelListener(this));

		super.onPreExecute();
	}

	@Override
	protected String doInBackground(Void... params) {
		// 调用服务，将解绑的车辆和用户信息提交到服务器

		CancellationService service = new CancellationService();
		// 获取设备号和密码
		String deviceNo = activity.deviceNumberEdit.getText().toString();
		// The fields are read again here; UnbindClickListener checks them non-empty before
		// starting this task.
		String password = activity.passwordEdit.getText().toString();

		// 向网关发送控制命令
		GatewayCommandService serviceLogout = new GatewayCommandService();
		// The gateway reply is discarded, so this command goes out whatever the unbind result
		// turns out to be.
		serviceLogout.sendCommandToGateway(activity.getUserId(),
				0, "baidu", "0315", "1");
		String jsonResult = service.cancelUser(deviceNo, password);
		return jsonResult;
	}

	@Override
	protected void onPostExecute(String result) {
		// 将提交返回的结果转换为数值
		int status = JsonParser.parseState(result);
		// 判断提交状态是否成功
		if (status == 1001) {// 成功
			activity.dismissProgress();
			// 显示提交成功
			Toast.makeText(activity, activity.getString(R.string.Unbind_User_Succeed),
					Toast.LENGTH_SHORT).show();
			// 注销当前账户
			activity.logout();
		} else if (status == -2) {// 密码错误
			activity.dismissProgress();
			// 显示密码错误
			Toast.makeText(activity, activity.getString(R.string.Password_Error),
					Toast.LENGTH_SHORT).show();
		} else {// 服务器端错误
			activity.dismissProgress();
			// 显示网络错误
			Toast.makeText(activity, activity.getString(R.string.app_NetworkError),
					Toast.LENGTH_SHORT).show();
		}

	}
}
