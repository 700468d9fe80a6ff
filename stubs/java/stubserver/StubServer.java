// Stand-in for the music service's backend, which cannot be had here: a small HTTP server on the
// loopback interface that answers the app's REST calls (see Api) and serves the media the answers
// link to (audio, an HLS playlist for videos, thumbnails).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    private static final String HOST = "127.0.0.1";
    private static final String JSON = "application/json; charset=utf-8";
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d{0,9})-(\\d{0,9})");
    private static final List<String> MEDIA_FILES = List.of("tone.mp3", "cover.png", "artist.png", "video.png");

    private final Object lock = new Object();
    private final Catalogue catalogue = Catalogue.load();
    private final Accounts accounts = new Accounts();
    private final Map<String, byte[]> media = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService pool;
    private final Api api;
    private volatile String slowPath;
    private volatile String failPath;
    private volatile int failStatus;

    private StubServer(int port) throws IOException {
        for (String name : MEDIA_FILES) media.put(name, resource("/stubserver/media/" + name));
        http = HttpServer.create(new InetSocketAddress(HOST, port), 0);
        api = new Api(catalogue, accounts, baseUrl());
        pool = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "stubserver");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on the loopback interface; port 0 picks a free port. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** {@code http://127.0.0.1:<port>/}, the base URL the app's API client needs. */
    public String baseUrl() {
        return "http://" + HOST + ":" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /**
     * Tests only (nothing over HTTP can do this): starts a 30-day subscription for the number, or
     * ends it. Makes the number's account if it has none, as a PIN login would; returns its user id.
     */
    public String setPaid(String msisdn, boolean paid) {
        String number = Accounts.normalizeMsisdn(msisdn);
        if (number.isEmpty()) throw new IllegalArgumentException("not a valid number: " + msisdn);
        synchronized (lock) {
            Accounts.User user = accounts.forMsisdn(number);
            accounts.setSubscription(user, paid, catalogue.packages.get(0).packageid);
            return user.id;
        }
    }

    /** Tests only: the PIN last sent to the number and not yet used, or null. */
    public String lastPin(String msisdn) {
        synchronized (lock) {
            return accounts.pendingPin(Accounts.normalizeMsisdn(msisdn));
        }
    }

    /** Tests only: the active push token registered for the device, or null. */
    public String pushToken(String deviceId) {
        synchronized (lock) {
            Accounts.PushToken push = accounts.pushTokens.get(deviceId);
            return push != null && push.active ? push.tokenId : null;
        }
    }

    /** Tests only: the user id the device's push token was registered for, or null. */
    public String pushTokenUser(String deviceId) {
        synchronized (lock) {
            Accounts.PushToken push = accounts.pushTokens.get(deviceId);
            return push != null ? push.userId : null;
        }
    }

    /**
     * Tests only: answers requests for the path (such as "sections/playlist/202") a second late, so
     * that their replies come after those of requests sent with them; null ends it.
     */
    public void slowDown(String path) {
        slowPath = path;
    }

    /**
     * Tests only: answers requests for the path (such as "sections/12/content") with the HTTP status and a
     * reply whose respCode is that status and whose message is no number (status 200 gives a well-formed
     * reply that is not a success); null ends it.
     */
    public void fail(String path, int status) {
        failStatus = status;
        failPath = path;
    }

    /** Runs the server until the process ends; the port is args[0], 8080 by default. */
    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in backend listening on " + server.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            List<String> segments = segments(ex.getRequestURI().getRawPath());
            if (serveMedia(ex, method, segments)) return;
            if (String.join("/", segments).equals(slowPath)) pause();
            if (String.join("/", segments).equals(failPath)) {
                sendJson(ex, failStatus, Api.reply(String.valueOf(failStatus), "Failed for a test", null));
                return;
            }
            Api.Request request = new Api.Request(ex.getRequestHeaders(), ex.getRemoteAddress().getAddress().getHostAddress());
            JsonElement body = null;
            synchronized (lock) {
                for (Api.Route route : api.routes) {
                    if (route.matches(method, segments, request)) {
                        body = route.handler.apply(request);
                        break;
                    }
                }
            }
            if (body != null) sendJson(ex, 200, body);
            else sendJson(ex, 404, Api.reply("404", "Unknown endpoint " + method + " /" + String.join("/", segments), null));
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonObject fault = Api.reply("500", "The server failed: " + e, null);
            fault.addProperty("message", "500");
            sendJson(ex, 500, fault);
        } finally {
            ex.close();
        }
    }

    private static void pause() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The path's segments, percent-decoded; empty ones are kept ("playlist//list"). */
    private static List<String> segments(String rawPath) {
        String path = rawPath.startsWith("/") ? rawPath.substring(1) : rawPath;
        List<String> list = new ArrayList<>();
        for (String part : path.split("/", -1))
            list.add(URLDecoder.decode(part.replace("+", "%2B"), StandardCharsets.UTF_8));
        return list;
    }

    // ---- media ----

    /**
     * play/<id>.mp3 and dld/<id>.mp3 (tracks), vod/<id>.mp4/playlist.m3u8 and its segment
     * seg0.mp3 (videos), img/<file>. Answers true when the path is a media path.
     */
    private boolean serveMedia(HttpExchange ex, String method, List<String> s) throws IOException {
        String kind = s.get(0), file = s.size() > 1 ? s.get(1) : "", part = s.size() == 3 ? s.get(2) : "";
        if (!List.of("play", "dld", "vod", "img").contains(kind)) return false;
        Catalogue.Content c = content(file, kind.equals("vod") ? ".mp4" : ".mp3");
        boolean track = c != null && !c.isVideo(), video = c != null && c.isVideo();
        if (!method.equals("GET") && !method.equals("HEAD")) {
            send(ex, 405, "text/plain", "Method not allowed".getBytes(StandardCharsets.UTF_8));
        } else if ((kind.equals("play") || kind.equals("dld")) && s.size() == 2 && track) {
            sendMedia(ex, "audio/mpeg", media.get("tone.mp3"));
        } else if (kind.equals("vod") && video && part.equals("playlist.m3u8")) {
            String playlist = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-PLAYLIST-TYPE:VOD\n#EXT-X-TARGETDURATION:"
                    + Catalogue.CLIP_SECONDS + "\n#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:" + Catalogue.CLIP_SECONDS
                    + ".0,\nseg0.mp3\n#EXT-X-ENDLIST\n";
            send(ex, 200, "application/vnd.apple.mpegurl", playlist.getBytes(StandardCharsets.UTF_8));
        } else if (kind.equals("vod") && video && part.equals("seg0.mp3")) {
            sendMedia(ex, "audio/mpeg", media.get("tone.mp3"));
        } else if (kind.equals("img") && s.size() == 2 && file.endsWith(".png") && media.containsKey(file)) {
            sendMedia(ex, "image/png", media.get(file));
        } else {
            send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        }
        return true;
    }

    /** The catalogue item named by "<id><suffix>", or null. */
    private Catalogue.Content content(String file, String suffix) {
        if (!file.endsWith(suffix)) return null;
        try {
            return catalogue.content(Long.parseLong(file.substring(0, file.length() - suffix.length())));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A whole file, or the single byte range the Range header asks for. */
    private static void sendMedia(HttpExchange ex, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : RANGE.matcher(range.trim());
        if (m == null || !m.matches() || (m.group(1).isEmpty() && m.group(2).isEmpty())) {
            send(ex, 200, type, data);
            return;
        }
        int last = data.length - 1, from, to;
        if (m.group(1).isEmpty()) {
            from = Math.max(0, data.length - Integer.parseInt(m.group(2)));
            to = last;
        } else {
            from = Integer.parseInt(m.group(1));
            to = m.group(2).isEmpty() ? last : Math.min(last, Integer.parseInt(m.group(2)));
        }
        if (from > to) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
            send(ex, 416, "text/plain", new byte[0]);
            return;
        }
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        send(ex, 206, type, Arrays.copyOfRange(data, from, to + 1));
    }

    // ---- plumbing ----

    private static void sendJson(HttpExchange ex, int status, JsonElement body) throws IOException {
        send(ex, status, JSON, body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        Headers headers = ex.getResponseHeaders();
        headers.set("Content-Type", type);
        if (ex.getRequestMethod().equals("HEAD")) {
            headers.set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] resource(String path) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream(path)) {
            if (in == null) throw new IOException(path + " is not on the class path");
            return in.readAllBytes();
        }
    }
}
