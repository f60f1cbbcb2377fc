package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Stand-in for the shop's backend, which can't be had: a plain JDK HTTP server on loopback that
 * answers the app's REST calls (webapi/, api/Login/), its GraphQL operations, the web pages it opens,
 * the Facebook Graph photo call and the wallet server (api/wallet/), from the shop in shop.json and
 * the state the calls build up (sessions, cart, favourites, points, coupons, settings). Every host
 * setting of the app names this one server.
 */
public final class ShopServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    interface Route {
        Object answer(Call call) throws Exception;
    }

    final Shop shop;
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final GraphQl graphQl;
    private final Wallet wallet;

    ShopServer(Shop shop) throws IOException {
        this.shop = shop;
        graphQl = new GraphQl(shop);
        wallet = new Wallet(shop);
        ShopApi.register(this);
        MemberApi.register(this);
        RewardApi.register(this);
        CouponApi.register(this);
        CardApi.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        // started from a daemon thread, the server's dispatcher thread is a daemon too and ends with the run
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Starts the server once per JVM on a free loopback port and points the app's host settings
     * (NyConfig's ny.* system properties and the wallet's base URL) at it; answers "127.0.0.1:port".
     */
    public static synchronized String startForApp() {
        String running = System.getProperty("shopserver.host");
        if (running != null) return running;
        try {
            ShopServer server = new ShopServer(Shop.load(dataFile()));
            String host = "127.0.0.1:" + server.http.getAddress().getPort();
            for (String key : new String[] {"webServerHostName", "cdnServerHostName", "apiServerHostName",
                    "api2ServerHostName", "facebookGraphHostName"}) {
                System.setProperty("ny." + key, host);
            }
            System.setProperty("ny.serverScheme", "http");
            System.setProperty("ny.walletServerUrl", "http://" + host + "/");
            // The SDKs' own https calls (Facebook's app events and settings) go to this server as their proxy,
            // which refuses them: no run reaches another address.
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(server.http.getAddress().getPort()));
            System.setProperty("shopserver.host", host);
            return host;
        } catch (IOException e) {
            throw new IllegalStateException("shop server did not start", e);
        }
    }

    /** shop.json beside this class's sources: the setting shopserver.data, else stubs/server/shop.json. */
    private static Path dataFile() {
        String set = System.getProperty("shopserver.data");
        return set != null ? Paths.get(set) : Paths.get("stubs", "server", "shop.json");
    }

    void on(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    private void handle(HttpExchange ex) throws IOException {
        Call call = new Call(ex, shop);
        Object answer;
        try {
            synchronized (shop) {
                answer = route(call);
            }
        } catch (Fail f) {
            call.status = f.status;
            answer = f.body;
        } catch (Exception e) {
            call.status = 500;
            answer = Shop.result("API9999", String.valueOf(e));
        }
        if (call.cookie("ny_guest") == null) {
            ex.getResponseHeaders().add("Set-Cookie", "ny_guest=" + UUID.randomUUID() + "; Path=/");
        }
        byte[] bytes;
        if (answer == null) {
            bytes = new byte[0];
        } else if (answer instanceof Html) {
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            bytes = ((Html) answer).text.getBytes(StandardCharsets.UTF_8);
        } else if (answer instanceof String) {
            ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            bytes = ((String) answer).getBytes(StandardCharsets.UTF_8);
        } else {
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        int status = answer == null && call.status == 200 ? 204 : call.status;
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Object route(Call call) throws Exception {
        Route route = routes.get(call.method + " " + call.path);
        if (route != null) return route.answer(call);
        if (call.path.startsWith("api/wallet/")) return wallet.answer(call);
        if (call.path.equals("wallet/credit-card") || call.path.equals("wallet/payment-method-callback/finish")) return wallet.web(call);
        if (call.method.equals("POST") && (call.path.equals("webapi/graphql") || call.path.equals("graphql")
                || call.path.equals("bff/graphql"))) {
            return graphQl.answer(call);
        }
        if (call.method.equals("GET") && call.path.matches("[\\w-]+/attachments")) return ShopApi.fbAttachments(call);
        if (call.method.equals("GET") && !call.path.startsWith("webapi/") && !call.path.startsWith("api/")) {
            Html page = WebPages.page(call);
            if (page != null) return page;
        }
        throw new Fail(404, Shop.result("API0404", "No such call: " + call.method + " /" + call.path));
    }

    /** A web page's text. */
    static final class Html {
        final String text;

        Html(String text) {
            this.text = text;
        }
    }

    /** Ends a call with this status and body. */
    static final class Fail extends RuntimeException {
        final int status;
        final Object body;

        Fail(int status, Object body) {
            super(null, null, false, false);
            this.status = status;
            this.body = body;
        }
    }

    /** One request: its path (without the leading slash), query, body and cookies; the answer's status and headers. */
    static final class Call {
        final String method;
        final String path;
        final Map<String, String> query = new HashMap<>();
        final String body;
        final HttpExchange exchange;
        private final Shop shop;
        int status = 200;

        Call(HttpExchange ex, Shop shop) throws IOException {
            this.exchange = ex;
            this.shop = shop;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            decode(ex.getRequestURI().getRawQuery(), query);
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        }

        private static Map<String, String> decode(String raw, Map<String, String> into) throws IOException {
            if (raw == null) return into;
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
            return into;
        }

        /** The fields of a form-encoded body. */
        Map<String, String> form() throws IOException {
            return decode(body, new HashMap<>());
        }

        Shop shopRef() {
            return shop;
        }

        String s(String key) {
            return query.get(key);
        }

        String s(String key, String otherwise) {
            String v = query.get(key);
            return v == null || v.isEmpty() ? otherwise : v;
        }

        Integer optInt(String key) {
            String v = query.get(key);
            return v == null || v.isEmpty() ? null : Integer.valueOf(v.trim());
        }

        int i(String key) {
            Integer v = optInt(key);
            if (v == null) throw new Fail(400, Shop.result("API0400", "Missing parameter " + key));
            return v;
        }

        int i(String key, int otherwise) {
            Integer v = optInt(key);
            return v == null ? otherwise : v;
        }

        boolean b(String key) {
            return Boolean.parseBoolean(query.get(key));
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String cookie(String name) {
            for (String line : exchange.getRequestHeaders().getOrDefault("Cookie", java.util.List.of())) {
                for (String part : line.split(";")) {
                    String p = part.trim();
                    if (p.startsWith(name + "=")) return p.substring(name.length() + 1);
                }
            }
            return null;
        }

        void setCookie(String value) {
            exchange.getResponseHeaders().add("Set-Cookie", value + "; Path=/");
        }

        com.google.gson.JsonObject json() {
            return body.isEmpty() ? new com.google.gson.JsonObject() : GSON.fromJson(body, com.google.gson.JsonObject.class);
        }

        /** The JSON body as sent: an object or an array (the VIP form posts its list of fields). */
        com.google.gson.JsonElement jsonBody() {
            return body.isEmpty() ? new com.google.gson.JsonObject() : com.google.gson.JsonParser.parseString(body);
        }

        /** The logged-in member, or null. */
        com.google.gson.JsonObject member() {
            Integer id = shop.sessions.get(cookie("ny_session"));
            return id == null ? null : shop.member(id);
        }

        /** The logged-in member; a call without a session ends with 401. */
        com.google.gson.JsonObject needMember() {
            com.google.gson.JsonObject m = member();
            if (m == null) throw new Fail(401, Shop.result("API1001", "Please log in first."));
            return m;
        }

        /** Whose cart and favourites: the member's, else this device's (its guest cookie). */
        String owner() {
            com.google.gson.JsonObject m = member();
            return m != null ? "m" + m.get("id").getAsInt() : "g" + cookie("ny_guest");
        }

        /** The shop named by the query's shopId; another shop ends the call with 404. */
        void checkShop(String key) {
            if (shop.id() != i(key)) throw new Fail(404, Shop.result("API0002", "Shop " + s(key) + " not found."));
        }

        void checkShop() {
            checkShop("shopId");
        }
    }
}
