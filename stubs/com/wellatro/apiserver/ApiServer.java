/*
 * Stand-in for the app's API server. The real server is the maker's and can't be had
 * here, so this small HTTP server on loopback answers the API paths that the app's requests call
 * (ApiTask, ApiRequest, the *Request classes), computed from a data folder of JSON files that a
 * user can edit: channels.json, articles.json (with each article's content), comments.json,
 * users.json (with whom each follows), messages.json, ads.json (with the activity page),
 * glory_levels.json and feedback.json (the readers' chats with the editors). What the app posts
 * (a comment, a like, a dislike, a follow, a favourite, a glory rank, a feedback message) is
 * kept while the server runs and shows in the next answers.
 * Ads, billing and sign-in stay plain: ads are passed on as ads.json lists them, none chosen or
 * priced; a pay request answers unpaid; a third-party sign-in is refused. The text message codes
 * of a mobile login, of binding a mobile number to the signed-in user and of resetting a password
 * go to an outbox (textMessageTo) instead of a phone, and are checked when they come back.
 *
 * Answers are JSON: {"status":"success","code":0,...} or {"status":"failed","code":N,"reason":...}
 * with N = 10 for a missing or bad parameter, 33 for a request that needs a login, 220 for a
 * refused sign-in or a wrong text message code, 246 for binding a number that another user has
 * (the reason is that user's nickname; sent again with user_confirm, the number moves), 25 for a
 * comment or a published post of a signed-in user (not a guest) without a bound mobile number,
 * 683 for an unknown invite code. An unknown path gets HTTP 404.
 * The user of a request is the one whose login answer gave the cookie it sends; without one, its
 * likes, dislikes and follows are kept for an anonymous user.
 *
 * Start: java -cp <classes>:<gson jar> com.wellatro.apiserver.ApiServer [data folder] [port]
 * (the README gives the Maven command); the app reaches it through its setting api_base_url.
 */
package com.wellatro.apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

public class ApiServer {
    static final int BAD_PARAM = 10;
    static final int NEED_LOGIN = 33;
    static final int SIGN_IN_REFUSED = 220;
    static final int MOBILE_TAKEN = 246;
    static final int NEED_MOBILE = 25;
    static final int BAD_INVITE_CODE = 683;

    private final JsonArray channels;
    /** The apps (channel groups) that can be added (apps.json); each reader starts with those marked "added". */
    private final JsonArray apps;
    private final JsonArray articles;
    private final JsonArray comments;
    private final JsonArray users;
    private final JsonArray messages;
    private final JsonObject ads;
    /** The game's glory ranks (glory_levels.json) and the readers' feedback chats (feedback.json). */
    private final JsonArray gloryLevels;
    /** The app's own pages (channels.json's type "special", e.g. the reader's groups, -997): listed in the home group only. */
    private final JsonArray specialChannels = new JsonArray();
    private final JsonArray feedback;
    /** Per user key: the glory rank chosen. */
    private final Map<String, String> gloryRanks = new HashMap<>();
    /** Per user key and docid ("key/docid"): when the favourite was added, in milliseconds. */
    private final Map<String, Long> likedAt = new HashMap<>();
    private long lastLikeTime;
    /** Per docid: when its tags last changed, in milliseconds (its favourites' updateTime). */
    private final Map<String, Long> taggedAt = new HashMap<>();
    /** Cookie token to user. */
    private final Map<String, JsonObject> sessions = new HashMap<>();
    /** Per mobile number, the text message code last sent to it: this stand-in's outbox. */
    private final Map<String, String> textMessages = new HashMap<>();
    private final Random codes = new Random();
    /** Per user key ("" for anonymous): liked (favourite) docids, disliked docids, followed userids. */
    private final Map<String, Set<String>> likes = new HashMap<>();
    private final Map<String, Set<String>> dislikes = new HashMap<>();
    /** Per user key: "up:docid" and "thumb_down:docid" for the thumbs given. */
    private final Map<String, Set<String>> thumbs = new HashMap<>();
    private final Map<String, Set<String>> follows = new HashMap<>();
    private final Map<String, Set<String>> likedComments = new HashMap<>();
    /** Per user key: the ids of the channels subscribed, in order; all of channels.json until changed. */
    private final Map<String, Set<String>> subscribed = new HashMap<>();
    /** Per user key: the ids of the apps added, in order. */
    private final Map<String, Set<String>> addedApps = new HashMap<>();
    /** Per user key: the reader's own channel groups (group/group-update with a name), in order of creation. */
    private final Map<String, JsonArray> ownGroups = new HashMap<>();
    /** The offline log files uploaded (the bytes as sent, unzipped). */
    private final List<byte[]> logs = new ArrayList<>();
    /** Publish tokens given out, and uploaded pictures by name ("ugc/images/NAME" serves one). */
    private final Set<String> publishTokens = new LinkedHashSet<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    /** Favourite uid to its tags. */
    private final Map<String, Set<String>> tags = new HashMap<>();
    /** Reports, answers, liked URLs, logs and other posts that are only kept. */
    private final List<JsonObject> records = new ArrayList<>();
    private int nextId = 1000;
    private HttpServer http;
    /** Ad images ("ads/images/NAME" serves images/NAME of the data folder). */
    private final File imageDir;
    /** The video files ("videos/NAME" serves videos/NAME of the data folder), and the base URL of the call being answered. */
    private final File videoDir;
    /** The audio files ("audios/NAME" serves audios/NAME of the data folder). */
    private final File audioDir;
    /** Hot patches by app version: patches/VERSION/NAME.apk is patch NAME for that version. */
    private final File patchDir;
    private String base = "";
    /** The update package ("update/NAME" serves update/NAME of the data folder), also served over TLS
     * with the key store tls.p12 of the data folder (password "apiserver"), on httpsPort. */
    private final File updateDir;
    /** The latest version offered (update/latest.json): its fields as config/client-version answers them, and its package, a file of update/. */
    private final JsonObject latestVersion;
    private com.sun.net.httpserver.HttpsServer https;
    private int httpsPort;

    public ApiServer(File dataDir) throws IOException {
        channels = new JsonArray();
        for (JsonElement channel : read(dataDir, "channels.json").getAsJsonArray()) {
            (str(channel.getAsJsonObject(), "type").equals("special") ? specialChannels : channels).add(channel);
        }
        apps = read(dataDir, "apps.json").getAsJsonArray();
        articles = read(dataDir, "articles.json").getAsJsonArray();
        comments = read(dataDir, "comments.json").getAsJsonArray();
        users = read(dataDir, "users.json").getAsJsonArray();
        messages = read(dataDir, "messages.json").getAsJsonArray();
        ads = read(dataDir, "ads.json").getAsJsonObject();
        imageDir = new File(dataDir, "images");
        videoDir = new File(dataDir, "videos");
        audioDir = new File(dataDir, "audios");
        patchDir = new File(dataDir, "patches");
        updateDir = new File(dataDir, "update");
        latestVersion = read(updateDir, "latest.json").getAsJsonObject();
        gloryLevels = read(dataDir, "glory_levels.json").getAsJsonArray();
        feedback = read(dataDir, "feedback.json").getAsJsonArray();
        for (JsonObject user : copy(users)) {
            if (user.has("following")) {
                for (JsonElement id : user.getAsJsonArray("following")) {
                    setOf(follows, str(user, "userid")).add(id.getAsString());
                }
            }
        }
    }

    private static JsonElement read(File dir, String name) throws IOException {
        byte[] bytes = Files.readAllBytes(new File(dir, name).toPath());
        return JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
    }

    /** Listens on the loopback address; port 0 picks a free one. Returns the port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        File keys = new File(updateDir.getParentFile(), "tls.p12");
        if (keys.isFile()) {
            try (InputStream in = new java.io.FileInputStream(keys)) {
                java.security.KeyStore store = java.security.KeyStore.getInstance("PKCS12");
                store.load(in, "apiserver".toCharArray());
                javax.net.ssl.KeyManagerFactory kmf = javax.net.ssl.KeyManagerFactory.getInstance(
                        javax.net.ssl.KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(store, "apiserver".toCharArray());
                javax.net.ssl.SSLContext tls = javax.net.ssl.SSLContext.getInstance("TLS");
                tls.init(kmf.getKeyManagers(), null, null);
                https = com.sun.net.httpserver.HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                https.setHttpsConfigurator(new com.sun.net.httpserver.HttpsConfigurator(tls));
            } catch (java.security.GeneralSecurityException e) {
                throw new IOException(e);
            }
            https.createContext("/", this::handle);
            https.setExecutor(Executors.newCachedThreadPool());
            https.start();
            httpsPort = https.getAddress().getPort();
        }
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        if (https != null) {
            https.stop(0);
        }
    }

    public static void main(String[] args) throws IOException {
        File dir = new File(args.length > 0 ? args[0] : "stubs/apiserver-data");
        ApiServer server = new ApiServer(dir);
        int port = server.start(args.length > 1 ? Integer.parseInt(args[1]) : 8700);
        System.out.println("API server on http://localhost:" + port + "/ with data from " + dir);
        System.out.println("update files over TLS on https://localhost:" + server.httpsPort + "/update/");
    }

    /** A failed answer with its code. */
    static class Failure extends RuntimeException {
        final int code;

        Failure(int code, String reason) {
            super(reason);
            this.code = code;
        }
    }

    /** One request: its parameters (query, form or JSON body) and its user. */
    class Call {
        final Map<String, String> params = new HashMap<>();
        JsonObject body = new JsonObject();
        JsonObject user;
        /** This server as the app reached it ("http://host:port/"), for ad image addresses. */
        String base;
        /** The file part of a multipart form, if any. */
        byte[] file;
        /** The API path called, as kept with a report. */
        String path;

        String param(String name) {
            String value = params.get(name);
            if ((value == null || value.isEmpty()) && body.has(name) && body.get(name).isJsonPrimitive()) {
                value = body.get(name).getAsString();
            }
            return value == null || value.isEmpty() ? null : value;
        }

        String required(String name) {
            String value = param(name);
            if (value == null) {
                throw new Failure(BAD_PARAM, "missing parameter " + name);
            }
            return value;
        }

        int intParam(String name, int fallback) {
            String value = param(name);
            try {
                return value == null ? fallback : Integer.parseInt(value);
            } catch (NumberFormatException e) {
                throw new Failure(BAD_PARAM, "bad parameter " + name);
            }
        }

        boolean flag(String name) {
            return "true".equals(param(name)) || "1".equals(param(name));
        }

        String userKey() {
            return user == null ? "" : str(user, "userid");
        }

        JsonObject loggedIn() {
            if (user == null) {
                throw new Failure(NEED_LOGIN, "login required");
            }
            return user;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject answer;
        try {
            URI uri = exchange.getRequestURI();
            // A path that starts with "//" (a base URL ending in '/' and a path starting with one)
            // reads as an authority: it is put back in front of the path.
            String path = uri.getPath();
            if (uri.getScheme() == null && uri.getRawAuthority() != null) {
                path = "/" + uri.getRawAuthority() + path;
            }
            path = path.replaceAll("/+", "/").replaceFirst("^/", "");
            if (path.startsWith("ads/images/") || path.startsWith("images/")) {
                sendImage(exchange, new File(imageDir, new File(path).getName()));
                return;
            }
            if (path.startsWith("videos/")) {
                exchange.getResponseHeaders().set("Content-Type", "video/mp4");
                sendImage(exchange, new File(videoDir, new File(path).getName()));
                return;
            }
            if (path.startsWith("audios/")) {
                exchange.getResponseHeaders().set("Content-Type", "audio/wav");
                sendImage(exchange, new File(audioDir, new File(path).getName()));
                return;
            }
            if (path.startsWith("patches/")) {
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                sendImage(exchange, new File(patchDir, path.substring("patches/".length())));
                return;
            }
            if (path.equals("group/add-app")) {
                Call call = new Call();
                byte[] page;
                synchronized (this) {
                    call.user = sessionUser(exchange.getRequestHeaders().getFirst("Cookie"));
                    page = addAppPage(call).getBytes(StandardCharsets.UTF_8);
                }
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                sendBytes(exchange, page);
                return;
            }
            if (path.startsWith("update/")) {
                exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
                sendImage(exchange, new File(updateDir, new File(path).getName()));
                return;
            }
            if (path.startsWith("ugc/images/")) {
                byte[] image;
                synchronized (this) {
                    image = uploads.get(new File(path).getName());
                }
                sendBytes(exchange, image == null ? new byte[0] : image);
                return;
            }
            Call call = new Call();
            call.path = path;
            call.base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            parseForm(exchange.getRequestURI().getRawQuery(), call.params);
            byte[] body = readAll(exchange.getRequestBody());
            if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding")) && body.length > 0) {
                try {
                    body = readAll(new GZIPInputStream(new ByteArrayInputStream(body)));
                } catch (IOException e) {
                    // some requests mark a plain body as gzip: it is read as sent
                }
            }
            String text = new String(body, StandardCharsets.UTF_8).trim();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (path.equals("android/")) {
                // an offline log file (LogApiUrl): records of bytes, kept as they came
                call.file = body;
            } else if (type != null && type.startsWith("multipart/form-data") && type.contains("boundary=")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), call);
            } else if (text.startsWith("{")) {
                try {
                    call.body = JsonParser.parseString(text).getAsJsonObject();
                } catch (RuntimeException e) {
                    throw new Failure(BAD_PARAM, "bad JSON body");
                }
            } else if (!text.isEmpty()) {
                parseForm(text, call.params);
            }
            synchronized (this) {
                call.user = sessionUser(exchange.getRequestHeaders().getFirst("Cookie"));
                base = call.base;
                answer = route(path, call);
            }
            if (answer == null) {
                status = 404;
                answer = failed(404, "unknown api " + path);
            } else {
                answer.addProperty("status", "success");
                answer.addProperty("code", 0);
            }
        } catch (Failure f) {
            answer = failed(f.code, f.getMessage());
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void sendImage(HttpExchange exchange, File file) throws IOException {
        sendBytes(exchange, file.isFile() ? java.nio.file.Files.readAllBytes(file.toPath()) : new byte[0]);
    }

    private static void sendBytes(HttpExchange exchange, byte[] out) throws IOException {
        exchange.getResponseHeaders().putIfAbsent("Content-Type", java.util.Collections.singletonList("image/png"));
        exchange.sendResponseHeaders(out.length > 0 ? 200 : 404, out.length > 0 ? out.length : -1);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static JsonObject failed(int code, String reason) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "failed");
        answer.addProperty("code", code);
        answer.addProperty("reason", reason);
        return answer;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** A multipart form: its text fields go to the parameters, a part with a file name to call.file. */
    private static void parseMultipart(byte[] body, String boundary, Call call) {
        // ISO-8859-1 keeps one char a byte, so the file's bytes come back unchanged
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (head.contains("filename=")) {
                call.file = content.getBytes(StandardCharsets.ISO_8859_1);
            } else if (name.find()) {
                call.params.putIfAbsent(name.group(1),
                        new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    /** The first value of each name wins; a value that doesn't decode is kept as sent. */
    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String name = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            try {
                value = URLDecoder.decode(value, "UTF-8");
            } catch (IllegalArgumentException | UnsupportedEncodingException e) {
                // kept as sent
            }
            if (!into.containsKey(name)) {
                into.put(name, value);
            }
        }
    }

    private JsonObject sessionUser(String cookie) {
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("JSESSIONID") && sessions.containsKey(kv[1])) {
                    return sessions.get(kv[1]);
                }
            }
        }
        return null;
    }

    /** Null for an unknown path. */
    private JsonObject route(String path, Call c) {
        switch (path) {
            case "channel/news-list-for-channel":
                return newsList(c, channelDocs(findChannel(c.required("channel_id"))), findChannel(c.param("channel_id")));
            case "channel/news-list-for-entity":
            case "channel/news-list-for-vertical":
            case "channel/news-list-for-topic": {
                String id = first(c.param("channel_id"), c.param("interest_id"), c.param("topic_id"));
                JsonObject channel = id == null ? null : findChannel(id);
                return newsList(c, channel == null ? copy(articles) : channelDocs(channel), channel);
            }
            case "channel/news-list-for-best-channel":
            case "channel/news-list-for-fallback":
                return newsList(c, copy(articles), null);
            case "channel/news-list-for-hot-channel":
                return newsList(c, hottest(copy(articles)), null);
            case "channel/news-list-for-keyword":
                return newsList(c, search(first(c.param("display"), c.param("word_id"), c.param("docid"))), null);
            case "channel/news-list-for-source":
                return newsList(c, matching("source", c.required("source")), null);
            case "channel/recommend-news-card":
                return result(related(findArticle(c.required("docid")), null));
            case "contents/related-audios": {
                // an audio's parts as the app reads them ("related_audios"): the audio itself, then
                // the other audios of its channel; from start, at most length
                JsonArray parts = audioParts(findAudio(c.required("docid")));
                int start = c.intParam("start", 0);
                JsonArray page = new JsonArray();
                for (int i = Math.max(start, 0); i < Math.min(parts.size(), start + c.intParam("length", 8)); i++) {
                    page.add(parts.get(i));
                }
                JsonObject answer = new JsonObject();
                answer.add("related_audios", page);
                return answer;
            }
            case "contents/recommend-vedios": {
                // the app's readers take the videos under "recommend_video"
                JsonObject answer = new JsonObject();
                answer.add("recommend_video", related(findArticle(c.required("docid")), "video"));
                return answer;
            }
            case "contents/content":
                return content(c);
            case "contents/comments":
                return commentList(c);
            case "contents/comment-replies":
                return commentReplies(c);
            case "contents/dislike-reason":
                return dislikeReasons(c);
            case "ugc/news-list":
                return jokes(c);
            case "push/get-push":
                return pushList(c);
            case "interact/add-comment":
                return addComment(c);
            case "interact/del-comment":
                return deleteComment(c);
            case "interact/like-comment":
                return likeComment(c);
            case "interact/like-news":
                return likeNews(c);
            case "interact/get-like":
                return getLikes(c);
            case "interact/update-like":
                return updateLikes(c);
            case "interact/dislike-news":
                return dislikeNews(c);
            case "interact/thumb-up":
                return thumb(c, "up", "thumb_up_count");
            case "interact/thumb-down":
                return thumb(c, "thumb_down", "thumb_down_count");
            case "interact/like-url":
                return keep(c, "url");
            case "interact/report-comment":
                findComment(c.required("comment_id"));
                return keep(c, "reason");
            case "interact/report-user":
                findUser("utk", c.required("utk"));
                return keep(c, "reason");
            case "interact/yes-no-question":
                findArticle(c.required("docid"));
                return keep(c, "answer");
            case "user/login":
                return login(c);
            case "user/register":
                return register(c);
            case "user/login-as-guest":
                return guestLogin(c);
            case "user/login-mobile":
                return mobileLogin(c);
            case "user/login-as-third-party":
                throw new Failure(SIGN_IN_REFUSED, "third-party sign-in is not available");
            case "user/unbind-weibo":
                c.loggedIn();
                return keep(c, null);
            case "user/reset-password":
                return resetPassword(c);
            case "user/binding-mobile2":
                return bindMobile(c);
            case "user/get-captcha":
                return new JsonObject();
            case "user/set-nickname":
                c.loggedIn().addProperty("nickname", c.required("nickname"));
                return new JsonObject();
            case "user/update-info":
                return updateInfo(c);
            case "user/upload-profile-image":
                return uploadProfileImage(c);
            case "user/user-info":
                return userInfo(c);
            case "user/friend":
                return friend(c);
            case "user/time-line":
                return timeLine(c);
            case "user/get-activity":
                return activity(c);
            case "user/binding-location":
            case "user/binding-location2":
            case "proxy/splash-interest-log":
            case "ads/upload-appx-log":
            case "ads/upload-lingxi-log":
            case "ads/upload-xiaomi-log":
                return keep(c, null);
            case "group/group-update":
                return groupUpdate(c);
            case "proxy/open-app-log":
                return openApp(c);
            case "group/get-user-channels":
                // asked for one group (the channel editor): its channels; else the reader's groups
                return c.param("group_id") != null ? channelList(groupChannels(c, "g184".equals(c.param("group_id")))) : userGroups(c);
            case "channel/create":
                return subscribe(c);
            case "channel/my-themes":
                return channelList(myThemes(c));
            case "channel/delete": {
                String id = c.required("channel_id");
                findChannel(id);
                subscriptions(c).remove(id);
                return new JsonObject();
            }
            case "channel/batch-update":
                return batchUpdate(c);
            case "channel/navigation-list":
                return navigationList();
            case "group/app-group-categories":
                return categories();
            case "channel/detail":
                // without ids: the channels of the app named by group_id
                return c.param("channel_ids") == null ? channelList(appChannels(findApp(c.required("group_id"))))
                        : channelList(java.util.Arrays.asList(c.required("channel_ids").split(",")));
            case "ugc/publish-config": {
                c.loggedIn();
                String token = UUID.randomUUID().toString();
                publishTokens.add(token);
                JsonObject answer = new JsonObject();
                // sent as the app reads it: URL-safe Base64 of "token__expiry" (epoch seconds)
                String expiring = token + "__" + (System.currentTimeMillis() / 1000 + 3600);
                answer.addProperty("token", java.util.Base64.getUrlEncoder().encodeToString(
                        expiring.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
                return answer;
            }
            case "ugc/upload-image":
                return uploadImage(c);
            case "ugc/publish":
                return publish(c);
            case "ugc/delete":
                return deletePosts(c);
            case "push/register-token":
            case "interact/realtime-log":
                return keep(c, null);
            case "android/":
                logs.add(c.file);
                return new JsonObject();
            case "message/get-message":
                return messageList(c);
            case "feedback/send":
                return sendFeedback(c);
            case "ads/get-splash-ads": {
                // the request's parameters (splash_type, session_id ...) are kept for tests to read
                keep(c, null);
                JsonObject answer = new JsonObject();
                for (String kind : new String[] {"splashscreens", "ptrs", "floatingads", "blossoms", "buoys"}) {
                    answer.add(kind, ads.has(kind) ? ads.get(kind).deepCopy() : new JsonArray());
                }
                // an image named without a host is one of this server's ad images
                for (String[] field : new String[][] {{"splashscreens", "img_url"}, {"floatingads", "image"}}) {
                    for (JsonObject ad : copy(answer.getAsJsonArray(field[0]))) {
                        String image = str(ad, field[1]);
                        if (!image.isEmpty() && !image.contains("://")) {
                            ad.addProperty(field[1], c.base + image);
                        }
                    }
                }
                return answer;
            }
            case "contents/recommend-ads-list": {
                JsonObject answer = new JsonObject();
                answer.add("ads", ads.has("recommend_ads") ? ads.get("recommend_ads").deepCopy() : new JsonArray());
                return answer;
            }
            case "ads/get-advertorial-info":
                findArticle(c.required("docid"));
                return new JsonObject();
            case "pay/order":
            case "pay/resource": {
                JsonObject info = new JsonObject();
                info.addProperty("rid", c.param("rid"));
                info.addProperty("paid", false);
                if (path.equals("pay/resource")) {
                    album(info, c.param("rid"));
                }
                JsonObject answer = new JsonObject();
                answer.add("info", info);
                return answer;
            }
            case "search/channel-suggest":
                return channelSuggest(c.required("word"));
            case "search/hint-words":
                return hintWords(c.param("word"), c.intParam("start", 0), c.intParam("count", 10));
            case "channel/reset-city":
                return keep(c, "city");
            case "channel/stock-info":
                throw new Failure(BAD_PARAM, "no stock " + c.required("stock_code"));
            case "invite/bind":
                throw new Failure(BAD_INVITE_CODE, "unknown invite code " + c.required("invite_code"));
            case "config/client-version": {
                JsonObject latest = latestVersion.deepCopy();
                // its package on the TLS port: the client fetches it over https
                latest.addProperty("url", "http://" + URI.create(c.base).getHost() + ":" + httpsPort + "/update/" + latest.remove("package").getAsString());
                JsonObject result = new JsonObject();
                result.add("latest_version", latest);
                JsonObject answer = new JsonObject();
                answer.add("result", result);
                return answer;
            }
            case "config/abtest":
            case "appx/updated-config":
            case "bucket/get-splash-interest":
                return new JsonObject();
            case "data/friend-apps":
            case "novel/shelf":
            case "novel/novel-info":
                return result(new JsonArray());
            // ---- pages, guides and favourites (h-api)
            case "activity/get-page":
                return activityPage(c);
            case "channel/category-channels":
                return categoryChannels(c.param("category_id"));
            case "channel/share-info": {
                c.intParam("type", 0);
                JsonObject answer = new JsonObject();
                answer.add("channel", shareInfo(findChannel(c.required("channel_id"))));
                return answer;
            }
            case "feedback/history":
                return feedbackHistory(c);
            case "interest/glory-levels": {
                JsonObject answer = new JsonObject();
                answer.add("interest_rank_pvp", gloryLevels.deepCopy());
                answer.add("channels", channelsByArticles());
                answer.addProperty("rank", gloryRanks.get(c.userKey()));
                return answer;
            }
            case "interest/submit-glory-level":
                gloryRanks.put(c.userKey(), str(find(gloryLevels, "rank", c.required("rank"), "glory level"), "rank"));
                return new JsonObject();
            case "favorite/get-list":
                return favoriteList(c);
            case "wemedia/guide-categories": {
                JsonArray list = new JsonArray();
                for (JsonObject channel : copy(channels)) {
                    if (!sources(channelDocs(channel)).isEmpty()) {
                        JsonObject item = new JsonObject();
                        item.addProperty("name", str(channel, "name"));
                        list.add(item);
                    }
                }
                return result(list);
            }
            case "wemedia/guide-packages":
                return guidePackages(c);
            default:
                return null;
        }
    }

    // ---- data helpers

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    private static int num(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsInt() : 0;
    }

    private static String first(String... values) {
        for (String value : values) {
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    private static List<JsonObject> copy(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static JsonObject find(JsonArray array, String field, String value, String what) {
        for (JsonElement e : array) {
            if (str(e.getAsJsonObject(), field).equalsIgnoreCase(value)) {
                return e.getAsJsonObject();
            }
        }
        throw new Failure(BAD_PARAM, "no " + what + " " + value);
    }

    private JsonObject findChannel(String id) {
        return id == null ? null : find(channels, "channel_id", id, "channel");
    }

    private JsonObject findArticle(String docid) {
        return find(articles, "docid", docid, "article");
    }

    private JsonObject findComment(String id) {
        return find(comments, "comment_id", id, "comment");
    }

    private JsonObject findUser(String field, String value) {
        return find(users, field, value, "user");
    }

    private Set<String> setOf(Map<String, Set<String>> map, String key) {
        return map.computeIfAbsent(key, k -> new LinkedHashSet<>());
    }

    private static String now() {
        return dateFormat().format(new Date());
    }

    /** Dates as the server writes them: "yyyy-MM-dd HH:mm:ss" in China time, as the app reads them. */
    private static SimpleDateFormat dateFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return format;
    }

    /** A navigation level's entries: every channel, indexed by its name's first letter. */
    private JsonObject navigationList() {
        JsonArray list = new JsonArray();
        for (JsonElement element : channels) {
            JsonObject channel = element.getAsJsonObject();
            JsonObject entry = new JsonObject();
            entry.addProperty("template", "channel");
            entry.addProperty("name", str(channel, "name"));
            entry.addProperty("from_id", str(channel, "channel_id"));
            entry.addProperty("name_index", str(channel, "name").substring(0, 1));
            list.add(entry);
        }
        return result(list);
    }

    /** The channels by type, each type a category named by it, in the order the types first come. */
    private JsonObject categories() {
        Map<String, JsonArray> byType = new LinkedHashMap<>();
        for (JsonElement element : channels) {
            JsonObject channel = element.getAsJsonObject();
            byType.computeIfAbsent(str(channel, "type"), type -> new JsonArray()).add(channel.deepCopy());
        }
        JsonArray list = new JsonArray();
        byType.forEach((type, members) -> {
            JsonObject category = new JsonObject();
            category.addProperty("name", type);
            category.add("channels", members);
            list.add(category);
        });
        JsonObject answer = new JsonObject();
        answer.add("categories", list);
        return answer;
    }

    private static JsonObject result(JsonArray list) {
        JsonObject answer = new JsonObject();
        answer.add("result", list);
        return answer;
    }

    /** The open-app report is kept; the answer names the last hot patch of the client's version (cv), if there is one. */
    private JsonObject openApp(Call c) {
        JsonObject answer = keep(c, null);
        String[] names = new File(patchDir, c.param("cv") == null ? "" : new File(c.param("cv")).getName()).list();
        if (names != null && names.length > 0) {
            java.util.Arrays.sort(names);
            String name = names[names.length - 1];
            JsonObject patch = new JsonObject();
            patch.addProperty("version", name.replaceFirst("\\.apk$", ""));
            patch.addProperty("url", c.base + "patches/" + c.param("cv") + "/" + name);
            answer.add("patch", patch);
        }
        return answer;
    }

    /** Keeps what was posted (parameters and a JSON body's fields); names one parameter that must be there. */
    private JsonObject keep(Call c, String required) {
        if (required != null) {
            c.required(required);
        }
        JsonObject record = new Gson().toJsonTree(c.params).getAsJsonObject();
        for (Map.Entry<String, JsonElement> field : c.body.entrySet()) {
            record.add(field.getKey(), field.getValue());
        }
        record.addProperty("user", c.userKey());
        record.addProperty("api", c.path);
        records.add(record);
        return new JsonObject();
    }

    /** What was kept so far from calls to the given API path, oldest first. */
    public synchronized List<JsonObject> kept(String path) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject record : records) {
            if (path.equals(str(record, "api"))) {
                out.add(record.deepCopy());
            }
        }
        return out;
    }

    // ---- feedback

    /** Keeps the reader's text message in their chat (type 0, the reader's text) and answers with it as stored. */
    private JsonObject sendFeedback(Call c) {
        JsonObject msg = new JsonObject();
        msg.addProperty("msgid", "f" + (nextId++));
        msg.addProperty("type", 0);
        msg.addProperty("userid", c.userKey());
        msg.addProperty("text", c.required("content"));
        msg.addProperty("date", now());
        feedback.add(msg);
        JsonObject answer = new JsonObject();
        answer.add("feedback", msg);
        return answer;
    }

    // ---- articles and lists

    // ---- readers' posts

    private void checkToken(Call c) {
        if (!publishTokens.contains(c.required("token"))) {
            throw new Failure(BAD_PARAM, "bad publish token");
        }
    }

    private JsonObject uploadImage(Call c) {
        c.loggedIn();
        checkToken(c);
        if (c.file == null || c.file.length == 0) {
            throw new Failure(BAD_PARAM, "missing file");
        }
        String name = "p" + nextId++ + ".png";
        uploads.put(name, c.file);
        JsonObject result = new JsonObject();
        result.addProperty("url", c.base + "ugc/images/" + name);
        JsonObject answer = new JsonObject();
        answer.add("result", result);
        return answer;
    }

    /** A new profile picture: kept, served as an upload, and taken as the user's picture at once (approved). */
    private JsonObject uploadProfileImage(Call c) {
        JsonObject user = c.loggedIn();
        if (c.file == null || c.file.length == 0) {
            throw new Failure(BAD_PARAM, "missing file");
        }
        String name = "a" + nextId++ + ".jpg";
        uploads.put(name, c.file);
        user.addProperty("profile_url", c.base + "ugc/images/" + name);
        JsonObject answer = new JsonObject();
        answer.addProperty("url", str(user, "profile_url"));
        return answer;
    }

    /** A signed-in user (not a guest) comments and publishes only with a bound mobile number. */
    private static void requireMobile(Call c) {
        if (c.user != null && !str(c.user, "usertype").equals("guest") && str(c.user, "mobile").isEmpty()) {
            throw new Failure(NEED_MOBILE, "bind a mobile number first");
        }
    }

    /** A published post is a joke of the poster's, first in the joke list. */
    private JsonObject publish(Call c) {
        JsonObject user = c.loggedIn();
        requireMobile(c);
        checkToken(c);
        String content = c.required("content");
        JsonArray images;
        try {
            images = c.body.has("images") ? c.body.getAsJsonArray("images")
                    : c.param("images") == null ? new JsonArray() : JsonParser.parseString(c.param("images")).getAsJsonArray();
        } catch (IllegalStateException | com.google.gson.JsonParseException e) {
            throw new Failure(BAD_PARAM, "bad images");
        }
        JsonObject doc = new JsonObject();
        doc.addProperty("docid", "u" + nextId++);
        doc.addProperty("ctype", "joke");
        // listed in the jokes channel (the data's channel of type joke)
        for (JsonObject channel : copy(channels)) {
            if (str(channel, "type").equals("joke")) {
                doc.addProperty("channel_id", str(channel, "channel_id"));
                break;
            }
        }
        doc.addProperty("title", "");
        doc.addProperty("source", str(user, "nickname"));
        doc.addProperty("owner", str(user, "userid"));
        doc.addProperty("date", now());
        doc.addProperty("url", "");
        doc.addProperty("image", images.size() > 0 ? images.get(0).getAsString() : "");
        doc.add("image_urls", images);
        if (images.size() > 0) {
            // the joke card with one picture, or with several
            doc.addProperty("dtype", images.size() == 1 ? 11 : 12);
        }
        doc.addProperty("summary", content);
        doc.addProperty("content", "<p>" + content.replace("&", "&amp;").replace("<", "&lt;") + "</p>");
        articles.add(doc);
        for (int i = articles.size() - 1; i > 0; i--) {
            articles.set(i, articles.get(i - 1));
        }
        articles.set(0, doc);
        JsonObject answer = new JsonObject();
        answer.addProperty("docid", str(doc, "docid"));
        return answer;
    }

    /** Deletes the user's own posts (by docid) and uploaded pictures (by url). */
    private JsonObject deletePosts(Call c) {
        String userId = str(c.loggedIn(), "userid");
        for (String id : c.required("ids").split(",")) {
            String image = id.substring(id.lastIndexOf('/') + 1);
            if (id.contains("ugc/images/") && uploads.remove(image) != null) {
                continue;
            }
            JsonObject doc = findArticle(id);
            if (!str(doc, "owner").equals(userId)) {
                throw new Failure(BAD_PARAM, "not your post " + id);
            }
            articles.remove(doc);
        }
        return new JsonObject();
    }

    // ---- channel subscriptions

    private Set<String> subscriptions(Call c) {
        return subscribed.computeIfAbsent(c.userKey(), k -> {
            Set<String> ids = new LinkedHashSet<>();
            // a new reader follows the data's channels, but no theme until they book one
            for (JsonObject channel : copy(channels)) {
                if (!str(channel, "type").equals("theme")) {
                    ids.add(str(channel, "channel_id"));
                }
            }
            return ids;
        });
    }

    private JsonObject channelList(Iterable<String> ids) {
        JsonArray list = new JsonArray();
        for (String id : ids) {
            list.add(findChannel(id).deepCopy());
        }
        JsonObject answer = new JsonObject();
        answer.add("channels", list);
        return answer;
    }

    /** The reader's groups as the home reads them: the home group "g181", then the video group "g184". */
    private JsonObject userGroups(Call c) {
        JsonArray groups = new JsonArray();
        groups.add(group(c, "g181", "Home", false));
        groups.add(group(c, "g184", "Video", true));
        groups.addAll(ownGroups.getOrDefault(c.userKey(), new JsonArray()).deepCopy());
        for (String id : appIds(c)) {
            groups.add(app(findApp(id)));
        }
        JsonObject answer = new JsonObject();
        answer.add("channels", groups);
        if (gloryRanks.containsKey(c.userKey())) {
            // the reader's glory rank (interest/submit-glory-level)
            answer.addProperty("title", gloryRanks.get(c.userKey()));
        }
        return answer;
    }

    private JsonObject group(Call c, String id, String name, boolean video) {
        JsonObject group = channelList(groupChannels(c, video));
        if (!video) {
            group.getAsJsonArray("channels").addAll(specialChannels.deepCopy());
        }
        group.addProperty("type", "group");
        group.addProperty("group_id", id);
        group.addProperty("fromId", id);
        group.addProperty("name", name);
        return group;
    }

    private Set<String> appIds(Call c) {
        return addedApps.computeIfAbsent(c.userKey(), k -> {
            Set<String> ids = new LinkedHashSet<>();
            for (JsonObject app : copy(apps)) {
                if (app.has("added") && app.get("added").getAsBoolean()) {
                    ids.add(str(app, "group_id"));
                }
            }
            return ids;
        });
    }

    /**
     * The add-app page (AddAppActivity's web view): the apps of apps.json the reader has not added,
     * each a button that hands it to the app's bridge (container.createAppGroup with its JSON).
     */
    private String addAppPage(Call c) {
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Apps</title></head><body><ul>\n");
        for (JsonObject app : copy(apps)) {
            if (!appIds(c).contains(str(app, "group_id"))) {
                JsonObject params = new JsonObject();
                params.addProperty("id", str(app, "group_id"));
                for (String field : new String[]{"name", "image", "type"}) {
                    params.addProperty(field, str(app, field));
                }
                // Gson writes ' < > & as unicode escapes: the JSON stays whole in the quoted attribute
                page.append("<li><button data-app='").append(new Gson().toJson(params))
                        .append("' onclick=\"container.createAppGroup(this.getAttribute('data-app'), 'add-app')\">")
                        .append(str(app, "name").replace("&", "&amp;").replace("<", "&lt;")).append("</button></li>\n");
            }
        }
        return page.append("</ul></body></html>\n").toString();
    }

    private JsonObject findApp(String id) {
        return find(apps, "group_id", id, "app");
    }

    private static List<String> appChannels(JsonObject app) {
        List<String> ids = new ArrayList<>();
        for (JsonElement id : app.getAsJsonArray("channels")) {
            ids.add(id.getAsString());
        }
        return ids;
    }

    /** An app as a group of the reader's: its fields and its channels. */
    private JsonObject app(JsonObject app) {
        JsonObject group = channelList(appChannels(app));
        for (String field : new String[]{"group_id", "name", "type", "image"}) {
            group.addProperty(field, str(app, field));
        }
        group.addProperty("fromId", str(app, "group_id"));
        return group;
    }

    /** Drops the apps of "deleted_groups", or adds the app of "group_id" and answers it as the group; other updates are kept. */
    private JsonObject groupUpdate(Call c) {
        JsonObject answer = new JsonObject();
        if (c.param("deleted_groups") != null) {
            appIds(c).removeAll(java.util.Arrays.asList(c.param("deleted_groups").split(",")));
        } else if (copy(apps).stream().anyMatch(app -> str(app, "group_id").equals(c.param("group_id")))) {
            appIds(c).add(c.param("group_id"));
            answer.add("group", app(findApp(c.param("group_id"))));
        } else if ("g181".equals(c.param("group_id")) || "g184".equals(c.param("group_id"))) {
            // the home or video group reordered: its channels first, in the order sent
            Set<String> order = new LinkedHashSet<>();
            for (String id : first(c.param("channel_ids"), "").split(",")) {
                if (!id.isEmpty() && copy(specialChannels).stream().noneMatch(special -> str(special, "channel_id").equals(id))) {
                    order.add(str(findChannel(id), "channel_id"));
                }
            }
            order.addAll(subscriptions(c));
            subscriptions(c).clear();
            subscriptions(c).addAll(order);
            answer.add("group", group(c, c.param("group_id"), c.required("group_name"), "g184".equals(c.param("group_id"))));
        } else if (c.param("group_name") != null) {
            answer.add("group", saveOwnGroup(c).deepCopy());
        } else {
            return keep(c, null);
        }
        return answer;
    }

    /** Creates the reader's own group (no group_id) or renames and refills one, with the channels of channel_ids and channel_names. */
    private JsonObject saveOwnGroup(Call c) {
        JsonArray groups = ownGroups.computeIfAbsent(c.userKey(), k -> new JsonArray());
        JsonObject group;
        if (c.param("group_id") != null) {
            group = find(groups, "group_id", c.param("group_id"), "group");
        } else {
            group = new JsonObject();
            group.addProperty("type", "group");
            group.addProperty("group_id", "own" + c.userKey() + "_" + (groups.size() + 1));
            group.addProperty("fromId", str(group, "group_id"));
            groups.add(group);
        }
        group.addProperty("name", c.required("group_name"));
        List<String> ids = new ArrayList<>();
        for (String id : first(c.param("channel_ids"), "").split(",")) {
            if (!id.isEmpty()) {
                ids.add(str(findChannel(id), "channel_id"));
            }
        }
        for (String name : first(c.param("channel_names"), "").split(",")) {
            if (!name.isEmpty()) {
                ids.add(channelNamed(name));
            }
        }
        group.add("channels", channelList(ids).get("channels"));
        return group;
    }

    /** The offline log files uploaded so far. */
    public synchronized List<byte[]> logs() {
        return new ArrayList<>(logs);
    }

    /** The reader's video channels (those whose articles are all videos), or the other channels. */
    private List<String> groupChannels(Call c, boolean video) {
        List<String> ids = new ArrayList<>();
        for (String id : subscriptions(c)) {
            List<JsonObject> docs = channelDocs(findChannel(id));
            boolean videos = !docs.isEmpty() && docs.stream().allMatch(doc -> str(doc, "ctype").equals("video"));
            if (videos == video) {
                ids.add(id);
            }
        }
        return ids;
    }

    /** The reader's subscribed theme channels (type "theme"). */
    private List<String> myThemes(Call c) {
        List<String> ids = new ArrayList<>();
        for (String id : subscriptions(c)) {
            if (str(findChannel(id), "type").equals("theme")) {
                ids.add(id);
            }
        }
        return ids;
    }

    /** The channel of that name; a word that names none becomes a new keyword channel. */
    private String channelNamed(String word) {
        for (JsonObject channel : copy(channels)) {
            if (str(channel, "name").equalsIgnoreCase(word)) {
                return str(channel, "channel_id");
            }
        }
        JsonObject channel = new JsonObject();
        channel.addProperty("channel_id", "k" + nextId++);
        channel.addProperty("name", word);
        channel.addProperty("type", "keyword");
        channels.add(channel);
        return str(channel, "channel_id");
    }

    /** Subscribes the channels given by id (comma-separated) or the one named by the word. */
    private JsonObject subscribe(Call c) {
        List<String> ids = new ArrayList<>();
        String given = c.param("channel_id");
        if (given != null) {
            for (String id : given.split(",")) {
                ids.add(str(findChannel(id), "channel_id"));
            }
        } else {
            ids.add(channelNamed(c.required("word")));
        }
        subscriptions(c).addAll(ids);
        return channelList(ids);
    }

    /** Adds the channels of "add" (objects with an id or a name) and drops the ids of "delete". */
    private JsonObject batchUpdate(Call c) {
        List<String> added = new ArrayList<>();
        JsonArray deleted = new JsonArray();
        try {
            if (c.param("add") != null) {
                for (JsonElement e : JsonParser.parseString(c.param("add")).getAsJsonArray()) {
                    JsonObject item = e.getAsJsonObject();
                    String id = str(item, "id");
                    if (id.isEmpty() && str(item, "name").isEmpty()) {
                        throw new Failure(BAD_PARAM, "a channel without id or name");
                    }
                    added.add(id.isEmpty() ? channelNamed(str(item, "name")) : str(findChannel(id), "channel_id"));
                }
            }
            if (c.param("delete") != null) {
                for (JsonElement e : JsonParser.parseString(c.param("delete")).getAsJsonArray()) {
                    findChannel(e.getAsString());
                    deleted.add(e.getAsString());
                }
            }
        } catch (IllegalStateException | com.google.gson.JsonParseException e) {
            throw new Failure(BAD_PARAM, "bad channel list");
        }
        subscriptions(c).addAll(added);
        for (JsonElement id : deleted) {
            subscriptions(c).remove(id.getAsString());
        }
        JsonObject answer = channelList(added);
        answer.add("deleted", deleted);
        return answer;
    }

    /** The channels whose name holds the word, as the channel search suggests them. */
    private JsonObject channelSuggest(String word) {
        JsonArray found = new JsonArray();
        for (JsonElement e : channels) {
            JsonObject channel = e.getAsJsonObject();
            if (str(channel, "name").toLowerCase(Locale.ROOT).contains(word.toLowerCase(Locale.ROOT))) {
                found.add(channel);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("channels", found);
        return answer;
    }

    /** The channels with the most articles first, leaving out the word itself, as search hints. */
    private JsonObject hintWords(String word, int start, int count) {
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonElement e : channels) {
            JsonObject channel = e.getAsJsonObject();
            if (!str(channel, "name").equalsIgnoreCase(word == null ? "" : word)) {
                ranked.add(channel);
            }
        }
        ranked.sort((a, b) -> articleCount(b) - articleCount(a));
        JsonArray words = new JsonArray();
        for (int i = Math.max(start, 0); i < ranked.size() && words.size() < count; i++) {
            words.add(ranked.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.add("result", words);
        return answer;
    }

    /** A channel's documents less its ads (which readers don't search for). */
    private int articleCount(JsonObject channel) {
        return (int) channelDocs(channel).stream().filter(doc -> !str(doc, "ctype").equals("advertisement")).count();
    }

    private List<JsonObject> channelDocs(JsonObject channel) {
        List<JsonObject> docs = new ArrayList<>();
        for (JsonObject doc : copy(articles)) {
            if (str(doc, "channel_id").equals(str(channel, "channel_id"))) {
                docs.add(doc);
            }
        }
        return docs;
    }

    private List<JsonObject> matching(String field, String value) {
        List<JsonObject> docs = new ArrayList<>();
        for (JsonObject doc : copy(articles)) {
            if (str(doc, field).equalsIgnoreCase(value)) {
                docs.add(doc);
            }
        }
        return docs;
    }

    private List<JsonObject> search(String words) {
        if (words == null) {
            throw new Failure(BAD_PARAM, "missing parameter display");
        }
        String w = words.toLowerCase(Locale.ROOT);
        List<JsonObject> docs = new ArrayList<>();
        for (JsonObject doc : copy(articles)) {
            String text = (str(doc, "title") + " " + str(doc, "summary") + " " + str(doc, "content")).toLowerCase(Locale.ROOT);
            if (text.contains(w)) {
                docs.add(doc);
            }
        }
        return docs;
    }

    /** Most liked and commented first. */
    private List<JsonObject> hottest(List<JsonObject> docs) {
        docs.sort((a, b) -> (num(b, "like") + commentCount(b)) - (num(a, "like") + commentCount(a)));
        return docs;
    }

    private JsonArray related(JsonObject doc, String ctype) {
        JsonArray list = new JsonArray();
        for (JsonObject other : copy(articles)) {
            if (other != doc && str(other, "channel_id").equals(str(doc, "channel_id"))
                    && (ctype == null || str(other, "ctype").equals(ctype))) {
                list.add(summary(other, ""));
            }
        }
        return list;
    }

    /** An audio's parts: the audio itself, then the other audios of its channel; an album's, its own. */
    private JsonArray audioParts(JsonObject doc) {
        JsonArray parts = new JsonArray();
        if (doc.has("parts")) {
            for (JsonObject part : copy(doc.getAsJsonArray("parts"))) {
                parts.add(summary(part, ""));
            }
            return parts;
        }
        parts.add(summary(doc, ""));
        parts.addAll(related(doc, "audio"));
        return parts;
    }

    /**
     * The album rid of a chargeable audio list (a row of its "columns") as the pay service tells
     * it: its title and its parts, of which only a part without a price plays, as none is bought.
     */
    private void album(JsonObject info, String rid) {
        JsonObject album = findAlbum(rid);
        if (album != null) {
            info.addProperty("title", str(album, "title"));
            JsonArray programmes = new JsonArray();
            for (JsonObject part : copy(album.getAsJsonArray("parts"))) {
                JsonObject programme = new JsonObject();
                programme.addProperty("title", str(part, "title"));
                programme.addProperty("playable", part.get("price").getAsDouble() <= 0);
                programme.addProperty("publishTime", String.valueOf(seconds(str(part, "date"))));
                programme.addProperty("duration", String.valueOf(audioSeconds(str(part, "audio_url"))));
                programmes.add(programme);
            }
            info.add("programmes", programmes);
        }
    }

    /** The album rid, a row of a chargeable audio list's "columns"; null when no list holds it. */
    private JsonObject findAlbum(String rid) {
        for (JsonObject doc : matching("ctype", "chargeable_audiolist")) {
            for (JsonObject album : copy(doc.getAsJsonArray("columns"))) {
                if (str(album, "docid").equals(rid)) {
                    return album;
                }
            }
        }
        return null;
    }

    /**
     * An article; an album as an audio document (its audio page): its title, cover and summary,
     * and as its parts those the reader may play, the ones without a price, as none is bought.
     */
    private JsonObject findAudio(String docid) {
        JsonObject album = findAlbum(docid);
        if (album == null) {
            return findArticle(docid);
        }
        JsonObject doc = new JsonObject();
        for (String field : new String[]{"docid", "title", "summary", "source", "image"}) {
            doc.add(field, album.get(field));
        }
        doc.addProperty("ctype", "audio");
        doc.addProperty("cover", str(album, "image"));
        JsonArray parts = new JsonArray();
        for (JsonObject part : copy(album.getAsJsonArray("parts"))) {
            if (part.get("price").getAsDouble() <= 0) {
                parts.add(part);
            }
        }
        doc.add("parts", parts);
        if (parts.size() > 0) {
            doc.add("audio_url", parts.get(0).getAsJsonObject().get("audio_url"));
        }
        return doc;
    }

    /** The length in whole seconds (rounded up) of a file of audios/; 0 when it doesn't read. */
    private long audioSeconds(String name) {
        try {
            javax.sound.sampled.AudioFileFormat format = javax.sound.sampled.AudioSystem.getAudioFileFormat(
                    new File(audioDir, new File(name).getName()));
            return (long) Math.ceil(format.getFrameLength() / format.getFormat().getFrameRate());
        } catch (IOException | javax.sound.sampled.UnsupportedAudioFileException e) {
            return 0;
        }
    }

    private int commentCount(JsonObject doc) {
        int n = 0;
        for (JsonObject comment : copy(comments)) {
            if (str(comment, "docid").equals(str(doc, "docid")) && str(comment, "reply_to").isEmpty()) {
                n++;
            }
        }
        return n;
    }

    /** An article as lists show it: no content; its counts and the user's like (favourite). */
    private JsonObject summary(JsonObject doc, String userKey) {
        JsonObject item = doc.deepCopy();
        item.remove("content");
        // files the stand-in serves: an article's video or audio and its cover, an ad's video and picture
        for (String key : new String[]{"video_url", "videoUrl", "audio_url", "cover", "image"}) {
            if (!str(doc, key).isEmpty() && !str(doc, key).startsWith("http")) {
                item.addProperty(key, base + str(doc, key));
            }
        }
        // an album list's rows' covers likewise
        if (doc.has("columns")) {
            for (JsonObject row : copy(item.getAsJsonArray("columns"))) {
                if (!str(row, "image").isEmpty() && !str(row, "image").startsWith("http")) {
                    row.addProperty("image", base + str(row, "image"));
                }
            }
        }
        // pictures of the data folder ("images/NAME") by their full address, with the sizes read from the files
        if (doc.has("image_urls")) {
            JsonArray urls = new JsonArray();
            JsonObject sizes = new JsonObject();
            for (JsonElement url : doc.getAsJsonArray("image_urls")) {
                String name = url.getAsString();
                urls.add(name.startsWith("images/") ? base + name : name);
                java.awt.image.BufferedImage image = null;
                // a reader's uploaded picture ("ugc/images/NAME") is read from the upload kept
                byte[] upload = name.contains("ugc/images/") ? uploads.get(name.substring(name.lastIndexOf('/') + 1)) : null;
                try {
                    image = name.startsWith("images/") ? javax.imageio.ImageIO.read(new File(imageDir, new File(name).getName()))
                            : upload != null ? javax.imageio.ImageIO.read(new ByteArrayInputStream(upload)) : null;
                } catch (IOException e) {
                    // an unreadable picture has no size
                }
                if (image != null) {
                    JsonObject size = new JsonObject();
                    size.addProperty("w", image.getWidth());
                    size.addProperty("h", image.getHeight());
                    sizes.add(name.startsWith("images/") ? base + name : name, size);
                }
            }
            item.add("image_urls", urls);
            item.add("img_scores", sizes);
        }
        item.addProperty("comment_count", commentCount(doc));
        item.addProperty("itemid", str(doc, "docid"));
        item.addProperty("is_like", setOf(likes, userKey).contains(str(doc, "docid")));
        item.addProperty("is_favorite", setOf(likes, userKey).contains(str(doc, "docid")));
        return item;
    }

    /** The articles from cstart up to cend, less those the user disliked. */
    private JsonObject newsList(Call c, List<JsonObject> docs, JsonObject channel) {
        Set<String> disliked = setOf(dislikes, c.userKey());
        docs.removeIf(doc -> disliked.contains(str(doc, "docid")));
        int start = c.intParam("cstart", 0);
        int end = c.intParam("cend", start + 10);
        if (start < 0 || end < start) {
            throw new Failure(BAD_PARAM, "bad range cstart..cend");
        }
        JsonArray list = new JsonArray();
        for (int i = start; i < Math.min(end, docs.size()); i++) {
            list.add(summary(docs.get(i), c.userKey()));
        }
        JsonObject answer = result(list);
        answer.addProperty("total_count", docs.size());
        answer.addProperty("total", docs.size());
        answer.addProperty("fresh_count", list.size());
        answer.addProperty("offset", start + list.size());
        answer.addProperty("has_more", start + list.size() < docs.size());
        if (channel != null) {
            answer.addProperty("channel_name", str(channel, "name"));
            answer.addProperty("fromId", str(channel, "channel_id"));
            answer.addProperty("channel_type", str(channel, "type"));
            answer.addProperty("channel_image", str(channel, "image"));
            if (start == 0 && str(channel, "type").equals("joke")) {
                // the jokes channel's first page opens with its header card (the write button)
                JsonObject header = new JsonObject();
                header.addProperty("ctype", "empty");
                JsonArray withHeader = new JsonArray();
                withHeader.add(header);
                withHeader.addAll(list);
                answer.add("result", withHeader);
            }
        }
        return answer;
    }

    private JsonObject content(Call c) {
        JsonArray documents = new JsonArray();
        for (String docid : c.required("docid").split(",")) {
            JsonObject doc = findAudio(docid);
            JsonObject item = summary(doc, c.userKey());
            item.remove("parts");
            item.add("content", doc.get("content"));
            if (str(doc, "ctype").equals("audio")) {
                // an audio document comes with its first parts and their count; the app asks for more
                JsonArray parts = audioParts(doc);
                JsonArray first = new JsonArray();
                for (int i = 0; i < Math.min(3, parts.size()); i++) {
                    first.add(parts.get(i));
                }
                item.add("related_audios", first);
                item.addProperty("audio_count", parts.size());
            }
            documents.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("documents", documents);
        return answer;
    }

    private JsonObject pushList(Call c) {
        List<JsonObject> docs = new ArrayList<>();
        for (JsonObject doc : copy(articles)) {
            if (doc.has("push") && doc.get("push").getAsBoolean()) {
                docs.add(doc);
            }
        }
        return afterId(c, docs, "docid", c.param("last_docid"), c.intParam("count", 10), "more");
    }

    /** The reader's own published jokes, each with its author_info (the reader). */
    private JsonObject jokes(Call c) {
        JsonObject user = c.loggedIn();
        List<JsonObject> own = matching("ctype", "joke");
        own.removeIf(doc -> !str(doc, "owner").equals(str(user, "userid")));
        JsonObject answer = afterId(c, own, "docid", c.param("last_id"), 10, "load_more");
        JsonObject author = new JsonObject();
        author.addProperty("profile", str(user, "profile_url"));
        author.addProperty("nickname", str(user, "nickname"));
        author.addProperty("utk", str(user, "utk"));
        for (JsonElement item : answer.getAsJsonArray("result")) {
            item.getAsJsonObject().add("author_info", author);
        }
        return answer;
    }

    /** Up to count items after the one whose field is lastId (from the first when lastId is null). */
    private JsonObject afterId(Call c, List<JsonObject> docs, String field, String lastId, int count, String moreName) {
        int from = 0;
        if (lastId != null) {
            from = -1;
            for (int i = 0; i < docs.size(); i++) {
                if (str(docs.get(i), field).equals(lastId)) {
                    from = i + 1;
                }
            }
            if (from < 0) {
                throw new Failure(BAD_PARAM, "no item " + lastId);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(from + count, docs.size()); i++) {
            list.add(summary(docs.get(i), c.userKey()));
        }
        JsonObject answer = result(list);
        answer.addProperty("total", docs.size());
        answer.addProperty(moreName, from + list.size() < docs.size());
        return answer;
    }

    private JsonObject dislikeReasons(Call c) {
        JsonObject result = new JsonObject();
        for (String docid : c.required("docids").split(",")) {
            JsonObject doc = findArticle(docid);
            JsonArray reasons = new JsonArray();
            reasons.add(str(doc, "source"));
            JsonObject channel = findChannel(str(doc, "channel_id"));
            reasons.add(str(channel, "name"));
            result.add(docid, reasons);
        }
        JsonObject answer = new JsonObject();
        answer.add("result", result);
        return answer;
    }

    // ---- comments

    private JsonObject commentJson(JsonObject comment, String userKey, boolean withReplies) {
        JsonObject item = comment.deepCopy();
        item.remove("userid");
        item.remove("root");
        String id = str(comment, "comment_id");
        JsonObject author = authorOf(comment);
        item.addProperty("nickname", author == null ? "guest" : str(author, "nickname"));
        item.addProperty("profile", author == null ? "" : str(author, "profile_url"));
        item.addProperty("utk", author == null ? "" : str(author, "utk"));
        item.addProperty("mine", str(comment, "userid").equals(userKey));
        if (!str(comment, "reply_to").isEmpty()) {
            item.addProperty("reply_id", id);
        }
        List<JsonObject> replies = replies(id);
        item.addProperty("reply_n", replies.size());
        if (withReplies) {
            JsonArray list = new JsonArray();
            for (JsonObject reply : replies) {
                list.add(commentJson(reply, userKey, false));
            }
            item.add("replies", list);
        }
        return item;
    }

    private JsonObject authorOf(JsonObject comment) {
        for (JsonObject user : copy(users)) {
            if (str(user, "userid").equals(str(comment, "userid")) && !str(user, "userid").isEmpty()) {
                return user;
            }
        }
        return null;
    }

    /** The replies under a top comment, oldest first. */
    private List<JsonObject> replies(String rootId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject comment : copy(comments)) {
            if (str(comment, "root").equals(rootId)) {
                list.add(comment);
            }
        }
        return list;
    }

    /** Newest first, count after last_comment_id; hot comments (the three most liked) with the first page only. */
    private JsonObject commentList(Call c) {
        String docid = str(findAudio(c.required("docid")), "docid");
        List<JsonObject> top = new ArrayList<>();
        for (JsonObject comment : copy(comments)) {
            if (str(comment, "docid").equals(docid) && str(comment, "reply_to").isEmpty()) {
                top.add(comment);
            }
        }
        top.sort((a, b) -> str(b, "createAt").compareTo(str(a, "createAt")));
        int from = 0;
        String last = c.param("last_comment_id");
        if (last != null) {
            from = top.indexOf(findComment(last)) + 1;
        }
        int count = c.intParam("count", 10);
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(from + count, top.size()); i++) {
            list.add(commentJson(top.get(i), c.userKey(), true));
        }
        List<JsonObject> hot = new ArrayList<>(top);
        hot.removeIf(comment -> num(comment, "like") == 0 || last != null);
        hot.sort((a, b) -> num(b, "like") - num(a, "like"));
        JsonArray hotList = new JsonArray();
        for (JsonObject comment : hot.subList(0, Math.min(3, hot.size()))) {
            hotList.add(commentJson(comment, c.userKey(), true));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total", top.size());
        answer.add("comments", list);
        answer.add("hot_comments", hotList);
        return answer;
    }

    private JsonObject commentReplies(Call c) {
        JsonObject comment = findComment(c.required("comment_id"));
        JsonObject item = commentJson(comment, c.userKey(), true);
        JsonArray all = item.getAsJsonArray("replies");
        int from = 0;
        String last = c.param("last_reply_id");
        if (last != null) {
            from = replies(str(comment, "comment_id")).indexOf(findComment(last)) + 1;
        }
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(from + c.intParam("count", 10), all.size()); i++) {
            page.add(all.get(i));
        }
        item.add("replies", page);
        JsonObject answer = new JsonObject();
        answer.add("comment", item);
        answer.addProperty("reply_n", all.size());
        answer.add("document", summary(findArticle(str(comment, "docid")), c.userKey()));
        return answer;
    }

    private JsonObject addComment(Call c) {
        requireMobile(c);
        JsonObject doc = findArticle(c.required("docid"));
        String text = c.required("comment");
        JsonObject comment = new JsonObject();
        comment.addProperty("comment_id", "c" + (nextId++));
        comment.addProperty("docid", str(doc, "docid"));
        comment.addProperty("userid", c.userKey());
        comment.addProperty("comment", text);
        comment.addProperty("createAt", now());
        comment.addProperty("like", 0);
        String replyTo = c.param("reply");
        if (replyTo != null) {
            JsonObject target = findComment(replyTo);
            String root = str(target, "root");
            comment.addProperty("reply_to", replyTo);
            comment.addProperty("root", root.isEmpty() ? replyTo : root);
            JsonObject author = authorOf(target);
            if (author != null && !str(author, "userid").equals(c.userKey())) {
                JsonObject message = new JsonObject();
                message.addProperty("msgid", "m" + (nextId++));
                message.addProperty("to", str(author, "userid"));
                message.addProperty("type", 7);
                message.addProperty("content", text);
                message.addProperty("docid", str(doc, "docid"));
                message.addProperty("date", now());
                messages.add(message);
            }
        }
        comments.add(comment);
        JsonObject answer = new JsonObject();
        answer.add("comment", commentJson(comment, c.userKey(), true));
        return answer;
    }

    private JsonObject deleteComment(Call c) {
        JsonObject comment = findComment(c.param("comment_id") != null ? c.param("comment_id") : c.required("reply_id"));
        if (!str(comment, "userid").equals(c.userKey())) {
            throw new Failure(BAD_PARAM, "not the user's comment");
        }
        String id = str(comment, "comment_id");
        for (int i = comments.size() - 1; i >= 0; i--) {
            JsonObject other = comments.get(i).getAsJsonObject();
            if (other == comment || str(other, "root").equals(id)) {
                comments.remove(i);
            }
        }
        return new JsonObject();
    }

    private JsonObject likeComment(Call c) {
        JsonObject comment = findComment(c.required("comment_id"));
        if (setOf(likedComments, c.userKey()).add(str(comment, "comment_id"))) {
            comment.addProperty("like", num(comment, "like") + 1);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("like", num(comment, "like"));
        return answer;
    }

    // ---- likes (favourites) and dislikes

    /**
     * A like adds the article to the user's favourites. Sent from the favourites list (data_type
     * 10, the list's source type, as its delete sends it), it removes the favourite instead.
     */
    private JsonObject likeNews(Call c) {
        JsonObject doc = findArticle(c.param("itemid") != null ? c.param("itemid") : c.required("docid"));
        String docid = str(doc, "docid");
        if ("10".equals(c.param("data_type"))) {
            unlike(c.userKey(), docid);
        } else if (setOf(likes, c.userKey()).add(docid)) {
            doc.addProperty("up", num(doc, "up") + 1);
            lastLikeTime = Math.max(System.currentTimeMillis(), lastLikeTime + 1);
            likedAt.put(c.userKey() + "/" + docid, lastLikeTime);
        }
        if (c.param("text") != null && setOf(tags, docid).add(c.param("text"))) {
            tagged(c.userKey(), docid);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("like", num(doc, "up"));
        answer.addProperty("uid", docid);
        // the user's tags, for the tag popup the app shows after a favourite
        Set<String> names = new LinkedHashSet<>();
        for (String uid : setOf(likes, c.userKey())) {
            names.addAll(setOf(tags, uid));
        }
        answer.add("usertags", userTags(names));
        return answer;
    }

    /** Removes a favourite of the user; the article's up count goes down with it. */
    private void unlike(String userKey, String docid) {
        if (setOf(likes, userKey).remove(docid)) {
            JsonObject doc = findArticle(docid);
            doc.addProperty("up", Math.max(0, num(doc, "up") - 1));
            likedAt.remove(userKey + "/" + docid);
        }
    }

    /** A tag change moves the article's favourites' updateTime: a second on at least, as it is written to the second. */
    private void tagged(String userKey, String docid) {
        long last = Math.max(likedAt.getOrDefault(userKey + "/" + docid, 0L), taggedAt.getOrDefault(docid, 0L));
        taggedAt.put(docid, Math.max(System.currentTimeMillis(), last + 1000));
    }

    /** Tags as the app keeps them: a name and the tag's id (here its name, as a favourite's tags list it). */
    private static JsonArray userTags(Set<String> names) {
        JsonArray list = new JsonArray();
        for (String name : names) {
            JsonObject tag = new JsonObject();
            tag.addProperty("tagname", name);
            tag.addProperty("uid", name);
            list.add(tag);
        }
        return list;
    }

    /**
     * The user's favourites of one kind (type 10 jokes, another type the rest, none all): their
     * uids, and each as uid and time (only_uids), or whole with its tags (those of the uids asked
     * for); plus the user's tags, once each.
     */
    private JsonObject getLikes(Call c) {
        String type = c.param("type");
        JsonArray uids = new JsonArray();
        JsonArray list = new JsonArray();
        Set<String> tagNames = new LinkedHashSet<>();
        String asked = c.param("uids");
        for (JsonObject doc : favorites(c.userKey(), type == null ? 0 : c.intParam("type", 0))) {
            String uid = str(doc, "docid");
            uids.add(uid);
            JsonObject item = new JsonObject();
            if (c.flag("only_uids")) {
                item.addProperty("uid", uid);
            } else if (asked == null || ("," + asked.replace(';', ',') + ",").contains("," + uid + ",")) {
                item = summary(doc, c.userKey());
                item.addProperty("uid", uid);
                JsonArray tagList = new JsonArray();
                for (String tag : setOf(tags, uid)) {
                    tagList.add(tag);
                }
                item.add("tags", tagList);
            } else {
                item = null;
            }
            if (item != null) {
                item.addProperty("createTime", str(doc, "createTime"));
                item.addProperty("updateTime", str(doc, "updateTime"));
                list.add(item);
            }
            tagNames.addAll(setOf(tags, uid));
        }
        JsonObject answer = result(list);
        answer.add("uids", uids);
        answer.add("usertags", userTags(tagNames));
        return answer;
    }

    private JsonObject updateLikes(Call c) {
        Set<String> liked = setOf(likes, c.userKey());
        for (String uid : c.required("uids").split(";")) {
            if (!liked.contains(uid)) {
                throw new Failure(BAD_PARAM, "no favourite " + uid);
            }
            for (String[] op : new String[][] {{"addtags", "+"}, {"rmtags", "-"}}) {
                if (c.param(op[0]) == null) {
                    continue;
                }
                for (String tag : c.param(op[0]).split(";")) {
                    try {
                        tag = URLDecoder.decode(tag, "UTF-8");
                    } catch (IllegalArgumentException | UnsupportedEncodingException e) {
                        // kept as sent
                    }
                    if (op[1].equals("+") ? setOf(tags, uid).add(tag) : setOf(tags, uid).remove(tag)) {
                        tagged(c.userKey(), uid);
                    }
                }
            }
        }
        return new JsonObject();
    }

    /** A thumb up or down counts once per user and article; the answer is the article's count. */
    private JsonObject thumb(Call c, String field, String answerName) {
        JsonObject doc = findArticle(c.required("docid"));
        if (setOf(thumbs, c.userKey()).add(field + ":" + str(doc, "docid"))) {
            doc.addProperty(field, num(doc, field) + 1);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty(answerName, num(doc, field));
        return answer;
    }

    /** A disliked article leaves the user's lists; with uids only, the user's favourites named go. */
    private JsonObject dislikeNews(Call c) {
        Set<String> disliked = setOf(dislikes, c.userKey());
        JsonObject answer = new JsonObject();
        String docid = first(c.param("docid"), c.param("itemid"));
        if (docid == null) {
            for (String uid : c.required("uids").split(";")) {
                unlike(c.userKey(), uid);
            }
            return answer;
        }
        JsonObject doc = findArticle(docid);
        if (disliked.add(str(doc, "docid"))) {
            doc.addProperty("down", num(doc, "down") + 1);
        }
        answer.addProperty("down", num(doc, "down"));
        return answer;
    }

    // ---- users

    private JsonObject account(JsonObject user, boolean withCookie) {
        JsonObject answer = user.deepCopy();
        answer.remove("password");
        answer.remove("mobile");
        answer.remove("following");
        answer.addProperty("isbindmobile", !str(user, "mobile").isEmpty());
        if (withCookie) {
            String token = UUID.randomUUID().toString();
            sessions.put(token, user);
            answer.addProperty("cookie", "JSESSIONID=" + token);
        }
        return answer;
    }

    private static boolean thirdParty(String username) {
        return username.matches("(?i)(WEIBO|XIAOMI|WECHAT|QQ|MEIZU|HUAWEI)_.*");
    }

    private JsonObject login(Call c) {
        String username = c.required("username");
        String password = c.required("password");
        if (thirdParty(username)) {
            throw new Failure(SIGN_IN_REFUSED, "third-party sign-in is not available");
        }
        JsonObject byMobile = userWithMobile(username);
        for (JsonObject user : copy(users)) {
            // the app sends the password signed with the lower-case user name (its SignUtil2 scheme)
            String stored = str(user, "password");
            if ((user == byMobile || str(user, "username").equalsIgnoreCase(username)) && (stored.equals(password)
                    || password.equals(unnamed.SignUtil2.sign(username.toLowerCase(Locale.ROOT), stored)))) {
                return account(user, true);
            }
        }
        throw new Failure(SIGN_IN_REFUSED, "wrong username or password");
    }

    private JsonObject register(Call c) {
        String username = c.required("username");
        String password = c.required("password");
        if (thirdParty(username)) {
            throw new Failure(SIGN_IN_REFUSED, "third-party sign-in is not available");
        }
        for (JsonObject user : copy(users)) {
            if (str(user, "username").equalsIgnoreCase(username)) {
                throw new Failure(BAD_PARAM, "username taken");
            }
        }
        return account(newUser(username, password, "login"), true);
    }

    private JsonObject newUser(String username, String password, String type) {
        int id = nextId++;
        JsonObject user = new JsonObject();
        user.addProperty("userid", id);
        user.addProperty("username", username);
        user.addProperty("password", password);
        user.addProperty("nickname", username);
        user.addProperty("usertype", type);
        user.addProperty("utk", "u" + id);
        users.add(user);
        return user;
    }

    private JsonObject guestLogin(Call c) {
        String username = c.required("username");
        for (JsonObject user : copy(users)) {
            if (str(user, "username").equalsIgnoreCase(username)) {
                if (!str(user, "usertype").equals("guest")) {
                    throw new Failure(SIGN_IN_REFUSED, "not a guest");
                }
                return account(user, true);
            }
        }
        return account(newUser(username, c.param("password"), "guest"), true);
    }

    /**
     * Without a code, sends the number a text message code (into the outbox, and printed); with
     * the code last sent to it, signs in the user who has that number, or a new user under it.
     */
    private JsonObject mobileLogin(Call c) {
        String mobile = c.required("mobile");
        String code = c.param("code");
        if (code == null) {
            return sendTextMessage(mobile);
        }
        useTextMessage(mobile, code);
        JsonObject user = userWithMobile(mobile);
        if (user != null) {
            return account(user, true);
        }
        user = newUser(mobile, c.param("password"), "login");
        user.addProperty("mobile", mobile);
        return account(user, true);
    }

    /**
     * Binding a number to the signed-in user. Without a code, sends the number a code; a number
     * that another user has is refused (MOBILE_TAKEN, with that user's nickname) unless the reader
     * confirms. With the code last sent, the number moves to the reader, and a password given
     * (signed with the number) becomes the reader's.
     */
    private JsonObject bindMobile(Call c) {
        JsonObject user = c.loggedIn();
        String mobile = c.required("binding_mobile");
        JsonObject holder = userWithMobile(mobile);
        String code = c.param("code");
        if (code == null) {
            if (holder != null && holder != user && !c.flag("user_confirm")) {
                throw new Failure(MOBILE_TAKEN, str(holder, "nickname"));
            }
            return sendTextMessage(mobile);
        }
        useTextMessage(mobile, code);
        if (holder != null) {
            holder.remove("mobile");
        }
        user.addProperty("mobile", mobile);
        if (c.param("password") != null) {
            user.addProperty("password", c.param("password"));
        }
        return new JsonObject();
    }

    /**
     * Resetting the password of the user whose number is the username: without a code, sends the
     * number a code; with the code last sent, the password given (signed with the number) becomes
     * the user's, so a login under the number with it works.
     */
    private JsonObject resetPassword(Call c) {
        String mobile = c.required("username");
        JsonObject user = userWithMobile(mobile);
        if (user == null) {
            throw new Failure(BAD_PARAM, "no user has the number " + mobile);
        }
        String code = c.param("code");
        if (code == null) {
            return sendTextMessage(mobile);
        }
        String password = c.required("password");
        useTextMessage(mobile, code);
        user.addProperty("password", password);
        return new JsonObject();
    }

    /** The user who has the number (as sent, or without the country code 86 in front); null if none. */
    private JsonObject userWithMobile(String mobile) {
        for (JsonObject user : copy(users)) {
            String number = str(user, "mobile");
            if (!number.isEmpty() && (mobile.equals(number) || mobile.equals("86" + number))) {
                return user;
            }
        }
        return null;
    }

    /** Puts a new code for the number into the outbox, and prints it; the answer tells the reader where it went. */
    private JsonObject sendTextMessage(String mobile) {
        String sent = String.format(Locale.ROOT, "%06d", codes.nextInt(1000000));
        synchronized (textMessages) {
            textMessages.put(mobile, sent);
        }
        System.out.println("text message to " + mobile + ": " + sent);
        JsonObject answer = new JsonObject();
        answer.addProperty("reason", "text message code sent to " + mobile);
        return answer;
    }

    /** Uses up the code last sent to the number; another code is refused. */
    private void useTextMessage(String mobile, String code) {
        synchronized (textMessages) {
            if (!code.equals(textMessages.get(mobile))) {
                throw new Failure(SIGN_IN_REFUSED, "wrong text message code");
            }
            textMessages.remove(mobile);
        }
    }

    /** The text message code last sent to a number and not used yet, as the reader's phone shows it; null if none. */
    public String textMessageTo(String mobile) {
        synchronized (textMessages) {
            return textMessages.get(mobile);
        }
    }

    private JsonObject updateInfo(Call c) {
        JsonObject user = c.loggedIn();
        for (String field : new String[] {"nickname", "profile_url"}) {
            if (c.param(field) != null) {
                user.addProperty(field, c.param(field));
            }
        }
        return account(user, false);
    }

    private JsonObject userJson(JsonObject user) {
        JsonObject item = account(user, false);
        String id = str(user, "userid");
        item.addProperty("profile", str(user, "profile_url"));
        item.addProperty("following_count", setOf(follows, id).size());
        item.addProperty("follower_count", followers(id).size());
        return item;
    }

    private List<JsonObject> followers(String userid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject user : copy(users)) {
            if (setOf(follows, str(user, "userid")).contains(userid)) {
                list.add(user);
            }
        }
        return list;
    }

    private JsonObject userInfo(Call c) {
        JsonObject user = findUser("utk", c.required("utk"));
        if (c.param("intro") != null) {
            if (c.user != user) {
                throw new Failure(NEED_LOGIN, "only the user can change the intro");
            }
            user.addProperty("intro", c.param("intro"));
        }
        JsonObject answer = new JsonObject();
        answer.add("result", userJson(user));
        return answer;
    }

    /** The user a request names by utk, uid, username or nickname; null when it names none. */
    private JsonObject namedUser(Call c) {
        for (String field : new String[] {"utk", "uid", "username", "nickname"}) {
            if (c.param(field) != null) {
                return findUser(field.equals("uid") ? "userid" : field, c.param(field));
            }
        }
        return null;
    }

    /** Follows of the request's user (anonymous without a login); lists of the named user or of it. */
    private JsonObject friend(Call c) {
        String op = c.required("op");
        JsonObject named = namedUser(c);
        String who = named != null ? str(named, "userid") : c.userKey();
        JsonObject answer = new JsonObject();
        switch (op) {
            case "create":
            case "delete":
                if (named == null) {
                    throw new Failure(BAD_PARAM, "missing parameter utk");
                }
                if (op.equals("create")) {
                    setOf(follows, c.userKey()).add(who);
                } else {
                    setOf(follows, c.userKey()).remove(who);
                }
                who = c.userKey();
                // fall through: both answer the user's following list
            case "following": {
                JsonArray list = new JsonArray();
                for (String id : setOf(follows, who)) {
                    list.add(userJson(findUser("userid", id)));
                }
                answer.add("following", list);
                return answer;
            }
            case "follower": {
                List<JsonObject> all = followers(who);
                int skip = c.intParam("skip", 0);
                int limit = c.intParam("limit", 20);
                JsonArray list = new JsonArray();
                for (int i = skip; i < Math.min(skip + limit, all.size()); i++) {
                    list.add(userJson(all.get(i)));
                }
                answer.add("follower", list);
                answer.addProperty("has_more", skip + list.size() < all.size());
                return answer;
            }
            default:
                throw new Failure(BAD_PARAM, "bad parameter op");
        }
    }

    /** A user's comments as activity items, newest first. */
    private JsonArray commentsOf(Set<String> userids) {
        List<JsonObject> theirs = new ArrayList<>();
        for (JsonObject comment : copy(comments)) {
            if (userids.contains(str(comment, "userid"))) {
                theirs.add(comment);
            }
        }
        theirs.sort((a, b) -> str(b, "createAt").compareTo(str(a, "createAt")));
        JsonArray list = new JsonArray();
        for (JsonObject comment : theirs) {
            JsonObject item = commentJson(comment, "", false);
            item.addProperty("ctype", "comment");
            item.add("document", summary(findArticle(str(comment, "docid")), ""));
            list.add(item);
        }
        return list;
    }

    /**
     * The comments of the users the user follows, newest first: a page of ten older than last_ts
     * (from the newest when it is 0), with ts where the next page starts; update_num counts
     * those newer than last_ts.
     */
    private JsonObject timeLine(Call c) {
        Set<String> followed = setOf(follows, str(c.loggedIn(), "userid"));
        long lastTs = longParam(c, "last_ts");
        JsonArray page = new JsonArray();
        int newer = 0;
        boolean more = false;
        long ts = 0;
        for (JsonElement e : commentsOf(followed)) {
            long at = seconds(str(e.getAsJsonObject(), "createAt"));
            if (at > lastTs) {
                newer++;
            }
            if (lastTs <= 0 || at < lastTs) {
                if (page.size() < 10) {
                    page.add(e);
                    ts = at;
                } else {
                    more = true;
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("following_count", followed.size());
        answer.addProperty("update_num", newer);
        if (!c.flag("only_num")) {
            answer.add("result", page);
            answer.addProperty("has_more", more);
            answer.addProperty("ts", ts);
        }
        return answer;
    }

    private JsonObject activity(Call c) {
        JsonObject user = namedUser(c);
        if (user == null) {
            user = c.loggedIn();
        }
        Set<String> ids = new LinkedHashSet<>();
        ids.add(str(user, "userid"));
        JsonObject answer = result(commentsOf(ids));
        answer.addProperty("has_more", false);
        answer.addProperty("ts", System.currentTimeMillis() / 1000);
        return answer;
    }

    /** The user's messages, newest first: a page after last_msgid, or only their number (with an empty list, as the app reads the answer the same way). */
    private JsonObject messageList(Call c) {
        String userid = str(c.loggedIn(), "userid");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject message : copy(messages)) {
            if (str(message, "to").equals(userid)) {
                mine.add(message);
            }
        }
        mine.sort((a, b) -> str(b, "date").compareTo(str(a, "date")));
        JsonObject answer = new JsonObject();
        answer.addProperty("msg_count", mine.size());
        if (c.flag("only_num_flag")) {
            answer.add("message", new JsonArray());
            return answer;
        }
        int from = 0;
        String last = c.param("last_msgid");
        if (last != null) {
            from = mine.indexOf(find(messages, "msgid", last, "message")) + 1;
        }
        int end = Math.min(from + c.intParam("page", 20), mine.size());
        JsonArray list = new JsonArray();
        for (int i = from; i < end; i++) {
            list.add(mine.get(i).deepCopy());
        }
        answer.add("message", list);
        answer.addProperty("top_msgid", end > from && end < mine.size() ? str(mine.get(end - 1), "msgid") : "");
        answer.addProperty("end_msgid", "");
        return answer;
    }

    // ---- pages, guides and favourites (h-api)

    private static long longParam(Call c, String name) {
        try {
            return c.param(name) == null ? 0 : Long.parseLong(c.param(name));
        } catch (NumberFormatException e) {
            throw new Failure(BAD_PARAM, "bad parameter " + name);
        }
    }

    /** A "yyyy-MM-dd HH:mm:ss" date in seconds; 0 when it doesn't read. */
    private static long seconds(String date) {
        try {
            return dateFormat().parse(date).getTime() / 1000;
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /** The activity page of ads.json, if any; an address without a host is on this server. */
    private JsonObject activityPage(Call c) {
        JsonObject answer = new JsonObject();
        if (ads.has("activity_page")) {
            JsonObject page = ads.getAsJsonObject("activity_page").deepCopy();
            String url = str(page, "url");
            if (!url.isEmpty() && !url.contains("://")) {
                page.addProperty("url", c.base + url);
            }
            answer.add("activity", page);
        }
        return answer;
    }

    /**
     * The categories are the kinds of article (ctype) in their first order, and a category's
     * channels those that hold its kind; the selected one is the first unless one is asked for.
     */
    private JsonObject categoryChannels(String selected) {
        Set<String> kinds = new LinkedHashSet<>();
        for (JsonObject doc : copy(articles)) {
            kinds.add(str(doc, "ctype"));
        }
        if (selected == null) {
            selected = kinds.isEmpty() ? "" : kinds.iterator().next();
        } else if (!kinds.contains(selected)) {
            throw new Failure(BAD_PARAM, "no category " + selected);
        }
        JsonArray categories = new JsonArray();
        for (String kind : kinds) {
            JsonObject item = new JsonObject();
            item.addProperty("id", kind);
            item.addProperty("name", kind);
            item.addProperty("image", "");
            categories.add(item);
        }
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject doc : matching("ctype", selected)) {
            if (!str(doc, "channel_id").isEmpty()) {
                ids.add(str(doc, "channel_id"));
            }
        }
        JsonObject answer = channelList(ids);
        answer.addProperty("selected", selected);
        answer.add("categories", categories);
        return answer;
    }

    /** A channel as a share shows it: its own summary, else its article count and newest title. */
    private JsonObject shareInfo(JsonObject channel) {
        JsonObject item = channel.deepCopy();
        if (str(channel, "summary").isEmpty()) {
            String newest = null;
            String newestDate = "";
            List<JsonObject> docs = channelDocs(channel);
            for (JsonObject doc : docs) {
                if (newest == null || str(doc, "date").compareTo(newestDate) > 0) {
                    newest = str(doc, "title");
                    newestDate = str(doc, "date");
                }
            }
            item.addProperty("summary", docs.size() + " articles" + (newest == null ? "" : ", latest: " + newest));
        }
        return item;
    }

    /** The channels with the most articles first (the hot themes). */
    private JsonArray channelsByArticles() {
        List<JsonObject> ranked = copy(channels);
        ranked.sort((a, b) -> channelDocs(b).size() - channelDocs(a).size());
        JsonArray list = new JsonArray();
        for (JsonObject channel : ranked) {
            list.add(channel.deepCopy());
        }
        return list;
    }

    /**
     * The user's chat with the editors (feedback.json), oldest first: count messages after the
     * one given, else the last count before the one given (or of all).
     */
    private JsonObject feedbackHistory(Call c) {
        JsonObject user = c.loggedIn();
        List<JsonObject> chat = new ArrayList<>();
        for (JsonObject message : copy(feedback)) {
            if (str(message, "userid").equals(str(user, "userid"))) {
                chat.add(message);
            }
        }
        chat.sort((a, b) -> str(a, "date").compareTo(str(b, "date")));
        int count = c.intParam("count", 20);
        int from = c.param("after") == null ? 0 : chatIndex(chat, c.param("after")) + 1;
        int to = c.param("before") == null ? chat.size() : chatIndex(chat, c.param("before"));
        if (c.param("after") != null) {
            to = Math.min(to, from + count);
        } else {
            from = Math.max(from, to - count);
        }
        JsonArray list = new JsonArray();
        for (int i = from; i < to; i++) {
            JsonObject item = chat.get(i).deepCopy();
            // the reader's own text (0) or picture (1); the editors answer with 2 (text) and 3 (picture)
            boolean sent = num(item, "type") == 0 || num(item, "type") == 1;
            item.addProperty("nickname", sent ? str(user, "nickname") : "Editors");
            item.addProperty("profile", sent ? str(user, "profile_url") : "");
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("feedbacks", list);
        return answer;
    }

    private static int chatIndex(List<JsonObject> chat, String msgid) {
        for (int i = 0; i < chat.size(); i++) {
            if (str(chat.get(i), "msgid").equals(msgid)) {
                return i;
            }
        }
        throw new Failure(BAD_PARAM, "no message " + msgid);
    }

    /**
     * The user's favourites in the order added, each a copy with when it was added (liked_at in
     * milliseconds, createTime as a date, updateTime the later of it and the last tag change): type
     * 10 the jokes, 0 all, another type the rest.
     */
    private List<JsonObject> favorites(String userKey, int type) {
        List<JsonObject> list = new ArrayList<>();
        for (String docid : setOf(likes, userKey)) {
            JsonObject doc = findArticle(docid);
            if (type == 0 || (type == 10) == str(doc, "ctype").equals("joke")) {
                JsonObject item = doc.deepCopy();
                long at = likedAt.getOrDefault(userKey + "/" + docid, 0L);
                item.addProperty("liked_at", at);
                item.addProperty("createTime", dateFormat().format(new Date(at)));
                item.addProperty("updateTime", dateFormat().format(new Date(Math.max(at, taggedAt.getOrDefault(docid, 0L)))));
                list.add(item);
            }
        }
        return list;
    }

    /**
     * A page of count favourites of one type added after last_time, oldest first (newest first
     * with reverse); last_time answers where the next page starts.
     */
    private JsonObject favoriteList(Call c) {
        long since = longParam(c, "last_time");
        int count = c.intParam("count", 20);
        if (count <= 0) {
            throw new Failure(BAD_PARAM, "bad parameter count");
        }
        List<JsonObject> page = new ArrayList<>();
        long last = since;
        for (JsonObject doc : favorites(c.userKey(), c.intParam("type", 1))) {
            long at = doc.get("liked_at").getAsLong();
            if (at > since && page.size() < count) {
                page.add(summary(doc, c.userKey()));
                last = at;
            }
        }
        if (c.flag("reverse")) {
            java.util.Collections.reverse(page);
        }
        JsonArray list = new JsonArray();
        page.forEach(list::add);
        JsonObject answer = result(list);
        answer.addProperty("last_time", last);
        return answer;
    }

    private static Set<String> sources(List<JsonObject> docs) {
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject doc : docs) {
            if (!str(doc, "source").isEmpty()) {
                names.add(str(doc, "source"));
            }
        }
        return names;
    }

    /**
     * The media accounts (the articles' sources) of the channels chosen by name, as channels: each
     * with the channel it writes in as its category and its article count as its summary.
     */
    private JsonObject guidePackages(Call c) {
        JsonArray list = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        try {
            for (JsonElement e : JsonParser.parseString(c.required("categories")).getAsJsonArray()) {
                JsonObject channel = find(channels, "name", str(e.getAsJsonObject(), "name"), "category");
                for (String source : sources(channelDocs(channel))) {
                    if (seen.add(source)) {
                        JsonObject account = new JsonObject();
                        account.addProperty("name", source);
                        account.addProperty("type", "source");
                        account.addProperty("source", source);
                        account.addProperty("fromId", source);
                        account.addProperty("category", str(channel, "name"));
                        account.addProperty("summary", matching("source", source).size() + " articles");
                        list.add(account);
                    }
                }
            }
        } catch (IllegalStateException | com.google.gson.JsonParseException e) {
            throw new Failure(BAD_PARAM, "bad categories");
        }
        return result(list);
    }
}
