/*
 * Registers the coupon routes and builds the e-coupon history from the Shop's coupons and eCoupons
 * lists, its per-member taken ids and its per-coupon takenCount. Type list shows current coupons;
 * type taken needs a member and shows each coupon the member took, plus their still-current
 * e-coupons. TakeCoupon refuses an unknown, not current or used-up coupon, then ShopApi.take
 * refuses a repeat. The history joins the member's eCouponUses with taken e-coupons whose end day
 * has passed unused, and sorts them latest first on a sortTime key it removes before returning.
 */
package shopserver;

import static shopserver.Shop.netDate;
import static shopserver.Shop.o;
import static shopserver.Shop.ok;
import static shopserver.Shop.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the shop backend stand-in: the shop coupons as the coupon page lists them, taking one
 * (once per member, while any are left), the member's coupons and e-coupons, and the member's e-coupon history.
 */
final class CouponApi {
    private static final DateTimeFormatter LIST_TIME = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss").withZone(Shop.ZONE);

    private CouponApi() {
    }

    static void register(ShopServer s) {
        Shop shop = s.shop;
        s.on("GET", "webapi/Coupon/GetCouponList", c -> {
            c.checkShop();
            JsonObject m = c.member();
            boolean mine = "taken".equals(c.s("type", "list"));
            if (mine && m == null) c.needMember();
            List<Object> feed = new ArrayList<>();
            for (JsonObject cp : shop.all("coupons")) {
                boolean taken = m != null && shop.taken(m.get("id").getAsInt()).contains(cp.get("id").getAsInt());
                if (mine ? taken : Shop.current(cp)) feed.add(listItem(shop, cp, taken));
            }
            // The member's list holds the e-coupons the member got and has not used too (a welcome gift, a point exchange).
            for (JsonObject e : shop.all("eCoupons")) {
                if (mine && shop.taken(m.get("id").getAsInt()).contains(e.get("id").getAsInt()) && Shop.current(e)) feed.add(listItem(shop, e, true));
            }
            return o("feed", feed);
        });
        s.on("POST", "webapi/Coupon/TakeCoupon", c -> {
            c.checkShop();
            JsonObject m = c.needMember();
            JsonObject cp = shop.byId("coupons", c.i("couponId"));
            if (cp == null) return Shop.result("API0002", "No such coupon.");
            if (!Shop.current(cp)) return Shop.result("API0003", "This coupon is no longer on offer.");
            if (shop.takenCount.getOrDefault(cp.get("id").getAsInt(), 0) >= cp.get("countLimit").getAsInt()) {
                return Shop.result("API0003", "All of these coupons have been taken.");
            }
            if (!ShopApi.take(shop, m, cp)) return Shop.result("API0002", "You already have this coupon.");
            return Shop.result("API0001", "");
        });
        s.on("GET", "webapi/CyteRo/GetMemberCyteRoHistory", c -> {
            c.checkShop();
            return ok(cyteRoHistory(shop, c.needMember()));
        });
    }

    /** A coupon as the list shows it: how many were taken of the limit and whether the member took it. */
    private static Map<String, Object> listItem(Shop shop, JsonObject cp, boolean taken) {
        int id = cp.get("id").getAsInt();
        long start = Shop.date(str(cp, "start")), end = Shop.date(str(cp, "end")) + 86_399_000L;
        boolean eCoupon = cp.has("typeDef");
        return o("coupon", o("id", id, "name", str(cp, "name"), "kind", str(cp, eCoupon ? "typeDef" : "kind"), "type", str(cp, "type"),
                "isEnabled", Shop.current(cp), "count_limit", cp.get("countLimit").getAsInt(),
                "usage_limit", shop.takenCount.getOrDefault(id, 0), "user_take_status", taken, "user_usage_status", false,
                "use_end_date", LIST_TIME.format(Instant.ofEpochMilli(Shop.date(str(cp, eCoupon ? "end" : "useEnd")) + 86_399_000L))),
            "content", o("uuid", "coupon-" + id), "shop", o("title", str(shop.shopInfo(), "name")),
            "end_date", LIST_TIME.format(Instant.ofEpochMilli(end)), "start_date_timestamp", start, "end_date_timestamp", end);
    }

    /**
     * The member's e-coupon history, latest first: the ones used (in the app, on the web or at a
     * store) and the taken ones whose period has ended unused.
     */
    static List<Object> cyteRoHistory(Shop shop, JsonObject m) {
        List<Map<String, Object>> rows = new ArrayList<>();
        java.util.Set<Integer> used = new java.util.HashSet<>();
        for (JsonElement u : m.getAsJsonArray("eCouponUses")) {
            JsonObject use = u.getAsJsonObject();
            JsonObject e = shop.byId("eCoupons", use.get("eCouponId").getAsInt());
            if (e == null) continue;
            used.add(e.get("id").getAsInt());
            boolean offline = str(use, "useType").equals("Offline");
            rows.add(o("id", e.get("id").getAsLong(), "slaveId", use.get("slaveId").getAsLong(), "title", str(e, "name"), "isExpired", false,
                "usedDateTime", netDate(str(use, "date")), "expiredDateTime", netDate(str(e, "end")), "useType", str(use, "useType"),
                "useSource", str(use, "useSource"), "couponType", Shop.str(e, "discountTypeDef").isEmpty() ? "ByPrice" : str(e, "discountTypeDef"),
                "hasDetail", offline, "count", use.has("locationId") ? use.get("locationId").getAsInt() : null, "sortTime", Shop.date(str(use, "date"))));
        }
        long now = System.currentTimeMillis();
        for (int id : shop.taken(m.get("id").getAsInt())) {
            JsonObject e = shop.byId("eCoupons", id);
            if (e == null || used.contains(id) || now < Shop.date(str(e, "end")) + 86_400_000L) continue;
            rows.add(o("id", e.get("id").getAsLong(), "slaveId", 0L, "title", str(e, "name"), "isExpired", true,
                "expiredDateTime", netDate(str(e, "end")), "useType", "Online", "useSource", "", "couponType", "ByPrice",
                "hasDetail", false, "sortTime", Shop.date(str(e, "end"))));
        }
        rows.sort((a, b) -> Long.compare((Long) b.get("sortTime"), (Long) a.get("sortTime")));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            r.remove("sortTime");
            out.add(r);
        }
        return out;
    }
}
