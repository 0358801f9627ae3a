/*
 * Stand-in for the iFlytek speech cloud SDK (not served by any registry here): only the members
 * the app calls. See README, "Stand-ins".
 */
package com.iflytek.cloud;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Has no voice: it logs (tag "SpeechSynthesizer") what it would say.
 */
public class SpeechSynthesizer {
	private final Map<String, String> parameters = new HashMap<String, String>();

	public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
		if (listener != null) {
			listener.onInit(0);
		}
		return new SpeechSynthesizer();
	}

	public boolean setParameter(String key, String value) {
		parameters.put(key, value);
		return true;
	}

	/**
	 * Only logs and returns 0. Unlike iFlytek's synthesizer, it plays no audio and never calls the
	 * listener.
	 */
	public int startSpeaking(String text, SynthesizerListener listener) {
		Log.i("SpeechSynthesizer", "speak " + text + " " + parameters);
		return 0;
	}
}
