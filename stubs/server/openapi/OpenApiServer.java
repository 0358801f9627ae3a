/*
 * Stand-in for the app's SOAP server, OpenAPIV4.asmx, which cannot be had here: a small in-memory
 * server on the JDK's HttpServer. It loads a seed file (see seed.txt beside it) and computes every
 * answer from the seed and the requests so far. See README, "Stand-ins".
 *
 * Run alone: java stubs/server/openapi/OpenApiServer.java 8080 stubs/server/seed.txt
 */
package openapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class OpenApiServer {
	static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	static final String[] CAR_INFO = { "UserPhone", "CarModel", "BuyDate", "FrameNumber",
			"InsuranceCompany", "InsuranceNumber", "InsuranceStartTime", "InsuranceEndTime" };

	static class Device {
		int id, model, userId;
		String imei, password;
		LocalDate expires;
		/** Command values by type: those the device reports, then those sent to it. */
		Map<String, String> values = new LinkedHashMap<>();
		List<String> sent = new ArrayList<>();
		List<String[]> warnings = new ArrayList<>();
	}

	static class User {
		int id, deviceId;
		String loginName, password;
		Map<String, String> carInfo = new LinkedHashMap<>();
	}

	static class Report {
		int id, deviceId;
		String date, latitude, longitude;
		double speed;
	}

	static class Fence {
		int id, deviceId, type, radius;
		String name, latitude, longitude;
	}

	/** One SOAP call as it was received: the method and its parameters. */
	public static class Request {
		public final String method;
		public final Map<String, String> params;

		Request(String method, Map<String, String> params) {
			this.method = method;
			this.params = params;
		}
	}

	public final List<Request> requests = new CopyOnWriteArrayList<>();
	private final Path seedDir;
	private final List<Device> devices = new ArrayList<>();
	private final List<User> users = new ArrayList<>();
	private final List<String[]> places = new ArrayList<>();
	private final List<Report> reports = new ArrayList<>();
	private final List<Fence> fences = new ArrayList<>();
	private String[] image;
	private int lastCommand = 100;
	private int lastFence;
	private HttpServer http;

	public OpenApiServer(Path seed) throws IOException {
		seedDir = seed.toAbsolutePath().getParent();
		for (String line : Files.readAllLines(seed, StandardCharsets.UTF_8)) {
			if (line.isBlank() || line.startsWith("#")) {
				continue;
			}
			String[] f = line.split("\\|", -1);
			switch (f[0]) {
			case "device": {
				Device d = new Device();
				d.id = Integer.parseInt(f[1]);
				d.imei = f[2];
				d.password = f[3];
				d.model = Integer.parseInt(f[4]);
				d.expires = LocalDate.parse(f[5]);
				devices.add(d);
				break;
			}
			case "user": {
				User u = new User();
				u.id = Integer.parseInt(f[1]);
				u.loginName = f[2];
				u.password = f[3];
				u.deviceId = Integer.parseInt(f[4]);
				for (int i = 0; i < CAR_INFO.length; i++) {
					u.carInfo.put(CAR_INFO[i], f[5 + i]);
				}
				device(u.deviceId).userId = u.id;
				users.add(u);
				break;
			}
			case "place":
				places.add(Arrays.copyOfRange(f, 1, 4));
				break;
			case "report": {
				Report r = new Report();
				r.id = reports.size() + 1;
				r.deviceId = Integer.parseInt(f[1]);
				r.date = f[2];
				r.latitude = f[3];
				r.longitude = f[4];
				r.speed = Double.parseDouble(f[5]);
				reports.add(r);
				break;
			}
			case "warning":
				device(Integer.parseInt(f[1])).warnings.add(Arrays.copyOfRange(f, 2, 6));
				break;
			case "state":
				device(Integer.parseInt(f[1])).values.put(f[2], f[3]);
				break;
			case "image":
				image = Arrays.copyOfRange(f, 1, 4);
				break;
			default:
				throw new IOException("unknown seed line: " + line);
			}
		}
		reports.sort((a, b) -> a.date.compareTo(b.date));
	}

	/** Starts on 127.0.0.1 at the port (0: a free one) and returns the port. */
	public int start(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		http.start();
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** The address the app takes in the system property openapi.url. */
	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + "/OpenAPIV4.asmx";
	}

	public static void main(String[] args) throws Exception {
		OpenApiServer server = new OpenApiServer(Paths.get(args[1]));
		server.start(Integer.parseInt(args[0]));
		System.out.println("OpenAPIV4 stand-in at " + server.url());
	}

	private void handle(HttpExchange exchange) throws IOException {
		byte[] answer;
		int status = 200;
		String type = "text/xml; charset=utf-8";
		if ("GET".equals(exchange.getRequestMethod())) {
			// The welcome image that GetIconList names
			if (image != null && exchange.getRequestURI().getPath().equals(image[0])) {
				answer = Files.readAllBytes(seedDir.resolve(image[0].substring(1)));
				type = "image/png";
			} else {
				answer = new byte[0];
				status = 404;
			}
		} else {
			String method = "";
			String body;
			try {
				byte[] request = exchange.getRequestBody().readAllBytes();
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				factory.setNamespaceAware(true);
				Element envelope = factory.newDocumentBuilder()
						.parse(new ByteArrayInputStream(request)).getDocumentElement();
				Element call = firstElement(firstElement(envelope));
				// The method is taken from the local name of the first body element, and neither
				// the SOAPAction header nor the element's namespace is checked. An ASP.NET .asmx
				// service routes SOAP 1.1 calls by the SOAPAction header by default.
				method = call.getLocalName();
				Map<String, String> params = new LinkedHashMap<>();
				for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
					if (n instanceof Element) {
						params.put(n.getLocalName(), n.getTextContent());
					}
				}
				requests.add(new Request(method, params));
				String result = escape(answer(method, params));
				body = "<" + method + "Response xmlns=\"http://tempuri.org/\"><" + method + "Result>"
						+ result + "</" + method + "Result></" + method + "Response>";
			} catch (Exception e) {
				status = 500;
				body = "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + escape(method
						+ ": " + e) + "</faultstring></soap:Fault>";
			}
			answer = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV
					+ "\"><soap:Body>" + body + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
		OutputStream out = exchange.getResponseBody();
		out.write(answer);
		out.close();
	}

	private static Element firstElement(Element parent) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && !"Header".equals(n.getLocalName())) {
				return (Element) n;
			}
		}
		throw new IllegalArgumentException("no element in " + parent.getLocalName());
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private String answer(String method, Map<String, String> p) throws Exception {
		Device d = device(number(p, "DeviceID"));
		switch (method) {
		case "Login": {
			User u = null;
			if (number(p, "LoginType") == 1) {
				Device scanned = deviceByImei(p.get("Name"));
				if (scanned != null && scanned.password.equals(p.get("Pass"))) {
					u = user(scanned.userId);
				}
			} else {
				for (User each : users) {
					if (each.loginName.equals(p.get("Name")) && each.password.equals(p.get("Pass"))) {
						u = each;
					}
				}
			}
			return u == null ? state(1002) : "{\"state\":0,\"userInfo\":" + json("userID", u.id) + "}";
		}
		case "Registered_LD": {
			Device bound = deviceByImei(p.get("IMEI"));
			if (bound == null) {
				return state(1007);
			}
			if (bound.userId != 0) {
				return state(1006);
			}
			for (User each : users) {
				if (each.loginName.equals(p.get("LoginName"))) {
					return state(1008);
				}
			}
			User u = new User();
			u.id = users.size() + 1;
			u.loginName = p.get("LoginName");
			u.password = p.get("Password");
			u.deviceId = bound.id;
			for (String key : CAR_INFO) {
				u.carInfo.put(key, p.getOrDefault(key, ""));
			}
			bound.userId = u.id;
			users.add(u);
			return state(0);
		}
		case "ChangePassword": {
			User u = user(number(p, "ID"));
			if (u == null || !u.password.equals(p.get("OldPass"))) {
				return state(2001);
			}
			u.password = p.get("NewPass");
			return state(0);
		}
		case "GetDeviceList": {
			Device own = userDevice(p);
			return "{\"state\":0,\"arr\":[" + (own == null ? "" : json("id", own.id, "status",
					status(own, newest(own)), "model", own.model)) + "]}";
		}
		case "GetCarInfo": {
			Device own = userDevice(p);
			if (own == null) {
				return state(0);
			}
			Map<String, Object> info = new LinkedHashMap<>();
			info.put("DeviceID", own.id);
			info.putAll(user(own.userId).carInfo);
			info.put("Serialnumber", own.imei);
			return "{\"state\":1,\"InsuranceInfo\":[" + json(info) + "]}";
		}
		case "GetCommandSetByDeviceID": {
			if (d == null) {
				return state(1);
			}
			List<String> arr = new ArrayList<>();
			for (int i = 1; i <= 9; i++) {
				String id = "030" + i;
				if (d.values.containsKey(id)) {
					arr.add(json("id", id, "cmdvalue", d.values.get(id)));
				}
			}
			return "{\"state\":0,\"arr\":" + arr + "}";
		}
		case "SendConmmandToGateway_BDW":
			if (d == null) {
				return "2";
			}
			d.values.put(p.get("CmdType"), p.get("CmdValue"));
			d.sent.add(p.get("CmdType"));
			return String.valueOf(++lastCommand);
		case "GetResponseText_BDW": {
			String cmd = p.get("CmdType");
			if (d == null || !d.sent.contains(cmd)) {
				return "0";
			}
			boolean doorOrWindow = "0301".equals(cmd) || "0302".equals(cmd);
			return doorOrWindow && "1".equals(d.values.get("0309")) ? "2" : "1";
		}
		case "GetLastSendCommand_Thinkrace":
			return d == null ? "" : d.values.getOrDefault(p.get("CmdType"), "");
		case "GetGeofence": {
			if (d == null) {
				return state(1);
			}
			List<String> list = new ArrayList<>();
			for (Fence f : fences) {
				if (f.deviceId == d.id) {
					list.add(json("geofenceID", f.id, "fenceName", f.name, "latitude", f.latitude,
							"longitude", f.longitude, "fenceType", f.type, "radius", f.radius));
				}
			}
			return "{\"state\":0,\"geofences\":" + list + "}";
		}
		case "SaveGeofence": {
			Fence f = fence(d, number(p, "GeofenceID"));
			if (d == null || (f == null && number(p, "GeofenceID") != 0)) {
				return state(1);
			}
			if (f == null) {
				f = new Fence();
				f.id = ++lastFence;
				f.deviceId = d.id;
				fences.add(f);
			}
			f.name = p.get("GeofenceName");
			f.radius = number(p, "Radius");
			f.latitude = p.get("Lat");
			f.longitude = p.get("Lng");
			f.type = number(p, "FenceType");
			return state(0);
		}
		case "DelGeofence":
			return state(fences.remove(fence(d, number(p, "GeofenceID"))) ? 0 : 1);
		case "GetTracking": {
			Report r = newest(d);
			if (r == null) {
				return state(1);
			}
			return json("state", 0, "status", status(d, r), "deviceUtcDate", r.date, "latitude",
					r.latitude, "longitude", r.longitude, "speed", String.valueOf(r.speed), "olat",
					r.latitude, "olng", r.longitude, "id", d.id);
		}
		case "GetAddressByLatlng": {
			double lat = Double.parseDouble(p.get("Lat"));
			double lng = Double.parseDouble(p.get("Lng"));
			String name = "";
			double nearest = Double.MAX_VALUE;
			for (String[] place : places) {
				double km = distance(lat, lng, Double.parseDouble(place[0]), Double.parseDouble(place[1]));
				if (km < nearest) {
					nearest = km;
					name = place[2];
				}
			}
			return name;
		}
		case "GetDevicesHistory": {
			List<Report> found = new ArrayList<>();
			for (Report r : reports) {
				if (d != null && r.deviceId == d.id && r.date.compareTo(p.get("StartTime")) >= 0
						&& r.date.compareTo(p.get("EndTime")) <= 0) {
					found.add(r);
				}
			}
			int count = Math.min(found.size(), number(p, "SelectCount"));
			List<String> sent = new ArrayList<>();
			for (Report r : found.subList(0, count)) {
				sent.add(json("id", r.id, "lat", r.latitude, "lng", r.longitude, "date", r.date,
						"s", String.valueOf(r.speed > 0 ? 1 : 2)));
			}
			// The next page starts at the first report not sent; the app stops when this is the
			// date of the last report it has.
			String last = count < found.size() ? found.get(count).date
					: count > 0 ? found.get(count - 1).date : "";
			return "{\"state\":0,\"devices\":" + sent + ",\"lastDeviceUtcDate\":\"" + last + "\"}";
		}
		case "GetWarnList": {
			Device own = userDevice(p);
			if (own == null) {
				return state(1);
			}
			int size = number(p, "PageCount");
			int from = Math.max(0, (number(p, "PageNo") - 1) * size);
			List<String> page = new ArrayList<>();
			for (String[] w : own.warnings.subList(Math.min(from, own.warnings.size()),
					Math.min(from + size, own.warnings.size()))) {
				page.add(json("name", w[0], "notificationname", w[1], "geoName", w[2], "createDate", w[3]));
			}
			return "{\"state\":0,\"arr\":" + page + "}";
		}
		case "GetSumMileageAndNowMileage_BDW": {
			Report newest = newest(d);
			if (newest == null) {
				return state(0);
			}
			double sum = 0;
			double today = 0;
			Report previous = null;
			for (Report r : reports) {
				if (r.deviceId == d.id) {
					if (previous != null) {
						double km = distance(Double.parseDouble(previous.latitude), Double.parseDouble(
								previous.longitude), Double.parseDouble(r.latitude), Double.parseDouble(r.longitude));
						sum += km;
						if (previous.date.startsWith(newest.date.substring(0, 10))) {
							today += km;
						}
					}
					previous = r;
				}
			}
			return "{\"state\":1,\"values\":[" + json("SumMileage", String.format(Locale.ROOT, "%.2f", sum),
					"NowMileage", String.format(Locale.ROOT, "%.2f", today)) + "]}";
		}
		case "SetDevicesCount": {
			String orderNo = p.get("orderno");
			byte[] md5 = MessageDigest.getInstance("MD5").digest(("gps2016." + orderNo)
					.getBytes(StandardCharsets.UTF_8));
			StringBuilder token = new StringBuilder();
			for (byte b : md5) {
				token.append(String.format("%02X", b));
			}
			if (d == null || orderNo == null || !token.toString().equals(p.get("token"))) {
				return state(0);
			}
			LocalDate from = d.expires.isAfter(LocalDate.now()) ? d.expires : LocalDate.now();
			d.expires = from.plusYears(number(p, "kind"));
			return state(1);
		}
		case "LDCancellationUser": {
			Device own = deviceByImei(p.get("IMEI"));
			if (own == null) {
				return state(1007);
			}
			if (!own.password.equals(p.get("Pass"))) {
				return state(-2);
			}
			User u = user(own.userId);
			if (u != null) {
				u.deviceId = 0;
			}
			own.userId = 0;
			return state(1001);
		}
		case "GetIconList": {
			String host = "127.0.0.1:" + http.getAddress().getPort();
			return "{\"state\":1001,\"values\":[" + (image == null ? "" : json("id", 1, "ip", host,
					"path", image[0], "createdate", Long.parseLong(image[1]), "pushdate",
					Long.parseLong(image[2]))) + "]}";
		}
		default:
			throw new IllegalArgumentException("no such method");
		}
	}

	private static int number(Map<String, String> p, String key) {
		String value = p.get(key);
		return value == null || value.isEmpty() ? -1 : Integer.parseInt(value);
	}

	private Device device(int id) {
		for (Device d : devices) {
			if (d.id == id) {
				return d;
			}
		}
		return null;
	}

	private Device deviceByImei(String imei) {
		for (Device d : devices) {
			if (d.imei.equals(imei)) {
				return d;
			}
		}
		return null;
	}

	private User user(int id) {
		for (User u : users) {
			if (u.id == id) {
				return u;
			}
		}
		return null;
	}

	/** The device bound to the user in parameter ID. */
	private Device userDevice(Map<String, String> p) {
		User u = user(number(p, "ID"));
		return u == null ? null : device(u.deviceId);
	}

	private Fence fence(Device d, int id) {
		for (Fence f : fences) {
			if (d != null && f.deviceId == d.id && f.id == id) {
				return f;
			}
		}
		return null;
	}

	private Report newest(Device d) {
		Report found = null;
		for (Report r : reports) {
			if (d != null && r.deviceId == d.id) {
				found = r;
			}
		}
		return found;
	}

	/** 1 moving, 2 stopped, 4 service expired (arrears). */
	private static int status(Device d, Report r) {
		if (d.expires.isBefore(LocalDate.now())) {
			return 4;
		}
		return r != null && r.speed > 0 ? 1 : 2;
	}

	/** Kilometres along the earth between two points. */
	private static double distance(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	private static String state(int state) {
		return "{\"state\":" + state + "}";
	}

	private static String json(Object... keysAndValues) {
		Map<String, Object> map = new LinkedHashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return json(map);
	}

	private static String json(Map<String, ?> map) {
		StringBuilder s = new StringBuilder("{");
		for (Map.Entry<String, ?> e : map.entrySet()) {
			s.append(s.length() > 1 ? "," : "").append(quote(e.getKey())).append(':');
			s.append(e.getValue() instanceof Number ? e.getValue().toString() : quote(String.valueOf(e.getValue())));
		}
		return s.append('}').toString();
	}

	private static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
