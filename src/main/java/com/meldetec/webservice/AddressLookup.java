/*
 * Asks the GetAddressByLatlng web service for the address at a latitude/longitude, passing
 * coordinates, map type and language as properties, and returns the raw response string.
 */
package com.meldetec.webservice;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

import com.meldetec.util.WebServiceV4Client;

public class AddressLookup {

	// 根据经纬度取地址信息
	public String getAddress(String lat, String lng, String mapType,
			String language) {
		WebServiceV4Client client = new WebServiceV4Client(
				"GetAddressByLatlng");
		client.addProperty("Lat", lat);
		client.addProperty("Lng", lng);
		client.addProperty("MapType", mapType);
		client.addProperty("Language", language);

		try {
			return client.call();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		// Network and XML parse failures are only printed and end here as null, so callers must
		// null-check the result.
		return null;
	}

}
