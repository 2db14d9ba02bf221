// Stand-in for the shop backend the app talks to, which can't be had: a small working replacement
// on the JDK's HTTP server, with in-memory state and a seeded catalogue (see Seed.java).
// URL layout: /api/ (baseUrl), /pay/, /update/, /sms/ (JSON endpoints, routed on the path after the
// first segment), /web/ and /h5/ (plain HTML pages, which tell the app's JS bridge their title),
// /img/ (placeholder PNGs and uploaded files).
package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class ShopServer {

	// ---------------------------------------------------------------- state
	static class Store { String id, name, logo, scName, grade, phone, address, zip; long fee, freeAbove; List<String> tags = new ArrayList<>(); }
	static class Goods { String id, name, storeId, gcId; int salenum, click; long added; String[] specNames = {}; String[][] options = {}; List<Sku> skus = new ArrayList<>(); }
	static class Sku { String id, spec; Goods g; int points, stock; long cents, market; }
	static class Member {
		int id; String mobile, password, token, shareCode, name = "", avatar = "", sex = "false", birthday = "null", regTime;
		String provinceId = "", cityId = "", areaId = "", areaInfo = "", provinceText = "", cityText = "", areaText = "", truename = "", parentId = "";
		int points, handheld; String signDay = "";
		List<Map<String, Object>> ledger = new ArrayList<>(), rewards = new ArrayList<>(), vouchers = new ArrayList<>(), cardOrders = new ArrayList<>();
		Set<String> favGoods = new LinkedHashSet<>(), favStores = new LinkedHashSet<>();
		List<Address> addresses = new ArrayList<>();
		Checkout pending;
	}
	static class Address { int id; String name, phone, provId, cityId, areaId, provText = "", cityText = "", areaText = "", info; boolean def; }
	static class Checkout { Map<Sku, Integer> items = new LinkedHashMap<>(); int addressId; }
	static class Line { int id; Sku sku; int num; String comment = "", goodsState = "0", shippingCode = "", expressCode = ""; }
	static class Order {
		int id; String sn, paySn, state = "10", eval = "0", refundState = "", refundSn = "", refundNotes = "", refundDes = "", payCode = "", tradeNo = "", payTime = "";
		String address = "", expressName = "", expressDetail = ""; Member m; Store s; List<Line> lines = new ArrayList<>(); long cash, ship, addTime; int points;
	}
	static class Card { String id, name; int point; long cents; String desc; }
	static class CardPay { String paySn; Member m; Card c; boolean paid; }
	static class OfflineCard { String no, pwdMd5; int point; boolean used; }
	static class Upload { String name, type; byte[] data; }
	static class Fail extends RuntimeException { final String code; Fail(String code, String msg) { super(msg); this.code = code; } }

	final Map<String, Store> stores = new LinkedHashMap<>();
	final Map<String, String> storeTags = new LinkedHashMap<>();
	final Map<String, String[]> categories = new LinkedHashMap<>(); // gcId -> {parentId, name}
	final Map<String, Goods> goods = new LinkedHashMap<>();
	final Map<String, Sku> skus = new LinkedHashMap<>();
	final Map<String, List<String>> indexPages = new LinkedHashMap<>(), modules = new LinkedHashMap<>(), actives = new LinkedHashMap<>();
	final Map<String, String[]> activeInfo = new LinkedHashMap<>(); // id -> {name, picture, describe}
	final Map<String, long[]> activeTimes = new HashMap<>();
	final List<String> hotWords = new ArrayList<>();
	final Map<String, Card> cards = new LinkedHashMap<>();
	final Map<String, OfflineCard> offlineCards = new LinkedHashMap<>();
	final Map<String, Member> members = new LinkedHashMap<>(); // by mobile
	final Map<String, Member> tokens = new HashMap<>();
	final Map<String, String> smsCodes = new HashMap<>();
	final Map<String, Map<String, Integer>> guestCarts = new HashMap<>();
	final Map<Member, Map<String, Integer>> carts = new HashMap<>();
	final List<Order> orders = new ArrayList<>();
	final Map<String, CardPay> cardPays = new HashMap<>();
	final Map<String, List<Map<String, Object>>> evaluations = new HashMap<>();
	final List<Map<String, Object>> feedback = new ArrayList<>();
	final Map<String, Upload> uploads = new HashMap<>();
	final Map<String, byte[]> pngs = new HashMap<>();
	int memberSeq, addressSeq, orderSeq, lineSeq, paySeq, uploadSeq, refundSeq;
	String latestVersion = "0";
	final SecureRandom random = new SecureRandom();
	final long started = System.currentTimeMillis();

	private final HttpServer http;
	private final String base;

	private ShopServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		base = "http://localhost:" + http.getAddress().getPort();
		Seed.seed(this);
		http.createContext("/", this::serve);
	}

	/** Starts the server on the port (0 = a free port). */
	public static ShopServer start(int port) throws IOException {
		ShopServer s = new ShopServer(port);
		s.http.start();
		return s;
	}

	public int port() { return http.getAddress().getPort(); }

	public void stop() { http.stop(0); }

	/** The last SMS code kept for a mobile (what the member would read on the phone), or null. */
	public synchronized String smsCode(String mobile) { return smsCodes.get(mobile); }

	/** The versionCode the update check answers (default "0": no update). */
	public synchronized void setLatestVersion(int versionCode) { latestVersion = String.valueOf(versionCode); }

	public static void main(String[] args) throws IOException {
		ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Shop server replacement at " + s.base + " (run the app with -Dshop.server=" + s.base + ")");
	}

	// ---------------------------------------------------------------- HTTP
	private synchronized void serve(HttpExchange ex) throws IOException {
		try {
			String raw = ex.getRequestURI().getRawPath();
			String path = URLDecoder.decode(raw.replace("+", "%2B"), "UTF-8");
			Map<String, String> p = new LinkedHashMap<>();
			parseQuery(ex.getRequestURI().getRawQuery(), p);
			byte[] body = readAll(ex.getRequestBody());
			String ctype = ex.getRequestHeaders().getFirst("Content-Type");
			Upload file = null;
			if (ctype != null && ctype.startsWith("multipart/form-data")) file = parseMultipart(body, ctype, p);
			else parseQuery(new String(body, StandardCharsets.UTF_8), p);
			log(ex.getRequestMethod() + " " + ex.getRequestURI() + (p.isEmpty() ? "" : " " + p) + (file != null ? " file=" + file.name + " (" + file.data.length + " bytes)" : ""));
			int slash = path.indexOf('/', 1);
			String seg = slash < 0 ? path.substring(1) : path.substring(1, slash);
			String rest = slash < 0 ? "" : path.substring(slash + 1).trim();
			switch (seg) {
				case "img": image(ex, rest); return;
				case "web": case "h5": send(ex, 200, "text/html; charset=utf-8", page(rest, p).getBytes(StandardCharsets.UTF_8)); return;
				case "update":
					// The update download always answers with the fixed Seed.APK bytes, whatever
					// file name follows download/. Those bytes are not an installable package.
					if (rest.startsWith("download/")) { send(ex, 200, "application/vnd.android.package-archive", Seed.APK); return; }
					// fall through
				case "api": case "pay": case "sms":
					Object reply;
					try {
						reply = api(rest, p, file);
					} catch (Fail f) {
						reply = m("code", f.code, "message", f.getMessage());
					}
					send(ex, 200, "application/json; charset=utf-8", json(reply).getBytes(StandardCharsets.UTF_8));
					return;
				default: send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
		try (OutputStream o = ex.getResponseBody()) { o.write(b); }
	}

	static void log(String s) { System.out.println("[shop-server] " + s); }

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) o.write(buf, 0, n);
		return o.toByteArray();
	}

	static void parseQuery(String q, Map<String, String> p) {
		if (q == null || q.isEmpty()) return;
		for (String kv : q.split("&")) {
			if (kv.isEmpty()) continue;
			int i = kv.indexOf('=');
			p.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
		}
	}

	static String dec(String s) {
		try { return URLDecoder.decode(s, "UTF-8"); } catch (Exception e) { return s; }
	}

	/** Reads the text parts into p; returns the first file part. */
	static Upload parseMultipart(byte[] body, String ctype, Map<String, String> p) {
		Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(ctype);
		if (!bm.find()) return null;
		byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
		Upload file = null;
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length + 2; // skip CRLF
			int next = indexOf(body, delim, start);
			if (next < 0 || start >= body.length) break;
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
			byte[] data = Arrays.copyOfRange(body, headEnd + 4, next - 2);
			Matcher nm = Pattern.compile("name=\"([^\"]*)\"").matcher(head), fm = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
			Matcher tm = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
			if (fm.find()) {
				if (file == null) { file = new Upload(); file.name = fm.group(1); file.type = tm.find() ? tm.group(1) : "application/octet-stream"; file.data = data; }
			} else if (nm.find()) p.put(nm.group(1), new String(data, StandardCharsets.UTF_8));
			pos = next;
		}
		return file;
	}

	static int indexOf(byte[] a, byte[] b, int from) {
		outer:
		for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
			for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
			return i;
		}
		return -1;
	}

	// ---------------------------------------------------------------- JSON (every scalar a string)
	static String json(Object o) { StringBuilder b = new StringBuilder(); w(b, o); return b.toString(); }

	static void w(StringBuilder b, Object o) {
		if (o == null) { b.append("null"); return; }
		if (o instanceof Map) {
			b.append('{');
			boolean first = true;
			for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
				if (!first) b.append(',');
				first = false;
				str(b, String.valueOf(e.getKey()));
				b.append(':');
				w(b, e.getValue());
			}
			b.append('}');
		} else if (o instanceof Collection) {
			b.append('[');
			boolean first = true;
			for (Object x : (Collection<?>) o) { if (!first) b.append(','); first = false; w(b, x); }
			b.append(']');
		} else str(b, String.valueOf(o));
	}

	static void str(StringBuilder b, String s) {
		b.append('"');
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\') b.append('\\').append(c);
			else if (c == '\n') b.append("\\n");
			else if (c == '\r') b.append("\\r");
			else if (c == '\t') b.append("\\t");
			else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
			else b.append(c);
		}
		b.append('"');
	}

	static Map<String, Object> m(Object... kv) {
		Map<String, Object> r = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
		return r;
	}

	// Envelopes, one per sender of RequestSender.
	static Map<String, Object> ok(String message) { return m("code", "200", "message", message); }
	/** sendResponseRequest / sendUrlRequest: commonMapDate. */
	static Map<String, Object> mapReply(Object data) { Map<String, Object> r = ok(""); r.put("commonMapDate", data); return r; }
	/** sendCommonRequest / sendHomeRequest / sendGoodRequest: result. */
	static Map<String, Object> resultReply(Object data) { Map<String, Object> r = ok(""); r.put("result", data); return r; }
	/** sendArrayRequest / sendArrayHotRequest: commonListDate (+ nextPage, nextPageNo). */
	static Map<String, Object> listReply(List<?> list, boolean next, String nextNo) {
		Map<String, Object> r = ok("");
		r.put("nextPage", String.valueOf(next));
		r.put("nextPageNo", nextNo);
		r.put("commonListDate", list);
		return r;
	}
	/** sendStringRequest: commonStringDate. */
	static Map<String, Object> stringReply(String s, String message) { Map<String, Object> r = ok(message); r.put("commonStringDate", s); return r; }

	// ---------------------------------------------------------------- helpers
	static String s(Map<String, String> p, String k) { String v = p.get(k); return v == null ? "" : v.trim(); }
	static int num(String v, int def) { try { return Integer.parseInt(v.trim()); } catch (Exception e) { return def; } }
	static String money(long cents) { return String.format("%d.%02d", cents / 100, Math.abs(cents % 100)); }
	static String time(long ms, String fmt) { return new SimpleDateFormat(fmt).format(new Date(ms)); }
	static String now(String fmt) { return time(System.currentTimeMillis(), fmt); }
	static <T> List<T> slice(List<T> all, int start, int size) {
		start = Math.max(0, start);
		return start >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(start, Math.min(all.size(), start + Math.max(size, 0))));
	}
	String img(String name) { return base + "/img/" + name + ".png"; }

	static String md5(String t) {
		try {
			StringBuilder h = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(t.getBytes(StandardCharsets.UTF_8))) h.append(String.format("%02x", b));
			return h.toString();
		} catch (Exception e) { throw new IllegalStateException(e); }
	}

	Member auth(Map<String, String> p) {
		Member mb = tokens.get(s(p, "token"));
		if (mb == null) throw new Fail("499", "Your login has expired, please log in again");
		return mb;
	}

	Member optionalMember(Map<String, String> p) { return tokens.get(s(p, "token")); }

	Goods goodsOf(String id) {
		Goods g = goods.get(id);
		if (g == null) throw new Fail("500", "No such goods");
		return g;
	}

	void addLedger(Member mb, int delta, String name, String use) {
		mb.points += delta;
		long t = System.currentTimeMillis();
		mb.ledger.add(0, m("pointName", name, "pointSymbol", delta >= 0 ? "+" : "-", "pointValue", Math.abs(delta),
				"pointTime", time(t, "yyyy-MM-dd HH:mm"), "createTime", t, "accountedPoints", mb.points, "handheldPoints", mb.handheld,
				"plPointsUse", use, "plOption", delta >= 0 ? "1" : "2", "plAddtime", t, "plPointsAmount", Math.abs(delta)));
	}

	void addReward(Member mb, int amount, long t) {
		mb.handheld += amount;
		mb.rewards.add(0, m("date", time(t, "yyyy-MM-dd"), "pointRewardBase", amount, "pointReward", amount,
				"outTime", time(t, "HH:mm:ss"), "pointOut", mb.handheld));
	}

	// ---------------------------------------------------------------- routing
	private Object api(String path, Map<String, String> p, Upload file) {
		Object r = members(path, p);
		if (r == null) r = addresses(path, p);
		if (r == null) r = cart(path, p);
		if (r == null) r = checkout(path, p);
		if (r == null) r = orderActions(path, p);
		if (r == null) r = catalogue(path, p);
		if (r == null) r = home(path, p);
		if (r == null) r = points(path, p);
		if (r == null && path.equals("upload")) r = upload(file);
		if (r == null) throw new Fail("404", "Unknown path: " + path);
		return r;
	}

	// ---------------------------------------------------------------- members
	private Object members(String path, Map<String, String> p) {
		switch (path) {
			case "validCode/smsValidCodeNew": {
				String mobile = smsMobile(s(p, "mobile"));
				if (!mobile.matches("1\\d{10}")) throw new Fail("500", "Invalid mobile number");
				String code = String.format("%06d", random.nextInt(1000000));
				smsCodes.put(mobile, code);
				// In this stub no SMS is sent. The code is only written to the server log and kept
				// in smsCodes, where smsCode(mobile) can read it back for the register and
				// reset-password checks.
				log("SMS to " + mobile + ": verification code " + code);
				return stringReply("", "The code has been sent");
			}
			case "ucenter/existMemberMobile": {
				String mobile = s(p, "memberMobile");
				if (!mobile.matches("1\\d{10}")) throw new Fail("500", "Invalid mobile number");
				if (members.containsKey(mobile)) throw new Fail("500", "This number is already registered");
				return stringReply("", "This number can be registered");
			}
			case "ucenter/register": {
				String mobile = s(p, "memberMobile").isEmpty() ? s(p, "memberName") : s(p, "memberMobile");
				if (!mobile.matches("1\\d{10}")) throw new Fail("500", "Invalid mobile number");
				if (members.containsKey(mobile)) throw new Fail("500", "This number is already registered");
				checkSms(mobile, s(p, "verificationCode"));
				if (s(p, "password").isEmpty()) throw new Fail("500", "Please set a password");
				Member parent = null;
				String invite = s(p, "invidationCode");
				if (!invite.isEmpty()) {
					for (Member x : members.values()) if (x.shareCode.equals(invite) || memberSn(x).equals(invite)) parent = x;
					if (parent == null) throw new Fail("500", "Invitation code not found");
				}
				Member mb = newMember(mobile, s(p, "password"));
				if (parent != null) { mb.parentId = String.valueOf(parent.id); addReward(parent, 50, System.currentTimeMillis()); }
				smsCodes.remove(mobile);
				return stringReply("", "Registered");
			}
			case "ucenter/login": {
				// A login that carries a thirdpartyId always fails in this stub, so only
				// mobile-and-password login works.
				if (!s(p, "thirdpartyId").isEmpty()) throw new Fail("500", "Third-party login is not available");
				Member mb = members.get(s(p, "memberMobile"));
				if (mb == null) throw new Fail("500", "This number is not registered");
				if (!mb.password.equals(s(p, "password"))) throw new Fail("500", "Wrong password");
				return mapReply(m("token", mb.token, "memberId", mb.id, "memberMobile", mb.mobile, "memberParentId", mb.parentId,
						"memberName", mb.name, "memberAvatar", mb.avatar, "memberBalance", "0.00", "memberLevel", "1",
						"memberSn", memberSn(mb), "loginSource", s(p, "loginSource"), "memberType", "1"));
			}
			case "ucenter/resetPwd": {
				String mobile = s(p, "mobile");
				Member mb = members.get(mobile);
				if (mb == null) throw new Fail("500", "This number is not registered");
				checkSms(mobile, s(p, "verificationCode"));
				if (s(p, "password").isEmpty()) throw new Fail("500", "Please set a password");
				mb.password = s(p, "password");
				smsCodes.remove(mobile);
				return stringReply("", "Password reset");
			}
			case "loadMemberInfo": {
				Member mb = auth(p);
				Member parent = null;
				for (Member x : members.values()) if (String.valueOf(x.id).equals(mb.parentId)) parent = x;
				int unpaid = 0, unsent = 0, unreceived = 0, unrated = 0;
				for (Order o : orders) {
					if (o.m != mb) continue;
					if (o.state.equals("10")) unpaid++;
					if (o.state.equals("20")) unsent++;
					if (o.state.equals("30")) unreceived++;
					if (o.state.equals("40") && o.eval.equals("0")) unrated++;
				}
				return mapReply(m("parentMemberNm", parent == null ? "" : displayName(parent), "memberName", mb.name, "memberAvatar", mb.avatar,
						"memberMobile", mb.mobile, "memberBalance", "0.00", "memberLevel", "1", "memberSn", memberSn(mb), "memberSource", "5",
						"memberType", "1", "memberShareCode", mb.shareCode, "memberRegTime", mb.regTime, "memberBirthday", mb.birthday,
						"memberSex", mb.sex, "provinceText", mb.provinceText, "memberProvinceid", mb.provinceId, "cityText", mb.cityText,
						"memberCityid", mb.cityId, "areaText", mb.areaText, "memberAreaid", mb.areaId, "memberAreainfo", mb.areaInfo,
						"memberTruename", mb.truename, "memberParentId", mb.parentId, "memberInvidationCode ", mb.shareCode,
						"url", base + "/h5/invite.html?code=" + mb.shareCode, "daifukuan", unpaid, "daifahuo", unsent, "daishouhuo", unreceived,
						"daipingjia", unrated, "couponNum", "0", "memberPoints", mb.points, "pointGrowthRate", "0.00",
						"signInState", mb.signDay.equals(now("yyyy-MM-dd"))));
			}
			case "updateUserInfoForAndroid": {
				Member mb = auth(p);
				mb.truename = s(p, "memberName");
				mb.name = mb.truename;
				if (!s(p, "memberAvatar").isEmpty() && !s(p, "memberAvatar").equals("null")) mb.avatar = s(p, "memberAvatar");
				mb.sex = "true".equals(s(p, "memberSex")) ? "true" : "false";
				try { mb.birthday = String.valueOf(new SimpleDateFormat("yyyy-M-d").parse(s(p, "userBirthday")).getTime()); } catch (Exception e) { /* not a date: keep */ }
				mb.provinceId = s(p, "memberProvinceid");
				mb.cityId = s(p, "memberCityid");
				mb.areaId = s(p, "memberAreaid");
				mb.areaInfo = s(p, "memberAreainfo");
				// No region table here: the region text "province city area" gives the three names,
				// and a region given by name is kept as its text too.
				String[] texts = mb.areaInfo.split("\\s+");
				if (texts.length == 3) { mb.provinceText = texts[0]; mb.cityText = texts[1]; mb.areaText = texts[2]; }
				if (!mb.provinceId.matches("\\d*")) mb.provinceText = mb.provinceId;
				if (!mb.cityId.matches("\\d*")) mb.cityText = mb.cityId;
				if (!mb.areaId.matches("\\d*")) mb.areaText = mb.areaId;
				return stringReply("1", "Saved");
			}
			case "index/signIn": {
				Member mb = auth(p);
				String today = now("yyyy-MM-dd");
				if (today.equals(mb.signDay)) throw new Fail("500", "You have already signed in today");
				mb.signDay = today;
				addLedger(mb, 1, "Daily sign-in", "1");
				return stringReply(String.valueOf(mb.points), "Signed in");
			}
			case "ucenter/feedBack": {
				Member mb = auth(p);
				if (s(p, "contactInfo").isEmpty()) throw new Fail("500", "Please write your feedback");
				feedback.add(m("memberId", mb.id, "contactInfo", s(p, "contactInfo"), "contactName", s(p, "contactName"),
						"contactQq", s(p, "contactQq"), "contactPhone", s(p, "contactPhone"), "time", now("yyyy-MM-dd HH:mm:ss")));
				log("feedback from " + mb.mobile + ": " + s(p, "contactInfo"));
				return stringReply("", "Thank you for your feedback");
			}
			default: return null;
		}
	}

	Member newMember(String mobile, String password) {
		Member mb = new Member();
		mb.id = ++memberSeq;
		mb.mobile = mobile;
		mb.password = password;
		byte[] t = new byte[16];
		random.nextBytes(t);
		StringBuilder tok = new StringBuilder();
		for (byte b : t) tok.append(String.format("%02x", b));
		mb.token = tok.toString();
		mb.shareCode = String.format("8%05d", mb.id);
		mb.regTime = now("yyyy-MM-dd HH:mm:ss");
		members.put(mobile, mb);
		tokens.put(mb.token, mb);
		return mb;
	}

	static String memberSn(Member mb) { return String.format("M%07d", mb.id); }

	static String displayName(Member mb) { return mb.name.isEmpty() ? mb.mobile.substring(0, 3) + "****" + mb.mobile.substring(7) : mb.name; }

	void checkSms(String mobile, String code) {
		String kept = smsCodes.get(mobile);
		if (kept == null || !kept.equals(code)) throw new Fail("500", "Wrong verification code");
	}

	/**
	 * The SMS request's mobile is util.DesCrypto.encrypt(phone + "_" + deviceId, "") (the register
	 * screen appends "_1"): DES/ECB/PKCS5Padding, key = "" zero-padded to 8 bytes, lowercase hex.
	 */
	static String smsMobile(String sent) {
		try {
			String enc = sent.indexOf('_') >= 0 ? sent.substring(0, sent.indexOf('_')) : sent;
			byte[] data;
			if (enc.matches("([0-9a-fA-F]{2})+")) {
				data = new byte[enc.length() / 2];
				for (int i = 0; i < data.length; i++) data[i] = (byte) Integer.parseInt(enc.substring(2 * i, 2 * i + 2), 16);
			} else data = Base64.getMimeDecoder().decode(enc);
			Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
			c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(new byte[8], "DES"));
			String plain = new String(c.doFinal(data), StandardCharsets.UTF_8);
			return plain.contains("_") ? plain.substring(0, plain.indexOf('_')) : plain;
		} catch (Exception e) {
			return "";
		}
	}

	// ---------------------------------------------------------------- addresses
	private Object addresses(String path, Map<String, String> p) {
		switch (path) {
			case "queryAddress": {
				Member mb = auth(p);
				List<Object> l = new ArrayList<>();
				for (Address a : mb.addresses) l.add(addressRow(mb, a));
				return listReply(l, false, null);
			}
			case "addnewAddress": case "updateAddress": {
				Member mb = auth(p);
				Address a;
				if (path.equals("addnewAddress")) {
					a = new Address();
					a.id = ++addressSeq;
					a.def = mb.addresses.isEmpty();
				} else a = address(mb, s(p, "addressId"));
				if (s(p, "receiverName").isEmpty() || s(p, "mobPhone").isEmpty() || s(p, "areaInfo").isEmpty())
					throw new Fail("500", "Please fill in the receiver, phone and address");
				a.name = s(p, "receiverName");
				a.phone = s(p, "mobPhone");
				a.info = s(p, "areaInfo");
				a.provId = regionId(s(p, "proviceId"));
				a.cityId = regionId(s(p, "cityId"));
				a.areaId = regionId(path.equals("addnewAddress") ? s(p, "area_id") : s(p, "areaId"));
				String[] texts = s(p, "addressText").split("\\s+");
				if (texts.length >= 1 && !texts[0].isEmpty()) a.provText = texts[0];
				if (texts.length >= 2) a.cityText = texts[1];
				if (texts.length >= 3) a.areaText = texts[2];
				if (!s(p, "proviceId").matches("\\d*")) a.provText = s(p, "proviceId");
				if (path.equals("addnewAddress")) mb.addresses.add(a);
				return stringReply("1", "Saved");
			}
			case "deleteAddress": {
				Member mb = auth(p);
				Address a = address(mb, s(p, "addressId"));
				mb.addresses.remove(a);
				if (a.def && !mb.addresses.isEmpty()) mb.addresses.get(0).def = true;
				if (mb.pending != null && mb.pending.addressId == a.id) mb.pending.addressId = 0;
				return stringReply("1", "Deleted");
			}
			case "setDefaultAddress": {
				Member mb = auth(p);
				Address a = address(mb, s(p, "addressId"));
				for (Address x : mb.addresses) x.def = x == a;
				return stringReply("1", "Default address set");
			}
			default: return null;
		}
	}

	static String regionId(String v) { return v.matches("\\d+") ? v : "0"; }

	Address address(Member mb, String id) {
		for (Address a : mb.addresses) if (String.valueOf(a.id).equals(id)) return a;
		throw new Fail("500", "No such address");
	}

	static Address defaultAddress(Member mb) {
		for (Address a : mb.addresses) if (a.def) return a;
		return null;
	}

	static Map<String, Object> addressRow(Member mb, Address a) {
		return m("addressId", a.id, "memberId", mb.id, "proviceId", a.provId, "cityId", a.cityId, "areaId", a.areaId,
				"isDefault", a.def ? "1" : "0", "receiverName", a.name, "mobPhone", a.phone, "proviceIdText", a.provText,
				"cityIdText", a.cityText, "areaIdText", a.areaText, "areaInfo", a.info);
	}

	// ---------------------------------------------------------------- cart
	Map<String, Integer> cartOf(Map<String, String> p) {
		if (!s(p, "token").isEmpty() || s(p, "appUserKey").isEmpty() || s(p, "appUserKey").equals("null")) {
			Member mb = auth(p);
			if (!carts.containsKey(mb)) carts.put(mb, new LinkedHashMap<String, Integer>());
			// What the device put in the cart before logging in (under its appUserKey) joins the member's cart.
			Map<String, Integer> guest = guestCarts.remove(s(p, "appUserKey"));
			if (guest != null) for (Map.Entry<String, Integer> e : guest.entrySet()) carts.get(mb).merge(e.getKey(), e.getValue(), Integer::sum);
			return carts.get(mb);
		}
		if (!guestCarts.containsKey(s(p, "appUserKey"))) guestCarts.put(s(p, "appUserKey"), new LinkedHashMap<String, Integer>());
		return guestCarts.get(s(p, "appUserKey"));
	}

	private Object cart(String path, Map<String, String> p) {
		switch (path) {
			case "shopcart/joinShopCart": case "shopcart/joinShopCartGoodsInfo": {
				Map<String, Integer> cart = cartOf(p);
				String[] parts = s(p, "shopping").split("_");
				Sku k = skus.get(parts[0]);
				int n = parts.length > 1 ? num(parts[1], 0) : 0;
				if (k == null || n <= 0) throw new Fail("500", "No such goods");
				// joinShopCart sets the quantity (the cart's +/- send the new total);
				// joinShopCartGoodsInfo adds to it (the product page's "add to cart").
				if (path.endsWith("GoodsInfo") && cart.containsKey(k.id)) n += cart.get(k.id);
				if (n > k.stock) throw new Fail("500", k.stock == 0 ? "Out of stock" : "Only " + k.stock + " left in stock");
				cart.put(k.id, n);
				return stringReply(String.valueOf(n), "Added to the cart");
			}
			case "shopcart/removeShopCart": {
				Map<String, Integer> cart = cartOf(p);
				for (String id : s(p, "goodsId").split("_")) if (!id.isEmpty()) cart.remove(id);
				return stringReply("", "Removed from the cart");
			}
			case "shopcart/getShopCart": {
				Map<String, Integer> cart = cartOf(p);
				Map<Store, List<Object>> rows = new LinkedHashMap<>();
				for (Map.Entry<String, Integer> e : cart.entrySet()) {
					Sku k = skus.get(e.getKey());
					Store st = stores.get(k.g.storeId);
					if (!rows.containsKey(st)) rows.put(st, new ArrayList<Object>());
					rows.get(st).add(m("goodsId", k.id, "goodsCommonid", k.g.id, "goodsName", k.g.name, "goodsImage", img("goods-" + k.g.id + "-1"),
							"goodsSpecValue", k.spec, "goodsPrice", money(k.cents), "goodsMarketprice", money(k.market),
							"goodsPromotionPrice", "", "goodsPromotionType", "0", "shopCartNum", e.getValue(), "goodsStorage", k.stock,
							"points", k.points, "money", money(k.cents)));
				}
				List<Object> groups = new ArrayList<>();
				for (Map.Entry<Store, List<Object>> e : rows.entrySet()) groups.add(m("storeId", e.getKey().id, "storeName", e.getKey().name, "dfGoodsList", e.getValue()));
				return listReply(groups, false, null);
			}
			case "shopcart/getShopCartNum": {
				int n = 0;
				for (int q : cartOf(p).values()) n += q;
				return mapReply(m("shopCartNum", n));
			}
			default: return null;
		}
	}

	// ---------------------------------------------------------------- checkout and payment
	private Object checkout(String path, Map<String, String> p) {
		switch (path) {
			case "comparePoints": {
				Member mb = auth(p);
				boolean enough;
				try { enough = mb.points >= Double.parseDouble(s(p, "points")); } catch (NumberFormatException e) { enough = false; }
				return mapReply(m("result", enough, "memberPoints", mb.points));
			}
			case "ucenter/orderVerify": {
				Member mb = auth(p);
				if (!s(p, "orderGoods").isEmpty()) {
					Checkout c = new Checkout();
					for (String part : s(p, "orderGoods").split("\\|")) {
						String[] kv = part.split("_");
						Sku k = skus.get(kv[0]);
						int n = kv.length > 1 ? num(kv[1], 0) : 0;
						if (k == null || n <= 0) throw new Fail("500", "No such goods: " + part);
						c.items.put(k, (c.items.containsKey(k) ? c.items.get(k) : 0) + n);
					}
					mb.pending = c;
				}
				if (mb.pending == null) throw new Fail("500", "Nothing to check out");
				if (!s(p, "addressId").isEmpty()) mb.pending.addressId = address(mb, s(p, "addressId")).id;
				Address a = checkoutAddress(mb);
				List<Object> groups = new ArrayList<>();
				long cash = 0, ship = 0;
				int pts = 0;
				for (Map.Entry<Store, Map<Sku, Integer>> e : byStore(mb.pending.items).entrySet()) {
					long sc = 0; int sp = 0, n = 0;
					List<Object> rows = new ArrayList<>();
					for (Map.Entry<Sku, Integer> i : e.getValue().entrySet()) {
						Sku k = i.getKey();
						sc += k.cents * i.getValue(); sp += k.points * i.getValue(); n += i.getValue();
						rows.add(m("goodsId", k.id, "goodsCommonid", k.g.id, "goodsName", k.g.name, "goodsImage", img("goods-" + k.g.id + "-1"),
								"goodsNum", i.getValue(), "goodsPrice", money(k.cents), "goodsSpecValue", k.spec, "goodsPromotionType", "0",
								"goodsWeight", "", "storeCouponStatus", "0", "points", k.points, "money", money(k.cents)));
					}
					long fee = shipFee(e.getKey(), sc);
					cash += sc; ship += fee; pts += sp;
					groups.add(m("storeId", e.getKey().id, "storeName", e.getKey().name, "shippingFee", money(fee), "orderAmount", money(sc + fee),
							"orderGoodsNum", n, "points", sp, "money", money(sc), "dfOrderGoodsList", rows));
				}
				return mapReply(m("goodsOrderAmount", money(cash), "shippingFee", money(ship), "points", pts, "money", money(cash),
						"dfAddress", a == null ? "" : addressRow(mb, a), "orderInfoList", groups));
			}
			case "submitOrder": {
				Member mb = auth(p);
				Checkout c = mb.pending;
				if (c == null || c.items.isEmpty()) throw new Fail("500", "Nothing to check out");
				Address a = checkoutAddress(mb);
				if (a == null) throw new Fail("500", "Please add a delivery address");
				for (Map.Entry<Sku, Integer> i : c.items.entrySet())
					if (i.getValue() > i.getKey().stock) throw new Fail("500", i.getKey().g.name + ": only " + i.getKey().stock + " left in stock");
				Map<String, String> remarks = remarks(s(p, "goodsComments"), c);
				String paySn = nextPaySn();
				long total = 0;
				for (Map.Entry<Store, Map<Sku, Integer>> e : byStore(c.items).entrySet()) {
					Order o = newOrder(mb, e.getKey(), paySn, a);
					for (Map.Entry<Sku, Integer> i : e.getValue().entrySet()) {
						Line l = addLine(o, i.getKey(), i.getValue());
						if (remarks.containsKey(l.sku.id)) l.comment = remarks.get(l.sku.id);
						i.getKey().stock -= i.getValue();
						i.getKey().g.salenum += i.getValue();
					}
					o.ship = shipFee(o.s, o.cash);
					total += o.cash + o.ship;
				}
				Map<String, Integer> cart = carts.get(mb);
				if (cart == null && !s(p, "appUserKey").isEmpty()) cart = guestCarts.get(s(p, "appUserKey"));
				if (cart != null) for (Sku k : c.items.keySet()) cart.remove(k.id);
				mb.pending = null;
				return mapReply(m("isZero", total == 0, "paySn", paySn, "orderAmount", money(total)));
			}
			case "ucenter/payInfo": {
				Member mb = auth(p);
				if (!s(p, "orderId").isEmpty()) {
					Order o = order(mb, s(p, "orderId"));
					if (!o.state.equals("10")) throw new Fail("500", "This order is not awaiting payment");
					return mapReply(m("orderId", o.id, "paysn", o.paySn, "orderAmount", money(o.cash + o.ship), "money", money(o.cash),
							"shippingFee", money(o.ship), "points", o.points));
				}
				CardPay cp = cardPays.get(s(p, "paySn"));
				if (cp != null && cp.m == mb)
					return mapReply(m("orderId", "", "paysn", cp.paySn, "orderAmount", money(cp.c.cents), "money", money(cp.c.cents),
							"shippingFee", "0.00", "points", "0"));
				List<Order> l = ordersOfPay(mb, s(p, "paySn"));
				long cash = 0, ship = 0; int pts = 0;
				for (Order o : l) { cash += o.cash; ship += o.ship; pts += o.points; }
				return mapReply(m("orderId", l.get(0).id, "paysn", l.get(0).paySn, "orderAmount", money(cash + ship), "money", money(cash),
						"shippingFee", money(ship), "points", pts));
			}
			// The three payment endpoints call pay() directly. No payment service is contacted, so
			// any paySn of the member that is still payable is marked paid as soon as the app
			// reports success.
			case "ucenter/paySuccess": return pay(auth(p), s(p, "paySn"), "wxpay");
			case "ucenter/deliveryPaySuccess": return pay(auth(p), s(p, "paySn"), "deliverypay");
			case "submitOrderByPoints": return pay(auth(p), s(p, "paySn"), "jifen");
			// The coupon split step always answers with an empty success here. The orders stay as
			// submitOrder made them, and couponAmount in the order details is always empty.
			case "coupon/couponSplitOrder": return stringReply("", "");
			default: return null;
		}
	}

	Address checkoutAddress(Member mb) {
		if (mb.pending != null) for (Address a : mb.addresses) if (a.id == mb.pending.addressId) return a;
		return defaultAddress(mb);
	}

	Map<Store, Map<Sku, Integer>> byStore(Map<Sku, Integer> items) {
		Map<Store, Map<Sku, Integer>> r = new LinkedHashMap<>();
		for (Map.Entry<Sku, Integer> i : items.entrySet()) {
			Store st = stores.get(i.getKey().g.storeId);
			if (!r.containsKey(st)) r.put(st, new LinkedHashMap<Sku, Integer>());
			r.get(st).put(i.getKey(), i.getValue());
		}
		return r;
	}

	static long shipFee(Store st, long cash) { return st.freeAbove > 0 && cash >= st.freeAbove ? 0 : st.fee; }

	/** "goodsId_remark|goodsId_remark", where stores are joined with no separator ("11_a|12_13_"). */
	static Map<String, String> remarks(String text, Checkout c) {
		Set<String> ids = new LinkedHashSet<>();
		for (Sku k : c.items.keySet()) ids.add(k.id);
		Map<String, String> r = new HashMap<>();
		Pattern lead = Pattern.compile("^(\\d+)_(.*)$", Pattern.DOTALL);
		for (String part : text.split("\\|")) {
			Matcher mt = lead.matcher(part);
			while (mt.matches() && ids.contains(mt.group(1))) {
				String id = mt.group(1), rest = mt.group(2);
				Matcher more = lead.matcher(rest);
				if (more.matches() && ids.contains(more.group(1))) { r.put(id, ""); mt = more; continue; }
				r.put(id, rest);
				break;
			}
		}
		return r;
	}

	String nextPaySn() { return String.format("9%011d", ++paySeq); }

	Order newOrder(Member mb, Store st, String paySn, Address a) {
		Order o = new Order();
		o.id = ++orderSeq;
		o.sn = String.format("8%011d", o.id);
		o.paySn = paySn;
		o.m = mb;
		o.s = st;
		o.addTime = System.currentTimeMillis();
		o.address = a.name + " " + a.phone + " " + a.provText + " " + a.cityText + " " + a.areaText + " " + a.info;
		orders.add(o);
		return o;
	}

	Line addLine(Order o, Sku k, int n) {
		Line l = new Line();
		l.id = ++lineSeq;
		l.sku = k;
		l.num = n;
		o.lines.add(l);
		o.cash += k.cents * n;
		o.points += k.points * n;
		return l;
	}

	Order order(Member mb, String id) {
		for (Order o : orders) if (o.m == mb && String.valueOf(o.id).equals(id)) return o;
		throw new Fail("500", "No such order");
	}

	List<Order> ordersOfPay(Member mb, String paySn) {
		List<Order> l = new ArrayList<>();
		for (Order o : orders) if (o.m == mb && o.paySn.equals(paySn)) l.add(o);
		if (l.isEmpty()) throw new Fail("500", "No such payment");
		return l;
	}

	/** Pays the orders (or the points card) of paySn: points are taken, orders move to "20". */
	Object pay(Member mb, String paySn, String code) {
		long t = System.currentTimeMillis();
		CardPay cp = cardPays.get(paySn);
		if (cp != null && cp.m == mb) {
			if (!cp.paid) {
				cp.paid = true;
				addLedger(mb, cp.c.point, "Points card: " + cp.c.name, "4");
				mb.cardOrders.add(0, m("onlineFlag", "0", "cardImage", img("card-" + cp.c.id), "cardName", cp.c.name, "buyerName", displayName(mb),
						"cardPoint", cp.c.point, "orderAmount", money(cp.c.cents), "addTime", time(t, "yyyy-MM-dd HH:mm:ss")));
			}
			return mapReply(m("totalFee", money(cp.c.cents), "paysn", paySn, "paymentCode", code, "tradeNo", "T" + paySn, "gmtPayment", String.valueOf(t)));
		}
		List<Order> l = ordersOfPay(mb, paySn);
		int need = 0; long cash = 0;
		for (Order o : l) { cash += o.cash + o.ship; if (o.state.equals("10")) need += o.points; }
		boolean any = false;
		for (Order o : l) any |= o.state.equals("10") || o.state.equals("20");
		if (!any) throw new Fail("500", "This order can no longer be paid");
		if (need > mb.points) throw new Fail("500", "Not enough points: " + need + " needed, " + mb.points + " available");
		if (need > 0) addLedger(mb, -need, "Order payment " + paySn, "3");
		for (Order o : l) {
			if (!o.state.equals("10")) continue;
			o.state = "20";
			o.payCode = code.equals("deliverypay") && o.cash + o.ship == 0 ? "voucherpay" : code;
			o.tradeNo = "T" + paySn;
			o.payTime = time(t, "yyyy-MM-dd HH:mm:ss");
		}
		return mapReply(m("totalFee", money(cash), "paysn", paySn, "paymentCode", l.get(0).payCode, "tradeNo", l.get(0).tradeNo, "gmtPayment", String.valueOf(t)));
	}

	// ---------------------------------------------------------------- orders
	private Object orderActions(String path, Map<String, String> p) {
		switch (path) {
			case "orderList": {
				Member mb = auth(p);
				List<Object> l = new ArrayList<>();
				for (int i = orders.size() - 1; i >= 0; i--) {
					Order o = orders.get(i);
					if (o.m != mb || (!s(p, "orderState").isEmpty() && !o.state.equals(s(p, "orderState")))
							|| (!s(p, "evaluationState").isEmpty() && !o.eval.equals(s(p, "evaluationState")))) continue;
					l.add(orderRow(o));
				}
				int page = Math.max(1, num(s(p, "pageNo"), 1)), size = Math.max(1, num(s(p, "pageSize"), 10));
				boolean next = page * size < l.size();
				return listReply(slice(l, (page - 1) * size, size), next, next ? String.valueOf(page + 1) : "0");
			}
			case "ucenter/orderInfo": {
				Order o = order(auth(p), s(p, "orderId"));
				Map<String, Object> r = orderRow(o);
				r.put("addressArea", o.address);
				r.put("expressName", o.expressName);
				r.put("paymentCode", o.payCode);
				r.put("addTime", time(o.addTime, "yyyy-MM-dd HH:mm:ss"));
				r.put("paymentTime", o.payTime);
				r.put("couponAmount", "");
				r.put("expressDetail", o.expressDetail);
				return mapReply(r);
			}
			case "ucenter/cancellationOrder": {
				Order o = order(auth(p), s(p, "orderId"));
				if (!o.state.equals("10")) throw new Fail("500", "Only unpaid orders can be cancelled");
				o.state = "0";
				for (Line l : o.lines) { l.sku.stock += l.num; l.sku.g.salenum -= l.num; }
				return stringReply("", "Order cancelled");
			}
			case "ucenter/confirmationGoods": {
				Order o = order(auth(p), s(p, "orderId"));
				if (!o.state.equals("30")) throw new Fail("500", "This order has not been shipped");
				o.state = "40";
				return stringReply("", "Receipt confirmed");
			}
			case "commodity/joinEvaluateGoods": {
				Member mb = auth(p);
				Order o = order(mb, s(p, "gevalOrderid"));
				if (!(o.state.equals("30") || o.state.equals("40")) || !o.eval.equals("0")) throw new Fail("500", "This order cannot be evaluated");
				Map<String, String> texts = new LinkedHashMap<>();
				String last = "";
				for (String part : s(p, "gevalContent").split("\\|")) {
					int i = part.indexOf('_');
					if (i < 0) continue;
					texts.put(part.substring(0, i), part.substring(i + 1));
					last = part.substring(i + 1);
				}
				if (last.isEmpty()) throw new Fail("500", "Please write your evaluation");
				long t = System.currentTimeMillis();
				for (Line l : o.lines) {
					String text = texts.containsKey(l.sku.id) ? texts.get(l.sku.id) : last;
					evaluate(l.sku, mb, text, t);
				}
				o.eval = "1";
				return stringReply("", "Thank you for your evaluation");
			}
			case "RefundSubmit": {
				Order o = order(auth(p), s(p, "orderId"));
				if (!o.refundSn.isEmpty()) throw new Fail("500", "A refund has already been requested");
				if (!(o.state.equals("20") || o.state.equals("30") || o.state.equals("40"))) throw new Fail("500", "This order cannot be refunded");
				if (s(p, "refundmentDes").isEmpty()) throw new Fail("500", "Please give a reason");
				o.refundState = "60";
				o.refundSn = String.format("R%011d", ++refundSeq);
				o.refundDes = s(p, "refundmentDes");
				o.refundNotes = s(p, "refundmentNotes");
				return stringReply("Refund requested, number " + o.refundSn, "Refund requested");
			}
			case "rest/returnOfGoodsController/isUseVoucher": {
				Order o = order(auth(p), s(p, "orderId"));
				boolean can = o.refundSn.isEmpty() && (o.state.equals("20") || o.state.equals("30") || o.state.equals("40"));
				Map<String, Object> r = ok(can ? "" : "This order cannot be refunded");
				r.put("result", can ? "1" : "0");
				return r;
			}
			case "rest/returnOfGoodsController/doRefund": {
				Member mb = auth(p);
				Line l = line(order(mb, s(p, "orderId")), s(p, "orderGoodsId"));
				if (!l.goodsState.equals("0")) throw new Fail("500", "A return has already been requested");
				l.goodsState = "1";
				return resultReply(m("orderGoodsId", l.id, "goodsState", l.goodsState));
			}
			case "rest/returnOfGoodsController/getBusinessAddress": {
				Order o = order(auth(p), s(p, "orderId"));
				line(o, s(p, "orderGoodsId"));
				List<Object> ex = new ArrayList<>();
				for (String[] e : Seed.EXPRESS) ex.add(m("expressName", e[1], "expressCode", e[0]));
				return resultReply(m("memberName", o.s.name + " returns desk", "storeAddress", o.s.address, "storeId", o.s.id,
						"storePhone", o.s.phone, "storeZip", o.s.zip, "expressResults", ex));
			}
			case "rest/returnOfGoodsController/saveLogisticsInformation": {
				Line l = line(order(auth(p), s(p, "orderId")), s(p, "orderGoodsId"));
				if (s(p, "shippingCode").isEmpty()) throw new Fail("500", "Please enter the tracking number");
				l.shippingCode = s(p, "shippingCode");
				l.expressCode = s(p, "expressCode");
				l.goodsState = "2";
				return resultReply(m("orderGoodsId", l.id, "goodsState", l.goodsState));
			}
			default: return null;
		}
	}

	Line line(Order o, String id) {
		for (Line l : o.lines) if (String.valueOf(l.id).equals(id)) return l;
		throw new Fail("500", "No such order goods");
	}

	void evaluate(Sku k, Member mb, String text, long t) {
		if (!evaluations.containsKey(k.g.id)) evaluations.put(k.g.id, new ArrayList<Map<String, Object>>());
		evaluations.get(k.g.id).add(0, m("gevalAddtime", t, "gevalGoodsspec", k.spec, "gevalContent", text,
				"memberAvatar", mb.avatar.isEmpty() ? img("avatar-" + mb.id) : mb.avatar, "memberName", displayName(mb), "goodsId", k.id));
	}

	Map<String, Object> orderRow(Order o) {
		List<Object> lines = new ArrayList<>();
		int n = 0;
		for (Line l : o.lines) { lines.add(lineRow(o, l)); n += l.num; }
		return m("orderId", o.id, "orderSn", o.sn, "paySn", o.paySn, "orderState", o.state, "evaluationState", o.eval, "orderGoodsNum", n,
				"goodsAmount", money(o.cash), "shippingFee", money(o.ship), "orderAmount", money(o.cash + o.ship), "points", o.points,
				"money", money(o.cash), "storeId", o.s.id, "storeName", o.s.name, "refundmentState", o.refundState, "refundmentSn", o.refundSn,
				"refundmentNotes", o.refundNotes, "dfOrderGoodsList", lines);
	}

	Map<String, Object> lineRow(Order o, Line l) {
		return m("orderId", o.id, "orderGoodsId", l.id, "goodsId", l.sku.id, "goodsCommonid", l.sku.g.id, "storeId", o.s.id, "buyerId", o.m.id,
				"goodsName", l.sku.g.name, "goodsImage", img("goods-" + l.sku.g.id + "-1"), "goodsPrice", money(l.sku.cents), "goodsNum", l.num,
				"goodsSpecValue", l.sku.spec, "goodsWeight", "", "goodsEvaluation", l.sku.g.id, "goodsState", l.goodsState,
				"goodsComment", l.comment, "points", l.sku.points, "money", money(l.sku.cents));
	}

	// ---------------------------------------------------------------- catalogue
	Map<String, Object> goodsRow(Goods g) {
		Sku k = g.skus.get(0);
		int stock = 0;
		for (Sku x : g.skus) stock += x.stock;
		return m("goodsCommonid", g.id, "id", g.id, "goodsName", g.name, "goodsImage", img("goods-" + g.id + "-1"), "goodsPrice", money(k.cents),
				"goodsMarketprice", money(k.market), "points", k.points, "money", money(k.cents), "storeId", g.storeId,
				"goodsSalenum", g.salenum, "goodsStorage", stock, "specValue", k.spec, "goodsId", k.id);
	}

	List<Object> goodsRows(List<Goods> l) {
		List<Object> r = new ArrayList<>();
		for (Goods g : l) r.add(goodsRow(g));
		return r;
	}

	List<Goods> goodsList(Collection<String> ids) {
		List<Goods> l = new ArrayList<>();
		for (String id : ids) if (goods.containsKey(id)) l.add(goods.get(id));
		return l;
	}

	/** sortName: 1 sales, 2 price (or new, where newSort), else the list's own order; sortType 1 = descending. */
	static void sort(List<Goods> l, String by, boolean desc) {
		Comparator<Goods> c = null;
		if (by.equals("sales")) c = Comparator.comparingInt(g -> g.salenum);
		if (by.equals("price")) c = Comparator.comparingLong(g -> g.skus.get(0).cents * 1000 + g.skus.get(0).points);
		if (by.equals("new")) c = Comparator.comparingLong(g -> g.added);
		if (c != null) l.sort(desc ? c.reversed() : c);
	}

	boolean inCategory(Goods g, String gcId) {
		for (String c = g.gcId; c != null && categories.containsKey(c); c = categories.get(c)[0]) if (c.equals(gcId)) return true;
		return false;
	}

	Map<String, Object> storeRow(Store st) {
		List<Object> sg = new ArrayList<>();
		for (Goods g : goods.values()) if (g.storeId.equals(st.id) && sg.size() < 3) sg.add(m("goodsCommonid", g.id, "goodsImage", img("goods-" + g.id + "-1")));
		return m("storeId", st.id, "id", st.id, "storeName", st.name, "DfstoreName", st.name, "storeLogo", st.logo, "scName", st.scName, "storeGoods", sg);
	}

	int storeSales(Store st) {
		int n = 0;
		for (Goods g : goods.values()) if (g.storeId.equals(st.id)) n += g.salenum;
		return n;
	}

	private Object catalogue(String path, Map<String, String> p) {
		switch (path) {
			case "commodity/firstClassification": {
				List<Object> l = new ArrayList<>();
				for (Map.Entry<String, String[]> e : categories.entrySet())
					if (e.getValue()[0] == null) l.add(m("gcId", e.getKey(), "gcName1", e.getValue()[1], "gcImage", img("category-" + e.getKey())));
				return listReply(l, false, null);
			}
			case "classify/v1/classifyByGcId": {
				List<Object> groups = new ArrayList<>();
				for (Map.Entry<String, String[]> e : categories.entrySet()) {
					if (!s(p, "gcId").equals(e.getValue()[0])) continue;
					List<Object> kids = new ArrayList<>();
					for (Map.Entry<String, String[]> k : categories.entrySet())
						if (e.getKey().equals(k.getValue()[0])) kids.add(m("gcId", k.getKey(), "gcName", k.getValue()[1], "gcImage", img("category-" + k.getKey())));
					groups.add(m("gcId", e.getKey(), "gcName", e.getValue()[1], "array", kids));
				}
				return resultReply(m("classifyArray", groups));
			}
			case "goods/v1/screenGoodsList": {
				String id = s(p, "id"), type = s(p, "type");
				List<Goods> l = new ArrayList<>();
				if (type.equals("1")) l = goodsList(actives.containsKey(id) ? actives.get(id) : new ArrayList<String>());
				else if (type.equals("2")) l = goodsList(modules.containsKey(id) ? modules.get(id) : new ArrayList<String>());
				else if (type.equals("0")) for (Goods g : goods.values()) if (inCategory(g, id)) l.add(g);
				// type 3 (scene) and 4 (tag): the catalogue has no scenes or goods tags.
				String sortName = s(p, "sortName");
				sort(l, sortName.equals("1") ? "sales" : sortName.equals("2") ? "price" : "", s(p, "sortType").equals("1") || sortName.equals("1"));
				int start = num(s(p, "pageStart"), 0), size = num(s(p, "pageSize"), 6);
				return resultReply(m("hasNext", start + size < l.size(), "goodsCommonResult", goodsRows(slice(l, start, size))));
			}
			case "commodity/commodityCommonInfo": {
				Goods g = goodsOf(s(p, "goodsCommonid"));
				Member mb = optionalMember(p);
				g.click++;
				Store st = stores.get(g.storeId);
				Map<String, Object> r = goodsRow(g);
				List<String> pics = new ArrayList<>();
				for (int i = 1; i <= 3; i++) pics.add(img("goods-" + g.id + "-" + i));
				Map<String, Object> names = new LinkedHashMap<>(), opts = new LinkedHashMap<>();
				for (int i = 0; i < g.specNames.length; i++) { names.put(String.valueOf(i + 1), g.specNames[i]); opts.put(String.valueOf(i + 1), Arrays.asList(g.options[i])); }
				List<Object> skuRows = new ArrayList<>();
				for (Sku k : g.skus) skuRows.add(skuRow(k));
				r.put("goodsImageMore", String.join(",", pics));
				r.put("goodsClick", g.click);
				r.put("storeName", st.name);
				r.put("shippingFee", money(st.fee));
				r.put("freeShipping", money(st.freeAbove));
				r.put("specName", json(names));
				r.put("specOptions", json(opts));
				r.put("goodsSpecValue", g.skus.get(0).spec);
				r.put("favState", mb != null && mb.favGoods.contains(g.id) ? "1" : "0");
				r.put("evaluationCount", evaluations.containsKey(g.id) ? evaluations.get(g.id).size() : 0);
				r.put("skuList", skuRows);
				return mapReply(r);
			}
			case "commodity/commodityInfo": {
				Goods g = goodsOf(s(p, "goodsCommonid"));
				for (Sku k : g.skus) if (k.spec.equals(s(p, "goodsSpecValue"))) return mapReply(skuRow(k));
				throw new Fail("500", "No such specification");
			}
			case "evaluateGoodsList": {
				List<Map<String, Object>> l = evaluations.get(s(p, "goodsCommonid"));
				l = l == null ? new ArrayList<Map<String, Object>>() : l;
				int size = num(s(p, "pageSize"), 100);
				return listReply(slice(l, 0, size), l.size() > size, null);
			}
			case "commodity/commodityListBySolr": {
				List<Goods> l = new ArrayList<>();
				String kw = s(p, "goodName").toLowerCase();
				for (Goods g : goods.values()) if (g.name.toLowerCase().contains(kw)) l.add(g);
				if (s(p, "sellCount").equals("1")) sort(l, "sales", true);
				if (s(p, "priceSort").equals("1")) sort(l, "price", false);
				if (s(p, "isNew").equals("1")) sort(l, "new", true);
				int page = Math.max(1, num(s(p, "pageNo"), 1)), size = num(s(p, "pageSize"), 6);
				return listReply(goodsRows(slice(l, (page - 1) * size, size)), page * size < l.size(), String.valueOf(page + 1));
			}
			case "store/storeListBySolr": {
				List<Store> l = new ArrayList<>();
				String kw = s(p, "storeName").toLowerCase();
				for (Store st : stores.values()) if (st.name.toLowerCase().contains(kw)) l.add(st);
				if (s(p, "isHot").equals("1") || s(p, "storeSales").equals("1")) l.sort(Comparator.comparingInt(this::storeSales).reversed());
				int page = Math.max(1, num(s(p, "pageNo"), 1)), size = num(s(p, "pageSize"), 6);
				List<Object> rows = new ArrayList<>();
				for (Store st : slice(l, (page - 1) * size, size)) rows.add(storeRow(st));
				return listReply(rows, page * size < l.size(), String.valueOf(page + 1));
			}
			case "search/searchController/searchKeyWord": return resultReply(m("searchKeyWords", hotWords));
			case "shop/shopController/storeTagList": {
				List<Object> l = new ArrayList<>();
				for (Map.Entry<String, String> e : storeTags.entrySet()) l.add(m("tagId", e.getKey(), "tagName", e.getValue()));
				List<Object> page = slice(l, num(s(p, "pageStart"), 0), num(s(p, "pageSize"), 10));
				return resultReply(m("storeTagResult", page.isEmpty() ? "" : page));
			}
			case "shop/shopController/shopList": {
				List<Object> l = new ArrayList<>();
				for (Store st : stores.values()) if (s(p, "tagId").isEmpty() || st.tags.contains(s(p, "tagId"))) l.add(storeRow(st));
				int start = num(s(p, "pageStart"), 0), size = num(s(p, "pageSize"), 10);
				List<Object> page = slice(l, start, size);
				return resultReply(m("hasNext", start + size < l.size(), "shopResult", page.isEmpty() ? "" : page));
			}
			case "store/storeInfo": {
				Store st = stores.get(s(p, "storeId"));
				if (st == null) throw new Fail("500", "No such store");
				Member mb = optionalMember(p);
				return mapReply(m("storeId", st.id, "storeLogo", st.logo, "gradeId", st.grade, "storeName", st.name, "scName", st.scName,
						"favState", mb != null && mb.favStores.contains(st.id) ? "1" : "0"));
			}
			case "commodityList": {
				List<Goods> l = new ArrayList<>();
				for (Goods g : goods.values()) if (g.storeId.equals(s(p, "storeId"))) l.add(g);
				int start = num(s(p, "pageNo"), 0), size = num(s(p, "pageSize"), 6);
				return listReply(goodsRows(slice(l, start, size)), start + size < l.size(), null);
			}
			case "favoritesList": {
				Member mb = auth(p);
				List<Object> l = new ArrayList<>();
				if (s(p, "favType").equals("store")) { for (String id : mb.favStores) l.add(storeRow(stores.get(id))); }
				else for (Goods g : goodsList(mb.favGoods)) l.add(goodsRow(g));
				int start = num(s(p, "pageNo"), 0), size = num(s(p, "pageSize"), 6);
				return listReply(slice(l, start, size), start + size < l.size(), null);
			}
			case "commodity/joinFavorites": {
				Member mb = auth(p);
				String id = s(p, "favId"), type = s(p, "favType");
				Set<String> set;
				if (type.equals("store") && stores.containsKey(id)) set = mb.favStores;
				else if (type.equals("goods") && goods.containsKey(id)) set = mb.favGoods;
				else throw new Fail("500", "Nothing to follow");
				boolean followed = !set.remove(id);
				if (followed) set.add(id);
				return stringReply(followed ? "1" : "0", followed ? "Followed" : "Unfollowed");
			}
			default: return null;
		}
	}

	Map<String, Object> skuRow(Sku k) {
		return m("goodsId", k.id, "goodsCommonid", k.g.id, "goodsName", k.g.name, "goodsSpecValue", k.spec, "goodsPrice", money(k.cents),
				"goodsMarketprice", money(k.market), "points", k.points, "money", money(k.cents), "goodsStorage", k.stock,
				"goodsImage", img("goods-" + k.g.id + "-1"));
	}

	// ---------------------------------------------------------------- home page, sales, update
	private Object home(String path, Map<String, String> p) {
		switch (path) {
			case "homePage/v1/indexNewPropertiesResult": {
				List<Object> mods = new ArrayList<>();
				List<Object> banner = new ArrayList<>();
				banner.add(m("associationType", "2", "id", "1", "linkDesignation", "Autumn picks", "pictureUrl", img("banner-1"), "pictureLink", ""));
				banner.add(m("associationType", "3", "storeId", "2", "titlinkDesignationle", stores.get("2").name, "linkDesignation", stores.get("2").name, "pictureUrl", img("banner-2"), "pictureLink", ""));
				banner.add(m("associationType", "5", "goodsCommonid", "108", "prodDetailTitle", goods.get("108").name, "linkDesignation", goods.get("108").name, "pictureUrl", img("banner-3"), "pictureLink", ""));
				banner.add(m("associationType", "6", "pictureLink", "activity/points-week.html", "linkDesignation", "Points week", "pictureUrl", img("banner-4")));
				mods.add(module("1", "1", "Banner", "", "", banner));
				List<Object> menu = new ArrayList<>();
				menu.add(m("associationType", "2", "id", "1", "linkDesignation", "Picks", "pictureUrl", img("menu-picks"), "pictureLink", ""));
				menu.add(m("associationType", "3", "id", "1", "storeId", "1", "titlinkDesignationle", stores.get("1").name, "linkDesignation", "Foods", "pictureUrl", img("menu-foods"), "pictureLink", ""));
				menu.add(m("associationType", "5", "id", "101", "goodsCommonid", "101", "prodDetailTitle", goods.get("101").name, "linkDesignation", "Almonds", "pictureUrl", img("menu-almonds"), "pictureLink", ""));
				menu.add(m("associationType", "6", "id", "", "pictureLink", "activity/points-week.html", "linkDesignation", "Points week", "pictureUrl", img("menu-points")));
				menu.add(m("associationType", "1", "id", "", "pictureLink", "page/about.html", "linkDesignation", "About", "pictureUrl", img("menu-about")));
				mods.add(module("2", "1", "Menu", "", "", menu));
				mods.add(module("3", "1", "Weekly flash sale", img("module-sale"), "", activeRows()));
				mods.add(module("4", "1", "Hot goods", img("module-hot"), "1", goodsRows(goodsList(modules.get("1")))));
				mods.add(module("4", "2", "New arrivals", img("module-new"), "2", goodsRows(goodsList(modules.get("2")))));
				List<Object> shops = new ArrayList<>();
				for (Store st : stores.values()) shops.add(storeRow(st));
				mods.add(module("5", "1", "Shop guide", img("module-shops"), "", shops));
				List<Object> cardRows = new ArrayList<>();
				for (Card c : cards.values()) cardRows.add(m("id", c.id, "cardName", c.name, "cardImage", img("card-" + c.id), "cardPoint", c.point, "cardMoney", money(c.cents)));
				mods.add(module("6", "1", "Points cards", img("module-cards"), "", cardRows));
				return resultReply(m("searchPrompt", "Search goods", "modules", mods));
			}
			case "homePage/homePageController/getRecommendGoods": {
				List<Goods> l = new ArrayList<>(goods.values());
				sort(l, "sales", true);
				int start = num(s(p, "pageStart"), 0), size = num(s(p, "pageSize"), 12);
				return resultReply(m("hasNext", start + size < l.size(), "recommendGoods", goodsRows(slice(l, start, size))));
			}
			case "homePage/homePageController/indexGoodsResult": {
				List<String> ids = indexPages.get(s(p, "indexId"));
				if (ids == null) throw new Fail("500", "No such page");
				List<Goods> l = goodsList(ids);
				String sortName = s(p, "sortName");
				sort(l, sortName.equals("1") ? "sales" : sortName.equals("2") ? "new" : "", s(p, "sortType").equals("1"));
				int start = num(s(p, "pageStart"), 0), size = num(s(p, "pageSize"), 6);
				return resultReply(m("hasNext", start + size < l.size(), "imageUrl", img("index-" + s(p, "indexId")), "imageSize", "750/300",
						"indexGoods", goodsRows(slice(l, start, size))));
			}
			case "active/v1/activeList": {
				List<Object> l = activeRows();
				int start = num(s(p, "pageStart"), 0), size = num(s(p, "pageSize"), 6);
				return resultReply(m("hasNext", start + size < l.size(), "array", slice(l, start, size)));
			}
			case "index/iosStartPicture": return mapReply(m("pictureUrl", img("splash")));
			case "rest/appUpdate/appUpdateForAndroid":
				return resultReply(m("versionCode", latestVersion, "url", base + "/update/download/app.apk", "updateExplain", "Version " + latestVersion + " is available."));
			default: return null;
		}
	}

	static Map<String, Object> module(String template, String show, String title, String picture, String diyId, List<Object> items) {
		return m("templateType", template, "diyShowType", show, "linkDesignation", title, "linkPicture", picture, "diyId", diyId, "items", items);
	}

	List<Object> activeRows() {
		long now = System.currentTimeMillis();
		List<Object> l = new ArrayList<>();
		for (Map.Entry<String, String[]> e : activeInfo.entrySet()) {
			long[] t = activeTimes.get(e.getKey());
			if (now >= t[1]) continue;
			l.add(m("id", e.getKey(), "activeName", e.getValue()[0], "activeState", now < t[0] ? "1" : "2", "activeStartTime", t[0],
					"activeNowTime", now, "activeEndTime", t[1], "activePicture", img("active-" + e.getKey()), "activeDescribe", e.getValue()[1]));
		}
		return l;
	}

	// ---------------------------------------------------------------- points
	private Object points(String path, Map<String, String> p) {
		switch (path) {
			case "getPointInfo2": {
				Member mb = auth(p);
				int page = Math.max(1, num(s(p, "pageNo"), 1)), size = Math.max(1, num(s(p, "pageSize"), 10));
				return mapReply(m("memberPoints", mb.points, "entertainmentPoints", "0", "handheldPoints", mb.handheld,
						"totalPoints", mb.points + mb.handheld,
						"pointInfo", m("hasNext", page * size < mb.ledger.size(), "list", slice(mb.ledger, (page - 1) * size, size))));
			}
			case "getPointRewardOutInfo": {
				Member mb = auth(p);
				int page = Math.max(1, num(s(p, "pageNo"), 1)), size = Math.max(1, num(s(p, "pageSize"), 10));
				Map<String, List<Object>> days = new LinkedHashMap<>();
				for (Map<String, Object> r : slice(mb.rewards, (page - 1) * size, size)) {
					String d = (String) r.get("date");
					if (!days.containsKey(d)) days.put(d, new ArrayList<Object>());
					days.get(d).add(r);
				}
				List<Object> groups = new ArrayList<>();
				for (Map.Entry<String, List<Object>> e : days.entrySet()) groups.add(m("date", e.getKey(), "list", e.getValue()));
				return mapReply(m("hasNext", page * size < mb.rewards.size(), "list", groups));
			}
			case "withdrawalApply": {
				Member mb = auth(p);
				double amount;
				try { amount = Double.parseDouble(s(p, "amount")); } catch (NumberFormatException e) { amount = -1; }
				String err = amount <= 0 || amount != Math.floor(amount) ? "Please enter a whole number of points"
						: amount > mb.handheld ? "Not enough transferable points"
						: s(p, "acctName").isEmpty() || s(p, "acctNo").isEmpty() || s(p, "openBankName").isEmpty() ? "Please fill in the bank account" : null;
				if (err != null) return mapReply(m("resultCode", "500", "resultMsg", err, "pointOut", mb.handheld));
				long t = System.currentTimeMillis();
				mb.handheld -= (int) amount;
				mb.vouchers.add(0, m("amount", (int) amount, "applyTime", t, "status", "0", "acctName", s(p, "acctName"), "acctNo", s(p, "acctNo"),
						"openBankName", s(p, "openBankName"), "phoneNo", s(p, "phoneNo"), "type", s(p, "type")));
				return mapReply(m("resultCode", "200", "resultMsg", "Application submitted", "pointOut", mb.handheld));
			}
			case "queryApplyDetail": {
				Member mb = auth(p);
				int start = num(s(p, "pageStart"), 0), size = num(s(p, "pageSize"), 10);
				return resultReply(m("hasNext", start + size < mb.vouchers.size(), "pageStart", start + size, "voucheList", slice(mb.vouchers, start, size)));
			}
			case "getSelectDateDetails": {
				Member mb = auth(p);
				List<Object> l = new ArrayList<>();
				for (Map<String, Object> v : mb.vouchers) {
					String[] d = time(Long.parseLong(String.valueOf(v.get("applyTime"))), "yyyy-M-d").split("-");
					if (num(s(p, "year"), -1) == num(d[0], 0) && num(s(p, "month"), -1) == num(d[1], 0) && num(s(p, "day"), -1) == num(d[2], 0)) l.add(v);
				}
				return resultReply(m("hasNext", false, "pageStart", l.size(), "voucheList", l));
			}
			case "index/getPointCardDetail": {
				Card c = cards.get(s(p, "cardId"));
				if (c == null) throw new Fail("500", "No such points card");
				return mapReply(m("id", c.id, "cardImage", img("card-" + c.id), "cardName", c.name, "cardPoint", c.point, "cardMoney", money(c.cents), "cardDesc", c.desc));
			}
			case "submitCardOrder": {
				Member mb = auth(p);
				Card c = cards.get(s(p, "cardId"));
				if (c == null) throw new Fail("500", "No such points card");
				CardPay cp = new CardPay();
				cp.paySn = nextPaySn();
				cp.m = mb;
				cp.c = c;
				cardPays.put(cp.paySn, cp);
				return mapReply(m("paySn", cp.paySn, "orderAmount", money(c.cents), "cardName", c.name, "cardPoint", c.point));
			}
			case "userCardOrders": return mapReply(m("item", auth(p).cardOrders));
			case "pointCardNotOnlineConversion": {
				Member mb = auth(p);
				OfflineCard oc = offlineCards.get(s(p, "cardNo"));
				if (oc == null || !oc.pwdMd5.equalsIgnoreCase(s(p, "cardPassword"))) throw new Fail("500", "Wrong card number or password");
				if (oc.used) throw new Fail("500", "This card has already been used");
				oc.used = true;
				addLedger(mb, oc.point, "Offline card " + oc.no, "4");
				mb.cardOrders.add(0, m("onlineFlag", "1", "cardImage", img("card-offline"), "cardName", "Offline card " + oc.no, "buyerName", displayName(mb),
						"cardPoint", oc.point, "orderAmount", "0.00", "addTime", now("yyyy-MM-dd HH:mm:ss")));
				return mapReply(m("resultMsg", oc.point + " points added", "memberPoints", mb.points));
			}
			default: return null;
		}
	}

	// ---------------------------------------------------------------- upload, images, pages
	private Object upload(Upload file) {
		if (file == null) throw new Fail("500", "No file");
		String ext = file.name.contains(".") ? file.name.substring(file.name.lastIndexOf('.')) : "";
		String name = "upload/" + (++uploadSeq) + ext;
		uploads.put(name, file);
		String url = base + "/img/" + name;
		Map<String, Object> r = mapReply(m("url", url));
		r.put("commonStringDate", url);
		return r;
	}

	private void image(HttpExchange ex, String name) throws IOException {
		Upload u = uploads.get(name);
		if (u != null) { send(ex, 200, u.type, u.data); return; }
		String key = name.replaceAll("\\.(png|jpe?g|gif)$", "");
		// Any image name that was not uploaded gets a generated 32x32 single-colour PNG. Its
		// colour comes from the name's hash, so the same name always gives the same picture.
		if (!pngs.containsKey(key)) pngs.put(key, png(key.hashCode()));
		send(ex, 200, "image/png", pngs.get(key));
	}

	/** A 32x32 PNG of one colour taken from the hash. */
	static byte[] png(int hash) {
		try {
			int r = 64 + ((hash >> 16) & 0x7f), g = 64 + ((hash >> 8) & 0x7f), b = 64 + (hash & 0x7f), w = 32;
			ByteArrayOutputStream raw = new ByteArrayOutputStream();
			for (int y = 0; y < w; y++) {
				raw.write(0);
				for (int x = 0; x < w; x++) { raw.write(r); raw.write(g); raw.write(b); }
			}
			ByteArrayOutputStream z = new ByteArrayOutputStream();
			try (DeflaterOutputStream d = new DeflaterOutputStream(z)) { d.write(raw.toByteArray()); }
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
			chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0});
			chunk(out, "IDAT", z.toByteArray());
			chunk(out, "IEND", new byte[0]);
			return out.toByteArray();
		} catch (IOException e) { throw new IllegalStateException(e); }
	}

	static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
		out.write(new byte[]{(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
		out.write(t);
		out.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		long c = crc.getValue();
		out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
	}

	private String page(String path, Map<String, String> p) {
		StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>");
		Goods g = goods.get(s(p, "gid"));
		if (path.equals("config_ios/zhxd.html")) {
			if (g == null) return b.append("Goods</title></head><body><p>No such goods.</p></body></html>").toString();
			b.append(esc(g.name)).append("</title></head><body><h1>").append(esc(g.name)).append("</h1>");
			Store st = stores.get(g.storeId);
			b.append("<p>Sold by ").append(esc(st.name)).append(". ").append(g.skus.get(0).points).append(" points + ")
					.append(money(g.skus.get(0).cents)).append(" yuan.</p>");
			for (int i = 0; i < g.specNames.length; i++)
				b.append("<p>").append(esc(g.specNames[i])).append(": ").append(esc(String.join(", ", g.options[i]))).append("</p>");
			for (int i = 1; i <= 3; i++) b.append("<img src=\"").append(img("goods-" + g.id + "-" + i)).append("\" width=\"100%\">");
			return b.append("</body></html>").toString();
		}
		String title = path.isEmpty() ? "Home" : path.replaceAll(".*/", "").replaceAll("\\.html?$", "");
		b.append(esc(title)).append("</title></head><body><h1>").append(esc(title)).append("</h1>");
		b.append("<script>if(window.JsBridge)JsBridge.postMessage('','SET:title=").append(esc(title)).append("',null);</script><ul>");
		for (Goods x : goods.values())
			b.append("<li><a href=\"").append(base).append("/web/product/product_detail.html?goodsCommonid=").append(x.id).append("\">")
					.append(esc(x.name)).append("</a></li>");
		return b.append("</ul></body></html>").toString();
	}

	static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
}
