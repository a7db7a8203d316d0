/*
 * Stand-in for the app's API server: a small in-memory replacement of the joke backend, which cannot be
 * had. It signs users in, lists and pages articles by channel, keeps likes, dislikes, shares, collects,
 * comment diggs, comments, replies and history per user, accepts media uploads, answers message and
 * version checks, and serves the agreement and share pages, placeholder images and the update file.
 * State is seeded from seed.json; it listens on 127.0.0.1. Only com.sun.net.httpserver and Gson.
 */
package com.melvabex.joke.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

public class ApiServer {

    private static final int PAGE_SIZE = 5;
    private static final int COMMENT_PAGE_SIZE = 10;
    private static final int[] COLOURS = {0xE57373, 0x64B5F6, 0x81C784, 0xFFD54F, 0xBA68C8, 0x4DB6AC, 0xFF8A65};

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final int port;
    private HttpServer server;
    private boolean failing;
    private final List<String> requests = new ArrayList<>();

    // State, rebuilt by reset(). Users, articles and comments are kept as the seed's JSON objects.
    private Map<String, JsonObject> users;
    private Map<String, String> userByToken, userByName;
    private Map<String, JsonObject> articles;
    private Map<String, JsonObject> comments;
    private Map<String, int[]> imageSizes;
    private Set<String> likes, dislikes, diggs;            // "userKey|id"
    private Map<String, List<String>> collects, histories;  // userKey -> article ids (collects newest first)
    private Map<String, Integer> pagers;                    // "token|channel" -> next page
    private Map<String, boolean[]> messages;                // userId -> {interact, system}
    private Map<String, byte[]> files;
    private String latestVersion;
    private int forcedUpdate;
    private long lastCommentId;

    /** @param port the port to listen on; 0 picks a free one. */
    public ApiServer(int port) {
        this.port = port;
        reset();
    }

    public static void main(String[] args) {
        ApiServer server = new ApiServer(8090);
        server.start();
        System.out.println("API server stand-in at " + server.baseUrl());
    }

    public synchronized void start() {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::handle);
        server.start();
    }

    public synchronized void stop() {
        server.stop(0);
    }

    /** For example "http://127.0.0.1:8090/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    // ---- accessors for tests ----

    /** Reloads the seed and forgets users, actions, uploads and the failure mode. */
    public synchronized void reset() {
        JsonObject seed = loadSeed();
        users = new LinkedHashMap<>();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            users.put(str(e.getAsJsonObject(), "userId"), e.getAsJsonObject());
        }
        articles = new LinkedHashMap<>();
        comments = new LinkedHashMap<>();
        imageSizes = new HashMap<>();
        for (JsonElement e : seed.getAsJsonArray("articles")) {
            articles.put(str(e.getAsJsonObject(), "articleId"), e.getAsJsonObject());
            noteSizes(e.getAsJsonObject().getAsJsonArray("jokeMediaList"));
        }
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            comments.put(str(c, "commentId"), c);
            noteSizes(c.getAsJsonArray("mediaList"));
            lastCommentId = Math.max(lastCommentId, c.get("id").getAsLong());
        }
        JsonObject version = seed.getAsJsonObject("latestVersion");
        latestVersion = str(version, "versionName");
        forcedUpdate = version.get("forcedUpdate").getAsInt();
        userByToken = new HashMap<>();
        userByName = new HashMap<>();
        likes = new HashSet<>();
        dislikes = new HashSet<>();
        diggs = new HashSet<>();
        collects = new HashMap<>();
        histories = new HashMap<>();
        pagers = new HashMap<>();
        messages = new HashMap<>();
        files = new HashMap<>();
        failing = false;
        requests.clear();
    }

    /** When set, every request is answered 500 {"message": ...}. */
    public synchronized void setFailing(boolean failing) {
        this.failing = failing;
    }

    /** Signs a name in as the app's login does and returns the token. */
    public synchronized String login(String name) {
        return str(signIn(name), "token");
    }

    /** The article ids saved through history/save for this token (null: not signed in), oldest first. */
    public synchronized List<String> history(String token) {
        return new ArrayList<>(histories.getOrDefault(userKey(token), new ArrayList<>()));
    }

    /** The article ids the token's user collected, newest first. */
    public synchronized List<String> collection(String token) {
        return new ArrayList<>(collects.getOrDefault(userKey(token), new ArrayList<>()));
    }

    /** The article as article/detail answers it for this token, as JSON text. */
    public synchronized String articleJson(String articleId, String token) {
        return gson.toJson(expand(articleView(article(articleId), userKey(token))));
    }

    /** Sets what message/check answers for this token's user (fresh users have both new). */
    public synchronized void setNewMessages(String token, boolean interact, boolean system) {
        messages.put(userKey(token), new boolean[]{interact, system});
    }

    public synchronized void setLatestVersion(String versionName, int forcedUpdate) {
        this.latestVersion = versionName;
        this.forcedUpdate = forcedUpdate;
    }

    /** Bytes uploaded under this name (the last part of the returned URL), or null. */
    public synchronized byte[] uploadedFile(String name) {
        return files.get(name);
    }

    /** Every request so far as "METHOD path", for example "POST article/like". */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    // ---- request handling ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            Object result;
            synchronized (this) {
                result = route(ex);
            }
            if (result instanceof Raw) {
                send(ex, 200, ((Raw) result).type, ((Raw) result).body);
            } else {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(expand(gson.toJsonTree(result))).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Fail f) {
            sendMessage(ex, f.code, f.getMessage());
        } catch (RuntimeException e) {
            sendMessage(ex, 500, String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private Object route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        requests.add(ex.getRequestMethod() + " " + path);
        if (failing) throw new Fail(500, "server error");
        byte[] body = ex.getRequestBody().readAllBytes();
        Map<String, String> p = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), p);
        }
        String token = ex.getRequestHeaders().getFirst("token");
        String user = userByToken.get(token == null ? "" : token);   // null when not signed in
        String key = user == null ? "" : user;
        Map<String, Object> ok = new HashMap<>();

        switch (path) {
            case "login":
                if (isEmpty(p.get("name"))) throw new Fail(400, "name is required");
                return signIn(p.get("name"));
            case "article/list": {
                String pagerKey = (token == null ? "" : token) + "|" + p.get("channel");
                int page = pagers.getOrDefault(pagerKey, 0);
                pagers.put(pagerKey, page + 1);
                List<JsonObject> all = new ArrayList<>();
                for (JsonObject a : articles.values()) {
                    if (str(a, "channel").equals(p.get("channel"))) all.add(articleView(a, key));
                }
                return slice(all, page * PAGE_SIZE, PAGE_SIZE);
            }
            case "article/detail":
                return articleView(article(p.get("articleId")), key);
            case "article/collectList": {
                requireUser(user);
                List<String> ids = collects.getOrDefault(key, new ArrayList<>());
                String last = p.get("lastArticleId");
                if (!isEmpty(last) && !ids.contains(last)) return new ArrayList<>();
                List<JsonObject> page = new ArrayList<>();
                for (String id : slice(ids, ids.indexOf(last) + 1, PAGE_SIZE)) page.add(articleView(article(id), key));
                return page;
            }
            case "article/like":
                toggle(likes, key, article(p.get("articleId")), "likeCount", true);
                toggle(dislikes, key, article(p.get("articleId")), null, false);
                return ok;
            case "article/cancelLike":
                toggle(likes, key, article(p.get("articleId")), "likeCount", false);
                return ok;
            case "article/dislike":
                toggle(dislikes, key, article(p.get("articleId")), null, true);
                toggle(likes, key, article(p.get("articleId")), "likeCount", false);
                return ok;
            case "article/cancelDislike":
                toggle(dislikes, key, article(p.get("articleId")), null, false);
                return ok;
            case "article/share": {
                JsonObject a = article(p.get("articleId"));
                a.addProperty("shareCount", a.get("shareCount").getAsInt() + 1);
                return ok;
            }
            case "article/collect": {
                requireUser(user);
                List<String> ids = collects.computeIfAbsent(key, k -> new ArrayList<>());
                String id = str(article(p.get("articleId")), "articleId");
                if (!ids.contains(id)) ids.add(0, id);
                return ok;
            }
            case "article/cancelCollect":
                requireUser(user);
                collects.getOrDefault(key, new ArrayList<>()).remove(p.get("articleId"));
                return ok;
            case "history/save":
                histories.computeIfAbsent(key, k -> new ArrayList<>()).add(str(article(p.get("articleId")), "articleId"));
                return ok;
            case "comment/list": {
                String articleId = str(article(p.get("articleId")), "articleId");
                long lastId = isEmpty(p.get("lastId")) ? 0 : Long.parseLong(p.get("lastId"));
                List<JsonObject> page = new ArrayList<>();
                for (JsonObject c : comments.values()) {
                    if (page.size() < COMMENT_PAGE_SIZE && str(c, "belongArticleId").equals(articleId)
                            && !c.has("firstLevelCommentId") && c.get("id").getAsLong() > lastId) {
                        page.add(commentView(c, key));
                    }
                }
                return page;
            }
            case "comment/detail":
                return commentView(comment(p.get("commentId")), key);
            case "comment/replyList": {
                int page = Integer.parseInt(p.getOrDefault("page", "0"));
                int size = Integer.parseInt(p.getOrDefault("size", "10"));
                List<JsonObject> replies = new ArrayList<>();
                for (JsonObject c : replies(str(comment(p.get("commentId")), "commentId"))) {
                    replies.add(commentView(c, key));
                }
                return slice(replies, page * size, size);
            }
            case "comment/digg":
            case "comment/cancelDigg": {
                // The token header names the user; the form's token or userId stand in when it is absent.
                if (user == null && userByToken.containsKey(p.getOrDefault("token", ""))) key = userByToken.get(p.get("token"));
                if (user == null && users.containsKey(p.getOrDefault("userId", ""))) key = p.get("userId");
                toggle(diggs, key, comment(p.get("commentId")), "likeCount", path.equals("comment/digg"));
                return ok;
            }
            case "comment/publish":
                requireUser(user);
                return commentView(publish(user, p), key);
            case "upload":
                return Map.of("url", baseUrl() + "files/" + upload(contentType, body));
            case "message/check": {
                boolean[] flags = user == null ? new boolean[2] : messages.computeIfAbsent(key, k -> new boolean[]{true, true});
                Map<String, Object> m = new HashMap<>();
                m.put("hasNewInteractMsg", flags[0]);
                m.put("hasNewSysMsg", flags[1]);
                return m;
            }
            case "version/check": {
                // updated means a newer version than the client's exists (the app offers the download then).
                Map<String, Object> v = new HashMap<>();
                v.put("updated", compareVersions(p.getOrDefault("versionName", "0"), latestVersion) < 0);
                v.put("versionName", latestVersion);
                v.put("forcedUpdate", forcedUpdate);
                v.put("downLoadUrl", baseUrl() + "apk/joke.apk");
                return v;
            }
            case "agreement/userAgreement.html":
                return html("用户协议", "使用本应用即表示你同意遵守社区规范，文明发言，不发布违法内容。");
            case "agreement/privacyAgreement.html":
                return html("隐私政策", "我们只保存你的昵称、头像与你在应用内的操作记录，不会向第三方提供。");
            case "detail": {
                JsonObject a = article(p.get("id"));
                return html(str(users.get(str(a, "author")), "nickName") + "的分享", str(a, "textContent"));
            }
            case "apk/joke.apk": {
                byte[] apk = new byte[4096];
                apk[0] = 'P';
                apk[1] = 'K';
                return new Raw("application/vnd.android.package-archive", apk);
            }
            default:
                break;
        }
        String name = path.substring(path.indexOf('/') + 1);
        if (path.startsWith("images/")) return new Raw(URLConnection.guessContentTypeFromName(name), image(path, name));
        if (path.startsWith("videos/")) return new Raw("video/mp4", ("placeholder video " + name).getBytes(StandardCharsets.UTF_8));
        if (path.startsWith("files/") && files.containsKey(name)) {
            String type = URLConnection.guessContentTypeFromName(name);
            return new Raw(type == null ? "application/octet-stream" : type, files.get(name));
        }
        throw new Fail(404, "not found: " + path);
    }

    // ---- the work ----

    private JsonObject signIn(String name) {
        String userId = userByName.get(name);
        if (userId == null) {
            userId = "user" + (userByName.size() + 1);
            JsonObject u = new JsonObject();
            u.addProperty("userId", userId);
            u.addProperty("nickName", name);
            u.addProperty("headPic", "images/head0.png");
            u.addProperty("token", UUID.randomUUID().toString());
            users.put(userId, u);
            userByName.put(name, userId);
            userByToken.put(str(u, "token"), userId);
        }
        return users.get(userId).deepCopy();
    }

    /** Adds or removes "key|id" in the set; a change moves the counter (when given) by one. */
    private void toggle(Set<String> set, String key, JsonObject target, String counter, boolean add) {
        String id = target.has("commentId") ? str(target, "commentId") : str(target, "articleId");
        boolean changed = add ? set.add(key + "|" + id) : set.remove(key + "|" + id);
        if (changed && counter != null) {
            target.addProperty(counter, target.get(counter).getAsInt() + (add ? 1 : -1));
        }
    }

    private JsonObject publish(String userId, Map<String, String> p) {
        JsonObject a = article(p.get("articleId"));
        JsonObject c = new JsonObject();
        lastCommentId++;
        c.addProperty("id", lastCommentId);
        c.addProperty("commentId", "c" + lastCommentId);
        c.addProperty("belongArticleId", str(a, "articleId"));
        if (!isEmpty(p.get("replyTo"))) {
            // A reply to a reply belongs to the same first-level comment.
            JsonObject parent = comment(p.get("replyTo"));
            c.addProperty("firstLevelCommentId", parent.has("firstLevelCommentId") ? str(parent, "firstLevelCommentId") : str(parent, "commentId"));
        }
        c.addProperty("author", userId);
        c.addProperty("content", p.getOrDefault("content", ""));
        c.addProperty("likeCount", 0);
        JsonArray media = new JsonArray();
        for (String url : p.getOrDefault("photoUrls", "").split(",")) {
            if (url.trim().isEmpty()) continue;
            JsonObject m = new JsonObject();
            m.addProperty("mediaUrl", url.trim());
            int[] size = uploadedSize(url.trim());
            m.addProperty("mediaWidth", size[0]);
            m.addProperty("mediaHeight", size[1]);
            m.addProperty("mediaType", "normal");
            media.add(m);
        }
        c.add("mediaList", media);
        comments.put(str(c, "commentId"), c);
        return c;
    }

    /** Stores the multipart part named "file" and returns its stored name. */
    private String upload(String contentType, byte[] body) {
        if (contentType == null || !contentType.contains("boundary=")) throw new Fail(400, "multipart body expected");
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int headStart = pos + delimiter.length + 2;
            int dataStart = indexOf(body, headEnd, headStart);
            int next = dataStart < 0 ? -1 : indexOf(body, delimiter, dataStart + 4);
            if (next < 0) break;
            String head = new String(body, headStart, dataStart - headStart, StandardCharsets.UTF_8);
            if (head.contains("name=\"file\"")) {
                String fileName = "upload";
                int i = head.indexOf("filename=\"");
                if (i >= 0) fileName = head.substring(i + 10, head.indexOf('"', i + 10));
                String name = "f" + (files.size() + 1) + "_" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
                files.put(name, Arrays.copyOfRange(body, dataStart + 4, next - 2));
                return name;
            }
            pos = next;
        }
        throw new Fail(400, "no part named file");
    }

    /** A solid-colour image, sized as the seed's media that use this path (else 96x96). */
    private byte[] image(String path, String name) throws IOException {
        int[] size = imageSizes.getOrDefault(path, new int[]{96, 96});
        BufferedImage img = new BufferedImage(size[0], size[1], BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(COLOURS[Math.floorMod(name.hashCode(), COLOURS.length)]));
        g.fillRect(0, 0, size[0], size[1]);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, name.endsWith(".gif") ? "gif" : name.endsWith(".jpg") ? "jpg" : "png", out);
        return out.toByteArray();
    }

    /** Width and height of an uploaded image given by its URL; 0x0 when unknown. */
    private int[] uploadedSize(String url) {
        byte[] bytes = files.get(url.substring(url.lastIndexOf('/') + 1));
        try {
            BufferedImage img = bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
            return img == null ? new int[2] : new int[]{img.getWidth(), img.getHeight()};
        } catch (IOException e) {
            return new int[2];
        }
    }

    // ---- views: copies of the stored objects with the author and per-user flags filled in ----

    private JsonObject articleView(JsonObject a, String key) {
        JsonObject o = a.deepCopy();
        String id = str(a, "articleId");
        o.add("author", userView(str(a, "author")));
        o.addProperty("liked", likes.contains(key + "|" + id));
        o.addProperty("disliked", dislikes.contains(key + "|" + id));
        o.addProperty("collected", collects.getOrDefault(key, new ArrayList<>()).contains(id));
        int count = 0;
        for (JsonObject c : comments.values()) {
            if (str(c, "belongArticleId").equals(id)) count++;
        }
        o.addProperty("commentCount", count);
        JsonArray god = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("godComments")) god.add(commentView(comment(e.getAsString()), key));
        o.add("godComments", god);
        return o;
    }

    private JsonObject commentView(JsonObject c, String key) {
        JsonObject o = c.deepCopy();
        o.add("author", userView(str(c, "author")));
        o.addProperty("liked", diggs.contains(key + "|" + str(c, "commentId")));
        o.addProperty("replyCount", replies(str(c, "commentId")).size());
        return o;
    }

    private JsonObject userView(String userId) {
        JsonObject u = users.get(userId).deepCopy();
        u.remove("token");
        return u;
    }

    /** Replaces relative media paths (mediaUrl, coverUrl, headPic) with URLs on this server. */
    private JsonElement expand(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement child : e.getAsJsonArray()) expand(child);
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                boolean media = Arrays.asList("mediaUrl", "coverUrl", "headPic").contains(entry.getKey());
                if (media && entry.getValue().isJsonPrimitive() && !entry.getValue().getAsString().startsWith("http")) {
                    entry.setValue(new JsonPrimitive(baseUrl() + entry.getValue().getAsString()));
                } else {
                    expand(entry.getValue());
                }
            }
        }
        return e;
    }

    // ---- helpers ----

    private JsonObject article(String articleId) {
        JsonObject a = articles.get(articleId == null ? "" : articleId);
        if (a == null) throw new Fail(404, "no article " + articleId);
        return a;
    }

    private JsonObject comment(String commentId) {
        JsonObject c = comments.get(commentId == null ? "" : commentId);
        if (c == null) throw new Fail(404, "no comment " + commentId);
        return c;
    }

    private List<JsonObject> replies(String commentId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : comments.values()) {
            if (c.has("firstLevelCommentId") && str(c, "firstLevelCommentId").equals(commentId)) list.add(c);
        }
        return list;
    }

    private void requireUser(String user) {
        if (user == null) throw new Fail(401, "请先登录");
    }

    private String userKey(String token) {
        return userByToken.getOrDefault(token == null ? "" : token, "");
    }

    private void noteSizes(JsonArray media) {
        for (JsonElement e : media) {
            JsonObject m = e.getAsJsonObject();
            int[] size = {m.get("mediaWidth").getAsInt(), m.get("mediaHeight").getAsInt()};
            imageSizes.put(str(m, "mediaUrl"), size);
            if (m.has("coverUrl")) imageSizes.put(str(m, "coverUrl"), size);
        }
    }

    private JsonObject loadSeed() {
        try (InputStream in = ApiServer.class.getResourceAsStream("seed.json") != null
                ? ApiServer.class.getResourceAsStream("seed.json")
                : new FileInputStream("stubs/com/melvabex/joke/server/seed.json")) {
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Raw html(String title, String text) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head>"
                + "<body><h1>" + escape(title) + "</h1><p>" + escape(text) + "</p></body></html>";
        return new Raw("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (isEmpty(form)) return;
        for (String pair : form.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? parseInt(x[i]) : 0, i < y.length ? parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private static int parseInt(String s) {
        String digits = s.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private static <T> List<T> slice(List<T> list, int from, int size) {
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static String str(JsonObject o, String name) {
        return o.get(name).getAsString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    private void sendMessage(HttpExchange ex, int code, String message) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        send(ex, code, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A non-JSON answer. */
    private static final class Raw {
        final String type;
        final byte[] body;

        Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    /** An error answer: HTTP code with {"message": ...}. */
    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
