/*
 * Asks the web service's GetIconList method for the welcome images of a user, sent as "ID". It
 * gives back the raw response text. Any IO or XML parsing failure is printed and yields null
 * instead.
 */
package com.meldetec.webservice;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

import com.meldetec.util.WebServiceV4Client;

public class ResponseFetcher {

	// 获取欢迎页图片列表
	public String getIconList(int userId) {
		// Returns the raw response text, or null when the call throws.
		WebServiceV4Client client = new WebServiceV4Client("GetIconList");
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
