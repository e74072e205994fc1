/*
 * Stub server: a small stand-in for the app's back ends (the account/rebate API under /api, the
 * live-shop API under /shop/api and the anchor API under /anchor/api), on the JDK's HTTP server.
 * Its state lives in memory, seeded from stubs/stubserver/seed.json. Run it alone with
 * `java -cp target/classes:<class path> stubserver.StubServer [port]`.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;

public class StubServer {

    /** One endpoint: returns a Reply, or any object that is sent as JSON. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A reply that is not JSON. */
    public static class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    public static final String DEFAULT_SEED = "stubs/stubserver/seed.json";

    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final PrivateKey transportKey;
    public final JsonObject seed;
    public final Accounts accounts;
    public final ShopUsers shopUsers = new ShopUsers();
    public final AnchorApi anchorApi;
    public final ShopMall mall;
    private final ShopLiveApi liveApi;

    public StubServer(int port, String seedFile) throws Exception {
        try (Reader reader = Files.newBufferedReader(Paths.get(seedFile), StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(reader, JsonObject.class);
        }
        transportKey = KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.getDecoder().decode(seed.get("rsa_private_key").getAsString())));
        accounts = new Accounts(seed);
        new AccountApi(this).register();
        (anchorApi = new AnchorApi(this)).register();
        new TcLiveApi(this).register();
        new WechatApi(this).register();
        new RebateApi(this).register();
        new StoreApi(this).register();
        new WebPages(this).register();
        mall = new ShopMall(this);
        (liveApi = new ShopLiveApi(this)).register();
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::serve);
    }

    /** Starts a server on the given port (0: any free one) with the default seed. */
    public static StubServer start(int port) throws Exception {
        StubServer server = new StubServer(port, System.getProperty("stub.seed", DEFAULT_SEED));
        server.http.start();
        return server;
    }

    public String url() {
        return "http://localhost:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        liveApi.stop();
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange);
            unseal(request);
            Handler handler = routes.get(request.path);
            if (handler == null) {
                reply = new Reply(404, "text/plain; charset=utf-8", ("no endpoint " + request.path).getBytes(StandardCharsets.UTF_8));
            } else {
                Object result = handler.handle(request);
                reply = result instanceof Reply ? (Reply) result
                        : new Reply(200, "application/json; charset=utf-8", new Gson().toJson(result).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /**
     * A request sealed by the app's RequestParams.encryptParamsRsa holds only "data": the JSON of
     * its parameters, RSA-encrypted in 256-byte blocks and Base64-encoded. Opens it in place.
     */
    private void unseal(Request request) throws Exception {
        if (request.params.size() != 1 || !request.params.containsKey("data")) {
            return;
        }
        byte[] sealed;
        try {
            sealed = Base64.getDecoder().decode(request.params.get("data"));
        } catch (IllegalArgumentException notSealed) {
            return;
        }
        if (sealed.length == 0 || sealed.length % 256 != 0) {
            return;
        }
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, transportKey);
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        for (int i = 0; i < sealed.length; i += 256) {
            plain.write(cipher.doFinal(sealed, i, 256));
        }
        Type type = new TypeToken<Map<String, Object>>() { }.getType();
        Map<String, Object> opened = new Gson().fromJson(new String(plain.toByteArray(), StandardCharsets.UTF_8), type);
        request.params.clear();
        for (Map.Entry<String, Object> entry : opened.entrySet()) {
            Object value = entry.getValue();
            // Gson reads every JSON number as a double: give integers back their integer text
            if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
                value = String.valueOf(((Double) value).longValue());
            }
            request.params.put(entry.getKey(), value == null ? "" : String.valueOf(value));
        }
    }

    public static void main(String[] args) throws Exception {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server at " + server.url());
    }
}
