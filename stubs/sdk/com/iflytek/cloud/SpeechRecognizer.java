/*
 * Stand-in for the iFlytek speech cloud SDK (not served by any registry here): only the members
 * the app calls. See README, "Stand-ins".
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechRecognizer {

	/** Ready at once: the listener hears 0. */
	public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
		if (listener != null) {
			listener.onInit(0);
		}
		return new SpeechRecognizer();
	}
}
