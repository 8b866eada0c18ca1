// Stand-in for the Tieba servers (tieba.baidu.com, c.tieba.baidu.com), which can't be reached here.
// A small HTTPS server for the three calls the app makes: login check (tbs), forum list, sign-in.
// Run from the project root: java stubs/TiebaServer.java [accounts file] [port]  (defaults: stubs/accounts.txt, 443)
// The JVM settings in pom.xml (stubs/hosts, stubs/truststore.p12) point the app's https URLs here.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.zip.GZIPOutputStream;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class TiebaServer {
    record Forum(String group, String id, String name) {}

    static final Map<String, String> tbsOf = new HashMap<>();
    static final Map<String, List<Forum>> forumsOf = new HashMap<>();
    /**
     * Sign-ins are kept only in this process and are never cleared by date, so a forum answers
     * already signed until the server restarts, whereas Tieba's own sign-in opens again each day.
     */
    static final Set<String> signed = new HashSet<>();

    public static void main(String[] args) throws Exception {
        Path dir = Path.of("stubs");
        // Lines: "account <BDUSS> <tbs>" and "forum <BDUSS> <non-gconforum|gconforum> <id> <name>"
        for (String line : Files.readAllLines(args.length > 0 ? Path.of(args[0]) : dir.resolve("accounts.txt"))) {
            String[] f = line.trim().split("\\s+", 5);
            if (f[0].equals("account")) {
                tbsOf.put(f[1], f[2]);
                forumsOf.put(f[1], new ArrayList<>());
            } else if (f[0].equals("forum")) {
                forumsOf.get(f[1]).add(new Forum(f[2], f[3], f[4]));
            }
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(new FileInputStream(dir.resolve("server.p12").toFile()), "changeit".toCharArray());
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 443;
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", TiebaServer::handle);
        server.start();
        System.out.println("TiebaServer listening on 127.0.0.1:" + port);
    }

    static synchronized void handle(HttpExchange ex) throws java.io.IOException {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String bduss = form.getOrDefault("BDUSS", "");
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
        String call = host + ex.getRequestURI().getPath();
        Map<String, Object> reply = new LinkedHashMap<>();
        if (call.equals("tieba.baidu.com/dc/common/tbs")) {
            boolean known = tbsOf.containsKey(bduss);
            reply.put("tbs", known ? tbsOf.get(bduss) : "");
            reply.put("is_login", known ? 1 : 0);
        } else if (!call.equals("c.tieba.baidu.com/c/f/forum/like") && !call.equals("c.tieba.baidu.com/c/c/forum/sign")) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        } else if (!tbsOf.containsKey(bduss)) {
            refuse(reply, "1", "用户未登录或登录失败，请更换账号或重试");
        } else if (!sign(form).equalsIgnoreCase(form.getOrDefault("sign", ""))) {
            refuse(reply, "-1", "签名验证失败");
        } else if (call.endsWith("/like")) {
            Map<String, Object> lists = new LinkedHashMap<>();
            for (String group : new String[] {"non-gconforum", "gconforum"}) {
                List<Object> forums = new ArrayList<>();
                for (Forum forum : forumsOf.get(bduss)) {
                    if (forum.group().equals(group)) {
                        forums.add(Map.of("id", Long.parseLong(forum.id()), "name", forum.name()));
                    }
                }
                lists.put(group, forums);
            }
            reply.put("forum_list", lists);
            reply.put("error_code", "0");
        } else if (!tbsOf.get(bduss).equals(form.get("tbs"))) {
            refuse(reply, "2", "tbs校验失败");
        } else {
            String kw = form.getOrDefault("kw", "");
            if (forumsOf.get(bduss).stream().noneMatch(f -> f.id().equals(form.get("fid")) && f.name().equals(kw))) {
                refuse(reply, "340003", "你还没有关注" + kw + "吧");
            } else if (!signed.add(bduss + "\n" + form.get("fid"))) {
                refuse(reply, "160002", "亲，你之前已经签过了:" + kw);
            } else {
                reply.put("error_code", "0");
                reply.put("forum_name", kw);
                reply.put("msg", "签到成功:" + kw);
                reply.put("sign_rank", signed.size());
            }
        }
        byte[] body = json(reply).getBytes(StandardCharsets.UTF_8);
        if (String.valueOf(ex.getRequestHeaders().getFirst("Accept-Encoding")).contains("gzip")) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream gz = new GZIPOutputStream(zipped)) {
                gz.write(body);
            }
            body = zipped.toByteArray();
            ex.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static void refuse(Map<String, Object> reply, String code, String message) {
        reply.put("error_code", code);
        reply.put("error_msg", message);
    }

    // The client API's signature: the other fields sorted by name as name=value, then "tiebaclient!!!", MD5 in hex.
    static String sign(Map<String, String> form) {
        StringBuilder text = new StringBuilder();
        new TreeMap<>(form).forEach((k, v) -> text.append(k.equals("sign") ? "" : k + "=" + v));
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest((text + "tiebaclient!!!").getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // JSON with every non-ASCII character written as \\uXXXX, as the Tieba servers write it.
    static String json(Object value) {
        if (value instanceof Map<?, ?> map) {
            List<String> items = new ArrayList<>();
            map.forEach((k, v) -> items.add(json(k) + ":" + json(v)));
            return "{" + String.join(",", items) + "}";
        }
        if (value instanceof List<?> list) {
            List<String> items = new ArrayList<>();
            list.forEach(v -> items.add(json(v)));
            return "[" + String.join(",", items) + "]";
        }
        if (value instanceof Number) {
            return value.toString();
        }
        StringBuilder out = new StringBuilder("\"");
        for (char c : value.toString().toCharArray()) {
            out.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 || c > 0x7e ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return out.append('"').toString();
    }
}
