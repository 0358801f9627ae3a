/*
 * Sends one SOAP 1.1 call to a .NET-style web service and returns its result as a string. The
 * constructor fixes the endpoint, the 120-second timeout and the request for one method name.
 * addProperty fills request parameters, which must happen before call, and call sends them and
 * reads back the property named after the method.
 */
package com.meldetec.util;

import android.util.Log;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class WebServiceV4Client {

	private HttpTransportSE transport;
	private SoapSerializationEnvelope envelope;
	private SoapObject request;

	private String methodName;

	public WebServiceV4Client(String methodName) {
		this.methodName = methodName;
		// The openapi.url system property overrides the endpoint; otherwise the built-in default
		// is used.
		transport = new HttpTransportSE(System.getProperty("openapi.url", "http://203.0.113.10:7202/OpenAPIV4.asmx"), 120000);
		transport.debug = true;
		envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		request = new SoapObject("http://tempuri.org/", methodName);
	}

	public String call() throws IOException, XmlPullParserException {
		envelope.bodyOut = request;
		envelope.implicitTypes = true;
		// Network and XML errors from this call propagate as exceptions; only failures while
		// reading the reply below become "NetworkError".
		transport.call("http://tempuri.org/" + methodName, envelope);

		// 获得结果
		String webServiceResult = "NetworkError";
		try {
			Log.i("WebServiceUtil", "start WebService");
			SoapObject object = (SoapObject) envelope.bodyIn;
			// For a method named GetInfo the value is read from the property GetInfoResult.
			webServiceResult = object.getProperty(methodName + "Result")
					.toString();
			Log.i("WebServiceUtil", "WebService result = " + webServiceResult);
		} catch (Exception e) {
			webServiceResult = "NetworkError";
			Log.i("WebServiceObject", "请求返回=" + webServiceResult);
		}
		return webServiceResult;
	}

	public void addProperty(String name, int value) {
		request.addProperty(name, value);
	}

	public void addProperty(String name, String value) {
		request.addProperty(name, value);
	}
}
