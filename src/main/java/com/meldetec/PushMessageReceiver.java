/*
 * Reacts to JPush custom messages. The extras JSON text is read once for its type, and only for
 * type 2 is it read again for the url. The intent's action decides whether the message is handled
 * at all, so notifications and other JPush broadcasts fall through untouched.
 */
package com.meldetec;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.meldetec.activity.BrowserActivity;
import com.meldetec.service.NoticeVoiceService;
import com.meldetec.util.JsonParser;

/**
 * Custom push messages: messagetype 1 is an alarm and plays the alarm sound, messagetype 2 opens
 * its url in BrowserActivity. Other messages are ignored.
 */
public class PushMessageReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			String extras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
			// JsonParser turns the extras text into the type, and every value other than 1 or 2
			// does nothing.
			int type = JsonParser.parseMessageType(extras);
			if (type == 1) {// 报警
				context.startService(new Intent(context, NoticeVoiceService.class));
			} else if (type == 2) {// 网页
				Intent browser = new Intent(context, BrowserActivity.class);
				browser.putExtra("JPUSH_URL", JsonParser.parseUrl(extras));
				// A receiver's context is not an Activity, so starting an activity from it needs
				// its own task.
				browser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(browser);
			}
		}
	}
}
