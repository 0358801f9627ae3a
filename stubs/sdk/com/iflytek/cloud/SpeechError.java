/*
 * Stand-in for the iFlytek speech cloud SDK (not served by any registry here): only the members
 * the app calls. See README, "Stand-ins".
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {
	private final int code;

	public SpeechError(int code, String description) {
		super(description);
		this.code = code;
	}

	public String getPlainDescription(boolean withCode) {
		return withCode ? getMessage() + " (" + code + ")" : getMessage();
	}
}
