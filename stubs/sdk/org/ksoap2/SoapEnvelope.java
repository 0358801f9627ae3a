/*
 * Stand-in for the ksoap2-android library (not served by any registry here): only the members
 * the app calls. See README, "Stand-ins".
 */
package org.ksoap2;

public class SoapEnvelope {
	public static final int VER11 = 110;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public final int version;
	/** The response body: a SoapObject after a successful call. */
	public Object bodyIn;
	/** The request: a SoapObject. */
	public Object bodyOut;

	public SoapEnvelope(int version) {
		this.version = version;
	}
}
