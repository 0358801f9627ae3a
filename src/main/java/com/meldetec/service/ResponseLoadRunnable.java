/*
 * Delayed action that ResponseTextService posts: if the command type from the latest start intent
 * is non-empty, it starts a ResponseTextTask with that type and stores the task in the service's
 * task field.
 */
package com.meldetec.service;

import android.util.Log;

class ResponseLoadRunnable implements Runnable
{
	final ResponseTextService service;
	
	ResponseLoadRunnable(ResponseTextService parent)
	{
		this.service = parent;
	}
	
	public void run()
	{
		Log.d(ResponseTextService.TAG, "mHandler AsyncLoadResponseText mCmdType =" + service.cmdType);
		if(this.service.cmdType != null && !this.service.cmdType.isEmpty())
		{
			this.service.task = new ResponseTextTask(service);
			this.service.task.execute(new String[] { this.service.cmdType });
		}
	}
}
