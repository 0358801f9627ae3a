/*
 * Stand-in for the Alipay payment SDK (billing; not served by any registry here): only the
 * members the app calls. It takes no money and answers unpaid; only a test's own call to
 * answerPaid may make it answer paid. See README, "Stand-ins".
 */
package com.alipay.sdk.g;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Pays a price: the handler gets a Message with what 1, obj the result text (read with b) and
 * the order number in its data under "OutTradeNo".
 */
public class c {
	private static boolean paid;

	private final Handler handler;

	public c(Activity activity, Handler handler) {
		this.handler = handler;
	}

	/** For tests only: the next payments succeed (true) or stay unpaid (false). */
	public static void answerPaid(boolean answer) {
		paid = answer;
	}

	public void a(float price) {
		String orderNo = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
		String status = paid ? "9000" : "6001";
		String memo = paid ? "支付成功" : "用户取消";
		Message message = handler.obtainMessage(1);
		message.obj = "resultStatus={" + status + "};memo={" + memo + "};result={" + price + "}";
		Bundle data = new Bundle();
		data.putString("OutTradeNo", orderNo);
		message.setData(data);
		handler.sendMessage(message);
	}
}
