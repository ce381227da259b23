// Stand-in for the hospital's HTTP API (not the real server): in-memory state from seed.json.
package hospital;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;

public class HospitalServer {
	static HttpServer srv;
	static JSONArray accounts, cards, slots, patients, messages;
	static JSONObject bindings;
	static Set<String> booked;
	/** While set, each API request gets an HTML page with HTTP 200, as a portal or a broken proxy gives. */
	public static volatile boolean errorPage;

	public static synchronized void start() {
		try {
			if (srv == null) {
				srv = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("hospital.port", 18080)), 0);
				srv.createContext("/api", HospitalServer::api);
				srv.createContext("/avatar.png", x -> send(x, "image/png", res("avatar.png")));
				srv.start();
			}
			JSONObject s = JSON.parseObject(new String(res("seed.json"), StandardCharsets.UTF_8));
			accounts = s.getJSONArray("accounts"); cards = s.getJSONArray("cards"); slots = s.getJSONArray("slots");
			patients = s.getJSONArray("patients"); messages = s.getJSONArray("messages");
			bindings = s.getJSONObject("bindings"); booked = new HashSet<>(); errorPage = false;
		} catch (Exception e) { throw new RuntimeException(e); }
	}

	public static void main(String[] args) {
		start();
		System.out.println("http://127.0.0.1:" + srv.getAddress().getPort() + "/api");
	}

	static byte[] res(String n) throws java.io.IOException {
		try (InputStream in = HospitalServer.class.getResourceAsStream(n)) { return in.readAllBytes(); }
	}

	static void send(HttpExchange x, String type, byte[] b) throws java.io.IOException {
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(200, b.length);
		try (OutputStream o = x.getResponseBody()) { o.write(b); }
	}

	static void api(HttpExchange x) throws java.io.IOException {
		if (errorPage) {
			send(x, "text/html", "<html><body>502 Bad Gateway</body></html>".getBytes(StandardCharsets.UTF_8));
			return;
		}
		Map<String, String> f = new HashMap<>();
		for (String kv : new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) f.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
		}
		for (String k : new String[]{"truename", "loginname"}) if (f.containsKey(k)) f.put(k, dec(f.get(k)));
		Object out;
		synchronized (HospitalServer.class) { out = handle(f, "http://" + x.getRequestHeaders().getFirst("Host")); }
		send(x, "application/json;charset=utf-8", JSON.toJSONString(out).getBytes(StandardCharsets.UTF_8));
	}

	static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

	static JSONObject result(Object code, String msg) {
		JSONObject r = new JSONObject(true), o = new JSONObject(true);
		r.put("Result", code); r.put("RetMsg", msg); o.put("Result", r);
		return o;
	}

	static JSONObject find(JSONArray a, String k, String v) {
		for (Object o : a) if (Objects.equals(((JSONObject) o).getString(k), v)) return (JSONObject) o;
		return null;
	}

	static List<Object> page(List<Object> l, Map<String, String> f) {
		int i = num(f.get("pageindex"), 1), n = num(f.get("pagesize"), 10), from = Math.max(0, (i - 1) * n);
		return from >= l.size() ? new ArrayList<>() : l.subList(from, Math.min(l.size(), from + n));
	}

	static int num(String s, int d) {
		try { return Integer.parseInt(s); } catch (Exception e) { return d; }
	}

	static JSONObject one(String k, Object v) {
		JSONObject o = new JSONObject(true); o.put(k, v); return o;
	}

	static JSONObject pick(JSONObject src, String... keys) {
		JSONObject o = new JSONObject(true);
		for (String k : keys) if (src.containsKey(k)) o.put(k, src.get(k));
		return o;
	}

	static JSONObject patient(JSONObject p, String base) {
		JSONObject o = pick(p, "patientId", "name", "sexId", "age", "mobileTelephone", "relation", "avatar");
		String a = o.getString("avatar");
		if (a != null && a.startsWith("/")) o.put("avatar", base + a);
		return o;
	}

	static Object handle(Map<String, String> f, String base) {
		String m = String.valueOf(f.get("method"));
		List<Object> l = new ArrayList<>();
		switch (m) {
			case "users.login":
			case "users.cardbandbyinfo": {
				JSONObject a = find(accounts, "loginname", f.get("loginname"));
				if (a == null) return result(0, "用户名不存在");
				if (!a.getString("password").equalsIgnoreCase(String.valueOf(f.get("password")))) return result(0, "密码错误");
				if (m.equals("users.cardbandbyinfo")) return result(1, "验证成功");
				JSONObject r = result(1, "登录成功");
				r.put("User", pick(a, "patientid", "patientName"));
				return r;
			}
			case "users.findloginpwd": {
				JSONObject a = find(accounts, "loginname", f.get("logininput")), r = new JSONObject(true);
				r.put("Result", a != null && a.getString("email").equalsIgnoreCase(f.get("email")) ? "1" : "0");
				r.put("RetMsg", a == null ? "用户不存在" : r.get("Result").equals("0") ? "邮箱与账号不符" : "邮件已发送");
				return r;
			}
			case "users.cardband": {
				String cn = f.get("cardnum");
				JSONObject c = find(cards, "cardnum", cn);
				if (c == null) return result(0, "就诊卡不存在");
				if (!c.getString("cardpassword").equalsIgnoreCase(String.valueOf(f.get("password")))) return result(0, "就诊卡密码错误");
				if (!c.getString("truename").equals(f.get("truename"))) return result(0, "姓名与就诊卡不符");
				for (Object v : bindings.values()) if (((JSONArray) v).contains(cn)) return result(0, "该就诊卡已被绑定");
				JSONArray b = bindings.getJSONArray(f.get("accountid"));
				if (b == null) bindings.put(f.get("accountid"), b = new JSONArray());
				b.add(cn);
				return result(1, "绑定成功");
			}
			case "users.usercardlist": {
				JSONArray b = bindings.getJSONArray(String.valueOf(f.get("accountid")));
				if (b != null) for (Object cn : b) l.add(pick(find(cards, "cardnum", (String) cn), "cardnum", "truename", "telephone"));
				return page(l, f);
			}
			case "clinic.quickorderregistgetlist": {
				String d = f.get("departmentid");
				for (Object o : slots) if (d == null || d.isEmpty() || d.equals(((JSONObject) o).getString("departmentId"))) l.add(o);
				return one("QuickOrderRegistGetList", page(l, f));
			}
			case "clinic.books_order_by_patientId": {
				String id = f.get("clinicLabelId"), d = f.get("clinicDate");
				JSONObject s = find(slots, "cliniclabelid", id);
				if (s == null || d != null && !d.isEmpty() && !d.equals(s.getString("clinicdate"))) return result("0", "号源不存在");
				String key = f.get("patientId") + "|" + id;
				if (booked.contains(key)) return result("0", "您已预约该号源");
				if (s.getIntValue("remaining") <= 0) return result("0", "该号源已约满");
				s.put("remaining", s.getIntValue("remaining") - 1);
				booked.add(key);
				return result("1", "预约成功");
			}
			case "clinicAppointment.getpatientlist":
			case "clinicAppointment.getDiseaseInfoByDiseaseId": {
				String pid = f.get("patientid");
				boolean info = m.endsWith("Id");
				for (Object o : patients) {
					JSONObject p = (JSONObject) o;
					if (p.getString("doctorid").equals(f.get("doctorid")) && p.getString("state").equals(f.get("state"))
						&& (!info || p.getString("patientId").equals(pid))) l.add(patient(p, base));
				}
				if (!info) return one("PatientList", page(l, f));
				if (l.isEmpty()) return result(0, "无此患者");
				JSONObject r = result(1, "成功");
				r.put("memPatientInfo", l.get(0));
				return r;
			}
			case "chatmessage.getchatmessagelist": {
				for (Object o : messages)
					if (((JSONObject) o).getString("doctorid").equals(f.get("doctorid"))) l.add(pick((JSONObject) o, "patientName", "content", "createTime"));
				return one("ChatMessageList", page(l, f));
			}
			default: return result(0, "未知方法");
		}
	}
}
