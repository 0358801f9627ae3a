/*
 * Fetches the server's answer for one command type for the stored user off the main thread and
 * shows it as a long toast. The response is read as an integer: 0, 1 and 2 pick App_Submit_Fail,
 * App_Submit_Succeed and App_Submit_CarRun, and any other number picks App_Submit_DeviceFail.
 */
package com.meldetec.service;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.meldetec.R;

public class ResponseTextTask extends AsyncTask
{
	final ResponseTextService service;
	
	public ResponseTextTask(ResponseTextService parent)
	{
		this.service = parent;
	}
	
	protected String fetchResponse(String... arg)
	{
		int userId = service.getUserId();
		
		com.meldetec.webservice.ResponseTextService responseTextService = new com.meldetec.webservice.ResponseTextService();
		// arg[0] is the cmdType passed by ResponseLoadRunnable.
		return responseTextService.getResponseText(userId, 0, "baidu", arg[0]);
	}

	protected void showSubmitResult(String s)
	{
		try
		{
			Log.i("onPostExecute", "jsonString = " + s);
			// A null or non-numeric response makes Integer.valueOf throw; the catch below swallows
			// it, so no toast appears.
			int result = Integer.valueOf(s);
			if (result == 0)
			{
				Toast.makeText(service, this.service.getString(R.string.App_Submit_Fail), Toast.LENGTH_LONG).show();
			}
			else if (result == 1)
			{
				Toast.makeText(service, this.service.getString(R.string.App_Submit_Succeed), Toast.LENGTH_LONG).show();
			}
			else if (result == 2)
			{
				Toast.makeText(service, this.service.getString(R.string.App_Submit_CarRun), Toast.LENGTH_LONG).show();
			}
			else
			{
				Toast.makeText(service, this.service.getString(R.string.App_Submit_DeviceFail), Toast.LENGTH_LONG).show();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected Object doInBackground(Object... params)
	{
		return fetchResponse((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result)
	{
		showSubmitResult((String) result);
	}
}
