package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the shop backend stand-in: the shop of shop.json and what the calls change in it (sessions,
 * carts, favourites, taken coupons, points, settings), kept in memory for the life of the server.
 */
final class Shop {
    static final ZoneOffset ZONE = ZoneOffset.ofHours(8);

    final JsonObject data;
    /** session cookie -> member id */
    final Map<String, Integer> sessions = new HashMap<>();
    /** owner (member or device) -> cart lines */
    final Map<String, List<CartLine>> carts = new HashMap<>();
    /** Orders placed by each cart owner: order code to the cart lines it took. */
    final Map<String, Map<String, List<CartLine>>> orders = new HashMap<>();
    /** owner -> favourite sale page ids, in the order added */
    final Map<String, Set<Integer>> favourites = new HashMap<>();
    /** member id -> ids of the coupons and e-coupons the member took */
    final Map<Integer, Set<Integer>> taken = new HashMap<>();
    /** coupon or e-coupon id -> how many were taken */
    final Map<Integer, Integer> takenCount = new HashMap<>();
    /** "member id:e-coupon id" -> the id of the member's copy (what a store scans), while held */
    final Map<String, Integer> copies = new HashMap<>();
    /** device guid -> push notification switches by type */
    final Map<String, Map<String, Boolean>> pushSettings = new HashMap<>();
    /** third-party sign-up tokens -> the login id and password to register */
    final Map<String, String[]> registrations = new HashMap<>();
    /** one-time wallet sign-in tokens -> member id */
    final Map<String, Integer> multipassTokens = new HashMap<>();
    private int nextId = 1000;

    static final class CartLine {
        int salePageId;
        int skuId;
        int groupSeq;
        int qty;
        int pointsPayId;
    }

    private Shop(JsonObject data) {
        this.data = data;
    }

    static Shop load(Path file) throws IOException {
        return new Shop(ShopServer.GSON.fromJson(new String(Files.readAllBytes(file), StandardCharsets.UTF_8), JsonObject.class));
    }

    int newId() {
        return ++nextId;
    }

    JsonObject shopInfo() {
        return data.getAsJsonObject("shop");
    }

    int id() {
        return shopInfo().get("id").getAsInt();
    }

    JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    List<JsonObject> all(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(name)) out.add(e.getAsJsonObject());
        return out;
    }

    JsonObject byId(String name, long id) {
        for (JsonObject o : all(name)) {
            if (o.get("id").getAsLong() == id) return o;
        }
        return null;
    }

    /** The item of the list with this id; none ends the call with 404. */
    JsonObject need(String name, long id) {
        JsonObject o = byId(name, id);
        if (o == null) throw new ShopServer.Fail(404, result("API0002", "No " + name + " " + id + "."));
        return o;
    }

    JsonObject member(int id) {
        return byId("members", id);
    }

    JsonObject salePage(int id) {
        return byId("salePages", id);
    }

    /** The sale page holding this SKU, or null. */
    JsonObject salePageOfSku(int skuId) {
        for (JsonObject p : all("salePages")) {
            for (JsonElement s : p.getAsJsonArray("skus")) {
                if (s.getAsJsonObject().get("id").getAsInt() == skuId) return p;
            }
        }
        return null;
    }

    static JsonObject sku(JsonObject salePage, int skuId) {
        for (JsonElement s : salePage.getAsJsonArray("skus")) {
            if (s.getAsJsonObject().get("id").getAsInt() == skuId) return s.getAsJsonObject();
        }
        return null;
    }

    /** A sale page's brand: its own brandId, else the shop's. */
    JsonObject brandOf(JsonObject salePage) {
        int id = (salePage.has("brandId") ? salePage : shopInfo()).get("brandId").getAsInt();
        return byId("brands", id);
    }

    static int stock(JsonObject salePage) {
        int n = 0;
        for (JsonElement s : salePage.getAsJsonArray("skus")) n += s.getAsJsonObject().get("stock").getAsInt();
        return n;
    }

    /** Valid now: between the item's start and end dates. */
    static boolean current(JsonObject o) {
        long now = System.currentTimeMillis();
        return date(o.get("start").getAsString()) <= now && now < date(o.get("end").getAsString()) + 86_400_000L;
    }

    Set<Integer> taken(int memberId) {
        return taken.computeIfAbsent(memberId, k -> new LinkedHashSet<>());
    }

    /** The id of the member's copy of an e-coupon the member holds. */
    int copy(int memberId, int eCouponId) {
        return copies.computeIfAbsent(memberId + ":" + eCouponId, k -> newId());
    }

    /** The member's point balance: the sum of their point history. */
    static int points(JsonObject member) {
        int sum = 0;
        for (JsonElement e : member.getAsJsonArray("points")) sum += e.getAsJsonObject().get("points").getAsInt();
        return sum;
    }

    void addPoints(JsonObject member, int points, String occurType, String text) {
        JsonObject e = new JsonObject();
        e.addProperty("code", "P" + newId());
        e.addProperty("date", LocalDate.now(ZONE).toString());
        e.addProperty("points", points);
        e.addProperty("occurType", occurType);
        e.addProperty("display", text);
        e.addProperty("orderId", "");
        e.addProperty("desc", text);
        member.getAsJsonArray("points").add(e);
    }

    /** Epoch milliseconds of a yyyy-MM-dd date at midnight in the shop's zone. */
    static long date(String ymd) {
        return LocalDate.parse(ymd).atStartOfDay().toInstant(ZONE).toEpochMilli();
    }

    /** A date as the REST answers carry it: "/Date(ms+0800)/". */
    static String netDate(long ms) {
        return "/Date(" + ms + "+0800)/";
    }

    static String netDate(String ymd) {
        return netDate(date(ymd));
    }

    /** A JSON object from key, value pairs, in that order. */
    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** The usual REST answer: ReturnCode, Message, Data. */
    static Map<String, Object> ok(Object data) {
        return o("ReturnCode", "API0001", "Message", "", "Data", data);
    }

    /** The same with the keys in lower camel case, as some answers spell them. */
    static Map<String, Object> okLower(Object data) {
        return o("returnCode", "API0001", "message", "", "data", data);
    }

    static Map<String, Object> result(String code, String message) {
        return o("ReturnCode", code, "Message", message);
    }

    static Map<String, Object> resultLower(String code, String message) {
        return o("returnCode", code, "message", message);
    }

    /** A sale page as lists show it (SalePageShort). */
    Map<String, Object> salePageShort(JsonObject p) {
        List<String> pics = new ArrayList<>();
        for (JsonElement e : p.getAsJsonArray("pics")) pics.add(picUrl(e.getAsString()));
        return o("SalePageId", p.get("id").getAsInt(), "Title", p.get("title").getAsString(), "PicList", pics,
            "Price", p.get("price").getAsBigDecimal(), "SuggestPrice", p.get("suggestPrice").getAsBigDecimal());
    }

    String picUrl(String path) {
        return shopInfo().get("imageRoutePath").getAsString().replace("/cms/", "/") + path;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
