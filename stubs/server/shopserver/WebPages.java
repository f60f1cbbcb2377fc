/*
 * Serves the shop's HTML pages by matching the call's path against a fixed chain of exact paths
 * and path prefixes, appending each page's markup to one StringBuilder from the shop's JSON data
 * and the calling member, then wrapping it in a full document through html(). An unmatched path
 * gives null, as does a lookup that finds no coupon, activity, CMS page, sale page or custom link;
 * member-only pages asked for with no member give a short login page instead. The store-binding
 * page changes the member's JSON in place, marking them a store member of the chosen store. p
 * escapes its text, while li inserts its argument unchanged.
 */
package shopserver;

import static shopserver.Shop.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the shop backend stand-in: the shop's web pages that the app opens in a WebView, as plain
 * HTML built from the shop and the request (member pages show the logged-in member's data).
 */
final class WebPages {
    private WebPages() {
    }

    /** The page at the call's path, or null when the shop has none there. */
    static ShopServer.Html page(ShopServer.Call c) {
        Shop shop = c.shopRef();
        String path = c.path;
        StringBuilder b = new StringBuilder();
        JsonObject m = c.member();
        if (path.equals("V2/MyAccount/VipMemberBenefits") || path.equals("V2/CRMShopMemberCard/Description")) {
            b.append("<h1>Member tiers</h1><ul>");
            for (JsonObject k : shop.all("memberCards")) {
                b.append(li(str(k, "name") + ": " + str(k, "benefit") + " (" + str(k, "description") + ")"));
            }
            b.append("</ul>");
            if (m != null) b.append(p("Your tier: " + str(shop.byId("memberCards", m.get("cardId").getAsInt()), "name")));
        } else if (path.equals("V2/LoyaltyPoint/Instruction")) {
            b.append("<h1>Points</h1>").append(p("Earn points on every order; points last until the end of the next year."));
            if (m != null) b.append(p("Your balance: " + Shop.points(m) + " points"));
        } else if (path.equals("V2/LoyaltyPoint/TradesOrderDetailRedirect")) {
            if (m == null) return login();
            b.append("<h1>Order ").append(esc(c.s("orderId", ""))).append("</h1><ul>");
            for (JsonElement e : m.getAsJsonArray("points")) {
                JsonObject t = e.getAsJsonObject();
                if (str(t, "orderId").equals(c.s("orderId"))) b.append(li(str(t, "date") + " " + str(t, "desc") + ": " + str(t, "points") + " points"));
            }
            b.append("</ul>");
        } else if (path.equals("V2/LocationPickup/SelectLocation")) {
            b.append("<h1>Choose a pickup store</h1><ul>");
            for (JsonObject st : ShopApi.stores(shop, x -> x.get("pickup").getAsBoolean())) {
                boolean chosen = str(st, "id").equals(c.s("locationId"));
                b.append(li((chosen ? "&#9733; " : "") + esc(str(st, "name")) + ", " + esc(str(st, "address"))));
            }
            b.append("</ul>");
        } else if (path.equals("V2/Coupon/SelectStore")) {
            long id = Long.parseLong(c.s("couponId", "0").replaceAll("\\D", "0"));
            JsonObject cp = shop.byId("eCoupons", id) != null ? shop.byId("eCoupons", id) : shop.byId("coupons", id);
            if (cp == null) return null;
            b.append("<h1>Choose a store</h1>").append(p("Exchange points for " + str(cp, "name") + " at:")).append("<ul>");
            for (JsonObject st : shop.all("stores")) {
                String link = "/V2/Coupon/SelectStore/Choose?outerLocationCode=" + enc(str(st, "outerCode")) + "&storeName=" + enc(str(st, "name"));
                b.append(li("<a href=\"" + esc(link) + "\">" + esc(str(st, "name")) + "</a>, " + esc(str(st, "address"))));
            }
            b.append("</ul>");
        } else if (path.equals("MyAccount/AppPrivacy")) {
            b.append("<h1>Privacy</h1>").append(p(str(shop.shopInfo(), "name") + " keeps your details only to serve your orders and membership."));
        } else if (path.equals("V2/MembershipCard/PrivacyPolicy")) {
            b.append("<h1>Membership cards</h1>").append(p("A bound card's code, points and stamps are kept with your membership; unbinding a card ends that."));
        } else if (path.equals("MyAccount/InvoiceList")) {
            if (m == null) return login();
            b.append("<h1>Invoices</h1>").append(p("Mobile barcode: " + str(m, "carrierCode")));
        } else if (path.equals("V2/MyAccount/QuestionInsert")) {
            if (m == null) return login();
            if (!shop.shopInfo().get("showQuestionInsert").getAsBoolean()) return null;
            b.append("<h1>Ask a question</h1>").append(p(str(m, "fullName") + ", send your question to us:")).append("<ul>");
            for (JsonElement e : shop.shopInfo().getAsJsonArray("customerService")) {
                JsonObject cs = e.getAsJsonObject();
                b.append(li(esc(str(cs, "name") + " (" + str(cs, "displayTime") + ")")));
            }
            b.append("</ul>");
        } else if (path.equals("V2/Shop/ShoppingGuide")) {
            b.append("<h1>Shopping guide</h1>").append(sections(shop.shopInfo().getAsJsonArray("shoppingGuide")));
        } else if (path.equals("V2/Shop/ShoppingInfo")) {
            JsonObject info = shop.shopInfo();
            b.append("<h1>Shopping info</h1>").append(sections(info.getAsJsonArray("shoppingInfo"))).append("<h2>Payment</h2><ul>");
            for (JsonElement e : info.getAsJsonArray("payTypes")) b.append(li(esc(str(e.getAsJsonObject(), "displayText"))));
            b.append("</ul><h2>Delivery</h2><ul>");
            for (JsonElement e : info.getAsJsonArray("shippingTypes")) b.append(li(esc(str(e.getAsJsonObject(), "displayText"))));
            b.append("</ul>");
        } else if (path.equals("V2/MyAccount/LocationBooks")) {
            if (m == null) return login();
            b.append("<h1>Saved addresses</h1><ul>");
            for (JsonElement e : m.getAsJsonArray("locationBooks")) {
                JsonObject a = e.getAsJsonObject();
                b.append(li(esc(str(a, "name") + ", " + str(a, "phone") + ", " + str(a, "address") + (str(a, "address").equals(str(m, "address")) ? " (default)" : ""))));
            }
            b.append("</ul>");
            if (m.getAsJsonArray("locationBooks").isEmpty()) b.append(p("You have no saved addresses yet."));
        } else if (path.equals("V2/MyAccount/RegularOrderList")) {
            if (m == null) return login();
            b.append("<h1>My recurring orders</h1><ul>");
            for (JsonElement e : m.getAsJsonArray("regularOrders")) {
                JsonObject r = e.getAsJsonObject();
                JsonObject sp = shop.salePage(r.get("salePageId").getAsInt());
                b.append(li(esc(str(r, "code") + ": " + str(sp, "title") + " " + str(Shop.sku(sp, r.get("skuId").getAsInt()), "name") + " x " + str(r, "qty")
                    + ", delivery " + (r.get("delivered").getAsInt() + 1) + " of " + str(r, "times") + " on " + str(r, "next"))));
            }
            b.append("</ul>");
            if (m.getAsJsonArray("regularOrders").isEmpty()) b.append(p("You have no recurring orders."));
        } else if (path.equals("V2/VipMember/CustomPage")) {
            // the member zone's custom link of the group, leading to the page it names
            JsonObject link = null;
            for (JsonElement e : shop.shopInfo().getAsJsonArray("customLinks")) {
                if (str(e.getAsJsonObject(), "GroupName").equals(c.s("groupName", ""))) link = e.getAsJsonObject();
            }
            if (link == null) return null;
            b.append("<h1>").append(esc(str(link, "DisplayText"))).append("</h1>")
                .append("<p><a href=\"").append(esc(str(link, "Url"))).append("\">").append(esc(str(link, "DisplayText"))).append("</a></p>");
        } else if (path.equals("V2/Shop/ServiceIntro")) {
            JsonObject info = shop.shopInfo();
            b.append("<h1>").append(esc(str(info, "name"))).append("</h1>").append(p(str(info, "summary"))).append("<ul>");
            for (JsonElement e : info.getAsJsonArray("customerService")) {
                JsonObject cs = e.getAsJsonObject();
                b.append(li(esc(str(cs, "name") + " (" + str(cs, "displayTime") + ")")));
            }
            b.append("</ul>");
            if ("QuestionInsert".equals(c.s("action")) && info.get("showQuestionInsert").getAsBoolean()) {
                b.append(p(m == null ? "Log in to send us a question." : str(m, "fullName") + ", send your question to us."));
            }
        } else if (path.equals("V2/VipMember/LocationMemberBinding")) {
            if (m == null) return login();
            b.append("<h1>").append(esc(str(shop.shopInfo().getAsJsonObject("vipShopInfo"), "locationBindingButtonName"))).append("</h1>");
            String at = c.s("locationId", "");
            JsonObject joined = at.matches("\\d{1,9}") ? shop.byId("stores", Long.parseLong(at)) : null;
            if (joined != null) {
                // The store the member joins at makes them its store member (LocationVip).
                m.addProperty("vip", true);
                m.addProperty("status", "LocationVip");
                m.addProperty("locationId", joined.get("id").getAsInt());
                return html(b.append(p("You are now a store member of " + str(joined, "name") + ".")).toString());
            }
            if (!at.isEmpty()) b.append(p("We have no store " + at + "."));
            b.append(p("Member " + str(m, "memberCode") + ": choose the store where you are a member:")).append("<ul>");
            for (JsonObject st : shop.all("stores")) {
                String link = "/V2/VipMember/LocationMemberBinding?shopId=" + c.s("shopId", "") + "&memberId=" + m.get("id").getAsInt() + "&locationId=" + st.get("id").getAsInt();
                b.append(li("<a href=\"" + esc(link) + "\">" + esc(str(st, "name")) + "</a>, " + esc(str(st, "address"))));
            }
            b.append("</ul>");
        } else if (path.equals("V2/LoyaltyPoint/PointSwapRelay")) {
            if (m == null) return login();
            b.append("<h1>Swap points</h1>").append(p("Your points: " + Shop.points(m))).append("<ul>");
            for (java.util.Map.Entry<String, JsonElement> e : shop.shopInfo().getAsJsonObject("outerPoints").entrySet()) {
                b.append(li(esc(e.getKey() + ": " + e.getValue().getAsInt() + " partner points")));
            }
            b.append("</ul>");
        } else if (path.startsWith("V2/VirtualProduct/")) {
            String type = path.substring(18);
            boolean nft = type.startsWith("NFT");
            if (type.endsWith("Description")) {
                b.append("<h1>").append(nft ? "NFTs" : "E-vouchers").append("</h1>").append(p(nft
                    ? "An NFT is a digital collectible kept in your member account."
                    : "An e-voucher is sent to your member account after payment; show it in store to use it."));
            } else if (type.endsWith("List")) {
                if (m == null) return login();
                b.append("<h1>").append(nft ? "My NFTs" : "My e-vouchers").append("</h1><ul>");
                JsonElement held = m.get(nft ? "nfts" : "eVouchers");
                if (held == null || held.getAsJsonArray().isEmpty()) b.append(p(nft ? "You have no NFTs yet." : "You have no e-vouchers yet."));
                else for (JsonElement e : held.getAsJsonArray()) b.append(li(esc(str(e.getAsJsonObject(), "name"))));
                b.append("</ul>");
            } else {
                return null;
            }
        } else if (path.startsWith("catalog/inlineWrapper/CateringReservationOrders/")) {
            b.append("<h1>Reservation ").append(esc(c.s("orderId", ""))).append("</h1>")
                .append(p("Service: " + path.substring(path.lastIndexOf('/') + 1)));
        } else if (path.startsWith("catalog/inlineWrapper/CateringReservation/")) {
            b.append("<h1>Reserve</h1>").append(p("Service: " + esc(path.substring(path.lastIndexOf('/') + 1))))
                .append(p("Brand: " + esc(c.s("brandId", "")) + ", store: " + esc(c.s("storeId", ""))));
        } else if (path.startsWith("V2/ShoppingCart") || path.startsWith("ShoppingCart")) {
            b.append("<h1>Cart</h1><ul>");
            for (Shop.CartLine l : shop.carts.getOrDefault(c.owner(), java.util.List.of())) {
                b.append(li(esc(str(shop.salePage(l.salePageId), "title")) + " x " + l.qty));
            }
            b.append("</ul>");
        } else if (path.equals("V2/PayChannel/Return")) {
            // Where a payment provider hands the buyer back: the order's result, then on to the order list.
            if (m == null) return login();
            String code = c.s("code", "");
            boolean placed = shop.orders.getOrDefault(c.owner(), java.util.Map.of()).containsKey(code);
            b.append("<h1>").append(placed ? "Payment received" : "No such order").append("</h1>").append(p("Order " + code))
                .append("<meta http-equiv=\"refresh\" content=\"0;url=/V2/TradesOrder/TradesOrderList\">");
        } else if (path.equals("V2/TradesOrder/TradesOrderList")) {
            if (m == null) return login();
            b.append("<h1>My orders</h1>");
            java.util.Map<String, java.util.List<Shop.CartLine>> placed = shop.orders.getOrDefault(c.owner(), java.util.Map.of());
            // Those placed since, waiting to be shipped, then the member's recorded orders with their status.
            if (placed.isEmpty() && m.getAsJsonArray("orders").isEmpty()) b.append(p("No orders yet."));
            for (java.util.Map.Entry<String, java.util.List<Shop.CartLine>> order : placed.entrySet()) {
                b.append("<h2>").append(esc(order.getKey())).append("</h2>").append(p("WaitingToShipping")).append("<ul>");
                for (Shop.CartLine l : order.getValue()) b.append(li(esc(str(shop.salePage(l.salePageId), "title")) + " x " + l.qty));
                b.append("</ul>");
            }
            for (JsonElement e : m.getAsJsonArray("orders")) {
                b.append("<h2>").append(esc(str(e.getAsJsonObject(), "code"))).append("</h2>").append(p(str(e.getAsJsonObject(), "status")));
            }
        } else if (path.startsWith("activity/")) {
            JsonObject a = shop.byId("activities", Long.parseLong(path.substring(9).replaceAll("\\D", "0")));
            if (a == null) return null;
            b.append("<h1>").append(esc(str(a, "name"))).append("</h1>");
        } else if (path.startsWith("page/")) {
            JsonObject pages = shop.data.getAsJsonObject("cms").getAsJsonObject("pages");
            JsonObject page = pages.getAsJsonObject(path.substring(5));
            if (page == null) return null;
            b.append("<h1>").append(esc(str(page, "pageTitle"))).append("</h1>").append(p(str(page, "pageDesc")));
        } else if (path.startsWith("V2/SalePage/Review/")) {
            JsonObject sp = shop.salePage(Integer.parseInt(path.substring(19).replaceAll("\\D", "0")));
            if (sp == null) return null;
            b.append("<h1>Reviews of ").append(esc(str(sp, "title"))).append("</h1><ul>");
            JsonElement reviews = sp.get("reviews");
            if (reviews == null || reviews.getAsJsonArray().isEmpty()) b.append(p("No reviews yet."));
            else for (JsonElement e : reviews.getAsJsonArray()) {
                JsonObject r = e.getAsJsonObject();
                b.append(li(esc(str(r, "user") + ", " + str(r, "stars") + " stars, " + str(r, "sku") + " (" + str(r, "date") + "): " + str(r, "text"))));
            }
            b.append("</ul>");
        } else if (path.equals("About/Story")) {
            b.append("<h1>").append(esc(str(shop.shopInfo(), "name"))).append("</h1>").append(p(str(shop.shopInfo(), "summary")));
        } else if (path.startsWith("SalePage/Index/")) {
            JsonObject sp = shop.salePage(Integer.parseInt(path.substring(15).replaceAll("\\D", "0")));
            if (sp == null) return null;
            b.append("<h1>").append(esc(str(sp, "title"))).append("</h1>").append(p(str(sp, "description"))).append(p("NT$" + str(sp, "price")));
        } else {
            return null;
        }
        return html(b.toString());
    }

    /** A page's sections ({title, text}) from shop.json. */
    private static String sections(JsonArray list) {
        StringBuilder b = new StringBuilder();
        for (JsonElement e : list) b.append("<h2>").append(esc(str(e.getAsJsonObject(), "title"))).append("</h2>").append(p(str(e.getAsJsonObject(), "text")));
        return b.toString();
    }

    private static ShopServer.Html login() {
        return html(p("Please log in to see this page."));
    }

    private static ShopServer.Html html(String body) {
        return new ShopServer.Html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>");
    }

    private static String p(String text) {
        return "<p>" + esc(text) + "</p>";
    }

    private static String li(String html) {
        return "<li>" + html + "</li>";
    }

    private static String enc(String text) {
        return java.net.URLEncoder.encode(text, java.nio.charset.StandardCharsets.UTF_8);
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
