/*
 * Fetches the user's details through CarInfoClient in the background, then on the UI thread opens
 * the screen chosen by the activity's pendingAction, passing the parsed UserInfo. Before
 * executing, the caller must set pendingAction to the clicked view id and store the task in
 * queryTask so the cancel listener can reach it.
 */
package com.meldetec.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.meldetec.R;
import com.meldetec.model.UserInfo;
import com.meldetec.util.JsonParser;
import com.meldetec.webservice.CarInfoClient;

public class UserInfoTask extends AsyncTask<Void, Void, String> {
    final ServiceInfoActivity activity;
    
    public UserInfoTask(ServiceInfoActivity serviceInfoActivity) {
        this.activity = serviceInfoActivity;
    }
    
    protected String fetchUserInfo(Void... params) {
        CarInfoClient client = new CarInfoClient();
        return client.getCarInfo(activity.getUserId());
    }
    
    protected void openUserScreen(String response) {
        // The whole response is parsed first; status is read from the parsed UserInfo rather than
        // checked separately.
        UserInfo userInfo = JsonParser.parseInsuranceInfo(response);

        // Only status 1 counts as success; anything else dismisses progress and shows the
        // interface error toast.
        if (userInfo.status == 1) {
            activity.dismissProgress();
            // The recharge, unbind and user info ids each open their own screen with the same
            // extra; any other id just closes the progress dialog.
            switch (activity.pendingAction) {
                case R.id.user_recharge: {
                    Intent intent = new Intent(activity, RechargeActivity.class);

                    intent.putExtra("UserInfo", userInfo);
                    activity.startActivity(intent);
                    break;
                }
                case R.id.unbind_user: {
                    Intent intent = new Intent(activity, UnbindUserActivity.class);

                    intent.putExtra("UserInfo", userInfo);
                    activity.startActivity(intent);
                    break;
                }
                case R.id.user_info: {
                    Intent intent = new Intent(activity, UserInfoActivity.class);

                    intent.putExtra("UserInfo", userInfo);
                    activity.startActivity(intent);
                    break;
                }
            }
        } else {
            activity.dismissProgress();
            Toast.makeText(activity, activity.getString(R.string.Register_interface_error), Toast.LENGTH_SHORT).show();
        }
    }
    
    @Override
    protected String doInBackground(Void... param) {
        return fetchUserInfo(param);
    }
    
    @Override
    protected void onPostExecute(String result) {
        openUserScreen(result);
    }
    
    @Override
    protected void onPreExecute() {
        activity.showProgressWithCancel(R.string.Load_Car_Info, new UserInfoCancelListener(this));
        super.onPreExecute();
    }
}
