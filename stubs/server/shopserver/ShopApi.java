package shopserver;

import static shopserver.Shop.netDate;
import static shopserver.Shop.o;
import static shopserver.Shop.ok;
import static shopserver.Shop.okLower;
import static shopserver.Shop.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Part of the shop backend stand-in: the shop's REST calls about its goods and places — sale pages,
 * promotions, stores, shop information, the cart, favourites, coupons and e-coupons, campaign pages
 * and Facebook post photos.
 */
final class ShopApi {
    private ShopApi() {
    }

    static void register(ShopServer s) {
        Shop shop = s.shop;
        // sale pages
        s.on("GET", "webapi/SalePageV2/GetSalePageV2Info", c -> {
            c.checkShop();
            JsonObject p = shop.salePage(Integer.parseInt(c.s("salePageId", "0")));
            if (p == null) return Shop.resultLower("API0002", "This item is no longer on sale.");
            return okLower(salePageInfo(shop, p));
        });
        s.on("GET", "webapi/SalePageV2/GetRegularSalePageSetting", c -> {
            c.checkShop();
            JsonObject regular = shop.need("salePages", Long.parseLong(c.s("salePageId", "0"))).getAsJsonObject("regular");
            if (regular == null) return Shop.result("API0002", "This item can't be ordered regularly.");
            return ok(o("regularOrderProvider", str(regular, "provider"), "regularOrderOption", str(regular, "option"), "times", regular.get("times")));
        });
        s.on("GET", "webapi/SalePage/GetSalePageRealTimeData", c -> {
            JsonObject p = shop.need("salePages", c.i("salePageId"));
            List<Object> skus = new ArrayList<>();
            for (JsonElement e : p.getAsJsonArray("skus")) {
                JsonObject k = e.getAsJsonObject();
                int stock = k.get("stock").getAsInt();
                skus.add(o("SaleProductSKUId", k.get("id").getAsLong(), "SellingQty", Math.min(stock, k.get("onceQty").getAsInt()), "StockQty", stock));
            }
            return o("StatusDef", status(p), "SoldQty", p.get("soldQty").getAsInt(), "SkuList", skus);
        });
        s.on("GET", "webapi/SalePage/GetSKUSellingQtyList", c -> {
            List<Object> out = new ArrayList<>();
            for (String id : c.s("skuIds", "").split(",")) {
                JsonObject p = id.isBlank() ? null : shop.salePageOfSku(Integer.parseInt(id.trim()));
                if (p == null) continue;
                JsonObject k = Shop.sku(p, Integer.parseInt(id.trim()));
                int stock = k.get("stock").getAsInt();
                out.add(o("SaleProductSKUId", k.get("id").getAsInt(), "SellingQty", Math.min(stock, k.get("onceQty").getAsInt()), "StockQty", stock));
            }
            return out;
        });
        s.on("GET", "webapi/ProductPage/GetSalePageStock", c -> {
            c.checkShop();
            JsonObject p = shop.need("salePages", c.i("salePageId"));
            String sku = c.s("skuId", "");
            if (sku.isEmpty()) return o("totalAmount", Shop.stock(p));
            JsonObject k = Shop.sku(p, Integer.parseInt(sku));
            if (k == null) throw new ShopServer.Fail(404, Shop.result("API0002", "No SKU " + sku + " on this page."));
            return o("totalAmount", k.get("stock").getAsInt());
        });
        s.on("GET", "webapi/ProductPage/GetProductInfo", c -> {
            c.checkShop();
            JsonObject p = shop.need("salePages", c.i("salePageId"));
            int id = p.get("id").getAsInt(), categoryId = p.get("categoryId").getAsInt();
            JsonObject category = shop.byId("categories", categoryId);
            List<String> tags = strings(p.getAsJsonArray("tags"));
            List<Object> hot = new ArrayList<>(), tagged = new ArrayList<>();
            for (JsonObject q : shop.all("salePages").stream().sorted(order("sales")).collect(Collectors.toList())) {
                if (q.get("id").getAsInt() == id) continue;
                if (q.get("categoryId").getAsInt() == categoryId) {
                    hot.add(o("salePageId", q.get("id").getAsInt(), "title", str(q, "title"), "imageUrl", shop.picUrl(q.getAsJsonArray("pics").get(0).getAsString()),
                        "price", q.get("price").getAsBigDecimal(), "suggestPrice", q.get("suggestPrice").getAsBigDecimal()));
                }
                if (strings(q.getAsJsonArray("tags")).stream().anyMatch(tags::contains)) tagged.add(shop.salePageShort(q));
            }
            // reviews, related categories and staff-board works as the sale page and the board name them
            List<Object> reviews = new ArrayList<>(), related = new ArrayList<>(), works = new ArrayList<>();
            double stars = 0;
            for (JsonElement e : p.has("reviews") ? p.getAsJsonArray("reviews") : new JsonArray()) {
                JsonObject r = e.getAsJsonObject();
                stars += r.get("stars").getAsInt();
                reviews.add(o("userName", str(r, "user"), "dateTime", java.time.LocalDate.parse(str(r, "date")).atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli(),
                    "starLevel", r.get("stars").getAsInt(), "skuName", str(r, "sku"), "content", str(r, "text")));
            }
            List<String> relatedIds = new ArrayList<>(List.of(String.valueOf(categoryId)));
            if (p.has("relatedCategoryIds")) relatedIds.addAll(strings(p.getAsJsonArray("relatedCategoryIds")));
            for (String cid : relatedIds) {
                JsonObject rc = shop.byId("categories", Integer.parseInt(cid));
                related.add(o("id", rc.get("id").getAsInt(), "name", str(rc, "name"), "title", str(rc, "name")));
            }
            for (JsonObject w : shop.all("staffBoard")) {
                if (!strings(w.getAsJsonArray("salePageIds")).contains(String.valueOf(id))) continue;
                JsonObject staff = shop.byId("employees", w.get("staffId").getAsInt());
                works.add(o("id", str(w, "id"), "title", str(w, "title"), "type", str(w, "type"), "imageUrl", shop.picUrl(str(w, "image")),
                    "staffId", str(w, "staffId"), "staffName", staff == null ? "" : str(staff, "name"), "content", str(w, "content"), "template", str(w, "template")));
            }
            return o("additionalInfo", o("detail", o("html", "<p>" + str(p, "description") + "</p>"), "video", o("youtubeUrl", ""),
                    "notKeyProperties", List.of(o("name", "Category", "value", str(category, "name")), o("name", "Tags", "value", String.join(", ", tags)))),
                "reviewPreview", o("isDisplay", !reviews.isEmpty(), "averageRating", reviews.isEmpty() ? 0.0 : stars / reviews.size(), "reviewCount", reviews.size(), "reviewList", reviews),
                "relatedCategories", related,
                "relatedBrands", List.of(o("id", shop.brandOf(p).get("id").getAsInt(), "name", str(shop.brandOf(p), "name"))),
                "layoutTemplateTitles", List.of(), "hotList", o("productList", hot), "staffBoardWorks", works, "smartTagData", o("productList", tagged));
        });
        s.on("GET", "webapi/SalePage/GetRecommendSalePageList/" + shop.id(), c -> {
            Set<Integer> categories = new LinkedHashSet<>();
            for (int i = 0; c.s("cidList[" + i + "]") != null; i++) categories.add(c.i("cidList[" + i + "]"));
            List<JsonObject> pages = shop.all("salePages").stream()
                .filter(p -> categories.isEmpty() || categories.contains(p.get("categoryId").getAsInt()))
                .sorted(order(c.s("orderBy", "curator"))).collect(Collectors.toList());
            return ok(page(pages, c.i("startIndex", 0), c.i("maxCount", 20)).stream().map(shop::salePageShort).collect(Collectors.toList()));
        });

        // promotions
        s.on("GET", "webapi/PromotionV2/GetPromotionDetailList", c -> {
            JsonObject pr = shop.need("promotions", c.i("promotionId"));
            List<JsonObject> targets = targets(shop, pr);
            return o("PromotionDetail", o("PromotionId", pr.get("id").getAsInt(), "Title", str(pr, "name"), "Detail", str(pr, "description"),
                    "Rules", pr.get("rules"), "StartTime", netDate(str(pr, "start")), "EndTime", netDate(str(pr, "end"))),
                "TargetSalePageList", page(targets, c.i("startIndex", 0), c.i("maxCount", 50)).stream().map(shop::salePageShort).collect(Collectors.toList()),
                "TotalSize", targets.size());
        });
        s.on("GET", "webapi/PromotionV2/GetPromotionDetail", c -> {
            JsonObject pr = shop.need("promotions", c.i("promotionId"));
            List<Object> tiers = new ArrayList<>();
            for (JsonElement l : pr.getAsJsonArray("tierLevels")) {
                JsonObject card = card(shop, l.getAsInt());
                tiers.add(o("CrmShopMemberCardId", card.get("id").getAsInt(), "CrmShopMemberCardName", str(card, "name")));
            }
            return ok(o("PromotionId", pr.get("id").getAsInt(), "Name", str(pr, "name"), "Description", str(pr, "description"),
                "StartDateTime", netDate(str(pr, "start")), "EndDateTime", netDate(str(pr, "end")), "TypeDef", str(pr, "typeDef"),
                "DiscountTypeDef", str(pr, "discountTypeDef"), "IsRegular", false, "HasExcludedSalePage", false, "PromotionTargetMemberTierList", tiers,
                "Rules", pr.get("rules")));
        });
        s.on("GET", "webapi/Promotion/GetPromotionAdditionalInfo", c -> {
            c.checkShop();
            JsonObject pr = shop.need("promotions", c.i("promotionId"));
            return ok(o("SalePageCount", targets(shop, pr).size(), "RuleText", String.join("\n", strings(pr.getAsJsonArray("rules")))));
        });
        s.on("GET", "webapi/PromotionEngine/GetPromotionEngineDetail", c -> {
            c.checkShop();
            JsonObject pr = shop.need("promotions", c.i("promotionId"));
            if (!pr.get("isPromotionEngine").getAsBoolean()) return Shop.result("API0002", "Not a promotion of the promotion engine.");
            return ok(o("PromotionId", pr.get("id").getAsInt(), "Name", str(pr, "name"), "Description", str(pr, "description"),
                "StartDateTime", netDate(str(pr, "start")), "EndDateTime", netDate(str(pr, "end")), "Rules", pr.get("rules")));
        });
        s.on("GET", "webapi/Promotion/GetPromotionTabList", c -> {
            c.checkShop();
            Set<String> tabs = new LinkedHashSet<>(List.of("All"));
            for (JsonObject pr : shop.all("promotions")) if (Shop.current(pr)) tabs.add(str(pr, "tab"));
            List<Object> out = new ArrayList<>();
            for (String t : tabs) out.add(o("type", t, "text", t.equals("All") ? "All" : t.equals("Region") ? "Regional" : "Member tiers"));
            return ok(out);
        });
        s.on("GET", "webapi/Promotion/GetShopPromotionDiscountList", c -> {
            c.checkShop();
            int category = c.i("shopCategoryId", 0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject pr : shop.all("promotions")) {
                boolean inCategory = category == 0 || targets(shop, pr).stream().anyMatch(p -> p.get("categoryId").getAsInt() == category);
                if (Shop.current(pr) && inCategory && forTier(shop, pr, c.s("memberCardId", ""))) list.add(pr);
            }
            List<Object> out = new ArrayList<>();
            for (JsonObject pr : page(list, c.i("pageIndex", 0) * c.i("pageSize", 20), c.i("pageSize", 20))) {
                out.add(o("id", pr.get("id").getAsInt(), "name", str(pr, "name"), "startDateTime", netDate(str(pr, "start")), "endDateTime", netDate(str(pr, "end")),
                    "linkUrl", "/v2/promotion/" + pr.get("id").getAsInt(), "isPromotionEngine", pr.get("isPromotionEngine").getAsBoolean()));
            }
            return okLower(out);
        });
        s.on("GET", "webapi/PromotionEngine/IsMatchedUserScopes", c -> {
            c.checkShop();
            JsonObject pr = shop.need("promotions", c.i("promotionId"));
            JsonObject m = c.member();
            return ok(forTier(shop, pr, m == null ? "" : String.valueOf(m.get("cardId").getAsInt())));
        });
        s.on("GET", "webapi/ShopPayShipping/GetShopPayShippingTypeDisplaySettingList", c -> {
            c.checkShop();
            String type = c.s("returnType", "All");
            JsonObject info = shop.shopInfo();
            return okLower(o("shopPayTypeDisplaySettingDetailList", type.equals("ShippingType") ? List.of() : withEnd(info.getAsJsonArray("payTypes")),
                "shopShippingTypeDisplaySettingDetailList", type.equals("PayType") ? List.of() : withEnd(info.getAsJsonArray("shippingTypes"))));
        });

        // stores
        s.on("GET", "webapi/LocationV2/GetCityAreaList", c -> {
            c.checkShop();
            List<Object> cities = new ArrayList<>();
            for (JsonObject city : shop.all("cities")) {
                List<Object> areas = new ArrayList<>();
                for (JsonElement a : city.getAsJsonArray("areas")) {
                    int area = a.getAsJsonObject().get("id").getAsInt();
                    areas.add(o("Id", area, "Title", str(a.getAsJsonObject(), "title"), "Count", stores(shop, st -> st.get("areaId").getAsInt() == area).size(), "Type", 2));
                }
                int id = city.get("id").getAsInt();
                cities.add(o("Id", id, "Title", str(city, "title"), "Count", stores(shop, st -> st.get("cityId").getAsInt() == id).size(), "Type", 1,
                    "CityAreaDataAreaLists", areas));
            }
            return ok(cities);
        });
        s.on("GET", "webapi/LocationV2/GetLocationList", c -> {
            c.checkShop();
            List<JsonObject> list = stores(shop, st -> true);
            String lat = c.s("lat"), lng = c.s("lng");
            if (lat != null && lng != null) {
                double la = Double.parseDouble(lat), ln = Double.parseDouble(lng);
                list.sort(Comparator.comparingDouble(st -> distance(st, la, ln)));
            }
            return ok(list.stream().map(ShopApi::store).collect(Collectors.toList()));
        });
        s.on("GET", "webapi/LocationV2/GetLocationListByCity", c -> {
            c.checkShop();
            int city = c.i("cityId");
            List<JsonObject> list = stores(shop, st -> st.get("domestic").getAsBoolean() && st.get("cityId").getAsInt() == city);
            int size = c.i("pageSize", 20);
            return storePage(list, c.i("pageIndex", 0) * size, size);
        });
        s.on("GET", "webapi/LocationV2/GetOverseaLocationList", c -> {
            c.checkShop();
            int size = c.i("pageSize", 20);
            return storePage(stores(shop, st -> !st.get("domestic").getAsBoolean()), c.i("pageIndex", 0) * size, size);
        });
        s.on("GET", "webapi/LocationV2/GetLocationListByArea", c -> {
            c.checkShop();
            int city = c.i("cityId"), area = c.i("districtId");
            return storePage(stores(shop, st -> st.get("cityId").getAsInt() == city && st.get("areaId").getAsInt() == area), 0, c.i("pageSize", 20));
        });
        s.on("GET", "webapi/LocationV2/GetLocationDetail", c -> {
            JsonObject st = shop.byId("stores", c.i("locationId"));
            return st == null ? Shop.result("API0002", "No store " + c.i("locationId") + ".") : ok(store(st));
        });
        s.on("POST", "webapi/RetailStore/ArrangeAvailableLocation", c -> {
            c.checkShop();
            JsonObject m = c.needMember();
            // A retail-store delivery names its store; else the member's location is checked.
            Integer retailStoreId = c.optInt("retailStoreId");
            JsonObject st = shop.need("stores", retailStoreId != null ? retailStoreId : c.i("locationId"));
            if (!st.get("pickup").getAsBoolean()) {
                if (!c.b("isChangeLocation")) return Shop.result("API0003", str(st, "name") + " does not offer pickup.");
                double la = st.get("lat").getAsDouble(), ln = st.get("lng").getAsDouble();
                st = stores(shop, x -> x.get("pickup").getAsBoolean()).stream().min(Comparator.comparingDouble(x -> distance(x, la, ln))).orElseThrow();
            }
            m.addProperty("retailStoreId", st.get("id").getAsInt());
            return ok(o("LocationId", st.get("id").getAsInt(), "LocationName", str(st, "name")));
        });

        s.on("GET", "webapi/StoreStock/GetStoreStockList", c -> {
            c.checkShop();
            String sku = String.valueOf(c.i("skuId"));
            if (shop.salePageOfSku(Integer.parseInt(sku)) == null) return Shop.result("API0002", "No such item.");
            Integer city = c.optInt("cityId"), area = c.optInt("areaId");
            List<Object> out = new ArrayList<>();
            for (JsonObject st : stores(shop, x -> (city == null || x.get("cityId").getAsInt() == city) && (area == null || x.get("areaId").getAsInt() == area))) {
                int qty = storeStock(st, List.of(sku));
                if (qty > 0) out.add(o("storeId", st.get("id").getAsInt(), "storeName", str(st, "name"), "address", str(st, "address"), "stockQty", qty));
            }
            return ok(o("StockList", out));
        });
        s.on("GET", "webapi/StoreStock/GetStoreStockDescription", c -> {
            c.checkShop();
            return ok(o("Content", str(shop.shopInfo(), "storeStockDescription")));
        });
        s.on("GET", "webapi/RetailStore/GetNearbyRetailStoreStocks", c -> {
            c.checkShop();
            JsonObject m = c.needMember(), p = shop.salePage(c.i("salePageId"));
            if (p == null) return Shop.resultLower("Failed", "This item is no longer on sale.");
            JsonObject home = m.has("retailStoreId") ? shop.byId("stores", m.get("retailStoreId").getAsInt()) : null;
            List<Object> out = new ArrayList<>();
            for (JsonObject st : stores(shop, x -> x.get("pickup").getAsBoolean())) {
                int qty = storeStock(st, skuIds(p));
                Double km = home == null ? null : Math.round(distance(st, home.get("lat").getAsDouble(), home.get("lng").getAsDouble()) * 10) / 10.0;
                if (qty > 0) out.add(o("locationId", st.get("id").getAsInt(), "locationName", str(st, "name"), "address", str(st, "address"), "distance", km, "stockQty", qty, "storeCode", str(st, "outerCode")));
            }
            if (home != null) out.sort(Comparator.comparingDouble(x -> (Double) ((Map<?, ?>) x).get("distance")));
            return o("returnCode", "Success", "message", "", "data", out);
        });
        s.on("POST", "webapi/RetailStore/SwitchRetailStore", c -> {
            c.checkShop();
            JsonObject m = c.needMember(), p = shop.salePage(c.i("salePageId"));
            String code = c.s("storeCode", "");
            JsonObject st = stores(shop, x -> str(x, "outerCode").equals(code)).stream().findFirst().orElse(null);
            if (p == null || st == null || !st.get("pickup").getAsBoolean()) return Shop.result("Failed", "This store can't deliver this item.");
            String sku = c.s("skuId", "");
            if (!sku.isEmpty() && Shop.sku(p, Integer.parseInt(sku)) == null) return Shop.result("Failed", "No SKU " + sku + " on this page.");
            List<String> skus = sku.isEmpty() ? skuIds(p) : List.of(sku);
            String result = "Success";
            if (storeStock(st, skus) == 0) {
                if (!c.b("isChangeLocation")) return Shop.result("NoDeliveryStore", str(st, "name") + " has none in stock.");
                double la = st.get("lat").getAsDouble(), ln = st.get("lng").getAsDouble();
                st = stores(shop, x -> x.get("pickup").getAsBoolean() && storeStock(x, skus) > 0).stream()
                    .min(Comparator.comparingDouble(x -> distance(x, la, ln))).orElse(null);
                if (st == null) return Shop.result("NoDeliveryStore", "No store has this item in stock.");
                result = "SuccessWithStoreChanged";
            }
            m.addProperty("retailStoreId", st.get("id").getAsInt());
            return o("ReturnCode", result, "Message", "", "Data", o("LocationId", st.get("id").getAsInt(), "LocationName", str(st, "name"), "StockQty", storeStock(st, skus)));
        });

        // shop information and articles
        ShopServer.Route intro = c -> {
            c.checkShop();
            JsonObject info = shop.shopInfo(), sup = info.getAsJsonObject("supplier");
            return ok(o("ShopIntroduce", o("ShopSummary", str(info, "summary"), "SupplierName", str(sup, "name"), "SupplierCompanyPhone", str(sup, "phone"),
                    "SupplierCompanyCity", str(sup, "city"), "SupplierCompanyDistrict", str(sup, "district"), "SupplierCompanyAddress", str(sup, "address"),
                    "SupplierRegistrationNumber", str(sup, "registration")),
                "CustomerServiceList", info.get("customerService"), "ShopFunction", o("isShowQuestionInsert", info.get("showQuestionInsert").getAsBoolean())));
        };
        s.on("GET", "webapi/ShopIntroduction/GetShopInformation", intro);
        s.on("GET", "webapi/Shop/GetShopIntroduction", intro);
        s.on("GET", "webapi/Shop/GetShopStaticSettingByGroupNameKey", c -> {
            c.checkShop();
            for (JsonElement e : shop.shopInfo().getAsJsonArray("staticSettings")) {
                JsonObject st = e.getAsJsonObject();
                if (str(st, "group").equals(c.s("groupName")) && str(st, "key").equals(c.s("key"))) {
                    return ok(o("GroupName", str(st, "group"), "Key", str(st, "key"), "Value", str(st, "value")));
                }
            }
            return Shop.result("API0002", "No setting " + c.s("groupName") + "/" + c.s("key") + ".");
        });
        // back-in-stock notices by e-mail: the address is kept on the member, each asked item once
        s.on("GET", "webapi/BackInStock/GetNotifySettings", c -> {
            JsonObject m = c.needMember();
            return o("EmailNotification", m.has("noticeEmail") ? o("Email", str(m, "noticeEmail")) : null);
        });
        s.on("GET", "webapi/BackInStock/GetSubscribeCount", c -> {
            JsonObject m = c.needMember();
            return m.has("mailNotices") ? m.getAsJsonArray("mailNotices").size() : 0;
        });
        s.on("POST", "webapi/BackInStock/Subscribe", c -> {
            JsonObject m = c.needMember();
            String email = str(c.json(), "Email");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new ShopServer.Fail(400, new JsonPrimitive("invalid e-mail"));
            }
            m.addProperty("noticeEmail", email);
            if (!m.has("mailNotices")) m.add("mailNotices", new JsonArray());
            JsonPrimitive item = new JsonPrimitive(c.s("itemId"));
            if (!m.getAsJsonArray("mailNotices").contains(item)) m.getAsJsonArray("mailNotices").add(item);
            return new JsonPrimitive("success");
        });
        s.on("GET", "webapi/Frontend/GetFrontendList", c -> {
            c.checkShop();
            List<Object> out = new ArrayList<>();
            for (JsonObject f : page(shop.all("frontends"), c.i("startIndex", 0), c.i("maxCount", 20))) {
                out.add(o("Id", f.get("id").getAsInt(), "Title", str(f, "title"), "TypeDef", str(f, "typeDef"), "Url", str(f, "url"), "DateTime", netDate(str(f, "date"))));
            }
            return ok(out);
        });
        s.on("GET", "webapi/Activity/GetActivityDetail", c -> {
            JsonObject a = shop.byId("activities", c.i("activityId"));
            if (a == null) return Shop.resultLower("API0003", "This campaign has ended.");
            return o("returnCode", "API0001", "message", "", "activityDataDetail", o("activityId", a.get("id").getAsInt(),
                "activityName", str(a, "name"), "activityUrl", "http://" + c.header("Host") + str(a, "url")));
        });

        // cart and favourites
        s.on("GET", "webapi/ShoppingCart/GetShoppingCart", c -> {
            c.checkShop();
            return ShopServer.GSON.toJson(cart(shop, c));
        });
        s.on("POST", "webapi/ShoppingCart/InsertItem", c -> {
            c.checkShop();
            Integer locationId = c.json().has("locationId") && !c.json().get("locationId").isJsonNull() ? c.json().get("locationId").getAsInt() : null;
            if (locationId != null) shop.need("stores", locationId);
            return addToCart(shop, c, 0, c.i("qty", 1));
        });
        s.on("POST", "webapi/ShoppingCart/InsertGroupItem", c -> {
            c.checkShop();
            return addToCart(shop, c, c.i("salePageGroupSeq", 0), 1);
        });
        s.on("POST", "webapi/ShoppingCart/RemoveItem", c -> {
            c.checkShop();
            List<Shop.CartLine> lines = shop.carts.computeIfAbsent(c.owner(), k -> new ArrayList<>());
            int sku = c.i("saleProductSKUId"), qty = c.i("qty", Integer.MAX_VALUE);
            for (Shop.CartLine line : lines) {
                if (line.skuId == sku && line.salePageId == c.i("salePageId")) {
                    line.qty -= Math.min(qty, line.qty);
                    break;
                }
            }
            lines.removeIf(l -> l.qty <= 0);
            return ShopServer.GSON.toJson(cart(shop, c));
        });
        s.on("GET", "webapi/ShoppingCart/GetShoppingCartPreview", c -> {
            c.checkShop();
            List<Object> products = new ArrayList<>();
            for (Shop.CartLine l : shop.carts.getOrDefault(c.owner(), List.of())) {
                JsonObject p = shop.salePage(l.salePageId);
                products.add(o("salePageId", l.salePageId, "title", str(p, "title"), "picUrl", shop.picUrl(p.getAsJsonArray("pics").get(0).getAsString()),
                    "qty", l.qty, "price", p.get("price").getAsBigDecimal()));
            }
            // The shop sells no chilled goods: everything is in the Normal group.
            return ShopServer.GSON.toJson(products.isEmpty() ? List.of() : List.of(o("previewType", "Normal", "productList", products)));
        });
        s.on("GET", "webapi/ShoppingCart/GetQuickCheckoutInfo", c -> {
            c.checkShop();
            return quickCheckout(shop, c, c.needMember());
        });
        s.on("POST", "webapi/ShoppingCart/QuickCheckout", c -> {
            c.checkShop();
            JsonObject m = c.needMember();
            Map<String, Object> info = quickCheckout(shop, c, m);
            if (!"API0001".equals(info.get("ReturnCode"))) return info;
            List<Shop.CartLine> lines = shop.carts.remove(c.owner());
            for (Shop.CartLine l : lines) {
                JsonObject sku = Shop.sku(shop.salePage(l.salePageId), l.skuId);
                sku.addProperty("stock", Math.max(0, sku.get("stock").getAsInt() - l.qty));
            }
            String code = "TG" + m.get("id").getAsInt() + "-" + shop.newId();
            JsonObject used = heldECoupon(shop, m);
            if (used != null) {
                shop.taken(m.get("id").getAsInt()).remove(used.get("id").getAsInt());
                m.getAsJsonArray("eCouponUses").add(ShopServer.GSON.toJsonTree(o("eCouponId", used.get("id").getAsInt(), "slaveId", shop.copy(m.get("id").getAsInt(), used.get("id").getAsInt()),
                    "date", java.time.LocalDate.now(Shop.ZONE).toString(), "useType", "Online", "useSource", "AndroidApp")));
                shop.copies.remove(m.get("id").getAsInt() + ":" + used.get("id").getAsInt());
            }
            shop.orders.computeIfAbsent(c.owner(), k -> new java.util.LinkedHashMap<>()).put(code, lines);
            return ok(o("RedirectUrl", null, "TradesOrderGroupCode", code));
        });
        s.on("POST", "webapi/TraceSalePage/InsertItem", c -> {
            c.checkShop();
            int id = Integer.parseInt(c.s("salePageId", "0"));
            if (shop.salePage(id) == null) return ShopServer.GSON.toJson(Shop.result("API0002", "No such item."));
            Set<Integer> favs = shop.favourites.computeIfAbsent(c.owner(), k -> new LinkedHashSet<>());
            favs.add(id);
            return ShopServer.GSON.toJson(ok(favs.size()));
        });
        s.on("POST", "webapi/TraceSalePage/DeleteItem", c -> {
            c.checkShop();
            Set<Integer> favs = shop.favourites.get(c.owner());
            if (favs == null || !favs.remove(Integer.parseInt(c.s("salePageId", "0")))) return ShopServer.GSON.toJson(Shop.result("API0002", "Not in your favourites."));
            return ShopServer.GSON.toJson(ok(favs.size()));
        });
        s.on("POST", "webapi/TraceSalePage/MergeMemberFavorites", c -> {
            JsonObject m = c.needMember();
            Set<Integer> device = shop.favourites.remove("g" + c.cookie("ny_guest"));
            Set<Integer> favs = shop.favourites.computeIfAbsent("m" + m.get("id").getAsInt(), k -> new LinkedHashSet<>());
            int before = favs.size();
            if (device != null) favs.addAll(device);
            return ShopServer.GSON.toJson(ok(favs.size() - before));
        });

        // coupons and e-coupons
        s.on("POST", "webapi/Coupon/SetMemberFirstDownloadCouponByAuto", c -> {
            JsonObject m = c.needMember();
            List<Object> given = new ArrayList<>();
            for (JsonObject cp : shop.all("coupons")) {
                if (str(cp, "kind").equals("FirstDownload") && Shop.current(cp) && take(shop, m, cp)) {
                    given.add(o("coupon", o("id", cp.get("id").getAsInt(), "name", str(cp, "name"), "kind", str(cp, "kind"), "type", str(cp, "type"),
                            "isEnabled", true, "count_limit", cp.get("countLimit").getAsInt(), "usage_limit", cp.get("usageLimit").getAsInt(),
                            "user_take_status", true, "user_usage_status", false, "use_end_date", str(cp, "useEnd") + " 23:59:59"),
                        "content", o("uuid", java.util.UUID.nameUUIDFromBytes((m.get("id") + "/" + cp.get("id")).getBytes()).toString()),
                        "shop", o("title", str(shop.shopInfo(), "name")), "end_date", str(cp, "end") + " 23:59:59"));
                }
            }
            return okLower(given);
        });
        s.on("POST", "webapi/CyteRo/SetMemberFirstDownloadCyteRoByAuto", c -> {
            JsonObject m = c.needMember();
            List<Object> given = new ArrayList<>();
            for (JsonObject e : shop.all("eCoupons")) {
                if (str(e, "typeDef").equals("FirstDownload") && Shop.current(e) && take(shop, m, e)) given.add(eCoupon(shop, e, m));
            }
            return okLower(given);
        });
        s.on("GET", "webapi/CyteRo/GetCyteRoDetail", c -> {
            if (c.i("shopId") != shop.id()) return Shop.result("API0002", "No such shop.");
            JsonObject e = shop.byId("eCoupons", Long.parseLong(c.s("id", "0")));
            return e == null ? Shop.result("API0002", "No such e-coupon.") : ok(eCoupon(shop, e, c.member()));
        });
        s.on("POST", "webapi/Coupon/ExchangeCoupon", c -> {
            c.checkShop();
            JsonObject m = c.needMember();
            long id = Long.parseLong(c.s("couponId", "0"));
            JsonObject cp = shop.byId("eCoupons", id) != null ? shop.byId("eCoupons", id) : shop.need("coupons", id);
            int qty = c.i("quantity", 1), cost = cp.has("points") ? cp.get("points").getAsInt() * qty : -1;
            if (cost < 0) return Shop.resultLower("API0002", "This coupon can't be exchanged for points.");
            if (!Shop.current(cp)) return Shop.resultLower("API0003", "This coupon is no longer on offer.");
            if (Shop.points(m) < cost) return Shop.resultLower("API3001", "Not enough points: " + cost + " needed.");
            String store = c.s("storeName", "");
            shop.addPoints(m, -cost, "Exchange", "Exchanged for " + qty + " x " + str(cp, "name") + (store.isEmpty() ? "" : " at " + store));
            shop.taken(m.get("id").getAsInt()).add((int) id);
            shop.takenCount.merge((int) id, qty, Integer::sum);
            return o("returnCode", "API0001", "message", "", "cyteRoSlaveId", (long) shop.copy(m.get("id").getAsInt(), (int) id));
        });
        s.on("GET", "webapi/OuterPoint/GetOuterPoint", c -> {
            c.needMember();
            JsonObject points = shop.shopInfo().getAsJsonObject("outerPoints");
            String id = c.s("pointId", "");
            return points.has(id) ? ok(o("Point", points.get(id).getAsInt())) : Shop.result("API0002", "No points kept under " + id + ".");
        });
    }

    /** The attachments of a fan-page post (Facebook Graph): its photos as sub-attachments. */
    static Object fbAttachments(ShopServer.Call c) {
        if (c.s("access_token", "").isEmpty()) {
            c.status = 400;
            return o("error", o("message", "An access token is required.", "type", "OAuthException", "code", 104));
        }
        String post = c.path.substring(0, c.path.indexOf('/'));
        List<Object> photos = new ArrayList<>();
        // In this stub every post gets the same three 720-by-720 photos, named after the post id,
        // unlike the Graph API, which returns the images actually attached to the post.
        for (int i = 1; i <= 3; i++) {
            photos.add(o("media", o("image", o("src", "https://img.torlanix.example/fb/" + post + "_" + i + ".jpg", "width", 720, "height", 720)),
                "type", "photo"));
        }
        return o("data", List.of(o("media", o("image", o("src", "https://img.torlanix.example/fb/" + post + "_1.jpg", "width", 720, "height", 720)),
            "type", "album", "subattachments", o("data", photos))));
    }

    static boolean take(Shop shop, JsonObject member, JsonObject coupon) {
        int id = coupon.get("id").getAsInt();
        if (!shop.taken(member.get("id").getAsInt()).add(id)) return false;
        shop.takenCount.merge(id, 1, Integer::sum);
        return true;
    }

    static Map<String, Object> eCoupon(Shop shop, JsonObject e, JsonObject member) {
        boolean using = member != null && shop.taken(member.get("id").getAsInt()).contains(e.get("id").getAsInt());
        return o("Id", e.get("id").getAsLong(), "TypeDef", str(e, "typeDef"), "Name", str(e, "name"), "CyteroWording", str(e, "wording"),
            "DiscountPrice", e.get("discountPrice").getAsBigDecimal(), "StartDateTime", netDate(str(e, "start")), "EndDateTime", netDate(str(e, "end")),
            "IsUsing", using, "SlaveId", using ? shop.copy(member.get("id").getAsInt(), e.get("id").getAsInt()) : 0);
    }

    private static Object addToCart(Shop shop, ShopServer.Call c, int groupSeq, int qty) {
        JsonObject p = shop.salePage(c.i("salePageId"));
        JsonObject sku = p == null ? null : Shop.sku(p, c.i("saleProductSKUId"));
        if (sku == null) return Shop.result("API0002", "This item is no longer on sale.");
        List<Shop.CartLine> lines = shop.carts.computeIfAbsent(c.owner(), k -> new ArrayList<>());
        Shop.CartLine line = lines.stream().filter(l -> l.skuId == sku.get("id").getAsInt() && l.groupSeq == groupSeq).findFirst().orElse(null);
        int inCart = line == null ? 0 : line.qty;
        int stock = sku.get("stock").getAsInt();
        if (inCart + qty > stock) return Shop.result("API2001", stock == 0 ? "This item is sold out." : "Only " + stock + " left in stock.");
        if (inCart + qty > sku.get("onceQty").getAsInt()) return Shop.result("API2002", "At most " + sku.get("onceQty").getAsInt() + " per order.");
        int pointsPayId = c.s("payType", "").equals("PointsPay") ? c.i("pointsPayId", 0) : 0;
        if (pointsPayId != 0 && pair(p, pointsPayId) == null) return Shop.result("API0002", "This item can't be paid with points.");
        if (line == null) {
            line = new Shop.CartLine();
            line.salePageId = p.get("id").getAsInt();
            line.skuId = sku.get("id").getAsInt();
            line.groupSeq = groupSeq;
            lines.add(line);
        }
        line.qty += qty;
        line.pointsPayId = pointsPayId;
        return Shop.result("API5101", "Added to your cart.");
    }

    private static JsonObject pair(JsonObject salePage, int pointsPayId) {
        for (JsonElement e : salePage.getAsJsonArray("pointsPay")) {
            if (e.getAsJsonObject().get("id").getAsInt() == pointsPayId) return e.getAsJsonObject();
        }
        return null;
    }

    /** The order a quick checkout of the owner's cart would place; API5001 when the cart is empty. */
    private static Map<String, Object> quickCheckout(Shop shop, ShopServer.Call c, JsonObject m) {
        List<Shop.CartLine> lines = shop.carts.getOrDefault(c.owner(), List.of());
        if (lines.isEmpty()) return Shop.result("API5001", "Your cart is empty.");
        // Items sold for store pickup need the member's store, which the app arranges when one is chosen.
        boolean pickup = List.of("RetailStore", "PartialPickup").contains(c.s("serviceType", ""));
        if (pickup && !m.has("retailStoreId") && lines.stream().anyMatch(l -> shop.salePage(l.salePageId).has("serviceType"))) {
            return Shop.result("API5002", "Choose a store first.");
        }
        List<Object> products = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        int qty = 0;
        for (Shop.CartLine l : lines) {
            JsonObject p = shop.salePage(l.salePageId);
            BigDecimal price = price(p, l.skuId);
            products.add(o("Title", str(p, "title"), "SkuPropertyName", str(Shop.sku(p, l.skuId), "name"), "Qty", l.qty, "Price", price));
            total = total.add(price.multiply(BigDecimal.valueOf(l.qty)));
            qty += l.qty;
        }
        // The promotions the cart reaches (for the member's tier), the best e-coupon the member holds, then shipping.
        BigDecimal promotionOff = BigDecimal.ZERO;
        String promotionTitle = null;
        int tier = shop.byId("memberCards", m.get("cardId").getAsInt()).get("level").getAsInt();
        for (JsonObject pr : shop.all("promotions")) {
            if (!pr.has("discount") || !Shop.current(pr) || (!pr.getAsJsonArray("tierLevels").isEmpty() && !strings(pr.getAsJsonArray("tierLevels")).contains(String.valueOf(tier)))) continue;
            BigDecimal sum = BigDecimal.ZERO;
            int n = 0;
            for (Shop.CartLine l : lines) {
                JsonObject p = shop.salePage(l.salePageId);
                if (!strings(p.getAsJsonArray("promotionIds")).contains(pr.get("id").getAsString())) continue;
                sum = sum.add(price(p, l.skuId).multiply(BigDecimal.valueOf(l.qty)));
                n += l.qty;
            }
            if (n == 0 || n < (pr.has("reachQty") ? pr.get("reachQty").getAsInt() : 0) || sum.compareTo(pr.has("reachPrice") ? pr.get("reachPrice").getAsBigDecimal() : BigDecimal.ZERO) < 0) continue;
            BigDecimal off = str(pr, "discountTypeDef").equals("ByPercent")
                ? sum.multiply(pr.get("discount").getAsBigDecimal()).divide(BigDecimal.valueOf(100), 0, java.math.RoundingMode.HALF_UP) : pr.get("discount").getAsBigDecimal();
            promotionOff = promotionOff.add(off);
            promotionTitle = promotionTitle == null ? str(pr, "name") : promotionTitle + ", " + str(pr, "name");
        }
        JsonObject coupon = heldECoupon(shop, m);
        BigDecimal couponOff = coupon == null ? BigDecimal.ZERO : coupon.get("discountPrice").getAsBigDecimal().min(total.subtract(promotionOff));
        JsonObject shipping = null;
        for (JsonObject t : shop.all("shippingTypes")) if (str(t, "ShippingProfileTypeDef").equals(pickup ? "LocationPickup" : "Home")) shipping = t;
        BigDecimal fee = shipping.get("Fee").getAsBigDecimal(), goods = total.subtract(promotionOff).subtract(couponOff);
        BigDecimal feeOff = shipping.has("FreeOver") && goods.compareTo(shipping.get("FreeOver").getAsBigDecimal()) >= 0 ? fee : BigDecimal.ZERO;
        JsonObject store = m.has("retailStoreId") ? shop.byId("stores", m.get("retailStoreId").getAsInt()) : null;
        String address = pickup && store != null ? str(store, "name") + ", " + str(store, "address") : m.has("address") ? str(m, "address") : "";
        String payType = str(shop.shopInfo().getAsJsonArray("payTypes").get(0).getAsJsonObject(), "displayText");
        for (JsonElement e : shop.shopInfo().getAsJsonArray("payTypes")) {
            if (str(e.getAsJsonObject(), "payTypeDef").equals(str(m, "payType"))) payType = str(e.getAsJsonObject(), "displayText");
        }
        return ok(o("PayTypeName", payType, "Recipient", o("Name", str(m, "fullName"), "Phone", str(m, "cellPhone"), "Address", address),
            "SalePageList", products, "TotalQty", qty, "TotalPrice", total, "PromotionTitle", promotionTitle, "PromotionDiscount", promotionOff,
            "CouponTitle", coupon == null ? null : str(coupon, "name"), "CouponDiscount", couponOff, "ShippingFee", fee, "ShippingFeeDiscount", feeOff,
            "TotalPayment", goods.add(fee).subtract(feeOff), "CheckoutHint", null, "TipInfo", null, "GiftInfo", null));
    }

    /** A line's unit price: its SKU's own price, else the sale page's. */
    static BigDecimal price(JsonObject salePage, int skuId) {
        JsonObject sku = Shop.sku(salePage, skuId);
        return sku != null && sku.has("price") ? sku.get("price").getAsBigDecimal() : salePage.get("price").getAsBigDecimal();
    }

    /** The e-coupon with the largest discount that the member holds (taken, not yet used), or null. */
    static JsonObject heldECoupon(Shop shop, JsonObject m) {
        JsonObject best = null;
        for (int id : shop.taken(m.get("id").getAsInt())) {
            JsonObject e = shop.byId("eCoupons", id);
            if (e == null || !Shop.current(e)) continue;
            if (best == null || e.get("discountPrice").getAsBigDecimal().compareTo(best.get("discountPrice").getAsBigDecimal()) > 0) best = e;
        }
        return best;
    }

    /** The owner's cart (ShoppingCartV4): lines, promotions reached, points to use and the total to pay. */
    static Map<String, Object> cart(Shop shop, ShopServer.Call c) {
        List<Object> lines = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        int pointsNeeded = 0;
        for (Shop.CartLine l : shop.carts.getOrDefault(c.owner(), List.of())) {
            JsonObject p = shop.salePage(l.salePageId), pair = l.pointsPayId == 0 ? null : pair(p, l.pointsPayId);
            BigDecimal price = pair == null ? price(p, l.skuId) : pair.get("price").getAsBigDecimal();
            total = total.add(price.multiply(BigDecimal.valueOf(l.qty)));
            if (pair != null) pointsNeeded += pair.get("points").getAsInt() * l.qty;
            lines.add(o("SalePageId", l.salePageId, "SaleProductSKUId", l.skuId, "SalePageGroupSeq", l.groupSeq,
                "Title", str(p, "title") + " (" + str(Shop.sku(p, l.skuId), "name") + ")", "Price", price, "Qty", l.qty,
                "PointsPayPair", pair == null ? null : o("PointsPayId", l.pointsPayId, "PairsPoints", pair.get("points").getAsInt(), "PairsPrice", price),
                "IsPointsPayPair", pair != null));
        }
        List<Object> reached = new ArrayList<>();
        for (JsonObject pr : shop.all("promotions")) {
            if (!pr.has("reachQty") || !Shop.current(pr)) continue;
            int qty = 0;
            for (Shop.CartLine l : shop.carts.getOrDefault(c.owner(), List.of())) {
                if (strings(shop.salePage(l.salePageId).getAsJsonArray("promotionIds")).contains(pr.get("id").getAsString())) qty += l.qty;
            }
            if (qty >= pr.get("reachQty").getAsInt()) reached.add(o("PromotionId", pr.get("id").getAsLong(), "Title", str(pr, "name"), "Qty", qty));
        }
        JsonObject m = c.member();
        return ok(o("SalePageList", lines, "ReachQtyPromotionList", reached,
            "LoyaltyPoint", o("IsUsing", pointsNeeded > 0, "Point", BigDecimal.valueOf(m == null ? 0 : Math.min(pointsNeeded, Shop.points(m)))),
            "TotalPayment", total));
    }

    private static Map<String, Object> salePageInfo(Shop shop, JsonObject p) {
        int id = p.get("id").getAsInt();
        JsonObject category = shop.byId("categories", p.get("categoryId").getAsInt());
        List<Object> images = new ArrayList<>(), skus = new ArrayList<>(), promotions = new ArrayList<>(), pairs = new ArrayList<>();
        for (String pic : strings(p.getAsJsonArray("pics"))) images.add(o("PicUrl", shop.picUrl(pic)));
        for (JsonElement e : p.getAsJsonArray("skus")) {
            JsonObject k = e.getAsJsonObject();
            int stock = k.get("stock").getAsInt();
            skus.add(o("SaleProductSKUId", k.get("id").getAsLong(), "PropertyNameSet", str(k, "name"),
                "SellingQty", Math.min(stock, k.get("onceQty").getAsInt()), "StockQty", stock, "OnceQty", k.get("onceQty").getAsInt()));
        }
        for (String prId : strings(p.getAsJsonArray("promotionIds"))) {
            JsonObject pr = shop.byId("promotions", Integer.parseInt(prId));
            if (!Shop.current(pr)) continue;
            promotions.add(o("PromotionId", pr.get("id").getAsInt(), "Name", str(pr, "name"), "typeDef", str(pr, "typeDef"),
                "discountTypeDef", str(pr, "discountTypeDef"), "IsPromotionEngine", pr.get("isPromotionEngine").getAsBoolean(),
                "startDateTime", netDate(str(pr, "start")), "endDateTime", netDate(str(pr, "end")), "targetRegionTypeDef", "All"));
        }
        for (JsonElement e : p.getAsJsonArray("pointsPay")) {
            JsonObject pp = e.getAsJsonObject();
            pairs.add(o("pointsPayId", pp.get("id").getAsInt(), "pairsPoints", pp.get("points").getAsInt(), "pairsPrice", pp.get("price").getAsBigDecimal()));
        }
        List<Object> eCoupons = new ArrayList<>();
        // The e-coupons offered with this product: those that name it, and the shop-wide first-download ones.
        for (JsonObject e : shop.all("eCoupons")) {
            boolean here = e.has("salePageIds") ? strings(e.getAsJsonArray("salePageIds")).contains(String.valueOf(id)) : str(e, "typeDef").equals("FirstDownload");
            if (Shop.current(e) && here) eCoupons.add(eCoupon(shop, e, null));
        }
        JsonObject home = null;
        for (JsonObject t : shop.all("shippingTypes")) if (str(t, "ShippingProfileTypeDef").equals("Home")) home = t;
        String freeShipping = home == null || !home.has("FreeOver") ? null
            : p.get("price").getAsBigDecimal().compareTo(home.get("FreeOver").getAsBigDecimal()) >= 0 ? "Free shipping" : "Free shipping over NT$" + home.get("FreeOver").getAsInt();
        int stock = Shop.stock(p);
        return o("salePageId", id, "title", str(p, "title"), "shopName", str(shop.shopInfo(), "name"), "shortDescription", str(p, "description"),
            "subDescript", "", "price", p.get("price").getAsBigDecimal(), "suggestPrice", p.get("suggestPrice").getAsBigDecimal(),
            "minPrice", p.get("price").getAsBigDecimal(), "maxPrice", p.get("price").getAsBigDecimal(),
            "minSuggestPrice", p.get("suggestPrice").getAsBigDecimal(), "maxSuggestPrice", p.get("suggestPrice").getAsBigDecimal(),
            "statusDef", status(p), "soldOutActionType", p.has("soldOutAction") ? str(p, "soldOutAction") : "BackInStockAlert",
            "serviceTye", p.has("serviceType") ? str(p, "serviceType") : null, "shopCategoryId", p.get("categoryId").getAsInt(),
            "shopCategoryText", str(category, "name"), "soldQty", p.get("soldQty").getAsInt(), "maxQty", stock,
            "freeShippingTag", freeShipping, "isHiddenSalePage", false, "isPointsPayProduct", !pairs.isEmpty(),
            "isShowSoldQty", true, "isShowStockQty", stock < 5, "sellingStartDateTime", netDate(sellingStart(p)),
            "isShareToBuy", p.has("shareToBuy") && p.get("shareToBuy").getAsBoolean(),
            "mainImageList", images.subList(0, 1), "imageList", images,
            "majorList", List.of(o("SaleProductId", id * 10, "ShippingTypeDef", p.has("shippingTypeDef") ? p.get("shippingTypeDef").getAsInt() : 1, "ProductTypeDef", p.has("virtualType") ? "Virtual" : "Normal",
                "VirtualProductDisplayTypeDef", p.has("virtualType") ? str(p, "virtualType") : "None")),
            "skuPropertySetList", skus, "promotions", promotions, "gifts", List.of(), "pointsPayPairs", pairs,
            "eCoupons", List.of(o("ShopId", shop.id(), "CyteRoList", eCoupons)), "displayTagGroups", List.of(),
            "payProfileTypeDefList", List.of("CreditCardOnce", "LinePay"), "payProfileTypes", List.of(), "shippingTypeList", shop.list("shippingTypes"),
            "installmentList", List.of());
    }

    /** When a sale page's selling starts: startsInDays after today (UTC), or the day it was listed. */
    static long sellingStart(JsonObject p) {
        if (!p.has("startsInDays")) return Shop.date(str(p, "created"));
        long day = 86_400_000L;
        return System.currentTimeMillis() / day * day + p.get("startsInDays").getAsInt() * day;
    }

    /** NoStart before its selling start, then Normal while any SKU has stock, else SoldOut. */
    static String status(JsonObject p) {
        if (sellingStart(p) > System.currentTimeMillis()) return "NoStart";
        return Shop.stock(p) > 0 ? "Normal" : "SoldOut";
    }

    /** Sale pages that a promotion applies to. */
    static List<JsonObject> targets(Shop shop, JsonObject promotion) {
        String id = promotion.get("id").getAsString();
        return shop.all("salePages").stream().filter(p -> strings(p.getAsJsonArray("promotionIds")).contains(id)).collect(Collectors.toList());
    }

    /** Whether a member of this card (id, "" for none) may use the promotion. */
    private static boolean forTier(Shop shop, JsonObject promotion, String cardId) {
        JsonArray levels = promotion.getAsJsonArray("tierLevels");
        if (levels.isEmpty()) return true;
        JsonObject card = cardId.isEmpty() ? null : shop.byId("memberCards", Integer.parseInt(cardId));
        return card != null && strings(levels).contains(card.get("level").getAsString());
    }

    static JsonObject card(Shop shop, int level) {
        return shop.all("memberCards").stream().filter(k -> k.get("level").getAsInt() == level).findFirst().orElseThrow();
    }

    /** Sale page order by name (curator, newest, sales, pageview, pricehightolow, pricelowtohigh; any case). */
    static Comparator<JsonObject> order(String name) {
        switch (name.toLowerCase()) {
            case "newest": return Comparator.comparing((JsonObject p) -> str(p, "created")).reversed();
            case "sales": return Comparator.comparingInt((JsonObject p) -> p.get("soldQty").getAsInt()).reversed();
            case "pageview": return Comparator.comparingInt((JsonObject p) -> p.get("views").getAsInt()).reversed();
            case "pricehightolow": return Comparator.comparingDouble((JsonObject p) -> p.get("price").getAsDouble()).reversed();
            case "pricelowtohigh": return Comparator.comparingDouble((JsonObject p) -> p.get("price").getAsDouble());
            default: return Comparator.comparingInt((JsonObject p) -> p.get("id").getAsInt());
        }
    }

    static <T> List<T> page(List<T> all, int start, int count) {
        int from = Math.max(0, Math.min(start, all.size()));
        return all.subList(from, Math.min(all.size(), from + Math.max(0, count)));
    }

    static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsString());
        return out;
    }

    private static List<Object> withEnd(JsonArray settings) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : settings) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            m.addProperty("displayEndDateTime", netDate("2035-12-31"));
            if (m.has("displayText") && m.get("displayText").isJsonPrimitive()) {
                // The app reads the text as a list of lines.
                JsonArray lines = new JsonArray();
                lines.add(m.get("displayText"));
                m.add("displayText", lines);
            }
            out.add(m);
        }
        return out;
    }

    static List<JsonObject> stores(Shop shop, java.util.function.Predicate<JsonObject> which) {
        return shop.all("stores").stream().filter(which).collect(Collectors.toList());
    }

    private static Map<String, Object> storePage(List<JsonObject> list, int start, int size) {
        return ok(o("TotalCount", list.size(), "LocationList", page(list, start, size).stream().map(ShopApi::store).collect(Collectors.toList())));
    }

    static Map<String, Object> store(JsonObject st) {
        return o("Id", st.get("id").getAsInt(), "name", str(st, "name"), "Address", str(st, "address"), "Latitude", str(st, "lat"),
            "Longitude", str(st, "lng"), "Domestic", st.get("domestic").getAsBoolean() ? 1 : 0, "tel", str(st, "tel"), "telPrepend", str(st, "telPrepend"),
            "mobile", str(st, "mobile"), "imageUrl", "https://img.torlanix.example/store/" + st.get("id").getAsInt() + ".jpg",
            "introduction", str(st, "introduction"), "normalTime", str(st, "normalTime"), "weekendTime", str(st, "weekendTime"),
            "operationTime", "Weekdays " + str(st, "normalTime") + ", weekends " + str(st, "weekendTime"), "remark", str(st, "remark"),
            "galleryLists", List.of(), "CreditCard", st.get("creditCard").getAsBoolean() ? 1 : 0, "Wifi", st.get("wifi").getAsBoolean() ? 1 : 0,
            "Parking", st.get("parking").getAsBoolean() ? 1 : 0, "IsAvailableLocationPickup", st.get("pickup").getAsBoolean(),
            "IsAcceptTravelCard", st.get("travelCard").getAsBoolean());
    }

    /** How many of these SKUs the store holds. */
    private static int storeStock(JsonObject st, List<String> skuIds) {
        JsonObject stock = st.getAsJsonObject("stock");
        int n = 0;
        for (String id : skuIds) if (stock != null && stock.has(id)) n += stock.get(id).getAsInt();
        return n;
    }

    private static List<String> skuIds(JsonObject salePage) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : salePage.getAsJsonArray("skus")) out.add(e.getAsJsonObject().get("id").getAsString());
        return out;
    }

    /** Kilometres between a store and a position. */
    static double distance(JsonObject st, double lat, double lng) {
        double la1 = Math.toRadians(st.get("lat").getAsDouble()), la2 = Math.toRadians(lat);
        double dla = la2 - la1, dln = Math.toRadians(lng - st.get("lng").getAsDouble());
        double a = Math.pow(Math.sin(dla / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dln / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }
}
