/*
 * Registers a user and vehicle through Registered_LD in a single request carrying login, contact,
 * IMEI, car and insurance data, and returns the raw response.
 */
package com.meldetec.webservice;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

import com.meldetec.util.WebServiceV4Client;

public class RegistrationService {

	// 注册
	public String registerDevice(String email, String mobile, String password,
			String imei, String model, String buyDate, String vinCode,
			String insurance, String insuranceNumber, String insuranceStart,
			String insuranceEnd) {
		WebServiceV4Client client = new WebServiceV4Client("Registered_LD");

		// Argument names differ from property names: email is sent as LoginName, mobile as
		// UserPhone, model as CarModel, vinCode as FrameNumber and insurance as InsuranceCompany.
		client.addProperty("LoginName", email);
		client.addProperty("UserPhone", mobile);
		client.addProperty("Password", password);
		client.addProperty("IMEI", imei);
		client.addProperty("CarModel", model);
		client.addProperty("BuyDate", buyDate);
		client.addProperty("FrameNumber", vinCode);
		client.addProperty("InsuranceCompany", insurance);
		client.addProperty("InsuranceNumber", insuranceNumber);
		client.addProperty("InsuranceStartTime", insuranceStart);
		client.addProperty("InsuranceEndTime", insuranceEnd);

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
