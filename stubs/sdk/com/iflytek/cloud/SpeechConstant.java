/*
 * Stand-in for the iFlytek speech cloud SDK (not served by any registry here): only the members
 * the app calls. See README, "Stand-ins".
 */
package com.iflytek.cloud;

public class SpeechConstant {
	public static final String TYPE_CLOUD = "cloud";
	public static final String ENGINE_TYPE = "engine_type";
	public static final String VOICE_NAME = "voice_name";
	public static final String SPEED = "speed";
	public static final String VOLUME = "volume";
}
