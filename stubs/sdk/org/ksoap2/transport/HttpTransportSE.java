/*
 * Stand-in for the ksoap2-android library (not served by any registry here): only the members
 * the app calls. See README, "Stand-ins".
 */
package org.ksoap2.transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * SOAP 1.1 over HTTP: posts envelope.bodyOut and puts the response element, with its child
 * elements as text properties, in envelope.bodyIn.
 */
public class HttpTransportSE {
	private final String url;
	private final int timeout;
	/** Set by the app; the stand-in keeps no dumps. */
	public boolean debug;

	public HttpTransportSE(String url, int timeout) {
		this.url = url;
		this.timeout = timeout;
	}

	/**
	 * Ignores the envelope's version and its dotNet and implicitTypes flags. The body's properties
	 * are always written as untyped child elements in the body's namespace, whereas ksoap2 shapes
	 * the XML from those settings.
	 */
	public void call(String soapAction, SoapEnvelope envelope) throws IOException,
			XmlPullParserException {
		byte[] request = writeRequest((SoapObject) envelope.bodyOut).getBytes("UTF-8");
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(timeout);
		connection.setReadTimeout(timeout);
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
		connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
		connection.setFixedLengthStreamingMode(request.length);
		try {
			OutputStream out = connection.getOutputStream();
			out.write(request);
			out.close();
			int status = connection.getResponseCode();
			// A SOAP fault comes with status 500 and an envelope; any other error has none.
			InputStream in = status == 500 ? connection.getErrorStream() : connection.getInputStream();
			if (in == null) {
				throw new IOException("HTTP request failed, HTTP status: " + status);
			}
			envelope.bodyIn = parseResponse(readAll(in));
		} finally {
			connection.disconnect();
		}
	}

	private static String readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] chunk = new byte[4096];
		int n;
		while ((n = in.read(chunk)) != -1) {
			buffer.write(chunk, 0, n);
		}
		in.close();
		return buffer.toString("UTF-8");
	}

	private static String writeRequest(SoapObject body) {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		xml.append("<soap:Envelope xmlns:soap=\"").append(SoapEnvelope.ENV).append("\"><soap:Body>");
		xml.append('<').append(body.getName()).append(" xmlns=\"").append(body.getNamespace()).append("\">");
		for (Map.Entry<String, Object> property : body.getProperties().entrySet()) {
			xml.append('<').append(property.getKey()).append('>');
			xml.append(escape(String.valueOf(property.getValue())));
			xml.append("</").append(property.getKey()).append('>');
		}
		xml.append("</").append(body.getName()).append("></soap:Body></soap:Envelope>");
		return xml.toString();
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/**
	 * The first element inside soap:Body; a soap:Fault is thrown as an IOException with its
	 * faultstring.
	 */
	private static SoapObject parseResponse(String response) throws IOException,
			XmlPullParserException {
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XmlPullParser parser = factory.newPullParser();
		parser.setInput(new java.io.StringReader(response));
		parser.nextTag();
		parser.require(XmlPullParser.START_TAG, SoapEnvelope.ENV, "Envelope");
		do {
			parser.nextTag();
		} while (!(parser.getEventType() == XmlPullParser.START_TAG && "Body".equals(parser.getName())));
		parser.nextTag();
		SoapObject result = new SoapObject(parser.getNamespace(), parser.getName());
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String name = parser.getName();
			// nextText accepts only text-only children, so a nested response element fails here.
			// ksoap2 would build a nested SoapObject for it.
			result.addProperty(name, parser.nextText());
		}
		if ("Fault".equals(result.getName())) {
			// ksoap2 throws a SoapFault, an IOException subclass carrying the fault's parts. This
			// stub throws a plain IOException with only the faultstring.
			throw new IOException("SOAP fault: " + result.getProperties().get("faultstring"));
		}
		return result;
	}
}
