/*
 * Stand-in for the ksoap2-android library (not served by any registry here): only the members
 * the app calls. See README, "Stand-ins".
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {
	/** Set by the app for a .NET service: properties go out in the method's namespace. */
	public boolean dotNet;
	/** Set by the app: no xsi:type attributes on the properties. */
	public boolean implicitTypes;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}
}
