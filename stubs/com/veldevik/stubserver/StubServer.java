/*
 * Stands in for the app's backend, which can't be had: a small HTTP server on 127.0.0.1 (a free port) that
 * answers every call the app makes, case-insensitively, with the envelope {status, msg, result}. Users, tokens,
 * collects, gold, orders, messages, uploads and tasks live in memory; the catalogue (templates, materials,
 * categories, topics, combos, config) comes from catalogue.json beside this file. It serves every file whose URL
 * it hands out and takes uploads in place of cloud storage. Purchases are never verified: billing stays unpaid.
 * Start it with StubServer.start(); it returns the base URL to point the app at.
 */
package com.veldevik.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.FaceDetection;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class StubServer {

    private static StubServer running;
    /** The port of the first start; a start after a stop binds it again, so the app's setting still reaches it. */
    private static int port;

    /** Starts the server once (per class loader) and returns its base URL, e.g. http://127.0.0.1:40123/ */
    public static synchronized String start() {
        if (running == null) {
            try {
                running = new StubServer();
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server did not start", e);
            }
        }
        return running.base;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    /** A failed call: the envelope carries this status and message. */
    static final class Fail extends RuntimeException {
        final String status;

        Fail(String status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    interface Route {
        Object run(Req r) throws IOException;
    }

    static final class Req {
        final Map<String, String> form = new HashMap<>();
        String token;
        User user;

        String str(String key) {
            String v = form.get(key);
            return v == null || v.isEmpty() ? null : v;
        }

        int num(String key, int fallback) {
            try {
                String v = str(key);
                return v == null ? fallback : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        User user() {
            if (user == null) {
                throw new Fail("-1", "Please log in");
            }
            return user;
        }
    }

    static final class User {
        final int id;
        final String uuid = UUID.randomUUID().toString();
        final long created = System.currentTimeMillis() / 1000;
        String loginType, key, email, password, nickname, photourl = "";
        int gold;
        final Set<String> collects = new LinkedHashSet<>();
        final List<JsonObject> goldLog = new ArrayList<>();
        final List<JsonObject> messages = new ArrayList<>();
        final Map<Integer, Integer> freeUsed = new HashMap<>();
        final Map<Integer, Integer> made = new HashMap<>();
        JsonObject custom;
        int customQueries;
        Integer portraitChoice;

        User(int id) {
            this.id = id;
        }
    }

    static final class Task {
        final String id, kind;
        final String[] inputs;
        final int userId, cost;
        int queries;
        boolean refunded;
        String resultUrl, extraUrl, remark;

        Task(String id, String kind, String[] inputs, int userId, int cost) {
            this.id = id;
            this.kind = kind;
            this.inputs = inputs;
            this.userId = userId;
            this.cost = cost;
        }
    }

    private final HttpServer http;
    private final String base;
    private final JsonObject cat;
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, User> tokens = new ConcurrentHashMap<>();
    private final List<User> users = new ArrayList<>();
    private final Map<String, Task> tasks = new ConcurrentHashMap<>();
    private final Map<String, byte[]> stored = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    private final Map<String, Long> storageKeys = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        port = http.getAddress().getPort();
        base = "http://127.0.0.1:" + port + "/";
        try (InputStream in = StubServer.class.getResourceAsStream("catalogue.json")) {
            if (in == null) {
                throw new IOException("catalogue.json is not on the class path");
            }
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("@/", base);
            cat = JsonParser.parseString(text).getAsJsonObject();
        }
        addRoutes();
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            String lower = path.toLowerCase(Locale.ROOT);
            if (lower.startsWith("/files/") || lower.startsWith("/results/") || lower.startsWith("/cos/")) {
                file(ex, path);
                return;
            }
            if (lower.matches("/[^/]+\\.html")) {
                // the pages the app opens at the backend's root (agreement.html, privacy.html)
                file(ex, "/files" + path);
                return;
            }
            Route route = routes.get(lower);
            if (route == null) {
                reply(ex, 404, envelope("404", "No such call: " + path, JsonNull.INSTANCE));
                return;
            }
            Req r = new Req();
            parseForm(ex.getRequestURI().getRawQuery(), r.form);
            parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), r.form);
            r.token = ex.getRequestHeaders().getFirst("token");
            r.user = r.token == null ? null : tokens.get(r.token);
            JsonObject body;
            try {
                Object result;
                synchronized (this) {
                    result = route.run(r);
                }
                body = envelope("1", "success", gson.toJsonTree(result));
            } catch (Fail f) {
                body = envelope(f.status, f.getMessage(), JsonNull.INSTANCE);
            }
            reply(ex, 200, body);
        } catch (RuntimeException | IOException e) {
            reply(ex, 500, envelope("500", String.valueOf(e), JsonNull.INSTANCE));
        } finally {
            ex.close();
        }
    }

    private static JsonObject envelope(String status, String msg, JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        o.add("result", result);
        return o;
    }

    private void reply(HttpExchange ex, int code, JsonObject body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.put(k, v);
        }
    }

    /** GET of a file it handed out; PUT/POST of an upload under /cos/ (with keys from namecc). */
    private void file(HttpExchange ex, String path) throws IOException {
        String method = ex.getRequestMethod();
        if (path.startsWith("/cos/") && (method.equals("PUT") || method.equals("POST"))) {
            Long expires = storageKeys.get(String.valueOf(ex.getRequestHeaders().getFirst("x-cos-security-token")));
            if (expires == null || expires < System.currentTimeMillis() / 1000) {
                send(ex, 403, "text/plain", "AccessDenied".getBytes(StandardCharsets.UTF_8));
                return;
            }
            stored.put(path, ex.getRequestBody().readAllBytes());
            send(ex, 200, "text/plain", new byte[0]);
            return;
        }
        byte[] data = stored.get(path);
        if (data == null && path.startsWith("/files/")) {
            data = make(path.substring("/files/".length()));
            if (data != null) {
                stored.put(path, data);
            }
        }
        if (data == null) {
            // As with the refusal above, a missing object gets a plain-text code here, where COS
            // sends an XML error document with Code NoSuchKey.
            send(ex, 404, "text/plain", "NoSuchKey".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, contentType(path), data);
    }

    private static String contentType(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".mp4")) return "video/mp4";
        if (p.endsWith(".wav")) return "audio/wav";
        if (p.endsWith(".zip")) return "application/zip";
        if (p.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    /** The catalogue's files, made from their names: images, clips, sounds, template packages, pages. */
    private static byte[] make(String name) throws IOException {
        int dot = name.lastIndexOf('.');
        if (dot < 0 || name.contains("/")) {
            return null;
        }
        String stem = name.substring(0, dot), ext = name.substring(dot + 1).toLowerCase(Locale.ROOT);
        switch (ext) {
            case "png":
            case "jpg":
            case "jpeg":
            case "webp":
                return Renderer.encode(Renderer.pattern(stem, 96, 128), ext.equals("webp") ? "png" : ext);
            case "mp4":
                return Renderer.video(Renderer.pattern(stem, 64, 64));
            case "wav":
            case "mp3":
                return Renderer.audio(stem);
            case "zip":
                return Renderer.templateZip(stem);
            case "html":
                try (InputStream page = StubServer.class.getResourceAsStream("pages/" + name)) { // a page with a script
                    if (page != null) {
                        return page.readAllBytes();
                    }
                }
                return ("<html><body><h1>" + stem + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- routes

    private void on(Route r, String... paths) {
        for (String p : paths) {
            routes.put(("/" + p.replaceAll("^/+", "")).toLowerCase(Locale.ROOT), r);
        }
    }

    private void addRoutes() {
        // config, review mode, version, AB tests
        on(r -> {
            JsonObject o = new JsonObject();
            o.add("config_info", config().get("config_info"));
            JsonObject device = new JsonObject();
            device.addProperty("zt", r.str("zt"));
            device.addProperty("platform", "android");
            device.addProperty("country_iso", "US");
            o.add("deviceInfo", device);
            return o;
        }, "api/v1.sysinfo/config");
        on(r -> config().get("check_mode"), "api/v1.sysinfo/checkMode");
        on(r -> config().get("version"), "api/v1.sysinfo/version");
        on(r -> config().get("settings"), "api/v1.sysinfo/configByName");
        on(r -> config().get("marketing"), "api/v1.sysinfo/indexSkip");
        on(r -> config().get("abtest"), "api/v1.Abtest/abTestItems");
        on(r -> cat.get("gold_conf"), "api/v6.home/gold_conf");
        on(this::storageKeys, "api/v1.sysinfo/namecc");

        // users
        on(this::login, "api/v1.user/login");
        on(r -> userJson(r.user(), r.token), "api/v1.user/info");
        on(r -> {
            r.user();
            return new JsonObject();
        }, "api/v1.User/addFirebaseToken");
        on(r -> {
            r.user().email = r.str("email");
            return new JsonObject();
        }, "api/v1.user/addEmail");
        on(r -> {
            JsonObject m = addMessage(r.user(), r.str("ask"), r.str("ask"), "");
            m.addProperty("images", r.str("images") == null ? "" : r.str("images"));
            return "ok";
        }, "api/v1.user/sendAsk");
        on(r -> r.user().messages.stream().filter(m -> m.get("status").getAsInt() == 0).count(), "api/v1.user/msgCount");
        on(r -> page(toArray(r.user().messages), r, 10), "api/v1.user/msgList");
        on(r -> {
            for (JsonObject m : r.user().messages) {
                if (m.get("id").getAsInt() == r.num("id", -1)) {
                    m.addProperty("status", 1);
                    return "ok";
                }
            }
            throw new Fail("0", "No such message");
        }, "api/v1.user/readMsg");
        on(r -> {
            r.user();
            if (r.str("content") == null) {
                throw new Fail("0", "Nothing to report");
            }
            return "ok";
        }, "api/v1.user/report");
        on(r -> portraits(r.user()), "api/v1.Portrait/portraits");
        on(r -> {
            r.user().portraitChoice = r.num("portrait_id", 0);
            return portraits(r.user());
        }, "api/v1.Portrait/userChoice");

        // collects
        on(r -> {
            String key = r.num("mid", 0) + ":" + r.num("tid", 0);
            Set<String> c = r.user().collects;
            if (!c.remove(key)) {
                c.add(key);
            }
            JsonObject o = new JsonObject();
            o.addProperty("is_collect", c.contains(key) ? 1 : 0);
            return o;
        }, "api/v1.user/collect");
        on(r -> {
            JsonArray list = new JsonArray();
            for (String key : r.user().collects) {
                int mid = Integer.parseInt(key.split(":")[0]), tid = Integer.parseInt(key.split(":")[1]);
                JsonObject item = byMid(mid, tid);
                if (item != null) {
                    JsonObject c = new JsonObject();
                    c.addProperty("collect_id", list.size() + 1);
                    c.addProperty("id", tid);
                    c.addProperty("mid", mid);
                    for (String k : new String[]{"name", "proportion", "thumbimage", "cover_dose"}) {
                        c.add(k, item.has(k) ? item.get(k) : item.get("thumb"));
                    }
                    list.add(c);
                }
            }
            return page(list, r, 10);
        }, "api/v1.user/collectList");

        // home, topics, search
        on(r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : cat.getAsJsonArray("homepage")) {
                String mode = r.str("mode");
                if (mode == null || mode.equals(str(e, "type"))) {
                    out.add(e);
                }
            }
            return out;
        }, "api/v10.template/homepagesite");
        on(r -> {
            // The AI play page: a function row shows two functions, then one card that holds the next ones (moreFunc).
            JsonArray out = cat.getAsJsonArray("homepage").deepCopy();
            for (JsonElement e : out) {
                JsonArray content = e.getAsJsonObject().getAsJsonArray("content");
                if ("function".equals(str(e, "type")) && content.size() > 3) {
                    JsonArray more = new JsonArray();
                    while (content.size() > 2) more.add(content.remove(2));
                    JsonObject card = more.get(0).getAsJsonObject().deepCopy();
                    JsonArray shown = new JsonArray();
                    for (int i = 0; i < Math.min(4, more.size()); i++) shown.add(more.get(i));
                    card.add("moreFunc", shown);
                    content.add(card);
                }
            }
            return out;
        }, "api/v9.template/homepagesite");
        on(r -> {
            JsonObject special = find("topics", r.num("bid", 0));
            if (special == null) {
                throw new Fail("0", "No such topic");
            }
            JsonObject o = new JsonObject();
            o.add("special", special);
            o.add("list", page(special.getAsJsonArray("template_list"), r, 10));
            return o;
        }, "api/v5.template/special_template");
        on(r -> {
            JsonArray all = new JsonArray();
            for (JsonElement t : cat.getAsJsonArray("topics")) {
                all.addAll(t.getAsJsonObject().getAsJsonArray("template_list"));
            }
            return page(all, r, 10);
        }, "api/v5.template/special");
        on(this::search, "api/v5.template/search");
        on(r -> config().get("search_keyword"), "api/v5.template/search_keyword");

        // face-swap templates
        for (String v : new String[]{"v5", "v6"}) {
            on(r -> templates(0, r), "api/" + v + ".Template/tenface");
            on(r -> templates(1, r), "api/" + v + ".Template/faceimage");
            on(r -> templates(2, r), "api/" + v + ".Template/tenfaceDouble");
            on(r -> templateTypes(0, r), "api/" + v + ".Template/tenfacetype");
            on(r -> templateTypes(1, r), "api/" + v + ".Template/faceimagetype");
            on(r -> templateTypes(2, r), "api/" + v + ".Template/tenfaceDoubleType");
        }
        on(r -> {
            JsonObject t = byMid(r.num("mid", 0), r.num("tid", 0));
            if (t == null) {
                throw new Fail("0", "No such template");
            }
            return withCollect(t, r);
        }, "api/v5.template/faceinfo");

        // portraits (ID photo templates)
        on(r -> page(cat.getAsJsonArray("portrait_classes"), r, 50), "api/v5.template/portraitclass", "api/v8.template/portraitclass");
        on(r -> {
            JsonObject t = find("portrait_templates", r.num("id", 0));
            if (t == null) {
                throw new Fail("0", "No such template");
            }
            return withCollect(t, r);
        }, "api/v4.Template/portraitInfo");
        on(r -> page(filter(cat.getAsJsonArray("portrait_templates"), "class", r.str("class"), r.str("excludeIds")), r, 20),
                "api/v4.Template/faceimagetype", "api/v8.Template/faceimagetype");

        // materials
        on(r -> page(filter(cat.getAsJsonArray("matter_types"), "class", r.str("class"), null), r, 100),
                "api/v7.template/materialtypeFather", "api/v8.template/materialtypeFather");
        on(r -> page(materials(r), r, 20), "api/v7.template/material", "api/v8.template/material");
        on(r -> {
            JsonArray list = materials(r);
            JsonArray out = new JsonArray();
            if (list.size() > 0) {
                out.add(list.get((int) (System.nanoTime() % list.size())));
            }
            return out;
        }, "api/v10.template/randomMaterial");
        on(r -> {
            JsonObject m = find("materials", r.num("id", 0));
            if (m == null) {
                throw new Fail("0", "No such material");
            }
            return withCollect(m, r);
        }, "api/v9.template/materialdetail");
        on(r -> new JsonObject(), "api/v7.materialCount/materialdayCount");

        // free saves, gold, combos, orders
        on(r -> preserve(r, r.user().freeUsed), "api/v3.preserves/predFree2");
        on(r -> preserve(r, r.user().made), "api/v3.preserves/pred2");
        on(r -> {
            int type = r.num("linktype", 0);
            User u = r.user();
            JsonObject o = new JsonObject();
            o.addProperty("free_num", freeNum(u, type));
            o.addProperty("p_num", u.made.getOrDefault(type, 0));
            o.addProperty("make_count", u.made.getOrDefault(type, 0));
            o.addProperty("pay_mode", 0);
            return o;
        }, "api/v4.Preserves/pres2");
        on(this::gold, "api/v6.order/gold");
        on(this::addGold, "api/v6.order/addGold");
        on(r -> page(toArray(r.user().goldLog), r, 10), "api/v6.order/goldList");
        on(r -> {
            JsonObject o = cat.getAsJsonObject("combo_page").deepCopy();
            o.add("combos", filter(cat.getAsJsonArray("combos"), "product_type_id", r.str("product_type_id"), null));
            return o;
        }, "api/v1.combos/index", "api/v2.combos/index");
        on(r -> filter(cat.getAsJsonArray("vip_popups"), "type", r.str("type"), null), "api/v1.vip_popup/index");
        on(this::order, "api/v1.order/apply");
        on(r -> {
            r.user();
            throw new Fail("0", "The purchase could not be verified");
        }, "api/v1.order/google_pay");
        on(r -> {
            JsonObject o = orders.get(String.valueOf(r.str("order_code")));
            if (o == null) {
                throw new Fail("0", "No such order");
            }
            o.addProperty("err_code", r.str("err_code"));
            o.addProperty("err_msg", r.str("err_msg"));
            System.out.println("PAY LOG " + o);
            return new JsonObject();
        }, "api/v6.order/recordPayLog");

        // checks that answer at once
        on(r -> {
            JsonObject o = new JsonObject();
            boolean image = Renderer.decode(input(r.str("image"))) != null;
            o.addProperty("check", image ? 1 : 0);
            o.addProperty("message", image ? "" : "The picture could not be read");
            return o;
        }, "api/v5.faceai/imageAtion");
        on(r -> {
            r.user();
            return personMask(Renderer.imageOf(input(need(r, "url"))));
        }, "api/v1.Sysinfo/segment");
        on(r -> faceImage(r, "image_1", "image_2", "image_3", "image_4", "image_5", "image_6"), "api/v5.Tenface/FacefusioUse");
        on(r -> faceImage(r, "image"), "api/v5.Tenface/dyFaceFusion");

        // tasks
        on(r -> faceTask(r, "faceswap", need(r, "image")), "api/v5.Tenface/createFaceTask");
        on(r -> faceTask(r, "faceswap", need(r, "image_1"), r.str("image_2")), "api/v5.Tenface/createMultiFaceTask");
        on(r -> faceTask(r, "diyswap", need(r, "url")), "api/v5.Tenface/dySingleFaceTask");
        on(r -> {
            Task t = poll(r.str("task_id"));
            JsonObject o = new JsonObject();
            o.addProperty("taskid", t.id);
            o.addProperty("id", t.id);
            o.addProperty("status", t.resultUrl == null ? 0 : 1);
            o.addProperty("url", orEmpty(t.resultUrl));
            o.addProperty("resultUrl", orEmpty(t.resultUrl));
            return o;
        }, "api/v5.Tenface/dyResultQuery");
        on(r -> {
            Task t = poll(r.str("JobId"));
            if (t.resultUrl == null) {
                throw new Fail("0", "The task is still running");
            }
            JsonObject o = new JsonObject();
            o.addProperty("url", t.resultUrl);
            return o;
        }, "api/v5.Tenface/resultFace");

        on(r -> {
            Task t = create(r, "photo", need(r, "head_img"), r.str("head_img2"));
            JsonObject o = timing();
            o.addProperty("reals_id", Integer.parseInt(t.id));
            return o;
        }, "api/v10.Tenface/realsCreate");
        on(r -> {
            Task t = poll(r.str("reals_id"));
            JsonObject o = new JsonObject();
            o.addProperty("status", t.resultUrl == null ? 0 : 1);
            return o;
        }, "api/v5.Tenface/showRealTask");
        on(r -> {
            Task t = task(r.str("reals_id"));
            JsonArray list = new JsonArray();
            if (t.resultUrl != null) {
                for (String url : new String[]{t.resultUrl, t.extraUrl}) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", list.size() + 1);
                    o.addProperty("reals_id", Integer.parseInt(t.id));
                    o.addProperty("res_img", url);
                    o.addProperty("status", 1);
                    o.addProperty("err_msg", "");
                    o.addProperty("mtype", 0);
                    list.add(o);
                }
            }
            return list;
        }, "api/v10.Tenface/realInfo");

        // give_type carries the app's function type: 101 AI expand, 102 text to image, else a filter
        on(r -> drawTask(r, r.num("give_type", 100) == 101 ? "expand" : r.num("give_type", 100) == 102 ? "text" : "filter"),
                "api/v10.Aipainting/PDiagram");
        on(r -> drawTask(r, "filter"), "api/v10.Aipainting/putTask");
        on(r -> taskInfo(create(r, "baby", need(r, "init_image"), need(r, "init_image1"))), "api/v10.Aipainting/create");
        on(r -> drawResult(poll(r.str("id"))), "api/v10.Aipainting/getTask", "api/v10.Aipainting/aiPaintingGet",
                "api/v10.Aipainting/babyPredictionGet");

        on(r -> taskInfo(create(r, "hair", need(r, "image_url"), r.str("prompt"), r.str("hair_style"))), "api/v6.task/hairCreate");
        on(r -> taskInfo(create(r, "dress", need(r, "image_url"), need(r, "top_garment_url"))), "api/v6.task/dressCreate");
        on(r -> {
            Task t = poll(r.str("taskid"));
            JsonObject o = conduct(t);
            o.addProperty("resultUrl", orEmpty(t.resultUrl));
            JsonArray all = new JsonArray();
            if (t.resultUrl != null) {
                all.add(t.resultUrl);
            }
            o.add("resultArrUrl", all);
            return o;
        }, "api/v6.task/hairGet");
        on(r -> taskInfo(create(r, "video", need(r, "image_url"), r.str("prompt"))), "api/v6.task/klingCreate");
        on(r -> taskInfo(create(r, "video", need(r, "img_url"), r.str("style"))), "api/v9.task/imgToVideo");
        on(r -> {
            Task t = poll(r.str("taskid"));
            JsonObject o = conduct(t);
            o.addProperty("result", orEmpty(t.resultUrl));
            o.addProperty("remark", orEmpty(t.remark));
            return o;
        }, "api/v6.task/klingGet");
        on(r -> taskInfo(create(r, "dance", need(r, "image_url"), r.str("music_uri"), r.str("pose_sequence_id"))), "api/v10.task/create");
        on(r -> {
            Task t = poll(r.str("taskid"));
            JsonObject o = conduct(t);
            JsonObject result = new JsonObject();
            result.addProperty("video_url", t.resultUrl);
            result.addProperty("music_url", t.extraUrl);
            o.add("result", t.resultUrl == null ? JsonNull.INSTANCE : result);
            o.addProperty("remark", t.remark);
            return o;
        }, "api/v10.task/get");

        // custom (DIY) templates: reviewed for one query, then ready
        on(r -> {
            User u = r.user();
            JsonObject c = new JsonObject();
            c.addProperty("id", ids.incrementAndGet());
            c.addProperty("user_id", u.id);
            c.addProperty("link", need(r, "link"));
            c.addProperty("res_link", r.str("link"));
            c.addProperty("mid", r.num("mid", 0));
            c.addProperty("type", r.num("mid", 0));
            c.addProperty("duration", String.valueOf(r.num("duration", 0)));
            c.addProperty("status", 0);
            c.addProperty("enabled", 1);
            c.addProperty("created", System.currentTimeMillis() / 1000);
            u.custom = c;
            u.customQueries = 0;
            return c;
        }, "api/v5.Tenface/customAdd");
        on(r -> {
            User u = r.user();
            if (u.custom == null) {
                JsonObject none = new JsonObject();
                none.addProperty("id", 0);
                none.addProperty("link", "");
                none.addProperty("local_path", "");
                none.addProperty("status", 0);
                return none;
            }
            if (++u.customQueries > 1) {
                u.custom.addProperty("status", 1);
            }
            return u.custom;
        }, "api/v5.Tenface/customTemplateInfo");
    }

    // ---------------------------------------------------------------- users, gold, orders

    private JsonObject config() {
        return cat.getAsJsonObject("config");
    }

    private Object login(Req r) {
        String type = String.valueOf(r.str("login_type"));
        String key;
        switch (type) {
            case "visitor":
                key = "visitor:" + (r.str("android_id") != null ? r.str("android_id") : r.str("zt") != null ? r.str("zt") : UUID.randomUUID());
                break;
            case "gmail":
                key = "gmail:" + need(r, "openid");
                break;
            case "email":
                key = "email:" + need(r, "email").toLowerCase(Locale.ROOT);
                need(r, "password");
                break;
            default:
                throw new Fail("0", "Unknown login type");
        }
        User u = null;
        for (User each : users) {
            if (key.equals(each.key)) {
                u = each;
            }
        }
        if (u == null) {
            u = new User(ids.incrementAndGet());
            u.key = key;
            u.loginType = type;
            u.email = r.str("email");
            u.password = r.str("password");
            u.nickname = r.str("nickname") != null ? r.str("nickname") : "User" + u.id;
            u.gold = config().get("new_user_gold").getAsInt();
            addMessage(u, "Your works", "", "Everything you make is kept under My Works in your profile.");
            addMessage(u, "Your gold", "", "New accounts start with " + u.gold + " gold. The gold centre in your profile keeps the count.");
            addMessage(u, "Welcome to Veldevik", "", "Pick a template and swap your face into it, or try the AI tools.");
            users.add(u);
        } else if (type.equals("email") && !u.password.equals(r.str("password"))) {
            throw new Fail("0", "Wrong email or password");
        }
        if (r.str("headimgurl") != null) {
            u.photourl = r.str("headimgurl");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return userJson(u, token);
    }

    /** Puts a message first in the user's list, unread, with every field the message list gives. */
    private JsonObject addMessage(User u, String title, String ask, String answer) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date());
        JsonObject m = new JsonObject();
        m.addProperty("id", ids.incrementAndGet());
        m.addProperty("user_id", u.id);
        m.addProperty("title", title);
        m.addProperty("ask", ask);
        m.addProperty("answer", answer);
        m.addProperty("images", "");
        m.addProperty("link", "");
        m.addProperty("created", now);
        m.addProperty("reply_at", answer.isEmpty() ? "" : now);
        m.addProperty("status", 0);
        m.addProperty("enable", 1);
        m.addProperty("is_reply", answer.isEmpty() ? 0 : 1);
        u.messages.add(0, m);
        return m;
    }

    private JsonObject userJson(User u, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("uuid", u.uuid);
        o.addProperty("account_type", u.loginType);
        o.addProperty("email", u.email);
        o.addProperty("nickname", u.nickname);
        o.addProperty("photourl", u.photourl);
        o.addProperty("enabled", 1);
        o.addProperty("is_vip", 0);
        o.addProperty("vip_type", 0);
        o.addProperty("vip_end_time", 0);
        o.addProperty("permanent_vip", 0);
        o.addProperty("created", u.created);
        o.addProperty("region", 0);
        o.addProperty("country", "US");
        o.addProperty("token", token);
        return o;
    }

    private JsonObject storageKeys(Req r) {
        r.user();
        long expires = System.currentTimeMillis() / 1000 + 1800;
        String token = UUID.randomUUID().toString();
        storageKeys.put(token, expires);
        JsonObject o = config().getAsJsonObject("storage").deepCopy();
        o.addProperty("ExpiredTime", expires);
        o.addProperty("RequestId", UUID.randomUUID().toString());
        JsonObject c = new JsonObject();
        c.addProperty("TmpSecretId", "stub-" + Long.toHexString(expires));
        c.addProperty("TmpSecretKey", UUID.randomUUID().toString());
        c.addProperty("Token", token);
        o.add("Credentials", c);
        return o;
    }

    /** The free makes of a function (linktype) that the user has left. */
    private int freeNum(User u, int type) {
        return Math.max(0, config().get("free_saves").getAsInt() - u.freeUsed.getOrDefault(type, 0));
    }

    /**
     * The gold a make costs: what the catalogue says the template that the request names costs (a face-swap
     * template by ModelId, a portrait template by type_id, a material by material_id or tid), else the
     * kind's price in gold_conf, as the app's gold check reads them.
     */
    private int price(Req r, JsonObject kind) {
        JsonObject template = null;
        for (JsonElement e : cat.getAsJsonArray("templates")) {
            if (str(e, "ModelId").equals(r.str("ModelId"))) {
                template = e.getAsJsonObject();
            }
        }
        if (template == null && r.str("type_id") != null) {
            template = find("portrait_templates", r.num("type_id", 0));
        }
        if (template == null) {
            template = find("materials", r.num("material_id", r.num("tid", 0)));
        }
        if (template != null) {
            return template.get("tpl_gold").getAsInt();
        }
        for (JsonElement e : cat.getAsJsonArray("gold_conf")) {
            if (kind.has("gold_type") && str(e, "type").equals(str(kind, "gold_type"))) {
                return e.getAsJsonObject().get("num").getAsInt();
            }
        }
        return 0;
    }

    private void charge(User u, int amount, String remark) {
        if (amount == 0) {
            return;
        }
        if (u.gold + amount < 0) {
            throw new Fail("-4", "Not enough gold");
        }
        u.gold += amount;
        JsonObject log = new JsonObject();
        log.addProperty("type", amount > 0 ? 1 : 2);
        log.addProperty("gold", amount);
        log.addProperty("remarks", remark);
        log.addProperty("created", System.currentTimeMillis() / 1000);
        u.goldLog.add(0, log);
    }

    private Object gold(Req r) {
        User u = r.user();
        JsonObject o = new JsonObject();
        o.addProperty("gold_num", u.gold);
        JsonArray uses = new JsonArray();
        for (JsonElement e : cat.getAsJsonArray("gold_conf")) {
            String type = str(e, "type");
            if (r.str("type") == null || type.equals(r.str("type"))) {
                JsonObject use = new JsonObject();
                use.addProperty("type", type);
                use.addProperty("use_num", e.getAsJsonObject().get("num").getAsInt());
                use.addProperty("play_num", u.made.getOrDefault(Integer.parseInt(type), 0));
                use.addProperty("ai_video_type", r.str("ai_video_type"));
                uses.add(use);
            }
        }
        o.add("type_use_num", uses);
        return o;
    }

    /** A refund of a task's charge (task_id given), else the reward that gold_conf lists for the type. */
    private Object addGold(Req r) {
        User u = r.user();
        String taskId = r.str("task_id");
        if (taskId != null) {
            Task t = task(taskId);
            if (t.userId != u.id || t.refunded) {
                throw new Fail("0", "Nothing to refund");
            }
            t.refunded = true;
            charge(u, t.cost, "refund " + t.kind);
        } else {
            int reward = 0;
            for (JsonElement e : cat.getAsJsonArray("gold_conf")) {
                if (str(e, "type").equals(r.str("type")) && e.getAsJsonObject().has("reward")) {
                    reward = e.getAsJsonObject().get("reward").getAsInt();
                }
            }
            if (reward == 0) {
                throw new Fail("0", "No reward for this type");
            }
            charge(u, reward, "reward");
        }
        JsonObject o = new JsonObject();
        o.addProperty("gold_num", u.gold);
        return o;
    }

    private Object preserve(Req r, Map<Integer, Integer> counter) {
        int type = r.num("linktype", 0);
        counter.merge(type, 1, Integer::sum);
        return new JsonObject();
    }

    private Object order(Req r) {
        User u = r.user();
        JsonObject combo = find("combos", r.num("combo_id", -1));
        if (combo == null) {
            throw new Fail("0", "No such combo");
        }
        JsonObject o = new JsonObject();
        o.addProperty("order_code", "SO" + ids.incrementAndGet());
        o.addProperty("total_fee", r.str("real_price"));
        o.addProperty("combo", str(combo, "title"));
        o.addProperty("combo_id", combo.get("id").getAsInt());
        o.addProperty("pay_type", r.str("pay_type"));
        o.addProperty("pay_url", "");
        o.addProperty("api_type", 0);
        o.addProperty("paid", 0);
        o.addProperty("user_id", u.id);
        orders.put(o.get("order_code").getAsString(), o);
        return o;
    }

    // ---------------------------------------------------------------- catalogue

    private static String str(JsonElement e, String key) {
        JsonElement v = e.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private JsonObject find(String list, int id) {
        for (JsonElement e : cat.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A template (mid 0-2), a portrait template (mid 4) or a material (mid 3) by id. */
    private JsonObject byMid(int mid, int id) {
        if (mid == 3) {
            return find("materials", id);
        }
        if (mid == 4) {
            return find("portrait_templates", id);
        }
        JsonObject t = find("templates", id);
        return t != null && t.get("mid").getAsInt() == mid ? t : null;
    }

    private JsonObject withCollect(JsonObject item, Req r) {
        JsonObject o = item.deepCopy();
        int mid = item.has("mid") ? item.get("mid").getAsInt() : -1;
        o.addProperty("is_collect", r.user != null && r.user.collects.contains(mid + ":" + item.get("id").getAsInt()) ? 1 : 0);
        return o;
    }

    /** Items whose key equals value (any when value is null), minus the comma-separated excluded ids. */
    private static JsonArray filter(JsonArray list, String key, String value, String exclude) {
        Set<String> skip = new LinkedHashSet<>();
        if (exclude != null) {
            for (String s : exclude.split(",")) {
                skip.add(s.trim());
            }
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            if ((value == null || value.equals(str(e, key))) && !skip.contains(str(e, "id"))) {
                out.add(e);
            }
        }
        return out;
    }

    private static JsonArray page(JsonArray list, Req r, int defaultSize) {
        int size = Math.max(1, r.num("pageSize", defaultSize));
        int from = (Math.max(1, r.num("page", 1)) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(list.size(), from + size); i++) {
            out.add(list.get(i));
        }
        return out;
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    private JsonArray templates(int mid, Req r) {
        JsonArray list = filter(filter(cat.getAsJsonArray("templates"), "mid", String.valueOf(mid), r.str("excludeIds")),
                "tag", r.str("type"), null);
        return page(list, r, 10);
    }

    private JsonArray templateTypes(int mid, Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : filter(cat.getAsJsonArray("swap_types"), "mid", String.valueOf(mid), null)) {
            JsonObject type = e.getAsJsonObject().deepCopy();
            type.add("list", filter(filter(cat.getAsJsonArray("templates"), "mid", String.valueOf(mid), null),
                    "tag", str(e, "id"), null));
            out.add(type);
        }
        return page(out, r, 5);
    }

    private JsonArray materials(Req r) {
        JsonArray list = filter(cat.getAsJsonArray("materials"), "class", r.str("class"), r.str("excludeIds"));
        list = filter(list, "typefather", r.str("typefather"), null);
        list = filter(list, "type", r.str("type"), null);
        if (r.str("ids") != null) {
            JsonArray only = new JsonArray();
            for (String id : r.str("ids").split(",")) {
                JsonObject m = find("materials", Integer.parseInt(id.trim()));
                if (m != null) {
                    only.add(m);
                }
            }
            list = only;
        }
        return list;
    }

    private Object search(Req r) {
        String words = String.valueOf(r.str("keywords")).toLowerCase(Locale.ROOT);
        JsonArray out = new JsonArray();
        for (String kind : new String[]{"templates", "materials", "portrait_templates"}) { // mid 0-2, 3 and 4
            for (JsonElement e : cat.getAsJsonArray(kind)) {
                if (str(e, "name").toLowerCase(Locale.ROOT).contains(words) || str(e, "keywords").toLowerCase(Locale.ROOT).contains(words)) {
                    JsonObject s = new JsonObject();
                    for (String k : new String[]{"id", "mid", "tag", "name", "proportion", "thumbimage", "cover_dose", "add_time"}) {
                        JsonObject item = e.getAsJsonObject();
                        s.add(k, item.has(k) ? item.get(k) : item.get("thumb")); // as the collect list does
                    }
                    out.add(s);
                }
            }
        }
        return page(out, r, 8);
    }

    private JsonObject portraits(User u) {
        JsonObject o = config().getAsJsonObject("portraits").deepCopy();
        for (JsonElement item : o.getAsJsonArray("items")) {
            item.getAsJsonObject().addProperty("select", u.portraitChoice != null && u.portraitChoice == o.get("portrait_id").getAsInt());
        }
        return o;
    }

    // ---------------------------------------------------------------- tasks and the renderer

    private static String need(Req r, String key) {
        String v = r.str(key);
        if (v == null) {
            throw new Fail("0", "Missing " + key);
        }
        return v;
    }

    /**
     * The segmentation stand-in: the person mask of an image as a base64 PNG (white = person, black = backdrop),
     * which the cutout screen reads. The backdrop is what joins the image's top edge through small colour steps
     * between neighbouring pixels (a flood fill, so a gradient backdrop stays one piece); the rest is the person.
     */
    private static String personMask(BufferedImage img) throws IOException {
        int w = img.getWidth();
        int h = img.getHeight();
        int[] px = img.getRGB(0, 0, w, h, null, 0, w);
        boolean[] backdrop = new boolean[px.length];
        int[] stack = new int[px.length];
        int top = 0;
        for (int x = 0; x < w; x++) {
            backdrop[x] = true;
            stack[top++] = x;
        }
        while (top > 0) {
            int i = stack[--top];
            int[] next = {i % w > 0 ? i - 1 : -1, i % w < w - 1 ? i + 1 : -1, i - w, i + w};
            for (int n : next) {
                if (n >= 0 && n < px.length && !backdrop[n] && step(px[i], px[n]) < 24) {
                    backdrop[n] = true;
                    stack[top++] = n;
                }
            }
        }
        BufferedImage mask = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < px.length; i++) {
            mask.setRGB(i % w, i / w, backdrop[i] ? 0 : 0xFFFFFF);
        }
        return Base64.getEncoder().encodeToString(Renderer.encode(mask, "png"));
    }

    /** The colour difference of two pixels: the sum of their channels' differences. */
    private static int step(int a, int b) {
        return Math.abs(((a >> 16) & 255) - ((b >> 16) & 255)) + Math.abs(((a >> 8) & 255) - ((b >> 8) & 255))
                + Math.abs((a & 255) - (b & 255));
    }

    /**
     * A task of the kind. While the user has a free make of its function left (the free_num that pres2
     * answers, by which the app offers the make free), the make takes it and costs nothing; else it costs
     * its price. The function is the give_type that the request names, else the kind's linktype (a video
     * with no template, tid 0, is the custom AI video).
     */
    private Task create(Req r, String kind, String... inputs) {
        User u = r.user();
        JsonObject k = cat.getAsJsonObject("task_kinds").getAsJsonObject(kind.equals("video") && r.num("tid", 0) == 0 ? "diyvideo" : kind);
        int type = r.num("give_type", k.get("linktype").getAsInt());
        int cost = 0;
        if (freeNum(u, type) > 0) {
            u.freeUsed.merge(type, 1, Integer::sum);
        } else {
            cost = price(r, k);
        }
        charge(u, -cost, kind);
        Task t = new Task(String.valueOf(ids.incrementAndGet()), kind, inputs, u.id, cost);
        tasks.put(t.id, t);
        return t;
    }

    private Task task(String id) {
        Task t = id == null ? null : tasks.get(id);
        if (t == null) {
            throw new Fail("0", "No such task");
        }
        return t;
    }

    /** The first query finds the task running; the next one finishes it from the user's upload. */
    private Task poll(String id) throws IOException {
        Task t = task(id);
        if (++t.queries > 1 && t.resultUrl == null && t.remark == null) {
            finish(t);
        }
        return t;
    }

    private void finish(Task t) throws IOException {
        switch (t.kind) {
            case "faceswap":
            case "diyswap":
            case "video":
            case "dance": {
                BufferedImage photo = Renderer.imageOf(input(t.inputs[0]));
                if ((t.kind.equals("video") || t.kind.equals("dance")) && !hasFace(photo)) {
                    t.remark = "No face in the photo";
                    break;
                }
                BufferedImage img = Renderer.transform(t.kind, photo, null);
                t.resultUrl = store("results/" + t.id + ".mp4", Renderer.video(img));
                if (t.kind.equals("dance")) {
                    t.extraUrl = store("results/" + t.id + ".wav", Renderer.audio(t.id + t.inputs[0]));
                }
                break;
            }
            case "photo":
                t.resultUrl = result("portrait", new String[]{t.inputs[0], t.inputs[1]}, "jpg");
                t.extraUrl = result("mirror", new String[]{t.inputs[0]}, "jpg");
                break;
            case "text":
                t.resultUrl = store("results/" + t.id + ".png",
                        Renderer.encode(Renderer.recolour("text", Renderer.pattern(t.inputs[0], 128, 128)), "png"));
                break;
            default:
                t.resultUrl = result(t.kind, t.inputs, "png");
        }
    }

    /** Whether the image shows a face by the ML Kit face-detection stand-in's skin rule. */
    private static boolean hasFace(BufferedImage img) {
        int w = img.getWidth();
        int h = img.getHeight();
        InputImage image = InputImage.fromPixels(w, h, img.getRGB(0, 0, w, h, null, 0, w));
        return !FaceDetection.getClient(null).process(image).getResult().isEmpty();
    }

    /** The kind's transform of the first input (with the second for baby and try-on), stored as a result file. */
    private String result(String kind, String[] inputs, String ext) throws IOException {
        BufferedImage first = Renderer.imageOf(input(inputs[0]));
        BufferedImage second = inputs.length > 1 && inputs[1] != null ? Renderer.imageOf(input(inputs[1])) : null;
        String kindKey = inputs.length > 1 && inputs[1] != null && kind.equals("portrait") ? "baby" : kind;
        return store("results/" + ids.incrementAndGet() + "." + ext, Renderer.encode(Renderer.transform(kindKey, first, second), ext));
    }

    private String store(String path, byte[] data) {
        stored.put("/" + path, data);
        return base + path;
    }

    /** The bytes an input names: a file of this server, a base64 image, or else the text itself. */
    private byte[] input(String value) {
        if (value == null) {
            return null;
        }
        if (value.startsWith(base)) {
            String path = "/" + value.substring(base.length()).replaceAll("\\?.*", "");
            byte[] data = stored.get(path);
            if (data == null && path.startsWith("/files/")) {
                try {
                    data = make(path.substring(7));
                } catch (IOException e) {
                    data = null;
                }
            }
            if (data != null) {
                return data;
            }
        }
        if (!value.startsWith("http")) {
            try {
                return Base64.getMimeDecoder().decode(value.replaceFirst("^data:[^,]*,", ""));
            } catch (IllegalArgumentException e) {
                // not base64: fall through to the text itself
            }
        }
        return value.getBytes(StandardCharsets.UTF_8);
    }

    /** Result URLs of a task still running go out empty, never null. */
    private static String orEmpty(String url) {
        return url == null ? "" : url;
    }

    private static JsonObject timing() {
        JsonObject o = new JsonObject();
        o.addProperty("avg_finish_time", 2);
        o.addProperty("intervalTime", 1);
        return o;
    }

    private JsonObject taskInfo(Task t) {
        JsonObject o = timing();
        o.addProperty("taskid", t.id);
        o.addProperty("id", t.id);
        o.addProperty("request_id", t.id);
        o.addProperty("status", 0);
        return o;
    }

    private JsonObject conduct(Task t) {
        JsonObject o = new JsonObject();
        o.addProperty("taskid", t.id);
        o.addProperty("taskConduct", t.remark != null ? -1 : t.resultUrl == null ? 1 : 0);
        return o;
    }

    private Object faceTask(Req r, String kind, String... inputs) {
        Task t = create(r, kind, inputs);
        JsonObject o = timing();
        o.addProperty("JobId", t.id);
        o.addProperty("task_id", t.id);
        o.addProperty("log_id", t.id);
        o.addProperty("EstimatedProcessTime", 2);
        o.addProperty("image", "");
        o.add("ReviewResultSet", new JsonArray());
        return o;
    }

    /** Image face swap answers at once: the result image is made from the user's first face. */
    private Object faceImage(Req r, String... keys) throws IOException {
        Task t = create(r, "imageswap", need(r, keys[0]));
        t.resultUrl = result("mirror", t.inputs, "jpg");
        JsonObject o = timing();
        o.addProperty("JobId", t.id);
        o.addProperty("task_id", t.id);
        o.addProperty("image", t.resultUrl);
        o.add("ReviewResultSet", new JsonArray());
        return o;
    }

    private Object drawTask(Req r, String kind) {
        Task t = create(r, kind, kind.equals("text") ? need(r, "prompt") : need(r, "init_image"));
        JsonObject o = timing();
        o.addProperty("task_id", Integer.parseInt(t.id));
        return o;
    }

    private JsonObject drawResult(Task t) {
        JsonObject o = conduct(t);
        o.addProperty("aipaintingQueueTime", 1);
        JsonObject item = new JsonObject();
        item.addProperty("id", Integer.parseInt(t.id));
        item.addProperty("imageUrl", orEmpty(t.resultUrl));
        item.addProperty("status", t.resultUrl == null ? 0 : 1);
        o.add("list", item);
        return o;
    }
}
