/*
 * Answers one GraphQL call in three steps: it resolves the query text, names the operation, then
 * dispatches on that name in data(). Each branch of data() reads the Shop's JSON and wraps its
 * result under the field the client expects. A body may carry only a persisted-query hash, which
 * is looked up in the persisted map. It may instead carry text plus a hash, which must equal the
 * text's SHA-256 and is then stored for as long as this instance lives. Without operationName, the
 * name comes from the first "query Name" in the text; when there is none, the empty name reaches
 * the default branch. A ShopServer.Fail, such as the API0002 answers from notFound and checkShop,
 * becomes an errors answer built from the Message entry of its body. The back-in-stock operations
 * change the member's backInStock array.
 */
package shopserver;

import static shopserver.Shop.o;
import static shopserver.Shop.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Part of the shop backend stand-in: the GraphQL endpoints (webapi/graphql, graphql, bff/graphql).
 * Each operation answers {"data": {...}} with the fields its document asks for, computed from the
 * shop and the variables; a bad variable answers {"errors": [...]}. Persisted queries are kept by
 * the SHA-256 of their text once a client has sent it.
 */
final class GraphQl {
    private final Shop shop;
    private final Map<String, String> persisted = new HashMap<>();

    GraphQl(Shop shop) {
        this.shop = shop;
    }

    Object answer(ShopServer.Call c) throws Exception {
        JsonObject body = c.json();
        String query = body.has("query") ? body.get("query").getAsString() : null;
        JsonObject ext = body.getAsJsonObject("extensions");
        String hash = ext != null && ext.has("persistedQuery") ? str(ext.getAsJsonObject("persistedQuery"), "sha256Hash") : null;
        if (query == null && hash != null) query = persisted.get(hash);
        if (query == null) return errors(hash != null ? "PersistedQueryNotFound" : "No query given.");
        if (hash != null) {
            if (!hash.equals(sha256(query))) return errors("provided sha does not match query");
            persisted.put(hash, query);
        }
        String name = body.has("operationName") ? str(body, "operationName") : null;
        if (name == null || name.isEmpty()) {
            Matcher m = Pattern.compile("query\\s+(\\w+)").matcher(query);
            name = m.find() ? m.group(1) : "";
        }
        JsonObject v = body.has("variables") && body.get("variables").isJsonObject() ? body.getAsJsonObject("variables") : new JsonObject();
        try {
            return o("data", data(name, v, c));
        } catch (ShopServer.Fail f) {
            return errors(String.valueOf(((Map<?, ?>) f.body).get("Message")));
        }
    }

    private Map<String, Object> data(String name, JsonObject v, ShopServer.Call c) {
        switch (name) {
            case "Android_getAppInfo": {
                checkShop(v);
                JsonObject app = shop.data.getAsJsonObject("app");
                return o("appInfo", o("__typename", "AndroidAppInfo", "packageName", str(app, "packageName"), "isNonGooglePlay", app.get("isNonGooglePlay").getAsBoolean()));
            }
            case "Android_smartTagData": {
                checkShop(v);
                return o("smartTagData", o("tags", shop.need("categories", v.get("categoryId").getAsInt()).get("tags")));
            }
            case "AppAnnouncement": {
                checkShop(v);
                List<Object> out = new ArrayList<>();
                for (JsonElement e : shop.data.getAsJsonObject("app").getAsJsonArray("announcements")) {
                    JsonObject a = e.getAsJsonObject();
                    boolean version = !a.has("maxAppVersion") || compareVersions(str(v, "appVersion"), str(a, "maxAppVersion")) <= 0;
                    if (Shop.current(a) && version && ShopApi.strings(a.getAsJsonArray("platforms")).contains(str(v, "platform"))) {
                        out.add(o("id", a.get("id").getAsInt(), "code", a.get("code").getAsInt(), "title", str(a, "title"), "message", str(a, "message"),
                            "startDateTime", Shop.date(str(a, "start")), "endDateTime", Shop.date(str(a, "end"))));
                    }
                }
                return o("appAnnouncement", out);
            }
            case "AppEnableStatus": {
                checkShop(v);
                boolean on = ShopApi.strings(shop.data.getAsJsonObject("app").getAsJsonArray("enabledPlatforms")).contains(str(v, "platform"));
                return o("appEnableStatus", o("isEnable", on));
            }
            case "AppForcedLogoutVersionList":
                checkShop(v);
                return o("appForcedLogoutVersionList", shop.data.getAsJsonObject("app").get("forcedLogoutVersions"));
            case "BrandIdentity": {
                if (shop.shopInfo().get("brandId").getAsInt() != v.get("brandId").getAsInt()) throw notFound("Brand " + v.get("brandId"));
                Map<String, Object> links = new HashMap<>();
                for (JsonElement e : shop.shopInfo().getAsJsonArray("customLinks")) {
                    JsonObject l = e.getAsJsonObject();
                    links.put(str(l, "Type"), o("displayText", str(l, "DisplayText"), "url", "http://" + c.header("Host") + str(l, "Url")));
                }
                return o("welcomePage", o("customizedBrandIdentityDisplaySettings", o("vipMemberCustomLinkGroup01", links.get("Group01"),
                    "vipMemberCustomLinkGroup02", links.get("Group02"), "outerUserPoint", links.get("OuterPoint"))));
            }
            case "CategoryInfo": {
                checkShop(v);
                // Sub-categories name the category as parentId (the root's have none); neighbours share its parent. Promotions: the running ones of its sale pages.
                int id = v.get("categoryId").getAsInt();
                JsonObject category = id == 0 ? null : shop.need("categories", id);
                String parent = category == null ? "" : str(category, "parentId");
                List<Object> nav = new ArrayList<>(), subs = new ArrayList<>(), promotions = new ArrayList<>();
                for (JsonObject other : shop.all("categories")) {
                    if (str(other, "parentId").equals(parent)) nav.add(o("id", other.get("id").getAsInt(), "title", str(other, "name")));
                    if ((str(other, "parentId").isEmpty() ? "0" : str(other, "parentId")).equals(String.valueOf(id))) subs.add(o("id", other.get("id").getAsInt(), "title", str(other, "name"), "picUrl", null));
                }
                for (JsonObject pr : shop.all("promotions")) {
                    boolean ours = shop.all("salePages").stream().anyMatch(p -> p.get("categoryId").getAsInt() == id && p.getAsJsonArray("promotionIds").contains(pr.get("id")));
                    if (ours && Shop.current(pr)) promotions.add(o("id", pr.get("id").getAsInt(), "name", str(pr, "name"), "rules", pr.get("rules"),
                        "startTime", Shop.date(str(pr, "start")), "endTime", Shop.date(str(pr, "end")), "promotionType", str(pr, "typeDef"), "ruleType", str(pr, "discountTypeDef")));
                }
                JsonObject h = category == null ? null : category.getAsJsonObject("header");
                return o("categoryInfo", o("name", category == null ? "" : str(category, "name"), "layoutMode", null, "listMode", null,
                    "isFilterEnabled", category != null && category.getAsJsonArray("tags").size() > 0, "subCategoryImageType", null,
                    "header", h == null ? null : o("picUrl", shop.picUrl(str(h, "image")), "link", str(h, "link"), "title", str(h, "title")),
                    "subCategories", subs, "navItems", nav, "promotions", promotions));
            }
            case "CouponList": {
                checkShop(v);
                String type = str(v, "type");
                JsonObject m = c.member();
                List<Object> out = new ArrayList<>();
                for (JsonObject cp : shop.all("coupons")) {
                    int id = cp.get("id").getAsInt();
                    boolean mine = m != null && shop.taken(m.get("id").getAsInt()).contains(id);
                    boolean left = shop.takenCount.getOrDefault(id, 0) < cp.get("countLimit").getAsInt();
                    if (type.equals("list") ? Shop.current(cp) && left && !mine : type.equals("taken") && mine) {
                        out.add(o("id", id, "kind", str(cp, "kind"), "startDateTime", Shop.date(str(cp, "start")), "endDateTime", Shop.date(str(cp, "end"))));
                    }
                }
                return o("couponList", out);
            }
            case "CyteRoList": {
                checkShop(v);
                List<Object> out = new ArrayList<>();
                for (JsonObject e : shop.all("eCoupons")) {
                    if (!Shop.current(e)) continue;
                    out.add(o("id", e.get("id").getAsLong(), "typeDef", str(e, "typeDef"), "name", str(e, "name"), "discountPrice", e.get("discountPrice").getAsDouble(),
                        "startDateTime", Shop.date(str(e, "start")), "endDateTime", Shop.date(str(e, "end"))));
                }
                return o("cyteRoList", out);
            }
            case "FavoriteList": {
                checkShop(v);
                List<Object> out = new ArrayList<>();
                for (int id : shop.favourites.getOrDefault(c.owner(), java.util.Set.of())) out.add(card(shop.salePage(id)));
                return o("favorite", out);
            }
            case "GetCmsHeader": {
                checkShop(v);
                JsonObject cms = shop.data.getAsJsonObject("cms");
                return o("cmsTheme", o("imageRoutePath", str(shop.shopInfo(), "imageRoutePath"), "header", o("data", cms.get("header"))));
            }
            case "GetCmsPage": {
                checkShop(v);
                JsonObject pages = shop.data.getAsJsonObject("cms").getAsJsonObject("pages");
                String key = str(v, "pageType").equals("MainPage") ? "MainPage" : str(v, "pageKey");
                if (!pages.has(key)) return o("cmsPage", null);
                JsonObject page = pages.getAsJsonObject(key).deepCopy();
                // The staff-board module's posts are the board's works.
                for (JsonElement m : page.getAsJsonArray("modules")) {
                    if (!str(m.getAsJsonObject(), "id").equals("BoardA")) continue;
                    m.getAsJsonObject().add("data", ShopServer.GSON.toJsonTree(shop.all("staffBoard").stream()
                        .map(w -> o("id", w.get("id").getAsInt(), "title", str(w, "title"), "type", str(w, "type"))).collect(Collectors.toList())));
                }
                return o("cmsPage", page);
            }
            case "AddBackInStock":
            case "RemoveBackInStock": {
                checkShop(v);
                JsonObject m = c.member(), p = shop.salePage(v.get("salePageId").getAsInt());
                boolean add = name.equals("AddBackInStock"), ok = false;
                if (m != null && p != null) {
                    JsonPrimitive id = new JsonPrimitive(v.get("optionId").getAsInt());
                    for (JsonElement e : p.getAsJsonArray("skus")) ok |= str(e.getAsJsonObject(), "id").equals(id.getAsString());
                    JsonArray asked = m.getAsJsonArray("backInStock");
                    if (ok && add && !asked.contains(id)) asked.add(id);
                    if (ok && !add) ok = asked.remove(id);
                }
                return o(add ? "addBackInStock" : "removeBackInStock", o("isSuccess", ok));
            }
            case "Android_getBackInStock": {
                String code = str(v, "productCode");
                JsonObject m = c.member(), p = code.matches("\\d{1,9}") ? shop.salePage(Integer.parseInt(code)) : null;
                List<Object> out = new ArrayList<>();
                if (m != null && p != null) {
                    List<String> asked = ShopApi.strings(m.getAsJsonArray("backInStock"));
                    for (JsonElement e : p.getAsJsonArray("skus")) {
                        JsonObject k = e.getAsJsonObject();
                        boolean variant = str(v, "variantCode").isEmpty() || str(v, "variantCode").equals(str(k, "id"));
                        if (variant && asked.contains(str(k, "id")) && k.get("stock").getAsInt() == 0) out.add(o("id", str(k, "id")));
                    }
                }
                return o("backInStock", o("skuList", out));
            }
            case "Android_getCustomUI": {
                for (JsonElement e : shop.data.getAsJsonObject("app").getAsJsonArray("customUI")) {
                    JsonObject screen = e.getAsJsonObject();
                    if (!str(screen, "screenType").equals(str(v, "screenType"))) continue;
                    List<Object> pages = new ArrayList<>();
                    for (JsonElement pe : screen.getAsJsonArray("pages")) {
                        JsonObject pg = pe.getAsJsonObject();
                        if (v.has("pageType") && !v.get("pageType").isJsonNull() && !str(v, "pageType").equals(str(pg, "pageType"))) continue;
                        List<Object> sections = new ArrayList<>();
                        for (JsonElement se : pg.getAsJsonArray("sections")) {
                            JsonObject sc = se.getAsJsonObject();
                            sections.add(o("sectionId", str(sc, "sectionId"), "sectionType", str(sc, "sectionType"), "action", str(sc, "action"),
                                "actionMeta", sc.has("url") ? o("url", str(sc, "url")) : null, "customName", sc.has("customName") ? o("text", str(sc, "customName")) : null,
                                "imageUrl", sc.has("imageUrl") ? str(sc, "imageUrl") : null, "customShopLogoUrl", sc.has("customShopLogoUrl") ? str(sc, "customShopLogoUrl") : null,
                                "widthHeightRatio", sc.has("ratio") ? sc.get("ratio").getAsFloat() : null, "placeholder", sc.has("placeholder") ? str(sc, "placeholder") : null));
                        }
                        pages.add(o("pageType", str(pg, "pageType"), "pageAttribute", o("backgroundColor", str(pg, "backgroundColor")),
                            "layoutStructure", o("left", pg.get("left"), "center", pg.get("center"), "right", pg.get("right")), "sections", sections));
                    }
                    return o("customUI", o("screenType", str(screen, "screenType"), "apiVersion", "1.0", "pages", pages));
                }
                throw notFound("Screen " + str(v, "screenType"));
            }
            case "BackInStockList": {
                checkShop(v);
                JsonObject m = c.member();
                List<Object> out = new ArrayList<>();
                List<String> asked = m == null ? List.of() : ShopApi.strings(m.getAsJsonArray("backInStock"));
                for (int i = asked.size() - 1; i >= 0; i--) {
                    for (JsonObject p : shop.all("salePages")) {
                        JsonObject k = Shop.sku(p, Integer.parseInt(asked.get(i)));
                        if (k == null) continue;
                        Map<String, Object> item = card(p);
                        item.putAll(o("salePageCode", str(p, "id"), "salePageKind", "Normal", "optionId", k.get("id").getAsInt(), "skuText", str(k, "name"),
                            "priceDisplayType", "Normal", "discountPrice", null, "discountQuantity", null, "displayTags", p.get("tags"),
                            "subscribeDate", null, "isSoldOut", k.get("stock").getAsInt() == 0));
                        out.add(item);
                    }
                }
                return o("backInStockList", o("totalCount", out.size(), "items", out));
            }
            case "BrandList": {
                checkShop(v);
                List<Object> out = new ArrayList<>();
                for (JsonObject b : shop.all("brands")) out.add(o("id", str(b, "id"), "name", str(b, "name"), "imageUrl", shop.picUrl(str(b, "image"))));
                return o("brandList", out);
            }
            case "BrandInfo": {
                checkShop(v);
                String id = str(v, "brandId");
                JsonObject b = shop.all("brands").stream().filter(x -> str(x, "id").equals(id)).findFirst().orElseThrow(() -> notFound("Brand " + id));
                List<Object> categories = new ArrayList<>();
                for (JsonObject cat : shop.all("categories")) {
                    if (shop.all("salePages").stream().anyMatch(p -> p.get("categoryId").getAsInt() == cat.get("id").getAsInt() && str(shop.brandOf(p), "id").equals(id))) {
                        categories.add(o("id", cat.get("id").getAsInt(), "name", str(cat, "name")));
                    }
                }
                return o("brandInfo", o("name", str(b, "name"), "imageUrl", shop.picUrl(str(b, "image")), "isValid", b.get("valid").getAsBoolean(), "categories", categories));
            }
            case "SearchSalePage": {
                checkShop(v);
                List<String> cats = has(v, "categoryIds") ? ShopApi.strings(v.getAsJsonArray("categoryIds")) : List.of();
                List<String> brands = has(v, "brandIds") ? ShopApi.strings(v.getAsJsonArray("brandIds")) : List.of();
                List<JsonObject> found = shop.all("salePages").stream().filter(p -> matches(p, v) && (brands.isEmpty() || brands.contains(str(shop.brandOf(p), "id"))))
                    .collect(Collectors.toList());
                List<JsonObject> pages = found.stream().filter(p -> cats.isEmpty() || cats.contains(str(p, "categoryId")))
                    .sorted(ShopApi.order(has(v, "order") ? str(v, "order") : "curator")).collect(Collectors.toList());
                // The categories of what the keyword found, whichever category is chosen, with how many each holds.
                List<Object> categories = new ArrayList<>();
                for (JsonObject cat : shop.all("categories")) {
                    long n = found.stream().filter(p -> p.get("categoryId").equals(cat.get("id"))).count();
                    if (n > 0) categories.add(o("id", cat.get("id").getAsInt(), "name", str(cat, "name"), "count", n));
                }
                List<String> hot = pages.isEmpty() ? shop.all("salePages").stream().sorted(ShopApi.order("pageview")).limit(5).map(p -> str(p, "title"))
                    .collect(Collectors.toList()) : List.of();
                List<Object> out = ShopApi.page(pages, v.get("startIndex").getAsInt(), v.get("maxCount").getAsInt()).stream().map(this::card).collect(Collectors.toList());
                return o("searchSalePage", o("totalCount", pages.size(), "provider", "ShopServer", "hotKeywords", hot, "salePages", out, "categories", categories));
            }
            case "StaffBoardList": {
                checkShop(v);
                // Tabs Category (the work's type), Brand (its products' brands) and Height (its staff member's height), each only with values.
                JsonObject paging = has(v, "paging") ? v.getAsJsonObject("paging") : new JsonObject();
                Map<String, List<String>> chosen = new HashMap<>();
                if (has(v, "filters")) {
                    for (JsonElement e : v.getAsJsonArray("filters")) chosen.put(str(e.getAsJsonObject(), "key"), ShopApi.strings(e.getAsJsonObject().getAsJsonArray("data")));
                }
                String[] tabs = {"Category", "Brand", "Height"};
                Map<String, Map<String, String>> values = new HashMap<>();
                for (String t : tabs) values.put(t, new TreeMap<>());
                List<JsonObject> works = new ArrayList<>();
                for (JsonObject w : shop.all("staffBoard")) {
                    Map<String, Map<String, String>> own = workValues(w);
                    boolean shown = true;
                    for (String t : tabs) {
                        values.get(t).putAll(own.get(t));
                        List<String> asked = chosen.getOrDefault(t, List.of());
                        shown &= asked.isEmpty() || own.get(t).keySet().stream().anyMatch(asked::contains);
                    }
                    if (shown) works.add(w);
                }
                List<Object> tabList = new ArrayList<>();
                for (String t : tabs) {
                    if (values.get(t).isEmpty()) continue;
                    List<Object> filters = new ArrayList<>();
                    Map<String, Object> selected = null;
                    for (Map.Entry<String, String> e : values.get(t).entrySet()) {
                        Map<String, Object> f = o("key", t, "data", List.of(e.getKey()), "type", "Single", "name", e.getValue());
                        filters.add(f);
                        if (chosen.getOrDefault(t, List.of()).contains(e.getKey())) selected = f;
                    }
                    // A tab with a chosen filter is labelled with the filter's name.
                    tabList.add(o("tab", t, "label", selected == null ? t : selected.get("name"), "filters", filters, "selected", selected));
                }
                List<Object> out = ShopApi.page(works, has(paging, "startIndex") ? paging.get("startIndex").getAsInt() : 0,
                    has(paging, "count") ? paging.get("count").getAsInt() : works.size()).stream().map(this::work).collect(Collectors.toList());
                return o("staffBoardList", o("works", out, "tabs", tabList));
            }
            case "StaffBoardDetail": {
                checkShop(v);
                JsonObject w = shop.all("staffBoard").stream().filter(x -> str(x, "id").equals(str(v, "workId"))).findFirst()
                    .orElseThrow(() -> notFound("Work " + str(v, "workId")));
                Map<String, Object> work = work(w);
                work.putAll(o("content", str(w, "content"), "template", str(w, "template")));
                List<Object> products = new ArrayList<>(), related = new ArrayList<>();
                for (String id : ShopApi.strings(w.getAsJsonArray("salePageIds"))) {
                    JsonObject p = shop.salePage(Integer.parseInt(id));
                    if (p == null) continue;
                    Map<String, Object> item = card(p);
                    item.put("imageUrl", item.remove("picUrl"));
                    products.add(item);
                }
                for (JsonObject x : shop.all("staffBoard")) if (x != w && x.get("staffId").equals(w.get("staffId"))) related.add(work(x));
                return o("staffBoardDetail", o("work", work, "products", products, "relatedWorks", related));
            }
            case "HotSaleRankingList": {
                checkShop(v);
                List<JsonObject> top = shop.all("salePages").stream().sorted(ShopApi.order("sales")).limit(v.get("count").getAsInt()).collect(Collectors.toList());
                List<Object> out = new ArrayList<>();
                for (int i = 0; i < top.size(); i++) {
                    Map<String, Object> item = card(top.get(i));
                    item.remove("isSoldOut");
                    Map<String, Object> ranked = o("rank", i + 1);
                    ranked.putAll(item);
                    out.add(ranked);
                }
                return o("hotSaleRankingList", out);
            }
            case "SalePageList": {
                checkShop(v);
                List<JsonObject> pages = shop.all("salePages").stream().filter(p -> matches(p, v)).sorted(ShopApi.order(v.has("order") && !v.get("order").isJsonNull()
                    ? str(v, "order") : "curator")).collect(Collectors.toList());
                if (v.has("ids") && v.get("ids").isJsonArray()) {
                    List<String> ids = ShopApi.strings(v.getAsJsonArray("ids"));
                    pages.sort(Comparator.comparingInt(p -> ids.indexOf(str(p, "id"))));
                }
                List<Object> out = ShopApi.page(pages, v.get("startIndex").getAsInt(), v.get("maxCount").getAsInt()).stream().map(this::card).collect(Collectors.toList());
                return o("salePageList", o("totalCount", pages.size(), "salePages", out));
            }
            case "SearchKeywords": {
                checkShop(v);
                String word = str(v, "keyword").toLowerCase(Locale.ROOT).trim();
                Map<Integer, String> byViews = new TreeMap<>(Comparator.reverseOrder());
                List<String> suggestions = new ArrayList<>();
                for (JsonObject p : shop.all("salePages")) {
                    byViews.put(p.get("views").getAsInt(), str(p, "title"));
                    if (!word.isEmpty() && str(p, "title").toLowerCase(Locale.ROOT).contains(word)) suggestions.add(str(p, "title"));
                }
                return o("searchKeywords", o("hotKeywords", new ArrayList<>(byViews.values()).subList(0, Math.min(5, byViews.size())), "suggestions", suggestions));
            }
            default:
                throw notFound("Operation " + name);
        }
    }

    /** A sale page as the GraphQL lists carry it. */
    private Map<String, Object> card(JsonObject p) {
        return o("salePageId", p.get("id").getAsInt(), "title", str(p, "title"), "picUrl", shop.picUrl(p.getAsJsonArray("pics").get(0).getAsString()),
            "price", p.get("price").getAsDouble(), "suggestPrice", p.get("suggestPrice").getAsDouble(), "isSoldOut", Shop.stock(p) == 0);
    }

    /** A staff-board work as the board's lists carry it, with its staff member's name. */
    private Map<String, Object> work(JsonObject w) {
        JsonObject staff = shop.byId("employees", w.get("staffId").getAsInt());
        return o("id", str(w, "id"), "title", str(w, "title"), "type", str(w, "type"), "imageUrl", shop.picUrl(str(w, "image")),
            "staffId", str(w, "staffId"), "staffName", staff == null ? "" : str(staff, "name"), "staffImageUrl", null);
    }

    /** A work's values (value to name) under each staff-board tab. */
    private Map<String, Map<String, String>> workValues(JsonObject w) {
        Map<String, String> brands = new TreeMap<>(), heights = new TreeMap<>();
        for (String id : ShopApi.strings(w.getAsJsonArray("salePageIds"))) {
            JsonObject p = shop.salePage(Integer.parseInt(id));
            if (p != null) brands.put(str(shop.brandOf(p), "id"), str(shop.brandOf(p), "name"));
        }
        JsonObject staff = shop.byId("employees", w.get("staffId").getAsInt());
        if (staff != null && staff.has("height")) heights.put(str(staff, "height"), str(staff, "height") + " cm");
        return Map.of("Category", Map.of(str(w, "type"), str(w, "type")), "Brand", brands, "Height", heights);
    }

    /** Whether a sale page passes SalePageList's filter (and a keyword, when one is given). */
    private boolean matches(JsonObject p, JsonObject v) {
        if (has(v, "ids") && !ShopApi.strings(v.getAsJsonArray("ids")).contains(str(p, "id"))) return false;
        if (has(v, "categoryId") && v.get("categoryId").getAsInt() != p.get("categoryId").getAsInt()) return false;
        if (has(v, "tags") && !ShopApi.strings(p.getAsJsonArray("tags")).containsAll(ShopApi.strings(v.getAsJsonArray("tags")))) return false;
        if (has(v, "brandId") && !str(v, "brandId").equals(str(shop.brandOf(p), "id"))) return false;
        if (has(v, "minPrice") && p.get("price").getAsDouble() < v.get("minPrice").getAsDouble()) return false;
        if (has(v, "maxPrice") && p.get("price").getAsDouble() > v.get("maxPrice").getAsDouble()) return false;
        if (has(v, "keyword")) {
            String word = str(v, "keyword").toLowerCase(Locale.ROOT);
            return (str(p, "title") + " " + str(p, "description") + " " + p.get("tags")).toLowerCase(Locale.ROOT).contains(word);
        }
        return true;
    }

    private static boolean has(JsonObject v, String key) {
        return v.has(key) && !v.get(key).isJsonNull();
    }

    private void checkShop(JsonObject v) {
        if (!v.has("shopId") || v.get("shopId").getAsInt() != shop.id()) throw notFound("Shop " + v.get("shopId"));
    }

    private static ShopServer.Fail notFound(String what) {
        return new ShopServer.Fail(200, Shop.result("API0002", what + " not found."));
    }

    private static Map<String, Object> errors(String message) {
        return o("data", null, "errors", List.of(o("message", message)));
    }

    /** Compares dotted version numbers ("1.10.0" > "1.9"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0, q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static String sha256(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
        return hex.toString();
    }
}
