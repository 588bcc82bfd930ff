// Stand-in for the servers that can't be had: the Tas3 and Tas5 web services (HTTP/JSON, SVG pictures, festival images)
// the app talks to. Both API families on 127.0.0.1:8110 and 127.0.0.1:60321 (under /XHMonitoringServer or at the root),
// every answer computed from stubs/server/data.json and the request; writes change the data in memory.
package com.example.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONPath;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * One instance per JVM holds the live data and both HTTP servers; every API handler runs while
 * holding the instance's monitor, and that same object is handed to DeviceStandIn and
 * RtStandInServer as their lock, so all three sides read and change db under one lock.
 */
public class StandInServer {
	/**
	 * Both ports serve the same routes; which API family a request belongs to is decided by its
	 * path (the /xhdl-e/ prefix marks Tas5), not by the port it arrived on.
	 */
	public static final int TAS3_PORT = 8110, TAS5_PORT = 60321;
	/**
	 * STEP is 15 minutes (900000 ms), the spacing of the load records that loadCurve and
	 * lastSample place on a fixed time grid.
	 */
	private static final long MIN = 60000L, DAY = 86400000L, STEP = 15 * MIN;
	/**
	 * Name of the cookie that carries a Tas5 session token from loginTas5 back to identify.
	 */
	private static final String COOKIE = "XHSESSION";
	/** fault kinds: key, Tas3 code, Tas5 code, name, home-count group */
	private static final String[][] FAULT = {{"quickBreak", "1", "1100", "速断", "quickBreakFault"},
			{"overCurrent", "2", "1101", "过流", "overCurrentFault"}, {"grounding", "3", "1200", "接地", "groundingFault"},
			{"transientGround", "4", "1204", "瞬时接地", "groundingFault"}};
	/** SOE kinds: key, Tas3 code, Tas5 code, name */
	private static final String[][] SOE = {{"switch", "10", "2", "开关变位"}, {"quickBreak", "23", "3", "速断"},
			{"overCurrent", "24", "4", "过流"}, {"overload", "25", "1", "过负荷"}, {"grounding", "26", "5", "接地"},
			{"groundCleared", "27", "5", "接地消失"}, {"reclose", "28", "6", "重合闸成功"}, {"transientOverCurrent", "46", "1", "瞬时过流"}};

	/**
	 * Set once by start under the class lock; get, set and requests call start before they touch
	 * it, so it is non-null when they use it.
	 */
	private static StandInServer instance;

	/**
	 * data.json parsed with its key order kept; handlers change it in place and nothing here
	 * writes it back to the file, so changes last only for the life of the JVM.
	 */
	private final JSONObject db;
	/**
	 * Start time rounded down to a whole minute (12:34:56.789 becomes 12:34:00.000); fault and SOE
	 * times are offsets from it, so a fault's time, which doubles as its id, stays the same for
	 * the server's whole life.
	 */
	private final long now0 = System.currentTimeMillis() / MIN * MIN;
	/**
	 * Token to {user, system}, filled by loginTas5 and read by identify; tokens from earlier
	 * logins stay valid.
	 */
	private final Map<String, Object[]> sessions = new HashMap<>();
	/**
	 * Keys are "METHOD /path" with every all-digit segment written as {n}, or "* /path" for a
	 * route that accepts any method.
	 */
	private final Map<String, Handler> routes = new HashMap<>();
	/**
	 * A synchronized list because serve adds to it before taking the instance lock.
	 */
	private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	/**
	 * The most recent successful login of either family, as {user, system}; identify falls back to
	 * it when a request names no known session or phone.
	 */
	private Object[] lastLogin;
	private final Random random = new Random();

	/**
	 * A handler returns either a Reply, sent unchanged, or bare data that serve wraps in the
	 * success envelope.
	 */
	interface Handler {
		Object handle(Req r) throws Exception;
	}

	/** One request: path, the numbers in it, query and body fields merged in p, the raw body, user and system. */
	static class Req {
		String method, path;
		/**
		 * All-digit path segments in order: for /xhdl-e/api/v1/soe/20/2 this is ["20", "2"], which
		 * page reads as size and page number ("v1" is not all digits).
		 */
		List<String> ids = new ArrayList<>();
		/**
		 * Query fields are put first and JSON body fields after, so a body field overwrites a
		 * query field with the same name.
		 */
		JSONObject p = new JSONObject(true);
		/**
		 * Parsed JSON of the body: an object, an array (rights applications, assessments) or null
		 * when the body is empty.
		 */
		Object body;
		boolean tas5;
		/**
		 * Set by identify; either can stay null when no user is known, and handlers check for that
		 * before use.
		 */
		JSONObject user, sys;
		/**
		 * Set only by loginTas5; serve sends it as a Set-Cookie header.
		 */
		String setCookie;

		String s(String k) {
			// A missing key gives "", so callers can use isEmpty or equals without null checks.
			String v = p.getString(k);
			return v == null ? "" : v;
		}
	}

	/** A whole reply (envelope included). */
	static class Reply {
		final JSONObject json;

		Reply(JSONObject json) {
			this.json = json;
		}
	}

	// ===================================== start / access =====================================

	/** Starts the servers once per JVM (the copy in the system class loader, so Robolectric sandboxes share it). */
	public static void start() {
		// forward returns null when this copy is the one in the system class loader or the system
		// loader lacks the class; only then is the server started here, once, checked again under
		// the class lock.
		if (forward("start") == null) {
			synchronized (StandInServer.class) {
				if (instance == null) {
					try {
						instance = new StandInServer();
					} catch (Exception e) {
						// A busy port or a missing data file ends up here.
						throw new RuntimeException("stand-in server failed to start", e);
					}
				}
			}
		}
	}

	/** JSON text of the live data at a JSONPath, e.g. "$.users[0].signIns". */
	public static String get(String jsonPath) {
		Object f = forward("get", jsonPath);
		if (f != null) return (String) f;
		start();
		// Same monitor the HTTP handlers hold, so a read never sees a half-done change.
		synchronized (instance) {
			return JSON.toJSONString(JSONPath.eval(instance.db, jsonPath));
		}
	}

	/** Sets the value (JSON text) at a JSONPath of the live data. */
	public static void set(String jsonPath, String json) {
		// set itself returns nothing; forward turns the forwarded call's null into Boolean.TRUE,
		// so any non-null here means the other copy did the work.
		if (forward("set", jsonPath, json) != null) return;
		start();
		synchronized (instance) {
			// Parsed with ordered fields so the new value keeps its key order like the loaded
			// data.
			JSONPath.set(instance.db, jsonPath, JSON.parse(json, Feature.OrderedField));
		}
	}

	/** "METHOD /path" of every API request served so far (prefix /XHMonitoringServer removed). */
	@SuppressWarnings("unchecked")
	public static List<String> requests() {
		Object f = forward("requests");
		if (f != null) return (List<String>) f;
		start();
		// A copy, so the caller can walk it while new requests keep arriving.
		return new ArrayList<>(instance.requests);
	}

	/** Calls the same method on the copy in the system class loader when this one was loaded elsewhere. */
	private static Object forward(String name, String... args) {
		// Robolectric loads classes in sandbox loaders, each with its own statics; without
		// forwarding each sandbox would build its own instance and try to bind the same ports
		// again.
		ClassLoader sys = ClassLoader.getSystemClassLoader();
		if (StandInServer.class.getClassLoader() == sys) return null;
		try {
			Class<?> c = sys.loadClass(StandInServer.class.getName());
			Class<?>[] types = new Class<?>[args.length];
			// Every forwarded method takes only String parameters, so the signature is that many
			// String.class entries; with no arguments it finds start() or requests().
			java.util.Arrays.fill(types, String.class);
			Object o = c.getMethod(name, types).invoke(null, (Object[]) args);
			// A void or null result becomes Boolean.TRUE so callers can tell a forwarded call from
			// one that was not forwarded.
			return o == null ? Boolean.TRUE : o;
		} catch (ClassNotFoundException e) {
			// No copy in the system loader: the caller handles the call itself.
			return null;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void main(String[] args) {
		start();
		System.out.println("stand-in servers on 127.0.0.1:" + TAS3_PORT + " and 127.0.0.1:" + TAS5_PORT);
	}

	private StandInServer() throws Exception {
		// The system property xhdlsm.data can point to another data file; the default path is
		// relative to the working directory.
		File f = new File(System.getProperty("xhdlsm.data", "stubs/server/data.json"));
		db = JSON.parseObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8), Feature.OrderedField);
		// Routes are filled before the servers start, so no request can see an empty table.
		addRoutes();
		for (int port : new int[] {TAS3_PORT, TAS5_PORT}) {
			// Bound to the loopback address only, backlog 50.
			HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
			// One context for "/" sends every path to serve; with no executor set, HttpServer
			// handles each port's requests one at a time on the thread start() creates.
			s.createContext("/", this::serve);
			s.start();
		}
		// The lock handed on is this server, so device sessions and RT calls synchronize with the
		// HTTP handlers.
		DeviceStandIn.start(this, db);
		RtStandInServer.start(this, db);
	}

	// ===================================== HTTP plumbing =====================================

	private void serve(HttpExchange ex) {
		try {
			Req r = new Req();
			r.method = ex.getRequestMethod();
			// Repeated slashes collapse: "//xhdlE//api/svg" becomes "/xhdlE/api/svg".
			String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
			// Stripping the prefix lets /XHMonitoringServer/xhdlE/api/svg and /xhdlE/api/svg reach
			// the same route.
			if (path.startsWith("/XHMonitoringServer")) path = path.substring("/XHMonitoringServer".length());
			r.path = path;
			r.tas5 = path.startsWith("/xhdl-e/");
			StringBuilder key = new StringBuilder();
			// Builds the route key: "/xhdl-e/api/v1/soe/20/2" gives "/xhdl-e/api/v1/soe/{n}/{n}"
			// and ids ["20", "2"]; empty segments, such as the one before the leading slash, are
			// skipped.
			for (String seg : path.split("/")) {
				if (seg.isEmpty()) continue;
				if (seg.matches("\\d+")) {
					r.ids.add(seg);
					seg = "{n}";
				}
				key.append('/').append(seg);
			}
			// The body is read for every method, GET included.
			byte[] in = readAll(ex.getRequestBody());
			parseParams(r, ex.getRequestURI().getRawQuery());
			String text = new String(in, StandardCharsets.UTF_8).trim();
			if (!text.isEmpty()) r.body = JSON.parse(text, Feature.OrderedField);
			// Only an object body is merged into p; an array body stays in body alone.
			if (r.body instanceof JSONObject) r.p.putAll((JSONObject) r.body);
			// Paths without /api/ and not under /rest/ are served as files and are not recorded in
			// requests.
			if (!path.contains("/api/") && !path.startsWith("/rest/")) {
				file(ex, r);
				return;
			}
			requests.add(r.method + " " + path);
			JSONObject reply;
			synchronized (this) {
				identify(r, ex.getRequestHeaders().getFirst("Cookie"));
				// The exact method is tried first, then the wildcard: POST /xhdlE/api/svg has no
				// POST route and falls to "* /xhdlE/api/svg".
				Handler h = routes.get(r.method + " " + key);
				if (h == null) h = routes.get("* " + key);
				// An unknown route still gets HTTP 200, with the fail envelope.
				Object data = h == null ? fail("unknown request " + r.method + " " + path) : h.handle(r);
				reply = data instanceof Reply ? ((Reply) data).json : ok(data);
			}
			// Only a Tas5 login sets a cookie.
			if (r.setCookie != null) ex.getResponseHeaders().add("Set-Cookie", r.setCookie);
			send(ex, "application/json;charset=UTF-8", reply.toJSONString().getBytes(StandardCharsets.UTF_8));
		} catch (Throwable e) {
			e.printStackTrace();
			try {
				send(ex, "application/json;charset=UTF-8", fail(String.valueOf(e)).json.toJSONString().getBytes(StandardCharsets.UTF_8));
			} catch (Exception ignored) {
			}
		} finally {
			// Closed on every path, success or failure, so the exchange is released.
			ex.close();
		}
	}

	private static void parseParams(Req r, String s) throws Exception {
		if (s == null || s.isEmpty()) return;
		for (String pair : s.split("&")) {
			int i = pair.indexOf('=');
			// A pair without '=' gets the value ""; a later duplicate key overwrites an earlier
			// one, and URLDecoder turns '+' into a space.
			r.p.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
					i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
		}
	}

	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		// read returns -1 at end of stream; with a non-empty buffer it never returns 0, so the
		// loop stops only at the end.
		for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
		return out.toByteArray();
	}

	private static void send(HttpExchange ex, String type, byte[] bytes) throws Exception {
		send(ex, 200, type, bytes);
	}

	private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws Exception {
		ex.getResponseHeaders().set("Content-Type", type);
		// The bodies sent here are never empty; to HttpExchange a length of 0 would mean a chunked
		// body of unknown length.
		ex.sendResponseHeaders(status, bytes.length);
		ex.getResponseBody().write(bytes);
	}

	private JSONObject ok(Object data) {
		// resultCode 0 marks success; the handler's data goes under "data".
		return obj("resultCode", 0, "resultMsg", "Success", "timeStamp", System.currentTimeMillis(), "data", data);
	}

	private static Reply fail(String msg) {
		// resultCode 1 with the message in description and an empty data object; the HTTP status
		// stays 200.
		return new Reply(obj("resultCode", 1, "resultMsg", "Fail", "timeStamp", System.currentTimeMillis(),
				"description", msg, "data", new JSONObject()));
	}

	/** Finds the user: Tas5 by session cookie (else the last Tas5 login), Tas3 by the envelope's phoneNumber. */
	private void identify(Req r, String cookie) {
		Object[] s = null;
		// Among several XHSESSION entries the last one wins; an unknown token leaves s null.
		if (cookie != null)
			for (String c : cookie.split(";"))
				if (c.trim().startsWith(COOKIE + "=")) s = sessions.get(c.trim().substring(COOKIE.length() + 1));
		if (r.tas5) {
			// A Tas5 request without a known session acts as whoever last logged in, by lastLogin,
			// which either family's login sets; with no login yet, user and sys stay null.
			if (s == null) s = lastLogin;
			if (s != null) {
				r.user = (JSONObject) s[0];
				r.sys = (JSONObject) s[1];
			}
			return;
		}
		// Tas3 requests name the user by phoneNumber; when that fails, the user of the last login
		// of either family is used.
		r.user = userByPhone(r.s("phoneNumber"));
		if (r.user == null && lastLogin != null) r.user = (JSONObject) lastLogin[0];
		if (r.user != null) {
			// The first system is taken, then replaced by any whose name equals the user's
			// _tas3System; a user who never logged in to Tas3 keeps the first system.
			for (JSONObject sys : list(r.user, "systems"))
				if (r.sys == null || sys.getString("systemName").equals(r.user.getString("_tas3System"))) r.sys = sys;
		}
	}

	// ===================================== static files =====================================

	/** SVG diagrams (svg/line_ID.svg, svg/fault_ID.svg) and pictures (images/NAME.png), drawn from the data. */
	private void file(HttpExchange ex, Req r) throws Exception {
		// id is every digit in the path: "/svg/line_12.svg" gives "12"; the words around it hold
		// no digits.
		String p = r.path, id = p.replaceAll("\\D", ""), svg = null;
		// Line and fault lookups read db, so they take the same lock as the API handlers.
		synchronized (this) {
			if (p.matches("/svg/line_\\d+\\.svg") && line(id) != null) svg = svg(line(id), null);
			// For fault pictures the id is the fault's time in ms, the same number fault()
			// matches, and the fault's device is drawn red on its line.
			if (p.matches("/svg/fault_\\d+\\.svg") && fault(id) != null)
				svg = svg(lineOfDevice(fault(id).getString("deviceId")), fault(id).getString("deviceId"));
		}
		if (svg != null) {
			send(ex, "image/svg+xml;charset=UTF-8", svg.getBytes(StandardCharsets.UTF_8));
		} else if (p.matches("/images/[\\w.-]+\\.(png|jpg)")) {
			// Every png or jpg name gets the same 320×200 picture, red with a yellow circle,
			// always encoded and labelled as PNG.
			BufferedImage img = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = img.createGraphics();
			g.setColor(new Color(0xC62828));
			g.fillRect(0, 0, 320, 200);
			g.setColor(new Color(0xFFD54F));
			g.fillOval(110, 50, 100, 100);
			g.dispose();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "png", out);
			send(ex, "image/png", out.toByteArray());
		} else {
			// Also reached by an svg path whose line or fault does not exist.
			send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
		}
	}

	/** A line as a row of poles: green = closed, white = open, red = the fault device. */
	private String svg(JSONObject line, String faultDevice) {
		// Devices appear left to right in their order in the data.
		List<JSONObject> devs = devicesOfLine(line.getString("lineId"));
		// 120 px of margin plus 140 per device: three devices give 540.
		int w = 120 + devs.size() * 140;
		StringBuilder b = new StringBuilder("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"" + w + "\" height=\"200\">");
		b.append("<rect width=\"100%\" height=\"100%\" fill=\"#102030\"/>");
		b.append("<text x=\"20\" y=\"30\" fill=\"#ffffff\" font-size=\"18\">").append(line.getString("lineName")).append("</text>");
		// The bus runs from 20 px to 20 px short of the right edge.
		b.append("<line x1=\"20\" y1=\"100\" x2=\"").append(w - 20).append("\" y2=\"100\" stroke=\"#ffeb3b\" stroke-width=\"3\"/>");
		for (int i = 0; i < devs.size(); i++) {
			JSONObject d = devs.get(i);
			// Device centres fall at 110, 250, 390, … px.
			int x = 110 + i * 140;
			// The fault device's red takes precedence; otherwise "合" draws green and any other
			// state white.
			String fill = d.getString("deviceId").equals(faultDevice) ? "#e53935" : "合".equals(d.getString("switchStatus")) ? "#43a047" : "#ffffff";
			b.append("<rect x=\"").append(x - 15).append("\" y=\"85\" width=\"30\" height=\"30\" fill=\"").append(fill).append("\"/>");
			// The pole name starts 50 px left of the device centre.
			b.append("<text x=\"").append(x - 50).append("\" y=\"140\" fill=\"#ffffff\" font-size=\"12\">")
					.append(d.getString("poleName")).append("</text>");
		}
		return b.append("</svg>").toString();
	}

	// ===================================== routes =====================================

	private void addRoutes() {
		// Tas5 routes name their HTTP method; Tas3 routes use "*", and most handlers serve both
		// families and branch on r.tas5.
		String v1 = "/xhdl-e/api/v1";
		// account, systems, version, festival
		route("GET " + v1 + "/user/system", this::userSystem);
		route("POST " + v1 + "/user/login", this::loginTas5);
		// "*" accepts any method.
		route("* /account/api/login", this::loginTas3);
		route("GET " + v1 + "/version", this::version);
		route("POST " + v1 + "/short-messgae/verification", this::smsCode);
		route("PUT " + v1 + "/user/pwd", this::changePassword);
		route("GET " + v1 + "/user/authority", this::authority);
		route("POST " + v1 + "/user/authority", this::applyTas5);
		route("* /dn/api/register", this::applyTas3);
		route("GET " + v1 + "/managers", this::managers);
		route("* /dn/api/getManagers", this::managers);
		route("GET " + v1 + "/festival", this::festival);
		route("* /welcome/api/festival", this::festival);
		// Both SMS purposes share one handler.
		route("POST " + v1 + "/mac-verification", this::smsCode);
		route("* /xhdlE/api/MacVerification", this::smsCode);
		route("PUT " + v1 + "/mac", this::mac);
		// Reaches the handlers although it has no /api/ segment, because serve also lets /rest/
		// paths through.
		route("* /rest/v1/mac", this::mac);
		route("POST " + v1 + "/user/signin", this::signIn);
		route("* /account/api/signIn", this::signIn);
		route("POST " + v1 + "/user/feedback", this::feedback);
		route("* /xhdlE/api/addUserFeedback", this::feedback);
		route("POST " + v1 + "/alias", this::alias);
		route("POST " + v1 + "/device/operation-log", this::operationLog);
		// Reads the records that RtStandInServer.logToDbForRPC appends.
		route("* /xhdlE/api/operationLog", this::operationLog);
		// line trees and subscriptions
		route("GET " + v1 + "/line/reg-tree", this::regTree);
		route("* /xhdlE/api/project-tree", this::projectTree);
		route("* /xhdlE/api/getLineTree", this::stationTree);
		route("GET " + v1 + "/line/station-tree", this::stationTree);
		route("GET " + v1 + "/line/subscription", this::subscriptions);
		route("* /xhdlE/api/getSubscribeLines", this::subscriptions);
		route("POST " + v1 + "/line/subscription", this::subscribe);
		route("* /xhdlE/api/addSubscribeLines", this::subscribe);
		route("GET " + v1 + "/line/svg", this::lineSvg);
		route("* /xhdlE/api/svg", this::lineSvg);
		// home statistics
		route("GET " + v1 + "/line-and-device/count", this::count);
		route("* /xhdlE/api/line-and-device/count", this::count);
		route("GET " + v1 + "/fault/statistics/type/new", this::newFaults);
		route("* /xhdlE/api/getFaultTypeCount", this::newFaults);
		route("GET " + v1 + "/fault/statistics/month", this::months);
		route("* /xhdlE/api/getStatisticsInfo", this::months);
		route("GET " + v1 + "/fault/statistics/type", this::faultTypes);
		route("* /xhdlE/api/getFaultTypeStatistics", this::faultTypes);
		route("GET " + v1 + "/fault/statistics/line", this::highFaultLines);
		route("* /xhdlE/api/getHighFaultRateLine", this::highFaultLines);
		route("GET " + v1 + "/line/statistics/switch-changes", this::switchChanges);
		route("* /xhdlE/api/getSwitchChange", this::switchChanges);
		// faults and SOE
		route("GET " + v1 + "/fault/{n}/{n}", this::faults);
		route("* /xhdlE/api/getFaultInfo", this::faults);
		route("GET " + v1 + "/fault/threshold", this::faultDetail);
		route("* /xhdlE/api/getThresholdInfo", this::faultDetail);
		// Tas5 only; Tas3 fault rows already carry svgfilePath.
		route("GET " + v1 + "/fault/svg", this::faultSvg);
		route("* /xhdlE/api/device-location", this::deviceLocation);
		route("POST " + v1 + "/fault/assessments", this::assess);
		route("* /xhdlE/api/addFaultAssessment", this::assess);
		// Both {n} segments feed page: page size first, then page number.
		route("GET " + v1 + "/soe/{n}/{n}", this::soe);
		route("* /xhdlE/api/getSOEInfo", this::soe);
		// devices
		route("GET " + v1 + "/devices", this::devices);
		route("* /xhdlE/api/device-list", this::devices);
		// The one Tas5 route under v2.
		route("GET /xhdl-e/api/v2/device/load-curve", this::loadCurve);
		route("* /xhdlE/api/getDeviceLoadCurve", this::loadCurve);
		route("GET " + v1 + "/device/threshold", this::deviceThreshold);
		route("* /xhdlE/api/getDeviceThreshold", this::deviceThreshold);
		route("GET " + v1 + "/device/threshold-field", this::thresholdFields);
		// Tas3 only, like Tas5's threshold-field route above it.
		route("* /dn/api/getFAThresholdInfo", this::faThreshold);
		route("POST " + v1 + "/telecontrol/double-authentication", this::doubleAuth);
		route("* /dn/api/devDoubleAuth", this::doubleAuth);
		// DG (metering) devices
		route("GET " + v1 + "/device/dg", this::dgDevices);
		route("* /dg/api/getDeviceLocationInfo", this::dgDevices);
		route("GET " + v1 + "/device/dg/daily-data", this::dgDaily);
		route("* /dg/api/getDeviceDailyData", this::dgDaily);
		route("GET " + v1 + "/device/dg/history", this::dgHistory);
		route("* /dg/api/getDeviceHistoricalData", this::dgHistory);
		route("GET " + v1 + "/device/dg/element-data", this::dgElement);
		route("* /dg/api/getDeviceElemeterData", this::dgElement);
	}

	private void route(String key, Handler h) {
		// Registering a key again replaces the earlier handler.
		routes.put(key, h);
	}

	// ===================================== account =====================================

	private Object userSystem(Req r) {
		JSONArray a = new JSONArray();
		// Needs no login; an unknown phone gives an empty list.
		JSONObject u = userByPhone(r.s("phoneNumber"));
		if (u != null)
			for (JSONObject s : list(u, "systems"))
				a.add(obj("systemName", s.get("systemName"), "tas5", s.get("tas5"), "userAccount", s.get("userAccount"),
						"tas5db", s.get("tas5db"), "rt", s.get("rt")));
		return a;
	}

	private Object loginTas5(Req r) {
		JSONObject u = userByPhone(r.s("phoneNumber")), sys = null;
		// When several Tas5 systems match account and database, the last one wins.
		if (u != null)
			for (JSONObject s : list(u, "systems"))
				if (s.getBooleanValue("tas5") && s.getString("userAccount").equals(r.s("userAccount"))
						&& s.getString("tas5db").equals(r.s("tas5db"))) sys = s;
		// Passwords compare without regard to case; a refusal is result false inside the success
		// envelope, not a fail envelope.
		if (sys == null || !u.getString("password").equalsIgnoreCase(r.s("userPassword")))
			return obj("result", false, "description", "用户名或密码错误");
		// A fresh token per login; tokens from earlier logins stay in sessions.
		String token = UUID.randomUUID().toString();
		lastLogin = new Object[] {u, sys};
		sessions.put(token, lastLogin);
		// Path=/ makes the client send the cookie with every request.
		r.setCookie = COOKIE + "=" + token + "; Path=/";
		return obj("result", true, "phoneNumber", u.get("phone"), "userName", sys.get("userAccount"), "rt", sys.get("rt"));
	}

	private Object loginTas3(Req r) {
		JSONObject u = userByPhone(r.s("phoneNumber")), sys = null;
		if (u != null)
			for (JSONObject s : list(u, "systems"))
				if (!s.getBooleanValue("tas5") && s.getString("systemName").equals(r.s("systemName"))) sys = s;
		if (sys == null || !u.getString("password").equalsIgnoreCase(r.s("userPassword")))
			return obj("result", false);
		// Kept on the user object so identify later picks this system for the user's Tas3
		// requests.
		u.put("_tas3System", sys.getString("systemName"));
		lastLogin = new Object[] {u, sys};
		boolean macDiff = macDiffers(u, r.s("macAddress"));
		// The project ids joined by commas ("1,2"), which projects() splits back apart.
		return obj("result", true, "AORIDArray", String.join(",", sys.getJSONArray("projects").toJavaList(String.class)),
				"phoneNumber", u.get("phone"), "userName", sys.get("userAccount"), "isTasAdminRole", u.get("isTasAdminRole"),
				"macAddressDiff", macDiff, "appRegistered", u.get("appRegistered"), "tasPWTeleCtrl", u.get("tasPWTeleCtrl"),
				"tasRegisteredMAC", u.get("tasRegisteredMAC"), "navigationTitle", sys.get("navigationTitle"),
				"capability", u.get("capability"));
	}

	/** A user without a registered MAC takes the first one seen. */
	private boolean macDiffers(JSONObject u, String mac) {
		// A user with an empty stored MAC adopts the first non-empty one seen, and then compares
		// equal, so the result is false.
		if (u.getString("macAddress").isEmpty() && !mac.isEmpty()) u.put("macAddress", mac);
		return !u.getString("macAddress").equals(mac);
	}

	private Object version(Req r) {
		JSONObject v = db.getJSONObject("version");
		// currentVersion appears both in data and at the top of the envelope; returning a Reply
		// stops serve from wrapping it again.
		JSONObject reply = ok(obj("currentVersion", v.get("currentVersion"), "apkUrl", v.get("apkUrl")));
		reply.put("currentVersion", v.get("currentVersion"));
		return new Reply(reply);
	}

	/** SMS code (password change, MAC re-binding): the app compares it with what the user types. */
	private Object smsCode(Req r) {
		// Six digits, 100000 to 999999.
		int number = 100000 + random.nextInt(900000);
		// A phoneNumber field, even an empty one, chooses the user by phone; without the field the
		// identified user is used.
		JSONObject u = r.p.containsKey("phoneNumber") ? userByPhone(r.s("phoneNumber")) : r.user;
		if (u == null) return fail("unknown user");
		// Stored on the user, where get() can read it.
		u.put("smsCode", number);
		return obj("number", number);
	}

	private Object changePassword(Req r) {
		JSONObject u = userByPhone(r.s("phoneNumber"));
		boolean found = false;
		// found is true when any of the user's systems has the given account and tas5db.
		if (u != null)
			for (JSONObject s : list(u, "systems"))
				found |= s.getString("userAccount").equals(r.s("userAccount")) && s.getString("tas5db").equals(r.s("tas5db"));
		// Only 32 hex characters are stored, lowercased; any other new password is dropped while
		// result still reports true for a matching account.
		if (found && r.s("userPassword").matches("[0-9a-fA-F]{32}")) u.put("password", r.s("userPassword").toLowerCase());
		return obj("result", found);
	}

	private Object authority(Req r) {
		JSONObject u = r.user;
		if (u == null) return fail("not logged in");
		// The same MAC check answers both the remote-control and the threshold flag.
		boolean macDiff = macDiffers(u, r.s("macAddress"));
		return obj("realName", u.get("realName"), "macAddressDiffForTele", macDiff, "macAddressDiffForThreShold", macDiff,
				"openApplyEntrance", u.get("openApplyEntrance"), "tasTeleRegistered", u.get("tasRegisteredMAC"),
				"tasPWTeleCtrl", u.get("tasPWTeleCtrl"), "capability", obj("teleCtrlStatus", u.get("teleCtrlStatus"),
						"thresholdStatus", u.get("thresholdStatus"), "dgStation", u.get("dgStation")));
	}

	/** Tas5 rights application: [{applyType 1 remote / 2 threshold, applyStatus -1 = revoke, managerName, ...}]. */
	private Object applyTas5(Req r) {
		// The body must be a JSON array of applications.
		if (r.user == null || !(r.body instanceof JSONArray)) return fail("bad application");
		for (Object o : (JSONArray) r.body) {
			JSONObject a = (JSONObject) o;
			// The manager must match name and phone unless the item carries applyStatus; the first
			// bad item returns 1001, and items before it have already been applied.
			if (manager(a.getString("managerName"), a.getString("managerPhone")) == null && !a.containsKey("applyStatus"))
				return obj("regCode", 1001);
			String field = a.getIntValue("applyType") == 1 ? "teleCtrlStatus" : "thresholdStatus";
			// A revocation (applyStatus -1) sets teleCtrlStatus to -1 or thresholdStatus to 0; any
			// other application sets the field to 0, so { applyType 1, applyStatus -1 } gives
			// teleCtrlStatus -1.
			r.user.put(field, a.getIntValue("applyStatus") == -1 ? (field.startsWith("tele") ? -1 : 0) : 0);
			a.put("time", System.currentTimeMillis());
			r.user.getJSONArray("applications").add(a);
		}
		return obj("regCode", 0);
	}

	/** Tas3 rights application. */
	private Object applyTas3(Req r) {
		JSONObject u = r.user;
		if (u == null) return fail("unknown user");
		// 1001 when the manager pair or the remote-control password does not match.
		if (manager(r.s("projectMgrName"), r.s("projectMgrPhone")) == null || !r.s("remoteCtrlPW").equals(u.getString("tasPWTeleCtrl")))
			return obj("regCode", 1001);
		// appRegistered 0 means an application is already on file: 1000.
		if (u.getIntValue("appRegistered") == 0) return obj("regCode", 1000);
		u.put("appRegistered", 0);
		// The whole merged parameter object is stored as the application.
		u.getJSONArray("applications").add(r.p);
		return obj("regCode", 0);
	}

	private JSONObject manager(String name, String phone) {
		for (JSONObject m : list(db, "managers"))
			if (m.getString("name").equals(name) && m.getString("phoneNum").equals(phone)) return m;
		return null;
	}

	private Object managers(Req r) {
		JSONArray a = db.getJSONArray("managers");
		// Tas5 gets the bare array, Tas3 the array under managerList.
		return r.tas5 ? a : obj("managerList", a);
	}

	private Object festival(Req r) {
		return db.getJSONObject("festival");
	}

	private Object mac(Req r) {
		// Overwrites the stored MAC, so later macDiffers checks with this MAC give false.
		if (r.user == null || r.s("macAddress").isEmpty()) return fail("no mac");
		r.user.put("macAddress", r.s("macAddress"));
		return obj("result", true);
	}

	private Object signIn(Req r) {
		JSONObject u = r.user;
		if (u == null) return fail("unknown user");
		// Today in the default time zone, as yyyy-MM-dd.
		String today = date(System.currentTimeMillis());
		JSONArray days = u.getJSONArray("signIns");
		// Already signed today: only signed true, nothing recorded.
		if (days.contains(today)) return obj("signed", true);
		// Without manualOperation true the call only asks, and reports not signed.
		if (!r.p.getBooleanValue("manualOperation")) return obj("signed", false);
		days.add(today);
		int month = 0;
		// Counts entries whose first seven characters (yyyy-MM) equal today's.
		for (Object d : days) month += d.toString().startsWith(today.substring(0, 7)) ? 1 : 0;
		return obj("signed", false, "result", true, "totalTimes", days.size(), "monthTimes", month);
	}

	private Object feedback(Req r) {
		if (r.user == null) return fail("unknown user");
		r.user.getJSONArray("feedback").add(obj("feedback", r.s("feedback"), "serverName", r.s("serverName"),
				"time", System.currentTimeMillis()));
		return obj("result", true);
	}

	/** The push alias of the logged-in user is stored with the user. */
	private Object alias(Req r) {
		if (r.user == null) return fail("unknown user");
		r.user.put("alias", r.s("alias"));
		return obj("alias", r.user.get("alias"));
	}

	/** The operations recorded for the request's device (RT logToDbForRPC appends them to operationLogs), by id or code. */
	private Object operationLog(Req r) {
		JSONArray a = new JSONArray();
		// Logs may name the device by id or by factory code; codeOf maps both to the code, and a
		// value that matches no device is compared as it is.
		for (JSONObject o : list(db, "operationLogs"))
			if (codeOf(o.getString("deviceId")).equals(codeOf(r.s("deviceCode")))) a.add(o);
		return a;
	}

	private String codeOf(String device) {
		return device(device) == null ? device : device(device).getString("deviceCode");
	}

	// ===================================== lines =====================================

	private Object regTree(Req r) {
		JSONArray a = new JSONArray();
		for (JSONObject p : projects(r)) {
			JSONArray st = new JSONArray();
			for (JSONObject s : stationsOf(p.getString("projectId"))) {
				JSONArray ls = new JSONArray();
				// Tas5 tree: regId, subStations, subLines.
				for (JSONObject l : linesOf(s.getString("stationId")))
					ls.add(obj("lineId", l.getString("lineId"), "lineName", l.get("lineName")));
				st.add(obj("stationId", s.getString("stationId"), "stationName", s.get("stationName"), "subLines", ls));
			}
			a.add(obj("regId", p.get("projectId"), "name", p.get("projectName"), "subStations", st));
		}
		return a;
	}

	private Object projectTree(Req r) {
		JSONArray a = new JSONArray();
		for (JSONObject p : projects(r)) {
			JSONArray st = new JSONArray();
			for (JSONObject s : stationsOf(p.getString("projectId"))) {
				JSONArray ls = new JSONArray();
				// The Tas3 tree adds each line's svg path and names the line list "lines".
				for (JSONObject l : linesOf(s.getString("stationId")))
					ls.add(obj("lineId", l.getString("lineId"), "lineName", l.get("lineName"), "svgPath", lineSvgPath(l)));
				st.add(obj("stationId", s.getString("stationId"), "stationName", s.get("stationName"), "lines", ls));
			}
			a.add(obj("projectId", p.get("projectId"), "projectName", p.get("projectName"), "subStations", st));
		}
		return a;
	}

	/** T-STN: all lines (allLine true), or the subscribed ones when the user has any. */
	private Object stationTree(Req r) {
		// An empty list means every line: with no system, with allLine true, or when the user has
		// no subscriptions.
		List<String> subs = r.sys == null || r.p.getBooleanValue("allLine") ? new ArrayList<String>()
				: r.sys.getJSONArray("subscriptions").toJavaList(String.class);
		JSONArray a = new JSONArray();
		for (JSONObject p : projects(r))
			for (JSONObject s : stationsOf(p.getString("projectId"))) {
				JSONArray ls = new JSONArray();
				// Ids go out as numbers here, unlike the string ids of the other trees.
				for (JSONObject l : linesOf(s.getString("stationId")))
					if (subs.isEmpty() || subs.contains(l.getString("lineId")))
						ls.add(obj("lineId", l.getLongValue("lineId"), "lineName", l.get("lineName")));
				// Stations left without lines are omitted.
				if (!ls.isEmpty())
					a.add(obj("stationId", s.getLongValue("stationId"), "stationName", s.get("stationName"), "subLines", ls));
			}
		return a;
	}

	private Object subscriptions(Req r) {
		if (r.sys == null) return fail("unknown user");
		return obj("lineIdArray", r.sys.getJSONArray("subscriptions"));
	}

	private Object subscribe(Req r) {
		if (r.sys == null || r.p.getJSONArray("lineIdArray") == null) return fail("bad request");
		JSONArray ids = new JSONArray();
		// Unknown line ids are dropped; the new list, stored as strings, replaces the old one
		// entirely.
		for (Object id : r.p.getJSONArray("lineIdArray"))
			if (line(id.toString()) != null) ids.add(id.toString());
		r.sys.put("subscriptions", ids);
		return obj("result", true);
	}

	private Object lineSvg(Req r) {
		JSONObject l = line(r.s("lineId"));
		return l == null ? fail("no such line") : obj("svgPath", lineSvgPath(l));
	}

	private static String lineSvgPath(JSONObject l) {
		// A relative path that file() answers on the same server.
		return "svg/line_" + l.getString("lineId") + ".svg";
	}

	// ===================================== statistics =====================================

	private Object count(Req r) {
		// The scope is the projects of the request (projects()).
		return obj("deviceCount", scopeDevices(r).size(), "lineCount", scopeLines(r).size());
	}

	/** Faults newer than lastTime, by kind. */
	private Object newFaults(Req r) {
		// A missing lastTime gives 0, so every fault in scope counts.
		long last = r.p.getLongValue("lastTime");
		JSONObject c = obj("groundingFault", 0, "quickBreakFault", 0, "overCurrentFault", 0);
		// Counted by home group (the fifth column), so grounding and transient grounding both add
		// to groundingFault.
		for (JSONObject f : scopeFaults(r))
			if (time(f) > last) c.put(kind(FAULT, f)[4], c.getIntValue(kind(FAULT, f)[4]) + 1);
		return c;
	}

	private Object months(Req r) throws Exception {
		List<String> months = new ArrayList<>();
		if (r.tas5) {
			SimpleDateFormat fmt = new SimpleDateFormat("yyyyMM");
			Calendar c = Calendar.getInstance();
			c.setTime(fmt.parse(r.s("startMonth")));
			// yyyyMM strings have fixed width, so string order is month order; the range includes
			// both ends and stops at 60 months, and a range spanning three calendar months gives
			// three entries.
			for (String m; (m = fmt.format(c.getTime())).compareTo(r.s("endMonth")) <= 0 && months.size() < 60; c.add(Calendar.MONTH, 1))
				months.add(m);
		} else {
			// Tas3 lists the months itself.
			months = r.p.getJSONArray("queryMonths").toJavaList(String.class);
		}
		JSONArray a = new JSONArray();
		for (String m : months) {
			JSONObject types = obj("overCurrentFault", 0, "quickBreakFault", 0, "groundingFault", 0);
			Map<String, Integer> perLine = new LinkedHashMap<>();
			for (JSONObject f : scopeFaults(r))
				if (new SimpleDateFormat("yyyyMM").format(new Date(time(f))).equals(m)) {
					types.put(kind(FAULT, f)[4], types.getIntValue(kind(FAULT, f)[4]) + 1);
					String name = lineOfDevice(f.getString("deviceId")).getString("lineName");
					// Counted by line name, so lines with the same name share one count.
					perLine.merge(name, 1, Integer::sum);
				}
			a.add(obj("month", m, "faultType", types, "faultLine", lineCounts(perLine)));
		}
		return a;
	}

	private Object faultTypes(Req r) {
		JSONObject info = new JSONObject(true);
		// A missing dayCount gives 0, so the window starts at the current time.
		long from = System.currentTimeMillis() - r.p.getLongValue("dayCount") * DAY;
		// Keyed by the kind's Chinese name; only kinds that occur appear.
		for (JSONObject f : scopeFaults(r))
			if (time(f) >= from) info.put(kind(FAULT, f)[3], info.getIntValue(kind(FAULT, f)[3]) + 1);
		return obj("faultTypeInfo", info);
	}

	private Object highFaultLines(Req r) {
		Map<String, Integer> perLine = new LinkedHashMap<>();
		long from = System.currentTimeMillis() - r.p.getLongValue("dayCount") * DAY;
		for (JSONObject f : scopeFaults(r))
			if (time(f) >= from) {
				String name = lineOfDevice(f.getString("deviceId")).getString("lineName");
				perLine.merge(name, 1, Integer::sum);
			}
		return lineCounts(perLine);
	}

	private static JSONArray lineCounts(Map<String, Integer> perLine) {
		List<Map.Entry<String, Integer>> e = new ArrayList<>(perLine.entrySet());
		// Highest count first; List.sort is stable, so ties keep the order in which lines were
		// first met.
		e.sort((x, y) -> y.getValue() - x.getValue());
		JSONArray a = new JSONArray();
		for (Map.Entry<String, Integer> x : e) a.add(obj("lineName", x.getKey(), "faultCount", x.getValue()));
		return a;
	}

	/** Switch operations per line (SOE "switch" events: 分 = off, 合 = on). */
	private Object switchChanges(Req r) {
		long from = System.currentTimeMillis() - r.p.getLongValue("dayCount") * DAY;
		JSONArray a = new JSONArray();
		for (JSONObject l : scopeLines(r)) {
			int on = 0, off = 0;
			// A line is matched by identity with the line found for the event's device.
			for (JSONObject e : list(db, "soe"))
				if ("switch".equals(e.getString("type")) && time(e) >= from
						&& lineOfDevice(e.getString("deviceId")) == l) {
					// A signal containing 分 counts as off; every other switch signal counts as on.
					if (e.getString("signal").contains("分")) off++;
					else on++;
				}
			// Lines without switch events are left out, so count is the number of listed lines.
			if (on + off > 0) a.add(obj("lineName", l.get("lineName"), "switchInfo", obj("off", off, "on", on)));
		}
		return obj("count", a.size(), "lineList", a);
	}

	// ===================================== faults and SOE =====================================

	private Object faults(Req r) {
		// Empty or "0" means every kind; other codes are looked up in the Tas3 or Tas5 column
		// ("1200" for Tas5 is grounding), and an unknown code yields the "-" row, which matches no
		// fault, so an empty list.
		String[] type = r.s("faultType").isEmpty() || "0".equals(r.s("faultType")) ? null : code(FAULT, r.s("faultType"), r.tas5);
		// A missing start gives 0 and a missing end no upper bound.
		long start = r.p.getLongValue("startTimestamp"), end = r.s("endTimestamp").isEmpty() ? Long.MAX_VALUE : r.p.getLongValue("endTimestamp");
		JSONArray rows = new JSONArray();
		for (JSONObject f : scopeFaults(r)) {
			JSONObject d = device(f.getString("deviceId")), l = line(d.getString("lineId"));
			if (type != null && !type[0].equals(f.getString("type")) || !filtered(r, l) || time(f) < start || time(f) > end) continue;
			// With phase "A" and kind grounding: the pole name, then " A相接地故障".
			String desc = d.getString("poleName") + " " + f.getString("phase") + "相" + kind(FAULT, f)[3] + "故障";
			// faultId is the fault's time in ms, the number fault() matches.
			if (r.tas5)
				rows.add(obj("faultId", time(f), "description", desc, "faultType", kind(FAULT, f)[3], "lineId", l.getLongValue("lineId"),
						"lineName", l.get("lineName"), "deviceId", d.get("deviceId"), "deviceCode", d.get("deviceCode"),
						"longtitude", d.get("longitude"), "latitude", d.get("latitude")));
			else
				rows.add(obj("faultId", time(f), "description", desc, "faultType", kind(FAULT, f)[3], "lineName", l.get("lineName"),
						"svgfilePath", "svg/fault_" + time(f) + ".svg", "deviceCode", d.get("deviceCode"), "deviceId", d.get("deviceId")));
		}
		return page(r, rows, "faultList");
	}

	/** Fault detail: section, signals around the fault time, station and device thresholds of the line. */
	private Object faultDetail(Req r) {
		// The id is the fault's time in ms.
		JSONObject f = fault(r.s("faultId"));
		if (f == null) return fail("no such fault");
		JSONObject d = device(f.getString("deviceId")), l = line(d.getString("lineId")), s = station(l.getString("stationId"));
		JSONArray soe = new JSONArray();
		// Events of the same device within 10 minutes before or after the fault.
		for (JSONObject e : list(db, "soe"))
			if (e.getString("deviceId").equals(d.getString("deviceId")) && Math.abs(time(e) - time(f)) <= 10 * MIN)
				soe.add(soeItem(e, r.tas5));
		JSONArray subDevices = new JSONArray();
		// Every device on the fault's line, each with its own thresholds.
		for (JSONObject x : devicesOfLine(l.getString("lineId")))
			subDevices.add(obj("poleName", x.get("poleName"), "deviceCode", x.get("deviceCode"),
					"deviceThreshold", thresholds(x.getJSONObject("threshold"), r.tas5)));
		// subLines always holds just the fault's line.
		return obj("description", f.get("section"), "stationName", s.get("stationName"), "stationId", s.getString("stationId"),
				"soeList", soe, "stationThreshold", thresholds(s.getJSONObject("threshold"), r.tas5),
				"subLines", JSONArray.parseArray("[]").fluentAdd(obj("lineId", l.getLongValue("lineId"), "lineName", l.get("lineName"),
						"subDevices", subDevices)));
	}

	/** Thresholds: Tas5 an ordered {label: value}, Tas3 a list of {name, value}. */
	private static Object thresholds(JSONObject t, boolean tas5) {
		// Tas5 gets the stored object itself, keys in data-file order.
		if (tas5) return t;
		JSONArray a = new JSONArray();
		for (Map.Entry<String, Object> e : t.entrySet()) a.add(obj("name", e.getKey(), "value", String.valueOf(e.getValue())));
		return a;
	}

	private Object faultSvg(Req r) {
		JSONObject f = fault(r.s("faultId"));
		if (f == null) return fail("no such fault");
		return obj("svgName", lineOfDevice(f.getString("deviceId")).get("lineName"), "svgPath", "svg/fault_" + time(f) + ".svg",
				"lineId", lineOfDevice(f.getString("deviceId")).getLongValue("lineId"));
	}

	private Object deviceLocation(Req r) {
		JSONObject d = device(r.s("deviceId"));
		return d == null ? fail("no such device") : obj("latitude", d.get("latitude"), "longitude", d.get("longitude"));
	}

	private Object assess(Req r) {
		// An array body gives several assessments; otherwise the merged parameters form one.
		JSONArray items = r.body instanceof JSONArray ? (JSONArray) r.body : JSONArray.parseArray("[]").fluentAdd(r.p);
		for (Object o : items) {
			JSONObject a = (JSONObject) o, f = fault(a.getString("faultId"));
			// An unknown faultId ends with false; items before it stay stored.
			if (f == null) return obj("result", false);
			if (!f.containsKey("assessments")) f.put("assessments", new JSONArray());
			// Either spelling of yesOrNo is accepted; the phone is "" when no user is known.
			f.getJSONArray("assessments").add(obj("assessment", a.get("assessment"),
					"yesOrNo", a.containsKey("yesOrNo") ? a.get("yesOrNo") : a.get("yesorno"),
					"phoneNumber", r.user == null ? "" : r.user.get("phone")));
		}
		return obj("result", true);
	}

	private Object soe(Req r) {
		// Same rules as faultType in faults.
		String[] type = r.s("soeType").isEmpty() || "0".equals(r.s("soeType")) ? null : code(SOE, r.s("soeType"), r.tas5);
		long start = r.p.getLongValue("startTime"), end = r.s("endTime").isEmpty() ? Long.MAX_VALUE : r.p.getLongValue("endTime");
		List<JSONObject> events = new ArrayList<>(list(db, "soe"));
		// Newest first.
		events.sort((a, b) -> Long.compare(time(b), time(a)));
		List<String> lineIds = new ArrayList<>();
		for (JSONObject l : scopeLines(r)) lineIds.add(l.getString("lineId"));
		JSONArray rows = new JSONArray();
		for (JSONObject e : events) {
			JSONObject l = lineOfDevice(e.getString("deviceId"));
			String[] k = kind(SOE, e);
			// Tas5 compares the Tas5 code, which several kinds share (overload and
			// transientOverCurrent are both "1", grounding and groundCleared both "5"), so one
			// Tas5 filter can return several kinds; Tas3 compares the kind key exactly.
			if (lineIds.contains(l.getString("lineId")) && (type == null || (r.tas5 ? type[2].equals(k[2]) : type[0].equals(k[0])))
					&& filtered(r, l) && time(e) >= start && time(e) <= end)
				rows.add(soeItem(e, r.tas5));
		}
		return page(r, rows, "soeList");
	}

	/** One page of the rows: Tas5 /{size}/{page} in the path and a page envelope, Tas3 pageSize, curPage and the list under listKey. */
	private static JSONObject page(Req r, JSONArray rows, String listKey) {
		// The Tas5 size comes from the path unchecked, so /0/1 returns no rows; the Tas3 pageSize
		// is at least 1.
		int size = r.tas5 ? Integer.parseInt(r.ids.get(0)) : Math.max(1, r.p.getIntValue("pageSize"));
		int page = Math.max(1, r.tas5 ? Integer.parseInt(r.ids.get(1)) : r.p.getIntValue("curPage"));
		// Both ends are clamped to the row count: 25 rows at size 10 give rows 20..24 on page 3
		// and none on page 4.
		JSONArray a = new JSONArray(rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size)));
		return r.tas5 ? obj("page", obj("totalCount", rows.size(), "pageSize", size, "pageNo", page), "data", a)
				: obj("count", rows.size(), listKey, a);
	}

	private JSONObject soeItem(JSONObject e, boolean tas5) {
		// "type" is the kind's Chinese name, for both families.
		JSONObject d = device(e.getString("deviceId")), l = line(d.getString("lineId"));
		return obj("faultTime", time(e), "devChnName", d.get("poleName"), "signal", e.get("signal"), "type", kind(SOE, e)[3],
				"faultPhase", e.get("phase"), "deviceCode", d.get("deviceCode"),
				"lineName", l.get("lineName"), "stationName", station(l.getString("stationId")).get("stationName"));
	}

	// ===================================== devices =====================================

	/** Devices of a station or line (Tas5 stationId/lineId, Tas3 lineIds). */
	private Object devices(Req r) {
		JSONArray a = new JSONArray();
		List<String> lineIds = new ArrayList<>();
		// Tas3 ids are compared as strings; with no lineIds the Tas3 result is empty.
		if (r.p.getJSONArray("lineIds") != null) for (Object o : r.p.getJSONArray("lineIds")) lineIds.add(o.toString());
		for (JSONObject d : list(db, "devices")) {
			JSONObject l = line(d.getString("lineId"));
			// Tas5 needs lineId or stationId, and every one given must match; Tas3 takes devices
			// whose line is in lineIds.
			if (r.tas5 ? matches(r, "lineId", l.getString("lineId")) && matches(r, "stationId", l.getString("stationId"))
					&& (r.p.containsKey("lineId") || r.p.containsKey("stationId")) : lineIds.contains(l.getString("lineId")))
				a.add(deviceJson(d, r.tas5));
		}
		return a;
	}

	private JSONObject deviceJson(JSONObject d, boolean tas5) {
		JSONObject l = line(d.getString("lineId"));
		String pole = d.getString("poleName");
		// For Tas3 productModel is the pole name from its second character up to the first ')', so
		// "(M1)3号杆" gives "M1"; a Tas3 pole name needs a ')'.
		return obj("deviceId", d.get("deviceId"), "deviceCode", d.get("deviceCode"),
				"factoryNum", d.get("deviceCode"), "forwardIP", d.get("forwardIP"),
				"productModel", tas5 ? d.get("forwardIP") : pole.substring(1, pole.indexOf(')')), "poleName", pole,
				"mainLineName", l.get("lineName"), "branchLineName", d.get("branchLineName"), "switchStatus", d.get("switchStatus"),
				"ratioValue", d.get("ratioValue"), "latitude", d.get("latitude"), "longitude", d.get("longitude"),
				"deviceTimestamp", lastSample(d), "dgDevice", d.get("dgDevice"), "zeroRatioValue", d.getDoubleValue("zeroRatioValue"),
				"ctPrimary", d.getDoubleValue("ratioValue"), "ctSecondary", d.getDoubleValue("ctSecondary"),
				"ctZeroPrimary", d.getDoubleValue("ctZeroPrimary"), "ctZeroSecondary", d.getDoubleValue("ctZeroSecondary"),
				"ptRatioValue", d.getDoubleValue("ptRatioValue"), "deviceType", d.get("deviceType"));
	}

	/** Load records of one day, newest first, every 15 minutes while the device reported. */
	private Object loadCurve(Req r) throws Exception {
		// device() accepts an id or a factory code either way.
		JSONObject d = device(r.s(r.tas5 ? "deviceId" : "deviceCode"));
		if (d == null) return fail("no such device");
		// Midnight of the query date in the default time zone.
		long day = new SimpleDateFormat("yyyy-MM-dd").parse(r.s("queryDate")).getTime();
		// Records start at the later of the day's start and the install time, rounded down to the
		// 15-minute grid; a day before the install day gives an empty list.
		long first = Math.max(day, now0 - d.getLongValue("installedDaysAgo") * DAY) / STEP * STEP;
		JSONArray a = new JSONArray();
		// Starts at the newer end, the earlier of the day's last millisecond and the newest
		// record, and steps back 15 minutes at a time.
		for (long t = Math.min(day + DAY - 1, lastSample(d)) / STEP * STEP; t >= first; t -= STEP) {
			a.add(sample(d, t, r.tas5));
			// Tas5 without allData gets only the newest record.
			if (r.tas5 && !r.p.getBooleanValue("allData")) break;
		}
		return a;
	}

	/** One load record computed from the device's base current and voltage and the time of day. */
	private JSONObject sample(JSONObject d, long t, boolean tas5) {
		// An open switch gives zero current; a closed one scales the base current by the
		// time-of-day curve.
		double f = dayCurve(t), i = "合".equals(d.getString("switchStatus")) ? d.getDoubleValue("current") * f : 0;
		// Voltage varies by ±1% with a sine of the hours since the epoch.
		double u = d.getDoubleValue("voltage") * (1 + 0.01 * Math.sin(t / 3600000.0));
		// With 100 A at curve 1.1, IA is 110.00, IB 106.70 and IC 112.20.
		String ia = fmt(i), ib = fmt(i * 0.97), ic = fmt(i * 1.02), ua = fmt(u), ub = fmt(u * 0.995), uc = fmt(u * 1.004);
		// 25 ± 5 degrees, highest at 15:00 and lowest at 03:00 local time.
		String temp = fmt(25 + 5 * Math.sin(2 * Math.PI * (hourOfDay(t) - 9) / 24));
		// Tas5 keys are Chinese labels, with the time as local text.
		if (tas5)
			return obj("检测时间", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t)), "A相电流", ia, "B相电流", ib,
					"C相电流", ic, "A相电压", ua, "B相电压", ub, "C相电压", uc, "开关状态", d.get("switchStatus"), "温度", temp,
					"电池电压", d.getString("batteryVoltage"), "信号强度", d.getString("signalStrength"));
		// iHasVoltageLineOut follows the switch, while iHasVoltageLineIn is always "1".
		return obj("deviceTimestamp", t, "currentA", ia, "currentB", ib, "currentC", ic, "voltageA", ua, "voltageB", ub,
				"voltageC", uc, "temperature", temp, "batteryVoltage", d.getString("batteryVoltage"), "signalStrength", d.getString("signalStrength"),
				"switchStatus", d.get("switchStatus"), "iHasVoltageLineIn", "1", "iHasVoltageLineOut", "合".equals(d.getString("switchStatus")) ? "1" : "0");
	}

	private Object deviceThreshold(Req r) {
		JSONObject d = device(r.s(r.tas5 ? "deviceId" : "deviceCode"));
		return d == null ? fail("no such device") : obj("deviceThreshold", thresholds(d.getJSONObject("threshold"), r.tas5));
	}

	/** Setting fields of a device: 6.20 devices (factory number "01...") carry the protection groups too. */
	private Object thresholdFields(Req r) {
		JSONObject d = device(r.s("deviceId"));
		if (d == null) return fail("no such device");
		JSONArray a = new JSONArray();
		a.addAll(db.getJSONArray("thresholdFields"));
		// The same factory-code test RtStandInServer.is620 uses.
		if (d.getString("deviceCode").startsWith("01")) a.addAll(db.getJSONArray("protectionFields"));
		return a;
	}

	/** FA setting of a line: each step away from the station divides the current by KG (main line) or KZ (branch)
	 * and takes 100 ms off the delays. */
	private Object faThreshold(Req r) {
		JSONObject l = line(r.s("lineId"));
		JSONArray st = r.p.getJSONArray("stationThreshold");
		// stationThreshold needs at least the three stage rows i, ii, iii.
		if (l == null || st == null || st.size() < 3) return fail("bad request");
		double kg = r.p.getDoubleValue("KG"), kz = r.p.getDoubleValue("KZ");
		JSONArray a = new JSONArray();
		List<JSONObject> devs = devicesOfLine(l.getString("lineId"));
		for (int k = 0; k < devs.size(); k++) {
			JSONObject d = devs.get(k);
			// k is the device's place on the line in data order: with KG 1.2 the second main-line
			// device (k 1) divides by 1.44, so a station value of 600 becomes 417.
			double div = Math.pow("主干线".equals(d.getString("branchLineName")) ? kg : kz, k + 1);
			JSONObject row = obj("factoryNum", d.get("deviceCode"));
			String[] names = {"i", "ii", "iii"};
			for (int n = 0; n < 3; n++) {
				JSONObject s = st.getJSONObject(n);
				row.put(names[n] + "ConstValue", (int) Math.round(s.getDoubleValue(names[n] + "ConstValue") / div));
				// Stage i keeps its delay; stages ii and iii lose 100 ms per step, never below 0,
				// so 500 ms at k 1 becomes 300.
				row.put(names[n] + "Delay", Math.max(0, s.getIntValue(names[n] + "Delay") - 100 * (n == 0 ? 0 : k + 1)));
			}
			a.add(row.fluentPut("zeroConstValue", 20).fluentPut("PCTPrimary", d.get("ratioValue")).fluentPut("PCTSecondary", d.get("ctSecondary"))
					.fluentPut("lineId", l.getLongValue("lineId")).fluentPut("lineName", l.get("lineName"))
					.fluentPut("deviceId", d.getLongValue("deviceId")).fluentPut("poleId", d.get("poleName")));
		}
		return a;
	}

	/** Double authentication before a remote switch command: operator = the logged-in user, guardian another user. */
	private Object doubleAuth(Req r) {
		// The field names differ per family; the rules do not.
		String op = r.s(r.tas5 ? "operaterPhone" : "operatorPH"), opPw = r.s(r.tas5 ? "operaterPwd" : "operatorPW");
		String gu = r.s(r.tas5 ? "guardPhone" : "guardianPH"), guPw = r.s(r.tas5 ? "guardPwd" : "guardianPW");
		JSONObject o = userByPhone(op), g = userByPhone(gu);
		// The first failing check is reported: the operator must be the identified user with the
		// right password, the guardian a different user with the right password, then the operator
		// needs remote-control rights (Tas5 teleCtrlStatus 1, Tas3 capability.isTeleCtrl).
		String problem = r.user == null || !op.equals(r.user.getString("phone")) ? "操作人与登录用户不一致"
				: o == null || !o.getString("password").equalsIgnoreCase(opPw) ? "操作人密码错误"
				: g == null || op.equals(gu) || !g.getString("password").equalsIgnoreCase(guPw) ? "监护人电话或密码错误"
				: r.tas5 ? (o.getIntValue("teleCtrlStatus") == 1 ? null : "操作人无遥控权限")
				: (o.getJSONObject("capability").getBooleanValue("isTeleCtrl") ? null : "操作人无遥控权限");
		return obj("authCode", problem == null ? 0 : 1, "description", problem == null ? "认证成功" : problem);
	}

	// ===================================== DG (metering) =====================================

	private Object dgDevices(Req r) {
		JSONArray a = new JSONArray();
		// Only devices in the request's scope with dgDevice true.
		for (JSONObject d : scopeDevices(r))
			if (d.getBooleanValue("dgDevice")) {
				JSONObject l = line(d.getString("lineId"));
				a.add(obj("deviceId", d.get("deviceId"), "stationName", station(l.getString("stationId")).get("stationName"),
						"mainLineName", l.get("lineName"), "branchLineName", d.get("branchLineName"), "poleId", d.get("poleName"),
						"deviceTimestamp", lastSample(d), "switchStatus", d.get("switchStatus"), "longitude", d.get("longitude"),
						"latitude", d.get("latitude"), "deviceType", d.get("deviceType")));
			}
		return a;
	}

	/** Today's hourly records: currents, voltages (kV), powers and the energy meters. */
	private Object dgDaily(Req r) {
		JSONObject d = device(r.s(r.tas5 ? "deviceId" : "deviceCode"));
		if (d == null) return fail("no such device");
		JSONArray a = new JSONArray();
		// Local midnight today.
		long day = startOfDay(System.currentTimeMillis());
		// Hourly records up to the earlier of the newest record and now.
		for (long t = day; t <= Math.min(lastSample(d), System.currentTimeMillis()); t += 3600000L) {
			JSONObject s = sample(d, t, false);
			// e1, the reading an hour earlier, is the hour's minimum reading.
			double p = power(d, t), e = energy(d, t), e1 = energy(d, t - 3600000L);
			// Voltages go from V to kV through the formatted text: "10050.00" gives 10.05.
			a.add(obj("deviceTimestamp", t, "currentA", s.get("currentA"), "currentB", s.get("currentB"), "currentC", s.get("currentC"),
					"voltageA", fmt(s.getDoubleValue("voltageA") / 1000), "voltageB", fmt(s.getDoubleValue("voltageB") / 1000),
					"voltageC", fmt(s.getDoubleValue("voltageC") / 1000),
					"activePower", fmt(p), "reactivePower", fmt(p * 0.2), "powerFactor", "0.98", "frequency", "50.00",
					"status", d.get("switchStatus"), "positiveTotalEnergy", fmt(e), "reverseveTotalEnergy", fmt(e * 0.05),
					"hourMaxPositiveTotalEnergy", fmt(e), "hourMinPositiveTotalEnergy", fmt(e1),
					"hourMaxReverseveTotalEnergy", fmt(e * 0.05), "hourMinReverseveTotalEnergy", fmt(e1 * 0.05)));
		}
		return obj("count", a.size(), "switchList", a);
	}

	private Object dgHistory(Req r) throws Exception {
		JSONObject d = device(r.s(r.tas5 ? "deviceId" : "deviceCode"));
		if (d == null) return fail("no such device");
		JSONArray a = new JSONArray();
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		for (long t = f.parse(r.s("startDate")).getTime(); t <= f.parse(r.s("endDate")).getTime() && t <= System.currentTimeMillis(); t += DAY) {
			// Days before the install day show "*" in all four fields.
			boolean on = t >= startOfDay(now0 - d.getLongValue("installedDaysAgo") * DAY);
			// Maximum at the next midnight, or now for today; minimum at the day's start.
			double max = energy(d, Math.min(t + DAY, System.currentTimeMillis())), min = energy(d, t);
			a.add(obj("deviceTimestamp", t, "dailyMaxPositiveTotalEnergy", on ? fmt(max) : "*", "dailyMinPositiveTotalEnergy", on ? fmt(min) : "*",
					"dailyMaxReverseveTotalEnergy", on ? fmt(max * 0.05) : "*", "dailyMinReverseveTotalEnergy", on ? fmt(min * 0.05) : "*"));
		}
		return r.tas5 ? a : obj("switchList", a);
	}

	/** Tie-switch energy per day ("yyyy-MM-dd" dates) or per month ("yyyy-M" dates). */
	private Object dgElement(Req r) throws Exception {
		JSONObject d = device(r.s(r.tas5 ? "deviceId" : "deviceCode"));
		if (d == null) return fail("no such device");
		// A start date with two dash-separated parts selects months; three select days.
		boolean month = r.s("startDate").split("-").length == 2;
		SimpleDateFormat f = new SimpleDateFormat(month ? "yyyy-M" : "yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		c.setTime(f.parse(r.s("startDate")));
		long end = f.parse(r.s("endDate")).getTime();
		JSONArray a = new JSONArray();
		// Each period's energy is the meter at its end (capped at now) minus the meter at its
		// start; backward energy is 5% of it.
		while (c.getTimeInMillis() <= end && c.getTimeInMillis() <= System.currentTimeMillis()) {
			long t = c.getTimeInMillis();
			c.add(month ? Calendar.MONTH : Calendar.DATE, 1);
			long t1 = Math.min(c.getTimeInMillis(), System.currentTimeMillis());
			a.add(obj("deviceTimestamp", t, "fYsdForwardActiveTEEmsa", round(energy(d, t1) - energy(d, t)),
					"fYsdBackwardActiveTEEmsa", round((energy(d, t1) - energy(d, t)) * 0.05)));
		}
		// Both test results are 1 when the switch is closed or the base voltage is above 0.
		boolean live = "合".equals(d.getString("switchStatus")) || d.getDoubleValue("voltage") > 0;
		return obj("switchList", a, "testStatus", obj("intothelinetest", live ? 1 : 0, "qualificationtest", live ? 1 : 0));
	}

	private double power(JSONObject d, long t) {
		// √3 × kV × A × curve × 0.98, with current taken as at least 20 A: 10000 V, 50 A at curve
		// 1 gives about 848.7.
		return Math.sqrt(3) * d.getDoubleValue("voltage") / 1000 * Math.max(d.getDoubleValue("current"), 20) * dayCurve(t) * 0.98;
	}

	/** Meter reading in kWh: the integral of the power, counted from the install day. */
	private double energy(JSONObject d, long t) {
		double p0 = Math.sqrt(3) * d.getDoubleValue("voltage") / 1000 * Math.max(d.getDoubleValue("current"), 20) * 0.98;
		// x is hours since install, 0 before it.
		double x = Math.max(0, (t - (now0 - d.getLongValue("installedDaysAgo") * DAY)) / 3600000.0), h = hourOfDay(t);
		// 0.8·x integrates the curve's mean; the cosine term is the integral of the daily swing,
		// which repeats each day, so a full day adds p0 × 19.2.
		return p0 * (0.8 * x - 0.3 * 24 / (2 * Math.PI) * (Math.cos(2 * Math.PI * (h - 8) / 24) - 1));
	}

	// ===================================== data helpers =====================================

	private static double dayCurve(long t) {
		// Ranges 0.5 to 1.1, peaking at 14:00 and lowest at 02:00 local time.
		return 0.8 + 0.3 * Math.sin(2 * Math.PI * (hourOfDay(t) - 8) / 24);
	}

	private static double hourOfDay(long t) {
		// Local hour with fraction, using the zone offset at t: 00:30 UTC in a UTC+8 zone gives
		// 8.5.
		return ((t + TimeZone.getDefault().getOffset(t)) % DAY) / 3600000.0;
	}

	private static long startOfDay(long t) {
		return t - (long) (hourOfDay(t) * 3600000.0);
	}

	private static String fmt(double v) {
		// Two decimals in the default locale.
		return String.format("%.2f", v);
	}

	private static double round(double v) {
		// Two decimals as a number: 3.14159 gives 3.14.
		return Math.round(v * 100) / 100.0;
	}

	private static String date(long t) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t));
	}

	/** Time of the newest load record: now on the 15-minute grid, minus the minutes the device has been silent. */
	private long lastSample(JSONObject d) {
		// A device silent for 40 minutes at 10:07 gives 9:27, rounded down to 9:15.
		return (System.currentTimeMillis() - d.getLongValue("lastSeenMinutes") * MIN) / STEP * STEP;
	}

	/** Time of a fault or SOE event. */
	private long time(JSONObject o) {
		// daysAgo may have a fraction: 1.5 is 36 hours before now0, rounded to the millisecond.
		return now0 - Math.round(o.getDoubleValue("daysAgo") * DAY);
	}

	private static String[] kind(String[][] table, JSONObject o) {
		for (String[] k : table) if (k[0].equals(o.getString("type"))) return k;
		// An unknown type reaches serve, which answers with a fail envelope.
		throw new IllegalStateException("unknown type " + o.getString("type"));
	}

	private static String[] code(String[][] table, String code, boolean tas5) {
		for (String[] k : table) if (k[tas5 ? 2 : 1].equals(code)) return k;
		// A row of "-" matches no kind key or code, so filtering with it finds nothing.
		return new String[] {"-", "-", "-", "-"};
	}

	/** True when the request has no such filter or the filter equals the value. */
	private static boolean matches(Req r, String key, String value) {
		return r.s(key).isEmpty() || r.s(key).equals(value);
	}

	/** True when the line passes the request's regId, stationId and lineId filters. */
	private boolean filtered(Req r, JSONObject l) {
		JSONObject s = station(l.getString("stationId"));
		return matches(r, "regId", s.getString("projectId")) && matches(r, "stationId", s.getString("stationId"))
				&& matches(r, "lineId", l.getString("lineId"));
	}

	private static List<JSONObject> list(JSONObject o, String key) {
		// A missing array gives a fresh empty list, so adding to that result does not change db.
		return o.getJSONArray(key) == null ? new ArrayList<JSONObject>() : o.getJSONArray(key).toJavaList(JSONObject.class);
	}

	private JSONObject userByPhone(String phone) {
		for (JSONObject u : list(db, "users")) if (u.getString("phone").equals(phone)) return u;
		return null;
	}

	private JSONObject find(String table, String key, String id) {
		// getString gives the text of a number, so numeric ids in the data match the string ids of
		// requests; the first match wins.
		for (JSONObject o : list(db, table)) if (o.getString(key).equals(id)) return o;
		return null;
	}

	private JSONObject line(String id) {
		return find("lines", "lineId", id);
	}

	private JSONObject station(String id) {
		return find("stations", "stationId", id);
	}

	/** A device by its id or its factory code (deviceCode). */
	private JSONObject device(String id) {
		// Ids are tried before factory codes.
		JSONObject d = find("devices", "deviceId", id);
		return d != null ? d : find("devices", "deviceCode", id);
	}

	private JSONObject lineOfDevice(String deviceId) {
		// The device must exist; an unknown id fails on getString.
		return line(device(deviceId).getString("lineId"));
	}

	private JSONObject fault(String faultId) {
		// Faults are found by time; two faults with the same time give the first.
		for (JSONObject f : list(db, "faults")) if (String.valueOf(time(f)).equals(faultId)) return f;
		return null;
	}

	/** Projects of the request: Tas3 AORIDArray ("1,2"), else the user's system. */
	private List<JSONObject> projects(Req r) {
		List<String> ids = new ArrayList<>();
		// Split on any run of characters other than letters, digits, _ and -: "1, 2" gives "1" and
		// "2"; with neither AORIDArray nor a system, the scope is empty.
		if (!r.s("AORIDArray").isEmpty()) for (String id : r.s("AORIDArray").split("[^0-9A-Za-z_-]+")) ids.add(id);
		else if (r.sys != null) ids = r.sys.getJSONArray("projects").toJavaList(String.class);
		List<JSONObject> a = new ArrayList<>();
		for (JSONObject p : list(db, "projects")) if (ids.contains(p.getString("projectId"))) a.add(p);
		return a;
	}

	private List<JSONObject> stationsOf(String projectId) {
		List<JSONObject> a = new ArrayList<>();
		for (JSONObject s : list(db, "stations")) if (s.getString("projectId").equals(projectId)) a.add(s);
		return a;
	}

	private List<JSONObject> linesOf(String stationId) {
		List<JSONObject> a = new ArrayList<>();
		for (JSONObject l : list(db, "lines")) if (l.getString("stationId").equals(stationId)) a.add(l);
		return a;
	}

	private List<JSONObject> devicesOfLine(String lineId) {
		List<JSONObject> a = new ArrayList<>();
		for (JSONObject d : list(db, "devices")) if (d.getString("lineId").equals(lineId)) a.add(d);
		return a;
	}

	private List<JSONObject> scopeLines(Req r) {
		List<JSONObject> a = new ArrayList<>();
		// Lines come out ordered by project, then station, then data order.
		for (JSONObject p : projects(r)) for (JSONObject s : stationsOf(p.getString("projectId"))) a.addAll(linesOf(s.getString("stationId")));
		return a;
	}

	private List<JSONObject> scopeDevices(Req r) {
		List<JSONObject> a = new ArrayList<>();
		for (JSONObject l : scopeLines(r)) a.addAll(devicesOfLine(l.getString("lineId")));
		return a;
	}

	/** Faults on the request's lines, newest first. */
	private List<JSONObject> scopeFaults(Req r) {
		List<JSONObject> devs = scopeDevices(r), a = new ArrayList<>();
		// Only faults whose device lies on a line in the request's scope.
		for (JSONObject f : list(db, "faults")) if (devs.contains(device(f.getString("deviceId")))) a.add(f);
		a.sort((x, y) -> Long.compare(time(y), time(x)));
		return a;
	}

	/** An insertion-ordered JSON object from key/value pairs. */
	static JSONObject obj(Object... kv) {
		JSONObject o = new JSONObject(true);
		// Arguments alternate key, value; keys must be Strings, and the object keeps insertion
		// order.
		for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
		return o;
	}
}
