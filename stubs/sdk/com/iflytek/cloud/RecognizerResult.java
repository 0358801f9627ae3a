/*
 * Stand-in for the iFlytek speech cloud SDK (not served by any registry here): only the members
 * the app calls. See README, "Stand-ins".
 */
package com.iflytek.cloud;

public class RecognizerResult {
	private final String json;

	public RecognizerResult(String json) {
		this.json = json;
	}

	/** The recognized words as JSON: {"sn":n,"ws":[{"cw":[{"w":"..."}]}]}. */
	public String getResultString() {
		return json;
	}
}
