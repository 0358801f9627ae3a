/*
 * Logs in with user name, password and login type through the Login web service and returns the
 * raw response string.
 */
package com.meldetec.webservice;

import android.util.Log;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

import com.meldetec.util.WebServiceV4Client;

public class LoginService {

	// 登录，用户名+密码
	public String login(String userName, String password, int userType) {
		WebServiceV4Client client = new WebServiceV4Client("Login");
		client.addProperty("Name", userName);
		client.addProperty("Pass", password);
		client.addProperty("LoginType", userType);
		// The log line records name and login type but leaves the password out.
		Log.i("WebServiceUtil", "WebLoadLogin Name = " + userName
				+ " LoginType = " + userType);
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
