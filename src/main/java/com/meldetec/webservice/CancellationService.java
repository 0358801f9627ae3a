/*
 * Sends the LDCancellationUser request with an IMEI and password and returns the raw response
 * string.
 */
package com.meldetec.webservice;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

import com.meldetec.util.WebServiceV4Client;

public class CancellationService {

	// 注销
	public String cancelUser(String imei, String pass) {
		WebServiceV4Client client = new WebServiceV4Client("LDCancellationUser");
		client.addProperty("IMEI", imei);
		client.addProperty("Pass", pass);
		try {
			return client.call();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		// Null means the call failed with an IOException or XmlPullParserException.
		return null;
	}
}
