package stubserver;

import com.brivolix.huixinfu.config.UrlConfig;
import com.brivolix.huixinfu.utils.EncryptionHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend server, which is not part of the project: it answers every
 * address built from UrlConfig.HOST on 127.0.0.1, from the data of stubs/server/data.json kept in
 * memory. Transport: POST /api with the form field sPostParam = Base64(AES/ECB/PKCS5(request
 * JSON)) under EncryptionHelper.key; the reply is the response JSON encrypted the same way.
 */
public class StubServer {
    private static StubServer instance;

    private final Store store;
    private final Map<String, Action> actions = new HashMap<>();
    private final PayService pay;
    private final PartnerService partner;
    private final FyPosService fyPos;
    private final FaceService face;

    /** One action code: the request JSON in, the reply envelope out. */
    interface Action {
        JsonObject handle(JsonObject req);
    }

    private StubServer(Store store) {
        this.store = store;
        AccountActions.register(actions, store);
        HomeActions.register(actions, store);
        TeamActions.register(actions, store);
        PosActions.register(actions, store);
        WalletActions.register(actions, store);
        PointsActions.register(actions, store);
        pay = new PayService(store);
        partner = new PartnerService(store);
        fyPos = new FyPosService(store);
        face = new FaceService(store);
    }

    public static synchronized StubServer start() {
        if (instance != null) {
            return instance;
        }
        try {
            StubServer server = new StubServer(new Store(loadData()));
            URI host = URI.create(UrlConfig.HOST);
            HttpServer http = bind(host.getPort());
            http.createContext("/", server::serve);
            http.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            http.start();
            System.out.println("[stub-server] listening on " + UrlConfig.HOST);
            instance = server;
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start", e);
        }
    }

    /** Binds the port, waiting up to five minutes while another run on this machine holds it. */
    private static HttpServer bind(int port) throws IOException {
        long end = System.currentTimeMillis() + 300_000;
        while (true) {
            try {
                return HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException interrupted) {
                    throw new IOException(interrupted);
                }
            }
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }

    /** The last SMS code that 1000 made for this phone, or null. */
    public static String lastSmsCode(String phone) {
        StubServer server = start();
        synchronized (server.store) {
            return server.store.smsCode(phone);
        }
    }

    private static String loadData() throws IOException {
        Path file = Paths.get("stubs", "server", "data.json");
        if (Files.exists(file)) {
            return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        }
        try (InputStream in = StubServer.class.getResourceAsStream("/data.json")) {
            if (in == null) {
                throw new IOException("data.json not found in stubs/server nor on the class path");
            }
            return new String(readAll(in), StandardCharsets.UTF_8);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> form = parseForm(new String(body, StandardCharsets.UTF_8));
            Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
            if (path.equals("/api")) {
                send(ex, 200, "text/plain; charset=utf-8", api(form.get("sPostParam")));
            } else if (path.startsWith("/photo/")) {
                byte[] image;
                synchronized (store) {
                    image = store.photos.get(path.substring("/photo/".length()));
                }
                if (image == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "not found");
                } else {
                    send(ex, 200, "image/jpeg", image);
                }
            } else if (path.startsWith("/picture/")) {
                send(ex, 200, "image/png", picture(path.substring("/picture/".length(), path.lastIndexOf('.'))));
            } else if (path.startsWith("/web/") || path.startsWith("/video/")) {
                String name = path.substring(path.lastIndexOf('/') + 1);
                send(ex, 200, "text/html; charset=utf-8", page(name, path, query));
            } else if (path.startsWith("/pay/")) {
                reply(ex, pay.handle(path.substring("/pay/".length()), form));
            } else if (path.startsWith("/fypos/")) {
                reply(ex, fyPos.handle(path.substring("/fypos/".length()), form));
            } else if (path.startsWith("/face/")) {
                reply(ex, face.handle(path.substring("/face/".length()), new String(body, StandardCharsets.UTF_8)));
            } else if (path.startsWith("/pf/") || path.startsWith("/pos/")) {
                reply(ex, partner.handle(path, form));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found");
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", "server error");
        } finally {
            ex.close();
        }
    }

    private void reply(HttpExchange ex, JsonObject json) throws IOException {
        if (json == null) {
            send(ex, 404, "text/plain; charset=utf-8", "not found");
        } else {
            send(ex, 200, "application/json; charset=utf-8", Store.GSON.toJson(json));
        }
    }

    /** Decrypts, checks the sign, dispatches on TransType and returns the encrypted reply. */
    private String api(String param) {
        JsonObject reply;
        JsonObject req = decodeRequest(param);
        if (req == null) {
            reply = Store.fail("参数错误");
        } else {
            String type = Store.str(req, "TransType");
            String sign = Store.str(req, "TransKey");
            if (!md5(type + Store.str(req, "TrasnTimeSpan")).equalsIgnoreCase(sign)) {
                reply = Store.fail("签名错误");
            } else {
                Action action = actions.get(type);
                if (action == null) {
                    reply = Store.fail("不支持的交易类型" + type);
                } else {
                    synchronized (store) {
                        reply = action.handle(req);
                    }
                }
            }
        }
        String text = Store.GSON.toJson(reply);
        try {
            return crypt(Cipher.ENCRYPT_MODE, text);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject decodeRequest(String param) {
        if (param == null || param.trim().isEmpty()) {
            return null;
        }
        try {
            JsonElement el = new JsonParser().parse(crypt(Cipher.DECRYPT_MODE, param.trim().replace(' ', '+')));
            return el.isJsonObject() ? el.getAsJsonObject() : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** AES/ECB/PKCS5Padding under EncryptionHelper.key, Base64 text on the outside. */
    static String crypt(int mode, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(EncryptionHelper.key.getBytes(StandardCharsets.UTF_8), "AES"));
        if (mode == Cipher.ENCRYPT_MODE) {
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        }
        return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    /** 32 lower-case hex digits. */
    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A PNG of one colour, named by its rrggbb hex. */
    private static byte[] picture(String colour) throws IOException {
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(new Color(Integer.parseInt(colour, 16)));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String page(String name, String path, Map<String, String> query) {
        String safe = name.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        StringBuilder sb = new StringBuilder();
        sb.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(safe)
                .append("</title></head><body><h1>").append(safe).append("</h1><p>")
                .append(path.startsWith("/video/") ? "Video" : "Web page").append(" ").append(safe)
                .append(" of the stand-in server.</p>");
        for (Map.Entry<String, String> e : query.entrySet()) {
            sb.append("<p>").append(e.getKey().replace("<", "&lt;")).append(" = ")
                    .append(e.getValue().replace("<", "&lt;")).append("</p>");
        }
        return sb.append("</body></html>").toString();
    }

    static Map<String, String> parseForm(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(decode(k), decode(v));
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
