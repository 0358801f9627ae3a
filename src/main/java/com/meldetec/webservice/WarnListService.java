/*
 * Fetches one page of the alarm list through GetWarnList, with page number, page size, time zone,
 * language and type ID, and returns the raw response.
 */
package com.meldetec.webservice;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

import com.meldetec.util.WebServiceV4Client;

public class WarnListService {

	// 获取报警列表
	public String getWarnList(int id, int pageNo, int pageCount, int timeZone, String language, int typeId) {
		
		WebServiceV4Client client = new WebServiceV4Client("GetWarnList");
		client.addProperty("ID", id);
		client.addProperty("PageNo", pageNo);
		client.addProperty("PageCount", pageCount);
		client.addProperty("TimeZone", timeZone);
		client.addProperty("Language", language);
		client.addProperty("TypeID", typeId);
		try {
			return client.call();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}

		// Null on network or XML parse failure.
		return null;
	}
}
