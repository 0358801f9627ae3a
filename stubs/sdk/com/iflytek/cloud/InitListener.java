/*
 * Stand-in for the iFlytek speech cloud SDK (not served by any registry here): only the members
 * the app calls. See README, "Stand-ins".
 */
package com.iflytek.cloud;

public interface InitListener {
	/** 0 means ready. */
	void onInit(int code);
}
