/*
 * Makes a single GetCarInfo web service call with the user id as the "ID" property. It returns the
 * response as raw text and leaves parsing to the caller. An IO or XML failure is printed and
 * turned into null.
 */
package com.meldetec.webservice;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

import com.meldetec.util.WebServiceV4Client;

public class CarInfoClient {

	// 获取用户车辆及保险信息
	public String getCarInfo(int userId) {
		// Returns the raw response text, or null when the call throws.
		WebServiceV4Client client = new WebServiceV4Client("GetCarInfo");
		client.addProperty("ID", userId);

		try {
			return client.call();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}

		return null;
	}
}
