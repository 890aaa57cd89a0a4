// Stand-in for the app's backend servers (UrlConst's shop, order and user hosts): a small working replacement on
// the JDK's HttpServer, with in-memory state loaded from stubs/server/seed.json. See the README's wire format.
package com.app.choumei.hairstyle.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.TreeMap;

public class StubServer {

    /** One endpoint: gets the request's body params, returns the reply's data ({"main": ..., "other": ...}). */
    public interface Api {
        JSONObject call(JSONObject params) throws Exception;
    }

    /** An error reply: {"code": code, "msg": msg}. */
    public static class Fail extends Exception {
        final String code;

        public Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** "Controller/method" to its endpoint; each area adds its own. */
    static final Map<String, Api> apis = new TreeMap<>();

    /** The state: the seed file's JSON, changed by the requests. */
    public static JSONObject db;

    private static HttpServer server;
    private static String url;

    static {
        HomeApi.register();
        TicketApi.register();
        ProfileApi.register();
        CommentApi.register();
        CollectApi.register();
        UserApi.register();
        OrderApi.register();
        BountyApi.register();
    }

    public static void main(String[] args) throws Exception {
        System.out.println("server stand-in at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
        System.out.println("serves: " + apis.keySet());
    }

    /** Starts the server once per JVM on 127.0.0.1 (port 0 picks a free one); returns its URL prefix. */
    public static synchronized String start(int port) throws Exception {
        if (server == null) {
            reset();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", StubServer::handle);
            server.start();
            url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        return url;
    }

    /** Reloads the state from the seed file. */
    public static synchronized void reset() throws Exception {
        UploadApi.images.clear();
        db = new JSONObject(new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()),
                StandardCharsets.UTF_8));
    }

    private static void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] image = UploadApi.images.get(path.substring(path.lastIndexOf('/') + 1));
            if (path.startsWith("/images/") && image != null) {
                ex.sendResponseHeaders(200, image.length);
                ex.getResponseBody().write(image);
                return;
            }
            byte[] out = (path.startsWith("/upload/image") ? UploadApi.upload(ex, url) : answer(ex)).toString()
                    .getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    /** POST /Controller/method with the JSON envelope; the params are its "body". */
    private static JSONObject answer(HttpExchange ex) throws Exception {
        JSONObject reply = new JSONObject();
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            Api api = apis.get(path);
            if (api == null) {
                throw new Fail("404", "no such endpoint: " + path);
            }
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // a form (the payment platforms' notifications) or a GET's query (the UnionPay tn) are params too
            JSONObject body = text.startsWith("{") ? new JSONObject(text).optJSONObject("body")
                    : form(text.isEmpty() ? ex.getRequestURI().getRawQuery() : text);
            synchronized (StubServer.class) {
                reply.put("data", api.call(body == null ? new JSONObject() : body));
            }
            // a GET's reply has no envelope: the UnionPay tn is at the top level
            return "GET".equals(ex.getRequestMethod()) ? reply.getJSONObject("data")
                    : reply.put("code", "0").put("msg", "");
        } catch (Fail f) {
            return reply.put("code", f.code).put("msg", f.getMessage());
        }
    }

    /** a=b&c=d as a JSON object. */
    static JSONObject form(String text) throws Exception {
        JSONObject out = new JSONObject();
        for (String pair : (text == null ? "" : text).split("&")) {
            String[] kv = pair.split("=", 2);
            out.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        return out;
    }

    /** A reply's data with its main part. */
    static JSONObject main(Object main) throws Exception {
        return new JSONObject().put("main", main);
    }

    /** The user of the request, by its userId param. */
    static JSONObject user(JSONObject params) throws Exception {
        JSONObject user = db.getJSONObject("users").optJSONObject(params.optString("userId"));
        if (user == null) {
            throw new Fail("1001", "请先登录");
        }
        return user;
    }

    /** The rows of a table whose key equals the value. */
    static JSONArray where(String table, String key, Object value) {
        JSONArray all = db.optJSONArray(table), out = new JSONArray();
        for (int i = 0; all != null && i < all.length(); i++) {
            if (String.valueOf(value).equals(all.optJSONObject(i).optString(key))) {
                out.put(all.optJSONObject(i));
            }
        }
        return out;
    }

    /** The rows of a table that are the request user's. */
    static JSONArray mine(JSONObject params, String table) throws Exception {
        user(params);
        return where(table, "userId", params.optString("userId"));
    }

    /** The row of a table whose key equals the value, if it is the request user's; else the error none. */
    static JSONObject owned(JSONObject params, String table, String key, String value, Fail none) throws Exception {
        user(params);
        JSONObject row = where(table, key, value).optJSONObject(0);
        if (row == null || !params.optString("userId").equals(row.optString("userId"))) {
            throw none;
        }
        return row;
    }

    /** The field of the first row of a table whose key equals the id; "" if none. */
    static String name(String table, String key, String id, String field) {
        JSONArray rows = where(table, key, id);
        return rows.length() == 0 ? "" : rows.optJSONObject(0).optString(field);
    }

    /** One more than the largest number under the keys. */
    static String next(String table, String... keys) throws Exception {
        JSONArray rows = db.getJSONArray(table);
        long max = 0;
        for (int i = 0; i < rows.length(); i++) {
            for (String key : keys) {
                max = Math.max(max, rows.getJSONObject(i).optLong(key));
            }
        }
        return String.valueOf(max + 1);
    }

    /** The request's page (page from 1, pageSize) of the rows. */
    static JSONArray page(JSONObject params, JSONArray all) {
        JSONArray out = new JSONArray();
        int size = params.optInt("pageSize", 20), from = (params.optInt("page", 1) - 1) * size;
        for (int i = from; all != null && i < all.length() && i < from + size; i++) {
            out.put(all.opt(i));
        }
        return out;
    }

    /** The uploaded images sent in imgSrc (the upload's images[] as JSON text, or ""). */
    static JSONArray images(JSONObject params) throws Exception {
        String img = params.optString("imgSrc");
        return img.isEmpty() ? new JSONArray() : new JSONArray(img);
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }
}
