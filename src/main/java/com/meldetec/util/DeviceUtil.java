/*
 * Static helpers that read device state through Android system services and hash text.
 * getPhoneIdentifier and isProcessRunning each look up a system service from the given Context and
 * keep no state. md5Hex stands alone and turns a string into a lowercase hex digest.
 */
package com.meldetec.util;

import android.app.ActivityManager;
import android.content.Context;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class DeviceUtil {

	public static String getPhoneIdentifier(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// The device id is preferred; only when it is null or empty is the line-1 number returned,
		// so callers may receive either kind of value.
		String imei = tm.getDeviceId();
		if (imei == null || imei.isEmpty()) {
			return tm.getLine1Number();
		} else {
			return imei;
		}
	}

	public static String md5Hex(String input) {
		MessageDigest md = null;
		String ret = null;
		try {
			md = MessageDigest.getInstance("MD5");
			md.reset();
			md.update(input.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException nsae) {
			System.out.println("NoSuchAlgorithmException caught!");
			// Both catch branches return null, so callers must handle a null hash; a null input
			// instead throws NullPointerException at getBytes.
			return ret;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return ret;
		}

		byte[] b = md.digest();
		StringBuffer buf = new StringBuffer();
		for (int offset = 0; offset < b.length; offset++) {
			// Example: byte -1 gives i = -1, then 255, written "ff"; byte 10 gives "a", padded
			// below to "0a", so every MD5 result is 32 characters.
			int i = b[offset];
			if (i < 0) {
				i += 256;
			}
			if (Integer.toHexString(i & 255).length() == 1) {
				buf.append("0").append(Integer.toHexString(i & 255));
			} else {
				buf.append(Integer.toHexString(i & 255));
			}
		}
		ret = buf.toString();
		return ret;
	}

	public static boolean isProcessRunning(Context context, String process){
		boolean running=false;
		ActivityManager mActivityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE); 
        List<ActivityManager.RunningAppProcessInfo> list = mActivityManager.getRunningAppProcesses();  
        for (ActivityManager.RunningAppProcessInfo info:list) {
        	// The match is exact and case-sensitive; the loop keeps scanning after a hit, and the
        	// result stays false when nothing matches.
        	if(info.processName.equals(process)){
        		running=true;
        	}
		}
        return running;
	}
}
