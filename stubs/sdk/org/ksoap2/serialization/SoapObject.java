/*
 * Stand-in for the ksoap2-android library (not served by any registry here): only the members
 * the app calls. See README, "Stand-ins".
 */
package org.ksoap2.serialization;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A SOAP element with named properties, kept in the order they were added.
 */
public class SoapObject {
	private final String namespace;
	private final String name;
	private final Map<String, Object> properties = new LinkedHashMap<String, Object>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public String getNamespace() {
		return namespace;
	}

	public String getName() {
		return name;
	}

	public SoapObject addProperty(String name, Object value) {
		// A repeated name replaces the earlier value here, while ksoap2 keeps both as separate
		// properties.
		properties.put(name, value);
		return this;
	}

	public Object getProperty(String name) {
		if (!properties.containsKey(name)) {
			throw new RuntimeException("illegal property: " + name);
		}
		return properties.get(name);
	}

	public Map<String, Object> getProperties() {
		return properties;
	}
}
