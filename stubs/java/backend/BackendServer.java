// BackendServer: a small stand-in for the app's backend server, for local runs and tests.
// It answers the app's POST /apiv1/bao/<name> calls (form-encoded UTF-8 in; {"status":1,"content":...}
// or {"status":0,"msg":"..."} out) from the users, option lists and projects in stubs/data.json.
// Customers, follow-ups, reports and sessions live in memory and start empty. Not the real service.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Function;

public class BackendServer {
    static class Opt { String id, name, department; }
    static class User { String phone, realname, passwordHash, busstag, role, mailaddress, gender, remark, zgual; }
    static class Project { String id, name, region, inTime, address, developer, coopmode; int houses, monthSales; }
    static class Data {
        List<User> users;
        List<Opt> departments, channels, regions, areas, features, purposes, grades, products, reminds;
        List<Project> projects;
    }
    static class Follow {
        final String remark; final long time;
        Follow(String remark, long time) { this.remark = remark; this.time = time; }
    }
    static class Customer { int id; Map<String, String> f; User by; long time; List<Follow> follows = new ArrayList<>(); }
    static class Report { String name, phone, status; Project project; User by; long time; }
    static class Refusal extends RuntimeException { Refusal(String msg) { super(msg); } }

    static final String PREFIX = "/apiv1/bao/", BAD = "参数错误";
    static final long WEEK = 7L * 24 * 3600 * 1000;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final DateTimeFormatter RTIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZoneId.systemDefault());

    private final Data data;
    private final HttpServer http;
    private final Map<String, Function<Map<String, String>, Object>> routes = new HashMap<>();
    /** Customer form fields that hold an option id, and the list that names it. */
    private final Map<String, List<Opt>> idFields;
    private final Map<String, User> sessions = new HashMap<>();
    private final List<Customer> customers = new ArrayList<>();
    private final List<Report> reports = new ArrayList<>();

    private BackendServer(Data d, HttpServer http) {
        data = d;
        this.http = http;
        idFields = Map.of("cdepartment", d.departments, "cway", d.channels, "ctalklevel", d.grades, "carea", d.regions,
                "cacreage", d.areas, "tsfy", d.features, "ccategory", d.products, "area", d.regions, "purpose", d.purposes);
        Map.of("viewSourceDepartment", d.departments, "viewRegions", d.regions, "viewAreas", d.areas,
                "viewFeatures", d.features, "viewPurpose", d.purposes, "viewCustomerGrade", d.grades,
                "viewProductTypes", d.products, "viewIfRemind", d.reminds)
                .forEach((name, list) -> routes.put(name, p -> selection(list)));
        routes.put("viewSourcePath", p -> selection(d.channels.stream()
                .filter(c -> eq(p, "sourceDepartment", c.department)).toList()));
        routes.put("login", this::login);
        routes.put("addPurchaseIntention", this::addCustomer);
        routes.put("viewPurchaseIntentionAndToFollows", this::searchCustomers);
        routes.put("viewPurchaseIntention", this::viewCustomer);
        routes.put("viewToFollowUps", p -> follows(customer(p.get("cid"))));
        routes.put("addToFollowUp", this::addFollow);
        routes.put("viewProjects", this::projects);
        routes.put("addReport", this::addReport);
        routes.put("viewReports", this::viewReports);
        http.createContext("/", this::handle);
    }

    /** Starts on the port (0 = any free one), with the data in stubs/data.json. */
    public static BackendServer start(int port) throws IOException {
        Data d = GSON.fromJson(Files.readString(Path.of("stubs/data.json")), Data.class);
        BackendServer s = new BackendServer(d, HttpServer.create(new InetSocketAddress(port), 0));
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in at http://localhost:" + s.port() + PREFIX);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Function<Map<String, String>, Object> route = path.startsWith(PREFIX) ? routes.get(path.substring(PREFIX.length())) : null;
            if (route == null) { send(ex, 404, "text/plain;charset=utf-8", "Not Found"); return; }
            Map<String, Object> reply = new LinkedHashMap<>();
            try {
                Object content = route.apply(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                reply.put("status", 1);
                reply.put("content", content);
            } catch (Refusal r) {
                reply.put("status", 0);
                reply.put("msg", r.getMessage());
            } catch (RuntimeException e) {
                send(ex, 500, "text/plain;charset=utf-8", String.valueOf(e));
                return;
            }
            send(ex, 200, "application/json;charset=utf-8", GSON.toJson(reply));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        ex.getResponseBody().write(b);
    }

    /** Parses a form body; empty (or blank) values are left out, as "not given". */
    static Map<String, String> form(String body) {
        Map<String, String> m = new HashMap<>();
        for (String kv : body.split("&")) {
            int i = kv.indexOf('=');
            String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
            if (!v.isBlank()) m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), v);
        }
        return m;
    }

    // ---- helpers ----

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String req(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null) throw new Refusal(BAD);
        return v;
    }

    /** True when the filter key is not given or equals the value. */
    static boolean eq(Map<String, String> p, String key, String value) {
        return !p.containsKey(key) || p.get(key).equals(value);
    }

    static String name(List<Opt> list, String id) {
        for (Opt o : list) if (o.id.equals(id)) return o.name;
        return null;
    }

    static Object selection(List<Opt> list) {
        return map("selection", list.stream().map(o -> map("id", o.id, "name", o.name)).toList());
    }

    /** One page of a list; page is 1-based. */
    static <T> List<T> page(List<T> list, Map<String, String> p, int defaultSize) {
        int page = Integer.parseInt(p.getOrDefault("page", "1"));
        int size = Integer.parseInt(p.getOrDefault("pageSize", String.valueOf(defaultSize)));
        int from = (page - 1) * size;
        return from >= list.size() ? List.of() : list.subList(from, Math.min(list.size(), from + size));
    }

    private User user(Map<String, String> p) {
        User u = sessions.get(p.getOrDefault("sessionId", ""));
        if (u == null) throw new Refusal("请重新登录");
        return u;
    }

    private Customer customer(String cid) {
        int i = Integer.parseInt(cid);
        if (i < 1 || i > customers.size()) throw new Refusal("客户不存在");
        return customers.get(i - 1);
    }

    /** The display name of a customer's option field, or null when not given. */
    private String nameOf(Customer c, String field) {
        return name(idFields.get(field), c.f.get(field));
    }

    // ---- endpoints ----

    private Object login(Map<String, String> p) {
        String phone = req(p, "userName"), pwd = req(p, "pwd");
        User u = data.users.stream().filter(x -> x.phone.equals(phone)).findFirst()
                .orElseThrow(() -> new Refusal("账号不存在"));
        if (!u.passwordHash.equalsIgnoreCase(pwd.trim())) throw new Refusal("密码错误");
        String sid = UUID.randomUUID().toString();
        sessions.put(sid, u);
        return map("busstag", u.busstag, "role", u.role, "realname", u.realname, "usrphone", u.phone,
                "mailaddress", u.mailaddress, "lastreadnotify", "0", "gender", u.gender, "remark", u.remark,
                "zgual", u.zgual, "sessionId", sid);
    }

    private Object addCustomer(Map<String, String> p) {
        User u = user(p);
        for (String k : List.of("cname", "cphonenumber", "cdepartment", "cway", "tremark", "ctalklevel")) req(p, k);
        Customer c = new Customer();
        c.id = customers.size() + 1;
        c.f = new HashMap<>(p);
        c.f.remove("sessionId");
        c.by = u;
        c.time = System.currentTimeMillis();
        c.follows.add(new Follow(p.get("tremark"), c.time));
        customers.add(c);
        return map("cid", String.valueOf(c.id));
    }

    private Object searchCustomers(Map<String, String> p) {
        long now = System.currentTimeMillis();
        String cname = p.get("cname");
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = customers.size() - 1; i >= 0; i--) {
            Customer c = customers.get(i);
            Follow last = c.follows.get(c.follows.size() - 1);
            String remind = now - last.time > WEEK ? "1" : "2";
            if ((cname != null && !c.f.get("cname").contains(cname)) || !eq(p, "tebtix", remind)
                    || !eq(p, "cdepartment", c.f.get("cdepartment")) || !eq(p, "cway", c.f.get("cway"))
                    || !eq(p, "ctalklevel", c.f.get("ctalklevel"))) continue;
            out.add(map("CId", c.id, "CName", c.f.get("cname"), "CPhoneNumber", c.f.get("cphonenumber"),
                    "CTalkLevel", nameOf(c, "ctalklevel"), "TRemark", last.remark, "counts", c.follows.size()));
        }
        return page(out, p, 10);
    }

    private Object viewCustomer(Map<String, String> p) {
        Customer c = customer(p.get("cid"));
        return map("cname", c.f.get("cname"), "lname", c.by.realname, "citsguests", nameOf(c, "cdepartment"),
                "cphonenumber", c.f.get("cphonenumber"), "ctalklevel", nameOf(c, "ctalklevel"),
                "cyesornoresult", c.f.get("cyesornoresult"), "cnewspapertwonewspapers", c.f.get("cnewspapertwonewspapers"),
                "cway", nameOf(c, "cway"), "cacreage", nameOf(c, "cacreage"), "carea", nameOf(c, "carea"),
                "tsfy", nameOf(c, "tsfy"), "ccategory", nameOf(c, "ccategory"), "cgathererstime", c.time);
    }

    /** A customer's follow-ups, newest (last added) first. */
    private Object follows(Customer c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = c.follows.size() - 1; i >= 0; i--) {
            Follow f = c.follows.get(i);
            out.add(map("TRemark", f.remark, "TTime", f.time));
        }
        return out;
    }

    private Object addFollow(Map<String, String> p) {
        user(p);
        Customer c = customer(p.get("tcid"));
        c.follows.add(new Follow(req(p, "tremark"), System.currentTimeMillis()));
        return follows(c);
    }

    private Object projects(Map<String, String> p) {
        String name = p.get("projectName");
        return page(data.projects.stream()
                .filter(x -> (name == null || x.name.contains(name)) && eq(p, "region", x.region))
                .map(x -> map("projectid", x.id, "projectname", x.name, "inTime", x.inTime, "address", x.address,
                        "developersN", x.developer, "coopmode", x.coopmode, "housesN", String.valueOf(x.houses),
                        "SaleHousesNforMonth", String.valueOf(x.monthSales)))
                .toList(), p, 100);
    }

    private Object addReport(Map<String, String> p) {
        User u = user(p);
        String name = req(p, "userName"), phone = req(p, "mobile").trim();
        List<Project> chosen = new ArrayList<>();
        for (String id : req(p, "projectIds").split(",", -1)) {
            chosen.add(data.projects.stream().filter(x -> x.id.equals(id.trim())).findFirst()
                    .orElseThrow(() -> new Refusal(BAD)));
        }
        long now = System.currentTimeMillis();
        List<Object> out = new ArrayList<>();
        for (Project x : chosen) {
            Report r = new Report();
            r.name = name;
            r.phone = phone;
            r.project = x;
            r.by = u;
            r.time = now;
            r.status = reports.stream().anyMatch(o -> o.project == x && o.phone.equals(phone)) ? "重复报备" : "报备成功";
            reports.add(r);
            out.add(report(r));
        }
        return out;
    }

    private static Map<String, Object> report(Report r) {
        return map("projectname", r.project.name, "uname", r.name, "usrphone", r.phone, "realname", r.by.realname,
                "rtime", RTIME.format(Instant.ofEpochMilli(r.time)), "rstatus", r.status, "viewcode", "");
    }

    private Object viewReports(Map<String, String> p) {
        String name = p.get("projectName");
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = reports.size() - 1; i >= 0; i--) {
            Report r = reports.get(i);
            if (name == null || r.project.name.contains(name)) out.add(report(r));
        }
        return page(out, p, 10);
    }
}
