/*
 * Stand-in for the iFlytek speech cloud SDK (not served by any registry here): only the members
 * the app calls. See README, "Stand-ins".
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
	/** The stand-in needs no app id: there is no cloud to sign in to. */
	public static SpeechUtility createUtility(Context context, String params) {
		return new SpeechUtility();
	}
}
