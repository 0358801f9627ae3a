/*
 * Stand-in for the Alipay payment SDK (billing; not served by any registry here): only the
 * members the app calls. See README, "Stand-ins".
 */
package com.alipay.sdk.g;

/**
 * A payment's result text, as c hands it on: key={value} pairs joined by ';'.
 */
public class b {
	private final String text;
	private String resultStatus = "";

	public b(String text) {
		this.text = text;
	}

	/** Parses the text. */
	public void b() {
		for (String pair : text.split(";")) {
			if (pair.startsWith("resultStatus={") && pair.endsWith("}")) {
				resultStatus = pair.substring("resultStatus={".length(), pair.length() - 1);
			}
		}
	}

	/** The result status: "9000" paid, "8000" waiting, anything else unpaid. */
	public String a() {
		return resultStatus;
	}
}
