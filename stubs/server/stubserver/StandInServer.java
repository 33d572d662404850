/*
 * StandInServer: a stand-in for the app's own back end (POST /api/xbkkagent/<name>/ with a JSON
 * body and the membertoken header) and for WeChat's OAuth server (GET /sns/oauth2/access_token and
 * /sns/userinfo), for tests and local runs. It was written from the app's callers (AppService.kt,
 * the Kotlin beans and the screens that read the replies), not copied from any real server.
 *
 * It keeps its data in `db` (loaded from stubs/server/seed.json at start, relative to the working
 * directory) and answers every path from that data: logins issue tokens, lists are paged by 10,
 * withdrawals move money, team members and stock change, and so on. Replies use the app's envelope
 * {"code":1,"msg":..,"data":..}; refusals use code 0 and a reason; an unknown membertoken gets 402.
 * It also serves GET /download/ktf.apk (the update of ver/), GET /files/<name>.png (small
 * generated images used for avatars, course pictures and material) and GET /files/<name>.mp4 (a
 * material's video). Binds 127.0.0.1, free port.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

public class StandInServer {

    static { System.setProperty("java.awt.headless", "true"); }

    private static final String APP = "/api/xbkkagent/";
    private static final String EXPIRED = "登录已过期，请重新登录";
    private static final int PER_PAGE = 10;
    /** Paths answered without a logged-in user. */
    private static final Set<String> OPEN = Set.of("ver", "smscode", "mobilelogin", "ktfagentlog",
            "agreement", "conceal", "about", "agentabout");
    private static final Set<String> NEEDS_USER = Set.of("mobilebind", "pmemberinfo", "agentindex",
            "agentmessage", "todaymoney", "requestcash", "agentcashlist", "agentmemberlist", "studetail",
            "stucoursedetail", "agentteam", "addstock", "addteammember", "courselist", "courselist1",
            "adagentshare", "materiallist", "resetmobile", "memberorder");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter DAY_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** All kept data; guard every access with synchronized(db). */
    public final JsonObject db;
    /** Each handled request as "PATH BODY" (app paths without the api/xbkkagent/ prefix). */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** Paths (as in requests, e.g. "agentteam/" or "files/a.png") that a test has broken: answered 500. */
    public final Set<String> failing = ConcurrentHashMap.newKeySet();
    /** App paths that a test has emptied: answered as success with data null. */
    public final Set<String> noData = ConcurrentHashMap.newKeySet();
    /** Paths whose body a test has cut: the connection drops after half of the promised bytes. */
    public final Set<String> cut = ConcurrentHashMap.newKeySet();

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, byte[]> pngs = new ConcurrentHashMap<>();
    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final ZoneId zone = ZoneId.systemDefault();

    /** A refusal: sent as the envelope with this code and msg and data null. */
    private static final class Refuse extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        Refuse(int code, String msg) { super(msg); this.code = code; }
        Refuse(String msg) { this(0, msg); }
    }

    private record Ok(String msg, JsonElement data) {}

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String text = Files.readString(Path.of("stubs/server/seed.json"), StandardCharsets.UTF_8)
                .replace("{base}", baseUrl());
        db = JsonParser.parseString(text).getAsJsonObject();
        resolveDaysAgo(db);
        for (String a : List.of("agents", "wechat", "students", "courses", "sales", "watch", "messages",
                "materials", "orders", "withdrawals", "shares"))
            if (!db.has(a)) db.add(a, new JsonArray());
        for (String o : List.of("documents", "version", "sms"))
            if (!db.has(o)) db.add(o, new JsonObject());
        http.createContext("/", this::handle);
        http.setExecutor(executor);
    }

    /** Binds 127.0.0.1 on a free port, loads the seed and starts serving. */
    public static StandInServer start() throws IOException {
        StandInServer s = new StandInServer();
        s.http.start();
        System.out.println("[stand-in] serving " + s.appUrl() + " and " + s.baseUrl() + "sns/");
        return s;
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public String appUrl() { return baseUrl() + "api/xbkkagent/"; }

    /** The last code smscode/ issued for that phone, or null. */
    public String smsCode(String mobile) {
        synchronized (db) {
            JsonObject e = obj(db.getAsJsonObject("sms").get(mobile));
            return e == null ? null : s(e, "code");
        }
    }

    /** Issues a token for the existing agent with that mobile; returns the login's UserBean. */
    public JsonObject loginAs(String mobile) {
        synchronized (db) {
            JsonObject a = find("agents", x -> !mobile.isEmpty() && mobile.equals(s(x, "mobile")));
            if (a == null) throw new IllegalArgumentException("no agent with mobile " + mobile);
            return login(a);
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String query = ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery();
            String key = path.startsWith(APP) ? path.substring(APP.length()).replaceAll("^/+|/+$", "") + "/" : path.substring(1);
            if (failing.contains(key)) { requests.add(key + " failed"); send(ex, 500, "text/plain", new byte[0]); return; }
            if (path.startsWith(APP)) {
                String name = key.substring(0, key.length() - 1);
                if (!OPEN.contains(name) && !NEEDS_USER.contains(name)) { send(ex, 404, "text/plain", new byte[0]); return; }
                if (!"POST".equals(ex.getRequestMethod())) { send(ex, 405, "text/plain", new byte[0]); return; }
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
                requests.add(name + "/ " + (body.isEmpty() ? "{}" : body));
                sendJson(ex, app(name, body, ex));
            } else if (path.equals("/sns/oauth2/access_token") || path.equals("/sns/userinfo")) {
                requests.add(path.substring(1) + " " + query);
                Map<String, String> q = new HashMap<>();
                for (String kv : query.split("&")) {
                    int i = kv.indexOf('=');
                    if (i > 0) q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
                }
                synchronized (db) {
                    sendJson(ex, path.endsWith("access_token") ? snsToken(q) : snsUserInfo(q));
                }
            } else if ("GET".equals(ex.getRequestMethod()) && path.equals("/download/ktf.apk")) {
                requests.add("download/ktf.apk ");
                byte[] apk = apk();
                if (cut.contains(key)) {
                    ex.sendResponseHeaders(200, apk.length);
                    ex.getResponseBody().write(apk, 0, apk.length / 2);
                    return;
                }
                send(ex, 200, "application/vnd.android.package-archive", apk);
            } else if ("GET".equals(ex.getRequestMethod()) && path.matches("/files/[A-Za-z0-9_-]+\\.png")) {
                requests.add(path.substring(1) + " ");
                String name = path.substring(7, path.length() - 4);
                send(ex, 200, "image/png", pngs.computeIfAbsent(name, StandInServer::png));
            } else if ("GET".equals(ex.getRequestMethod()) && path.matches("/files/[A-Za-z0-9_-]+\\.mp4")) {
                requests.add(path.substring(1) + " ");
                send(ex, 200, "video/mp4", MP4);
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void sendJson(HttpExchange ex, JsonObject o) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    // ---------------------------------------------------------------- app endpoints

    private JsonObject app(String name, String body, HttpExchange ex) {
        JsonObject b;
        try {
            JsonElement e = body.isEmpty() ? null : JsonParser.parseString(body);
            b = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return envelope(0, "参数格式错误", null);
        }
        synchronized (db) {
            try {
                JsonObject me = null;
                if (NEEDS_USER.contains(name)) {
                    String token = ex.getRequestHeaders().getFirst("membertoken");
                    me = token == null || token.isEmpty() ? null : find("agents", a -> token.equals(s(a, "token")));
                    if (me == null) throw new Refuse(402, EXPIRED);
                }
                Ok r = dispatch(name, b, me, ex);
                return envelope(1, r.msg(), noData.contains(name + "/") ? null : r.data());
            } catch (Refuse r) {
                return envelope(r.code, r.getMessage(), null);
            }
        }
    }

    private Ok dispatch(String name, JsonObject b, JsonObject me, HttpExchange ex) {
        switch (name) {
            case "ver": {
                JsonObject v = db.getAsJsonObject("version");
                boolean newer = compareVersions(s(v, "ver"), p(b, "ver")) > 0;
                JsonObject o = new JsonObject();
                o.addProperty("ver", s(v, "ver"));
                o.addProperty("content", s(v, "content"));
                o.addProperty("status", newer ? i(v, "status") : 0);
                o.addProperty("link", newer ? (v.has("link") ? s(v, "link") : baseUrl() + "download/ktf.apk") : "");
                o.add("alertCancelStr", JsonNull.INSTANCE);
                return new Ok(newer ? "发现新版本" : "当前已是最新版本", o);
            }
            case "smscode": {
                String mobile = p(b, "mobile");
                if (!mobile.matches("\\d{11}")) throw new Refuse("请输入正确的手机号");
                String code = String.format("%06d", random.nextInt(1_000_000));
                JsonObject e = new JsonObject();
                e.addProperty("code", code);
                e.addProperty("time", now());
                e.addProperty("used", false);
                db.getAsJsonObject("sms").add(mobile, e);
                System.out.println("[stand-in] smscode " + mobile + " -> " + code);
                return new Ok("验证码已发送至" + mobile.substring(0, 3) + "****" + mobile.substring(7), JsonNull.INSTANCE);
            }
            case "mobilelogin": {
                String mobile = p(b, "mobile");
                checkCode(mobile, p(b, "code"));
                JsonObject a = find("agents", x -> mobile.equals(s(x, "mobile")));
                if (a == null) {
                    a = newAgent("用户" + mobile.substring(7), "");
                    a.addProperty("mobile", mobile);
                }
                return new Ok("登录成功", login(a));
            }
            case "ktfagentlog": {
                String unionid = p(b, "unionid"), openid = p(b, "openid");
                if (unionid.isEmpty() && openid.isEmpty()) throw new Refuse("微信授权信息缺失，请重新授权");
                JsonObject a = find("agents", x -> !unionid.isEmpty() && unionid.equals(s(x, "unionid"))
                        || !openid.isEmpty() && openid.equals(s(x, "openid")));
                if (a == null) {
                    String nick = p(b, "nickname");
                    a = newAgent(nick.isEmpty() ? "微信用户" : nick, p(b, "headimgurl"));
                    a.addProperty("sex", pi(b, "sex", 0));
                }
                if (!openid.isEmpty()) a.addProperty("openid", openid);
                if (!unionid.isEmpty()) a.addProperty("unionid", unionid);
                a.addProperty("apptype", header(ex, "APPTYPE"));
                a.addProperty("province", header(ex, "PROVINCE"));
                a.addProperty("city", header(ex, "CITY"));
                a.addProperty("district", header(ex, "DISTRICT"));
                return new Ok("登录成功", login(a));
            }
            case "agreement": case "conceal": case "about": case "agentabout": {
                JsonObject d = obj(db.getAsJsonObject("documents").get(name));
                if (d == null) throw new Refuse("文档不存在");
                JsonObject o = new JsonObject();
                o.addProperty("id", s(d, "id"));
                o.addProperty("content", s(d, "content"));
                return new Ok("获取成功", o);
            }
            case "mobilebind": {
                String mobile = p(b, "mobile");
                JsonObject other = find("agents", x -> mobile.equals(s(x, "mobile")));
                if (other != null && other != me) throw new Refuse("该手机号已绑定其他账号");
                checkCode(mobile, p(b, "code"));
                me.addProperty("mobile", mobile);
                return new Ok("绑定成功", JsonNull.INSTANCE);
            }
            case "pmemberinfo": {
                JsonObject o = new JsonObject();
                o.addProperty("id", s(me, "id"));
                o.addProperty("avatar", s(me, "avatar"));
                o.addProperty("nickname", s(me, "nickname"));
                o.addProperty("stu_no", s(me, "stu_no"));
                o.addProperty("mobile", s(me, "mobile"));
                o.addProperty("status", i(me, "status"));
                o.addProperty("isoa", s(me, "isoa"));
                return new Ok("获取成功", o);
            }
            case "agentindex": {
                List<JsonObject> sales = filter("sales", x -> s(x, "agent_id").equals(s(me, "id")));
                YearMonth month = YearMonth.now(zone);
                double today = 0, thisMonth = 0, lastMonth = 0, total = 0;
                for (JsonObject x : sales) {
                    double m = d(x, "percentmoney");
                    LocalDate day = day(l(x, "pay_time"));
                    total += m;
                    if (day.equals(LocalDate.now(zone))) today += m;
                    if (YearMonth.from(day).equals(month)) thisMonth += m;
                    if (YearMonth.from(day).equals(month.minusMonths(1))) lastMonth += m;
                }
                JsonObject o = new JsonObject();
                o.addProperty("todaymoney", money(today));
                o.addProperty("monthmoney", money(thisMonth));
                o.addProperty("lastmonthmoney", money(lastMonth));
                o.addProperty("stockcount", String.valueOf(i(me, "stockcount")));
                o.addProperty("totalmoney", money(total));
                o.addProperty("cashedmoney", money(d(me, "cashedmoney")));
                o.addProperty("cashmoney", money(d(me, "cashmoney")));
                return new Ok("获取成功", o);
            }
            case "agentmessage": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject m : filter("messages", x -> s(x, "member_id").equals(s(me, "id")) || s(x, "member_id").equals("0"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", s(m, "id"));
                    o.addProperty("member_id", s(m, "member_id"));
                    o.addProperty("add_time", l(m, "add_time"));
                    o.addProperty("content", s(m, "content"));
                    rows.add(o);
                }
                return new Ok("获取成功", page(newestFirst(rows, "add_time"), pi(b, "page", 1)));
            }
            case "todaymoney": {
                int type = pi(b, "type", 0);
                LocalDate today = LocalDate.now(zone);
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject x : filter("sales", x -> s(x, "agent_id").equals(s(me, "id"))
                        && (type != 0 || day(l(x, "pay_time")).equals(today)))) {
                    JsonObject st = byId("students", s(x, "student_id")), c = byId("courses", s(x, "course_id"));
                    JsonObject o = new JsonObject();
                    o.addProperty("member_id", s(st, "id"));
                    o.addProperty("pay_time", l(x, "pay_time"));
                    o.addProperty("percentmoney", (float) d(x, "percentmoney"));
                    o.addProperty("course_id", s(x, "course_id"));
                    o.addProperty("nickname", s(st, "nickname"));
                    o.addProperty("avatar", s(st, "avatar"));
                    o.addProperty("stu_no", s(st, "stu_no"));
                    o.addProperty("course_name", s(c, "name"));
                    o.addProperty("course_title", s(c, "brief_title"));
                    rows.add(o);
                }
                return new Ok("获取成功", page(newestFirst(rows, "pay_time"), pi(b, "page", 1)));
            }
            case "requestcash": {
                double amount;
                try { amount = Double.parseDouble(p(b, "money")); } catch (NumberFormatException e) { amount = -1; }
                amount = Math.round(amount * 100) / 100.0;
                if (!(amount > 0)) throw new Refuse("请输入正确的提现金额");
                if (amount > d(me, "cashmoney") + 1e-9) throw new Refuse("可提现金额不足");
                me.addProperty("cashmoney", Math.round((d(me, "cashmoney") - amount) * 100) / 100.0);
                me.addProperty("cashedmoney", Math.round((d(me, "cashedmoney") + amount) * 100) / 100.0);
                JsonObject w = new JsonObject();
                w.addProperty("id", nextId("withdrawals", 701));
                w.addProperty("member_id", s(me, "id"));
                w.addProperty("money", money(amount));
                w.addProperty("add_time", now());
                w.addProperty("status", 1);
                db.getAsJsonArray("withdrawals").add(w);
                return new Ok("提现成功，" + money(amount) + "元将在1-3个工作日内到账", JsonNull.INSTANCE);
            }
            case "agentcashlist": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject w : filter("withdrawals", x -> s(x, "member_id").equals(s(me, "id")))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", s(w, "id"));
                    o.addProperty("member_id", s(w, "member_id"));
                    o.addProperty("money", s(w, "money"));
                    o.addProperty("add_time", l(w, "add_time"));
                    o.addProperty("status", i(w, "status"));
                    o.addProperty("avatar", s(me, "avatar"));
                    o.addProperty("nickname", s(me, "nickname"));
                    rows.add(o);
                }
                return new Ok("获取成功", page(newestFirst(rows, "add_time"), pi(b, "page", 1)));
            }
            case "agentmemberlist": {
                String stuno = p(b, "stuno");
                LocalDate from = parseDay(p(b, "starttime")), to = parseDay(p(b, "endtime"));
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject x : filter("sales", x -> s(x, "agent_id").equals(s(me, "id")))) {
                    JsonObject st = byId("students", s(x, "student_id")), c = byId("courses", s(x, "course_id"));
                    LocalDate day = day(l(x, "pay_time"));
                    if (!stuno.isEmpty() && !s(st, "stu_no").contains(stuno)) continue;
                    if (from != null && day.isBefore(from) || to != null && day.isAfter(to)) continue;
                    boolean offline = c != null && c.get("offline").getAsBoolean();
                    JsonObject o = new JsonObject();
                    o.addProperty("member_id", s(me, "id"));
                    o.addProperty("stu_member_id", s(st, "id"));
                    o.addProperty("avatar", s(st, "avatar"));
                    o.addProperty("type", offline ? 2 : 1);
                    o.addProperty("course_id", s(x, "course_id"));
                    o.addProperty("mobile", s(st, "mobile"));
                    o.addProperty("pay_time", l(x, "pay_time"));
                    o.addProperty("ppid", s(x, "id"));
                    o.addProperty("typename", offline ? "线下课程" : "线上课程");
                    o.addProperty("coursename", s(c, "name"));
                    o.addProperty("stu_no", s(st, "stu_no"));
                    o.addProperty("nickname", s(st, "nickname"));
                    rows.add(o);
                }
                JsonObject o = new JsonObject();
                o.addProperty("count", rows.size());
                o.add("list", page(newestFirst(rows, "pay_time"), pi(b, "page", 1)));
                return new Ok("获取成功", o);
            }
            case "studetail": {
                JsonObject st = myStudent(me, p(b, "member_id"));
                List<JsonObject> watch = filter("watch", x -> s(x, "student_id").equals(s(st, "id")));
                LocalDate today = LocalDate.now(zone);
                Map<LocalDate, Integer> perDay = new HashMap<>();
                int total = 0;
                for (JsonObject w : watch) {
                    total += i(w, "seconds");
                    perDay.merge(day(l(w, "time")), i(w, "seconds"), Integer::sum);
                }
                JsonArray daylist = new JsonArray();
                for (int k = 6; k >= 0; k--) {
                    JsonObject o = new JsonObject();
                    o.addProperty("date_time", today.minusDays(k).format(DAY));
                    o.addProperty("sum_watch_times", perDay.getOrDefault(today.minusDays(k), 0));
                    daylist.add(o);
                }
                JsonArray list = new JsonArray();
                long firstPay = Long.MAX_VALUE;
                for (JsonObject x : filter("sales", x -> s(x, "student_id").equals(s(st, "id")))) firstPay = Math.min(firstPay, l(x, "pay_time"));
                for (String courseId : studentCourses(st)) list.add(courseSubject(st, byId("courses", courseId)));
                JsonObject o = new JsonObject();
                o.addProperty("total_watch_time", total);
                o.addProperty("today_watch_time", perDay.getOrDefault(today, 0));
                o.addProperty("sum_watch_day", perDay.size());
                o.addProperty("days", firstPay == Long.MAX_VALUE ? 0 : (int) (today.toEpochDay() - day(firstPay).toEpochDay()) + 1);
                o.addProperty("coursecount", list.size());
                o.addProperty("recordcount", watch.size());
                o.add("daylist", daylist);
                o.add("list", list);
                return new Ok("获取成功", o);
            }
            case "stucoursedetail": {
                JsonObject c = byId("courses", p(b, "course_id"));
                if (c == null) throw new Refuse("课程不存在");
                String memberId = p(b, "member_id");
                JsonObject st = memberId.isEmpty() ? null : myStudent(me, memberId);
                if (st != null && !studentCourses(st).contains(s(c, "id"))) throw new Refuse("该学员未报名此课程");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement e : c.getAsJsonArray("lessons")) {
                    JsonObject lesson = e.getAsJsonObject();
                    long[] seen = watched(st, lesson);
                    JsonObject o = new JsonObject();
                    o.addProperty("id", s(lesson, "id"));
                    o.addProperty("course_resource_title", s(lesson, "title"));
                    o.addProperty("course_resource_id", s(lesson, "id"));
                    o.addProperty("watched_time", (int) seen[0]);
                    o.addProperty("watch_time", i(lesson, "duration"));
                    o.addProperty("add_time", seen[1]);
                    rows.add(o);
                }
                return new Ok("获取成功", page(rows, pi(b, "page", 1)));
            }
            case "agentteam": {
                String stuno = p(b, "stuno");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject a : filter("agents", x -> s(x, "parent_id").equals(s(me, "id"))
                        && (stuno.isEmpty() || s(x, "stu_no").contains(stuno)))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("member_id", s(a, "id"));
                    o.addProperty("agentid", s(a, "id"));
                    o.addProperty("realname", s(a, "realname").isEmpty() ? s(a, "nickname") : s(a, "realname"));
                    o.addProperty("stockcount", i(a, "stockcount"));
                    o.addProperty("avatar", s(a, "avatar"));
                    o.addProperty("stu_no", s(a, "stu_no"));
                    o.addProperty("sellcount", filter("sales", x -> s(x, "agent_id").equals(s(a, "id"))).size());
                    rows.add(o);
                }
                return new Ok("获取成功", page(rows, pi(b, "page", 1)));
            }
            case "addstock": {
                if (!"2".equals(s(me, "isoa"))) throw new Refuse("您没有团队管理权限");
                JsonObject a = find("agents", x -> s(x, "id").equals(p(b, "agentid")));
                if (a == null || !s(a, "parent_id").equals(s(me, "id"))) throw new Refuse("该成员不在您的团队中");
                int n;
                try { n = Integer.parseInt(p(b, "stockcount")); } catch (NumberFormatException e) { n = 0; }
                if (n <= 0) throw new Refuse("请输入正确的库存数量");
                a.addProperty("stockcount", i(a, "stockcount") + n);
                return new Ok("已为" + s(a, "realname") + "增加库存" + n + "个", JsonNull.INSTANCE);
            }
            case "addteammember": {
                if (!"2".equals(s(me, "isoa"))) throw new Refuse("您没有团队管理权限");
                String realname = p(b, "realname"), phone = p(b, "telphone"), stuno = p(b, "stuno");
                if (realname.isEmpty() || phone.isEmpty() || stuno.isEmpty()) throw new Refuse("请填写完整的姓名、手机号和学号");
                if (!phone.matches("\\d{11}")) throw new Refuse("请输入正确的手机号");
                if (find("agents", x -> phone.equals(s(x, "mobile"))) != null) throw new Refuse("该手机号已被使用");
                if (find("agents", x -> stuno.equals(s(x, "stu_no"))) != null) throw new Refuse("该学号已被使用");
                JsonObject a = newAgent(realname, "");
                a.addProperty("realname", realname);
                a.addProperty("mobile", phone);
                a.addProperty("stu_no", stuno);
                a.addProperty("parent_id", s(me, "id"));
                return new Ok("添加成功", JsonNull.INSTANCE);
            }
            case "courselist": case "courselist1": {
                boolean offline = name.equals("courselist1");
                JsonArray out = new JsonArray();
                for (JsonObject c : filter("courses", x -> x.get("offline").getAsBoolean() == offline)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("cate_id", s(c, "cate_id"));
                    o.addProperty("name1", s(c, "name"));
                    o.addProperty("tag_pic_url", s(c, "pic"));
                    o.addProperty("course_id", s(c, "id"));
                    o.addProperty("course_brief", s(c, "brief"));
                    o.addProperty("isWechat", c.has("is_wechat") && c.get("is_wechat").getAsBoolean());
                    out.add(o);
                }
                return new Ok("获取成功", out);
            }
            case "adagentshare": {
                String url = p(b, "url");
                if (url.isEmpty()) throw new Refuse("分享链接不能为空");
                JsonObject o = new JsonObject();
                o.addProperty("agent_id", s(me, "id"));
                o.addProperty("url", url);
                o.addProperty("add_time", now());
                db.getAsJsonArray("shares").add(o);
                return new Ok("提交成功", JsonNull.INSTANCE);
            }
            case "materiallist": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject m : filter("materials", x -> true)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", s(m, "id"));
                    o.addProperty("content", s(m, "content"));
                    o.addProperty("img", baseUrl() + "files/" + s(m, "img") + (s(m, "img").contains(".") ? "" : ".png"));
                    o.addProperty("add_time", l(m, "add_time"));
                    o.addProperty("isnew", now() - l(m, "add_time") < 3 * 86400L ? 1 : 0);
                    rows.add(o);
                }
                return new Ok("获取成功", page(newestFirst(rows, "add_time"), pi(b, "page", 1)));
            }
            case "resetmobile": {
                String mobile = p(b, "mobile"), type = p(b, "type");
                if (type.equals("1")) {
                    if (!mobile.equals(s(me, "mobile"))) throw new Refuse("与当前绑定的手机号不一致");
                    checkCode(mobile, p(b, "code"));
                    return new Ok("验证成功，请绑定新手机号", JsonNull.INSTANCE);
                }
                if (!type.equals("2")) throw new Refuse("参数错误");
                JsonObject other = find("agents", x -> mobile.equals(s(x, "mobile")));
                if (other != null && other != me) throw new Refuse("该手机号已绑定其他账号");
                checkCode(mobile, p(b, "code"));
                me.addProperty("mobile", mobile);
                return new Ok("手机号修改成功", JsonNull.INSTANCE);
            }
            case "memberorder": {
                int type = pi(b, "type", 0);
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject x : filter("orders", x -> s(x, "member_id").equals(s(me, "id")) && i(x, "pay_status") == type)) {
                    JsonObject c = byId("courses", s(x, "course_id"));
                    long paid = l(x, "pay_time");
                    JsonObject o = new JsonObject();
                    o.addProperty("orderid", s(x, "orderid"));
                    o.addProperty("course_id", s(x, "course_id"));
                    o.addProperty("money", s(x, "money"));
                    o.addProperty("trackorder", s(x, "trackorder"));
                    o.addProperty("course_name", s(c, "name"));
                    o.addProperty("course_pic", s(c, "pic"));
                    o.addProperty("course_brief", s(c, "brief"));
                    o.addProperty("course_brief_tile", s(c, "brief_title"));
                    o.addProperty("add_time", l(x, "add_time"));
                    o.addProperty("pay_time", paid > 0 ? LocalDateTime.ofInstant(Instant.ofEpochSecond(paid), zone).format(DAY_TIME) : "");
                    o.addProperty("pay_status", i(x, "pay_status"));
                    o.addProperty("address", s(x, "address"));
                    o.addProperty("name", s(x, "name"));
                    o.addProperty("mobile", s(x, "mobile"));
                    rows.add(o);
                }
                JsonArray out = new JsonArray();
                newestFirst(rows, "add_time").forEach(out::add);
                return new Ok("获取成功", out);
            }
            default:
                throw new IllegalStateException(name);
        }
    }

    // ---------------------------------------------------------------- WeChat OAuth stand-in

    private JsonObject snsToken(Map<String, String> q) {
        String code = q.getOrDefault("code", "");
        JsonObject o = new JsonObject();
        if (code.isEmpty() || !"authorization_code".equals(q.get("grant_type"))) {
            o.addProperty("errcode", 40029);
            o.addProperty("errmsg", "invalid code");
            return o;
        }
        JsonObject acc = find("wechat", x -> code.equals(s(x, "code")));
        if (acc == null) {
            String id = code.replaceAll("[^A-Za-z0-9_-]", "");
            int n = db.getAsJsonArray("wechat").size() + 1;
            acc = new JsonObject();
            acc.addProperty("code", code);
            acc.addProperty("openid", "o_" + id);
            acc.addProperty("unionid", "u_" + id);
            acc.addProperty("nickname", "微信用户" + n);
            acc.addProperty("sex", 0);
            acc.addProperty("province", "");
            acc.addProperty("city", "");
            acc.addProperty("country", "中国");
            acc.addProperty("headimgurl", baseUrl() + "files/wx_new" + n + ".png");
            db.getAsJsonArray("wechat").add(acc);
        }
        acc.addProperty("access_token", token());
        acc.addProperty("refresh_token", token());
        o.addProperty("access_token", s(acc, "access_token"));
        o.addProperty("expires_in", 7200);
        o.addProperty("refresh_token", s(acc, "refresh_token"));
        o.addProperty("openid", s(acc, "openid"));
        o.addProperty("scope", "snsapi_userinfo");
        if (!s(acc, "unionid").isEmpty()) o.addProperty("unionid", s(acc, "unionid"));
        return o;
    }

    private JsonObject snsUserInfo(Map<String, String> q) {
        String token = q.getOrDefault("access_token", "");
        JsonObject acc = find("wechat", x -> !token.isEmpty() && token.equals(s(x, "access_token"))
                && s(x, "openid").equals(q.getOrDefault("openid", "")));
        JsonObject o = new JsonObject();
        if (acc == null) {
            o.addProperty("errcode", 40001);
            o.addProperty("errmsg", "invalid credential, access_token is invalid or not latest");
            return o;
        }
        for (String k : List.of("openid", "nickname")) o.addProperty(k, s(acc, k));
        o.addProperty("sex", i(acc, "sex"));
        for (String k : List.of("province", "city", "country", "headimgurl")) o.addProperty(k, s(acc, k));
        if (!s(acc, "unionid").isEmpty()) o.addProperty("unionid", s(acc, "unionid"));
        return o;
    }

    // ---------------------------------------------------------------- domain helpers

    /** Gives the agent a fresh token and returns its UserBean. */
    private JsonObject login(JsonObject a) {
        a.addProperty("token", token());
        JsonObject u = new JsonObject();
        u.addProperty("userid", s(a, "id"));
        u.addProperty("nickname", s(a, "nickname"));
        u.addProperty("avatar", s(a, "avatar"));
        u.addProperty("mobile", s(a, "mobile"));
        u.addProperty("isoa", s(a, "isoa"));
        u.addProperty("token", s(a, "token"));
        return u;
    }

    private JsonObject newAgent(String nickname, String avatar) {
        String id = nextId("agents", 101);
        JsonObject a = new JsonObject();
        a.addProperty("id", id);
        a.addProperty("nickname", nickname);
        a.addProperty("realname", "");
        a.addProperty("avatar", avatar.isEmpty() ? baseUrl() + "files/avatar" + id + ".png" : avatar);
        a.addProperty("mobile", "");
        a.addProperty("isoa", "3");
        a.addProperty("stu_no", "KT" + (900 + Integer.parseInt(id)));
        a.addProperty("status", 1);
        for (String k : List.of("openid", "unionid", "province", "city", "district", "apptype", "parent_id", "token"))
            a.addProperty(k, "");
        a.addProperty("sex", 0);
        a.addProperty("stockcount", 0);
        a.addProperty("cashmoney", 0.0);
        a.addProperty("cashedmoney", 0.0);
        db.getAsJsonArray("agents").add(a);
        return a;
    }

    /** Checks (and uses up) the code smscode/ issued for that phone; codes last 10 minutes. */
    private void checkCode(String mobile, String code) {
        if (!mobile.matches("\\d{11}")) throw new Refuse("请输入正确的手机号");
        if (code.isEmpty()) throw new Refuse("请输入验证码");
        JsonObject e = obj(db.getAsJsonObject("sms").get(mobile));
        if (e == null || e.get("used").getAsBoolean() || !code.equals(s(e, "code"))) throw new Refuse("验证码错误");
        if (now() - l(e, "time") > 600) throw new Refuse("验证码已过期，请重新获取");
        e.addProperty("used", true);
    }

    /** A student who bought from this agent, or a refusal. */
    private JsonObject myStudent(JsonObject me, String studentId) {
        JsonObject st = byId("students", studentId);
        if (st == null) throw new Refuse("学员不存在");
        if (filter("sales", x -> s(x, "student_id").equals(studentId) && s(x, "agent_id").equals(s(me, "id"))).isEmpty())
            throw new Refuse("无权查看该学员");
        return st;
    }

    private Set<String> studentCourses(JsonObject st) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject x : filter("sales", x -> s(x, "student_id").equals(s(st, "id")))) ids.add(s(x, "course_id"));
        return ids;
    }

    /** {seconds watched (capped at the lesson's length), time of the last watch or 0}. */
    private long[] watched(JsonObject st, JsonObject lesson) {
        long sec = 0, last = 0;
        if (st != null)
            for (JsonObject w : filter("watch", x -> s(x, "student_id").equals(s(st, "id")) && s(x, "lesson_id").equals(s(lesson, "id")))) {
                sec += i(w, "seconds");
                last = Math.max(last, l(w, "time"));
            }
        return new long[]{Math.min(sec, i(lesson, "duration")), last};
    }

    /** CourseSubjectBean; course_status 0 not started, 1 in progress, 2 every lesson watched. */
    private JsonObject courseSubject(JsonObject st, JsonObject c) {
        int done = 0, started = 0;
        long last = -1;
        JsonObject current = null;
        JsonArray lessons = c.getAsJsonArray("lessons");
        for (JsonElement e : lessons) {
            long[] seen = watched(st, e.getAsJsonObject());
            if (seen[0] > 0) started++;
            if (seen[0] >= i(e.getAsJsonObject(), "duration")) done++;
            if (seen[0] > 0 && seen[1] > last) { last = seen[1]; current = e.getAsJsonObject(); }
        }
        if (current == null && lessons.size() > 0) current = lessons.get(0).getAsJsonObject();
        JsonObject o = new JsonObject();
        o.addProperty("member_id", s(st, "id"));
        o.addProperty("course_id", s(c, "id"));
        o.addProperty("coursename", s(c, "name"));
        o.addProperty("pic_url", s(c, "pic"));
        o.addProperty("brief", s(c, "brief"));
        o.addProperty("brief_title", s(c, "brief_title"));
        o.addProperty("course_resource_id", s(current, "id"));
        o.addProperty("course_resource_title", s(current, "title"));
        o.addProperty("course_status", started == 0 ? 0 : done == lessons.size() ? 2 : 1);
        return o;
    }

    private JsonObject page(List<JsonObject> rows, int page) {
        page = Math.max(1, page);
        JsonArray data = new JsonArray();
        for (int k = (page - 1) * PER_PAGE; k < Math.min(rows.size(), page * PER_PAGE); k++) data.add(rows.get(k));
        JsonObject o = new JsonObject();
        o.addProperty("total", rows.size());
        o.addProperty("per_page", PER_PAGE);
        o.addProperty("current_page", page);
        o.addProperty("last_page", Math.max(1, (rows.size() + PER_PAGE - 1) / PER_PAGE));
        o.add("data", data);
        return o;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows, String key) {
        rows.sort(Comparator.comparingLong((JsonObject x) -> l(x, key)).reversed());
        return rows;
    }

    private List<JsonObject> filter(String array, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(array)) if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject find(String array, Predicate<JsonObject> p) {
        List<JsonObject> l = filter(array, p);
        return l.isEmpty() ? null : l.get(0);
    }

    private JsonObject byId(String array, String id) { return find(array, x -> s(x, "id").equals(id)); }

    private String nextId(String array, int first) {
        int max = first - 1;
        for (JsonElement e : db.getAsJsonArray(array))
            try { max = Math.max(max, Integer.parseInt(s(e.getAsJsonObject(), "id"))); } catch (NumberFormatException ignored) { }
        return String.valueOf(max + 1);
    }

    // ---------------------------------------------------------------- small helpers

    private static JsonObject obj(JsonElement e) { return e != null && e.isJsonObject() ? e.getAsJsonObject() : null; }

    /** A string field, "" when absent or null. */
    private static String s(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return "";
        return o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : o.get(k).toString();
    }

    private static int i(JsonObject o, String k) { return (int) l(o, k); }

    private static long l(JsonObject o, String k) { return (long) d(o, k); }

    private static double d(JsonObject o, String k) {
        try { return Double.parseDouble(s(o, k)); } catch (NumberFormatException e) { return 0; }
    }

    /** A request parameter as a trimmed string, "" when absent or null. */
    private static String p(JsonObject b, String k) { return s(b, k).trim(); }

    private static int pi(JsonObject b, String k, int def) {
        try { return (int) Double.parseDouble(p(b, k)); } catch (NumberFormatException e) { return def; }
    }

    private static String header(HttpExchange ex, String name) {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null ? "" : URLDecoder.decode(v, StandardCharsets.UTF_8);
    }

    private static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }

    private static long now() { return System.currentTimeMillis() / 1000; }

    private LocalDate day(long unix) { return LocalDate.ofInstant(Instant.ofEpochSecond(unix), zone); }

    /** The app sends dates as year-month-day, unpadded ("2024-3-5"); null when empty or unreadable. */
    private static LocalDate parseDay(String text) {
        String[] f = text.split("[-/.]");
        if (f.length != 3) return null;
        try { return LocalDate.of(Integer.parseInt(f[0].trim()), Integer.parseInt(f[1].trim()), Integer.parseInt(f[2].trim())); }
        catch (RuntimeException e) { return null; }
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int p = k < x.length ? num(x[k]) : 0, q = k < y.length ? num(y[k]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int num(String t) {
        try { return Integer.parseInt(t.replaceAll("\\D", "")); } catch (NumberFormatException e) { return 0; }
    }

    private String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** Turns every "<key>_days_ago": d into "<key>": unix seconds (d days before today's midnight, plus the fraction of a day). */
    private void resolveDaysAgo(JsonElement e) {
        if (e.isJsonArray()) for (JsonElement c : e.getAsJsonArray()) resolveDaysAgo(c);
        if (!e.isJsonObject()) return;
        JsonObject o = e.getAsJsonObject();
        for (String k : new ArrayList<>(o.keySet())) {
            if (k.endsWith("_days_ago")) {
                JsonElement v = o.remove(k);
                long t = 0;
                if (!v.isJsonNull()) {
                    double days = v.getAsDouble();
                    long midnight = LocalDate.now(zone).minusDays((long) Math.floor(days)).atStartOfDay(zone).toEpochSecond();
                    t = midnight + Math.round((days - Math.floor(days)) * 86400);
                }
                o.addProperty(k.substring(0, k.length() - "_days_ago".length()), t);
            } else {
                resolveDaysAgo(o.get(k));
            }
        }
    }

    /** The head of an MP4 file (its ftyp box), standing in for a material's video. */
    private static final byte[] MP4 = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 0, 0, 0, 0, 'm', 'p', '4', '2', 'i', 's', 'o', 'm'};

    /** About 20 KB standing in for the update package. */
    private static byte[] apk() {
        byte[] b = new byte[20 * 1024];
        byte[] head = "PK\u0003\u0004stand-in ktf.apk".getBytes(StandardCharsets.ISO_8859_1);
        System.arraycopy(head, 0, b, 0, head.length);
        for (int k = head.length; k < b.length; k++) b[k] = (byte) (k * 31);
        return b;
    }

    /** A small solid-colour PNG, the colour taken from the name. */
    private static byte[] png(String name) {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.9f);
        for (int y = 0; y < 96; y++) for (int x = 0; x < 96; x++) img.setRGB(x, y, c.getRGB());
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
