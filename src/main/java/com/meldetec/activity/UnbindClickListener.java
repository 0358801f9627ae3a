/*
 * Checks that the device number and password fields are both non-empty, then starts an
 * UnbindUserTask kept in the activity's unbindTask field, where UnbindCancelListener can cancel
 * it; otherwise it shows an error toast.
 */
package com.meldetec.activity;

import android.view.View;
import android.widget.Toast;

import com.meldetec.R;

class UnbindClickListener implements View.OnClickListener {
    private final UnbindUserActivity activity;

    UnbindClickListener(UnbindUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 获取设备号和密码
        String deviceNo = activity.deviceNumberEdit.getText().toString();
        String password = activity.passwordEdit.getText().toString();

        // 验证输入信息
        if (!deviceNo.isEmpty() && !password.isEmpty()) {
            // 发送请求到服务器
            activity.unbindTask = new UnbindUserTask(activity);
            activity.unbindTask.execute();
        } else {
            Toast.makeText(activity, activity.getString(R.string.Unbind_User_Error), Toast.LENGTH_SHORT).show();
        }
    }
}
