// Stand-in for the app's backend (the real server behind NetUrl.DEV_URL can't be had here): a small
// HTTP server on 127.0.0.1 that keeps users, uploads, markers, tracks and reports in memory for its run,
// reads the marker types from /backend/marker_types.tsv and prints SMS codes on its console.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.regex.*;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer {
    private static final int PER_PAGE = 10;
    private static final String REPORT = "gathererAdmin.php/marker_report/preview/";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault());
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss").withZone(ZoneId.systemDefault());

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final List<Map<String, Object>> types = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>();                 // mobile -> last SMS code
    private final Map<String, Map<String, Object>> users = new HashMap<>();    // mobile -> user
    private final Map<String, Map<String, Object>> tokens = new HashMap<>();   // live token -> user
    private final List<Map<String, Object>> files = new ArrayList<>(), markers = new ArrayList<>(),
            tracks = new ArrayList<>(), reports = new ArrayList<>();          // id = index + 1
    private final Map<String, byte[]> blobs = new HashMap<>();                 // served path -> bytes

    /** One request: path (no leading "/"), base URL from the Host header, parameters, uploaded file. */
    private static class Req {
        String path, host, fileName;
        byte[] file;
        Map<String, String> p = new HashMap<>();
        Map<String, Object> user;
    }

    private BackendServer(int port) throws IOException {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(BackendServer.class.getResourceAsStream("/backend/marker_types.tsv"), UTF_8))) {
            in.lines().skip(1).filter(l -> !l.isBlank()).forEach(l -> {
                String[] c = l.split("\t");
                types.add(map("id", Integer.parseInt(c[0]), "type", Integer.parseInt(c[1]), "type_text", c[2], "name", c[3], "icon", c[4]));
            });
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ex -> {
            try {
                handle(ex);
            } catch (Exception e) {
                e.printStackTrace();
                json(ex, 0, String.valueOf(e), null);
            } finally {
                ex.close();
            }
        });
    }

    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int getPort() { return server.getAddress().getPort(); }

    public String getBaseUrl() { return "http://127.0.0.1:" + getPort() + "/"; }

    public synchronized String codeFor(String mobile) { return codes.get(mobile); }

    public void stop() { server.stop(0); }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).getBaseUrl());
    }

    private synchronized void handle(HttpExchange ex) throws Exception {
        Req r = new Req();
        r.path = ex.getRequestURI().toString().replaceAll("[?#].*", "").replaceAll("^/+", "");
        String host = ex.getRequestHeaders().getFirst("Host");
        r.host = "http://" + (host == null ? "127.0.0.1:" + getPort() : host) + "/";
        form(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ct.startsWith("multipart/")) multipart(body, "--" + ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), r);
        else form(new String(body, UTF_8), r.p);

        if (blobs.containsKey(r.path)) {
            String type = Objects.requireNonNullElse(URLConnection.guessContentTypeFromName(r.path), "application/octet-stream");
            send(ex, 200, type.startsWith("text/") ? type + "; charset=utf-8" : type, blobs.get(r.path));
        } else if (r.path.startsWith("icon/") || r.path.equals("assets/img/map-marker.png")) {
            send(ex, 200, "image/png", icon(r.path.startsWith("icon/") ? r.path.substring(5, r.path.length() - 4) : "1e88e5"));
        } else if (r.path.startsWith(REPORT)) {
            report(ex, r);
        } else if (r.path.startsWith("track/")) {
            Map<String, Object> t = tracks.get(Integer.parseInt(r.path.substring(6)) - 1);
            send(ex, 200, "text/html; charset=utf-8", page(t.get("title"), "<p>开始：" + time(t.get("start_time")) + "</p><p>结束：" + time(t.get("end_time"))
                    + "</p><p>时长：" + t.get("times_text") + "</p><p>距离：" + t.get("distance_text") + "</p>"));
        } else if (r.path.equals("api/sms/send")) {
            if (r.p.getOrDefault("mobile", "").isEmpty()) { json(ex, 0, "手机号不能为空", null); return; }
            String code = String.format("%04d", random.nextInt(10000));
            codes.put(r.p.get("mobile"), code);
            System.out.println("SMS to " + r.p.get("mobile") + " (" + r.p.get("event") + "): code " + code);
            json(ex, 1, "发送成功", null);
        } else if (r.path.equals("api/user/mobilelogin")) {
            String mobile = r.p.getOrDefault("mobile", "");
            if (codes.get(mobile) == null || !codes.get(mobile).equals(r.p.get("captcha"))) {
                json(ex, 0, "验证码不正确", null);
                return;
            }
            Map<String, Object> u = users.computeIfAbsent(mobile, m -> map("user_id", users.size() + 1, "mobile", m,
                    "nickname", "用户" + m.substring(Math.max(0, m.length() - 4))));
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, u);
            json(ex, 1, "登录成功", map("userinfo", with(u, "token", token)));
        } else if ((r.user = tokens.get(String.valueOf(ex.getRequestHeaders().getFirst("token")))) == null) {
            json(ex, 2, "请先登录", null);
        } else {
            api(ex, r);
        }
    }

    private void api(HttpExchange ex, Req r) throws Exception {
        int page = Math.max(1, num(r.path, "page")), type = num(r.path, "type");
        Object uid = r.user.get("user_id");
        switch (r.path.replaceAll("/page/.*", "")) {
            case "api/user/logout" -> {
                tokens.remove(ex.getRequestHeaders().getFirst("token"));
                json(ex, 1, "退出成功", null);
            }
            case "api/common/upload" -> {
                if (r.file == null) { json(ex, 0, "没有上传文件", null); return; }
                int id = files.size() + 1;
                String ext = r.fileName.contains(".") ? r.fileName.substring(r.fileName.lastIndexOf('.') + 1).toLowerCase() : "bin";
                String url = "/uploads/" + id + "." + ext;
                blobs.put(url.substring(1), r.file);
                StringBuilder sha1 = new StringBuilder();
                for (byte b : MessageDigest.getInstance("SHA-1").digest(r.file)) sha1.append(String.format("%02x", b));
                files.add(map("id", id, "url", url, "filename", r.fileName, "imagetype", ext, "sha1", sha1.toString()));
                json(ex, 1, "上传成功", file(files.get(id - 1), r.host));
            }
            case "api/marker/save" -> {
                double lng = dbl(r.p.get("lng")), lat = dbl(r.p.get("lat"));
                if (r.p.getOrDefault("name", "").isBlank()) { json(ex, 0, "名称不能为空", null); return; }
                if (lng == 0 || lat == 0) { json(ex, 0, "坐标不能为空", null); return; }
                long time = (long) dbl(r.p.get("record_time"));
                markers.add(map("id", markers.size() + 1, "user_id", uid, "name", r.p.get("name"), "type", (int) dbl(r.p.get("type")),
                        "type_2", (int) dbl(r.p.get("type_2")), "memo", r.p.getOrDefault("memo", ""),
                        "record_time", time > 0 ? time : System.currentTimeMillis() / 1000, "lng", lng, "lat", lat,
                        "file_ids", r.p.getOrDefault("file_ids", ""), "coord_type", r.p.getOrDefault("coord_type", ""),
                        "address", String.format(Locale.ROOT, "经度%.6f，纬度%.6f", lng, lat)));
                json(ex, 1, "保存成功", marker(markers.get(markers.size() - 1), r.host));
            }
            case "api/marker/myList" -> json(ex, 1, "", mine(markers, uid).stream().map(m -> marker(m, r.host)).toList());
            case "api/marker/list" -> json(ex, 1, "", pager(newest(mine(markers, uid)).stream().map(m -> marker(m, r.host)).toList(), page));
            case "api/dict/gatherType2" -> json(ex, 1, "", pager(types.stream().filter(t -> type == 0 || t.get("type").equals(type))
                    .map(t -> with(t, "icon_url", r.host + t.get("icon"))).toList(), page));
            case "api/marker/saveTrack" -> {
                long start = (long) dbl(r.p.get("start_time")), end = (long) dbl(r.p.get("end_time")), d = Math.max(0, end - start);
                double km = 0;
                Map<String, Object> last = null;
                for (Map<String, Object> m : mine(markers, uid).stream().filter(m -> (long) m.get("record_time") >= start && (long) m.get("record_time") <= end)
                        .sorted(Comparator.comparingLong(m -> (long) m.get("record_time"))).toList()) {
                    if (last != null) km += km(last, m);
                    last = m;
                }
                tracks.add(map("id", tracks.size() + 1, "user_id", uid, "start_time", start, "end_time", end, "title", "轨迹 " + TIME.format(Instant.ofEpochSecond(start)),
                        "times_text", (d >= 3600 ? d / 3600 + "小时" : "") + (d >= 60 ? d % 3600 / 60 + "分" : "") + d % 60 + "秒",
                        "distance_text", String.format(Locale.ROOT, "%.2f公里", km)));
                json(ex, 1, "保存成功", null);
            }
            case "api/marker/trackList" -> json(ex, 1, "", pager(newest(mine(tracks, uid)).stream()
                    .map(t -> with(t, "preview_url", r.host + "track/" + t.get("id"))).toList(), page));
            case "api/marker/reportList" -> json(ex, 1, "", pager(newest(mine(reports, uid)).stream()
                    .map(t -> with(with(t, "record_time_text", time(t.get("record_time"))), "path_url", r.host + t.get("path").toString().substring(1)))
                    .toList(), page));
            default -> json(ex, 0, "接口不存在", null);
        }
    }

    /** Report preview: a new HTML report of the markers named after "ids/", recorded for their owner and answered as the page. */
    private void report(HttpExchange ex, Req r) throws IOException {
        Matcher ids = Pattern.compile("\\d+").matcher(URLDecoder.decode(r.path.replaceAll(".*ids/", ""), UTF_8));
        List<Map<String, Object>> chosen = new ArrayList<>();
        while (ids.find()) {
            int id = Integer.parseInt(ids.group());
            if (id >= 1 && id <= markers.size()) chosen.add(markers.get(id - 1));
        }
        if (chosen.isEmpty()) { send(ex, 404, "text/html; charset=utf-8", "<p>没有找到标注点</p>".getBytes(UTF_8)); return; }
        Object uid = chosen.get(0).get("user_id");
        Map<String, Object> u = users.values().stream().filter(x -> x.get("user_id").equals(uid)).findFirst().orElseThrow();
        long now = System.currentTimeMillis() / 1000;
        int id = reports.size() + 1;
        String title = "标注点报告" + STAMP.format(Instant.ofEpochSecond(now)) + ".html";
        StringBuilder h = new StringBuilder("<table border=\"1\" cellpadding=\"4\"><tr><th>编号</th><th>名称</th><th>时间</th><th>位置</th><th>备注</th><th>照片</th></tr>");
        for (Map<String, Object> m : chosen) {
            Map<String, Object> v = marker(m, r.host);
            h.append("<tr><td>").append(m.get("id")).append("</td><td>").append(esc(m.get("name"))).append("</td><td>").append(v.get("record_time_text"))
                    .append("</td><td>").append(esc(m.get("address"))).append("</td><td>").append(esc(m.get("memo"))).append("</td><td>");
            for (Object f : (List<?>) v.get("file_ids_list")) h.append("<a href=\"").append(((Map<?, ?>) f).get("fullurl")).append("\">").append(esc(((Map<?, ?>) f).get("filename"))).append("</a> ");
            h.append("</td></tr>");
        }
        byte[] html = page(title, h.append("</table>").toString());
        blobs.put("reports/" + id + ".html", html);
        reports.add(map("id", id, "user_id", uid, "title", title, "paper_size", "A4", "record_time", (int) now, "path", "/reports/" + id + ".html",
                "nickname", u.get("nickname"), "mobile", u.get("mobile"), "paper_size_text", "A4"));
        send(ex, 200, "text/html; charset=utf-8", html);
    }

    private static byte[] page(Object title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>").getBytes(UTF_8);
    }

    private Map<String, Object> marker(Map<String, Object> m, String host) {
        Map<String, Object> v = with(m, "record_time_text", time(m.get("record_time")));
        v.put("icon_url", types.stream().filter(t -> t.get("id").equals(m.get("type_2"))).map(t -> host + t.get("icon")).findFirst().orElse(""));
        v.put("file_ids_list", Arrays.stream(m.get("file_ids").toString().split(",")).filter(s -> s.trim().matches("\\d+"))
                .map(s -> Integer.parseInt(s.trim())).filter(i -> i >= 1 && i <= files.size()).map(i -> file(files.get(i - 1), host)).toList());
        return v;
    }

    private static Map<String, Object> file(Map<String, Object> f, String host) {
        return with(f, "fullurl", host + f.get("url").toString().substring(1));
    }

    private static Map<String, Object> pager(List<Map<String, Object>> all, int page) {
        int from = Math.min(all.size(), (page - 1) * PER_PAGE);
        return map("data", all.subList(from, Math.min(all.size(), from + PER_PAGE)), "total", all.size(), "per_page", PER_PAGE,
                "current_page", page, "last_page", Math.max(1, (all.size() + PER_PAGE - 1) / PER_PAGE));
    }

    private static List<Map<String, Object>> mine(List<Map<String, Object>> all, Object uid) {
        return all.stream().filter(m -> m.get("user_id").equals(uid)).collect(Collectors.toList());
    }

    /** Newest first: by record_time (or start_time) then by id. */
    private static List<Map<String, Object>> newest(List<Map<String, Object>> all) {
        all.sort(Comparator.comparingLong((Map<String, Object> m) -> ((Number) m.getOrDefault("record_time", m.get("start_time"))).longValue())
                .thenComparingInt(m -> (int) m.get("id")).reversed());
        return all;
    }

    private static double km(Map<String, Object> a, Map<String, Object> b) {
        double la1 = Math.toRadians((double) a.get("lat")), la2 = Math.toRadians((double) b.get("lat"));
        double dla = la2 - la1, dlo = Math.toRadians((double) b.get("lng") - (double) a.get("lng"));
        double h = Math.pow(Math.sin(dla / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dlo / 2), 2);
        return 2 * 6371.0088 * Math.asin(Math.sqrt(h));
    }

    /** A small round marker image of the colour named by the hex string. */
    private static byte[] icon(String hex) throws IOException {
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(Integer.parseInt(hex, 16)));
        g.fillOval(2, 2, 28, 28);
        g.setColor(Color.WHITE);
        g.fillOval(11, 11, 10, 10);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), name = attr(head, "name"), fileName = attr(head, "filename");
            byte[] value = part.substring(h + 4, part.length() - 2).getBytes(ISO_8859_1);
            if (fileName != null) {
                r.fileName = new String(fileName.getBytes(ISO_8859_1), UTF_8);
                r.file = value;
            } else if (name != null) r.p.put(name, new String(value, UTF_8));
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("\\b" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    private static int num(String path, String key) {
        Matcher m = Pattern.compile("/" + key + "/(\\d+)").matcher(path);
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    private static double dbl(String s) {
        try { return Double.parseDouble(s.trim()); } catch (RuntimeException e) { return 0; }
    }

    private static String time(Object seconds) {
        return TIME.format(Instant.ofEpochSecond(((Number) seconds).longValue()));
    }

    private static String esc(Object s) {
        return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> with(Map<String, Object> m, String k, Object v) {
        Map<String, Object> c = new LinkedHashMap<>(m);
        c.put(k, v);
        return c;
    }

    private void json(HttpExchange ex, int code, String msg, Object data) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(map("code", code, "msg", msg, "data", data)).getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(b); }
    }
}
