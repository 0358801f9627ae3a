/*
 * Changes a user's password through ChangePassword, sending user ID, old and new password and type
 * ID, and returns the raw response.
 */
package com.meldetec.webservice;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

import com.meldetec.util.WebServiceV4Client;

public class PasswordService {

	// 修改密码
	public String changePassword(int userId, String oldPass, String newPass,
			int typeId) {
		// Stays null unless call() returns normally, so null means the request failed.
		String result = null;
		WebServiceV4Client client = new WebServiceV4Client("ChangePassword");
		client.addProperty("ID", userId);
		client.addProperty("OldPass", oldPass);
		client.addProperty("NewPass", newPass);
		client.addProperty("TypeID", typeId);

		try {
			result = client.call();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}

		return result;
	}

}
