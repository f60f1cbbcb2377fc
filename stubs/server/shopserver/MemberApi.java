/*
 * Registers the member's HTTP routes on the given ShopServer, each handler reading the request
 * through its Call, then reading or changing member JSON objects kept in the Shop, and answering
 * through the Shop's ok and result wrappers. Sign-up needs two calls in order: the register-status
 * call parks an unknown login ID and password under a random token in the shop's registrations,
 * and the create call removes that token, so a token works once. A successful login or sign-up
 * goes through startSession, which maps a new session token to the member's id, sets it as the
 * session cookie and moves the device's guest cart onto the member's cart. The point calls share
 * balances, which groups earned points by year-end expiry date and takes spent points from the
 * earliest dates first.
 */
package shopserver;

import static shopserver.Shop.netDate;
import static shopserver.Shop.o;
import static shopserver.Shop.ok;
import static shopserver.Shop.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the shop backend stand-in: the member's REST calls — login, VIP membership and its
 * presents, tiers, points, LINE binding, referee, invitations and notification settings.
 */
final class MemberApi {
    private MemberApi() {
    }

    /** Member fields a VIP form may change, by the form's column name. */
    private static final Map<String, String> FORM = Map.of("fullname", "fullName", "email", "mail", "cellphone", "cellPhone",
        "carriercode", "carrierCode", "birthday", "birthday");

    /** A mobile barcode e-invoice carrier. */
    private static final String CARRIER = "/[0-9A-Z.+-]{7}";

    static void register(ShopServer s) {
        Shop shop = s.shop;
        // login
        s.on("GET", "api/Login/GetThirdpartyMemberRegisterStatus", c -> {
            c.checkShop();
            String loginId = c.s("loginId", ""), password = c.s("password", "");
            JsonObject m = byLogin(shop, loginId);
            if (m == null) {
                String token = UUID.randomUUID().toString();
                shop.registrations.put(token, new String[] {loginId, password});
                return ok(o("IsRegistered", false, "AuthSessionToken", token));
            }
            if (!str(m, "password").equals(password)) return Shop.result("API1002", "The login ID or password is incorrect.");
            return ok(o("IsRegistered", true, "AuthSessionToken", startSession(shop, c, m)));
        });
        s.on("POST", "api/Login/CreateThirdpartyMemberRegisterRequest", c -> {
            c.checkShop();
            String[] login = shop.registrations.remove(c.s("authSessionToken", ""));
            if (login == null) return Shop.result("API1003", "This sign-up has expired; please start again.");
            String phone = c.s("cellPhone", "");
            if (!phone.matches("0?9\\d{8}")) return Shop.result("API1004", "Please enter a mobile number such as 0912345678.");
            if (byLogin(shop, login[0]) != null || byLogin(shop, phone) != null) return Shop.result("API1005", "This account is already registered.");
            JsonObject m = shop.data.getAsJsonObject("newMember").deepCopy();
            m.addProperty("id", shop.newId());
            m.addProperty("loginId", login[0]);
            m.addProperty("password", login[1]);
            m.addProperty("cellPhone", phone);
            m.addProperty("memberCode", "M" + m.get("id").getAsInt());
            m.addProperty("inviteCode", "INV" + m.get("id").getAsInt());
            shop.list("members").add(m);
            startSession(shop, c, m);
            return Shop.result("API0001", "Welcome!");
        });
        s.on("POST", "api/Login/CreateMemberResetPasswordRequest", c -> {
            c.checkShop();
            JsonObject m = byLogin(shop, c.s("loginId", ""));
            if (m == null || !str(m, "mail").equalsIgnoreCase(c.s("email", ""))) {
                return Shop.result("API1006", "The login ID and e-mail address don't match.");
            }
            String mail = str(m, "mail");
            return ok(mail.charAt(0) + "***" + mail.substring(mail.indexOf('@')));
        });
        s.on("POST", "api/Login/Logout", c -> {
            shop.sessions.remove(c.cookie("ny_session"));
            c.setCookie("ny_session=; Max-Age=0");
            return new ShopServer.Html("<html><body><p>You have logged out.</p></body></html>");
        });
        s.on("POST", "api/Login/GetMultiPassToken", c -> {
            JsonObject m = c.needMember();
            String token = UUID.randomUUID().toString().replace("-", "");
            shop.multipassTokens.put(token, m.get("id").getAsInt());
            return o("returnCode", "API0001", "multipassToken", token);
        });
        s.on("POST", "api/Login/UpdateMemberPassword", c -> {
            Map<String, String> f = c.form();
            if (!String.valueOf(shop.id()).equals(f.get("shopId"))) return Shop.result("API0002", "Unknown shop.");
            JsonObject m = c.needMember();
            String old = f.getOrDefault("oldPassword", ""), now = f.getOrDefault("newPassword", "");
            if (!str(m, "password").equals(old)) return Shop.result("API1002", "The current password is incorrect.");
            if (now.length() < 6 || now.equals(old)) return Shop.result("API1007", "Choose a new password of at least 6 characters.");
            m.addProperty("password", now);
            return Shop.result("API0001", "Your password is changed.");
        });
        s.on("GET", "api/Login/GetLineOAChannelInfo", c -> {
            c.checkShop();
            JsonObject line = shop.shopInfo().getAsJsonObject("lineChannel");
            return ok(o("ChannelId", str(line, "id"), "ChannelName", str(line, "name"), "AddFriendUrl", str(line, "addFriendUrl")));
        });

        // VIP membership
        ShopServer.Route vipInfo = c -> {
            c.checkShop();
            JsonObject m = c.needMember(), card = shop.need("memberCards", m.get("cardId").getAsInt());
            List<Object> channels = new ArrayList<>();
            if (m.has("lineBound") && m.get("lineBound").getAsBoolean()) {
                channels.add(o("ChannelName", "LINE", "ChannelType", "Line", "ChannelValue", str(shop.shopInfo().getAsJsonObject("lineChannel"), "id")));
            }
            return ok(o("VipShopMemberCard", o("Id", card.get("id").getAsInt(), "Name", str(card, "name"), "Benefit", str(card, "benefit"),
                    "BarcodeValue", str(m, "memberCode"), "BarcodeTypeDef", "Code128"),
                "VipMemberInfo", o("FullName", str(m, "fullName"), "CarrierCode", str(m, "carrierCode"), "CellPhone", str(m, "cellPhone"), "Email", str(m, "mail")),
                "TradesInfo", trades(m), "VipMember", o("Id", m.get("id").getAsInt(), "MemberCode", str(m, "memberCode"),
                    "StatusTypeDef", str(m, "status")),
                "VipMemberChannelList", channels));
        };
        s.on("GET", "webapi/VipMember/GetVipInfo", vipInfo);
        s.on("GET", "webapi/VipMember/GetVIPMemberHashInfo", c -> {
            c.checkShop();
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("SHA-256").digest(str(c.needMember(), "cellPhone").getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return ok(o("PhoneHashed", hex.toString()));
        });
        s.on("GET", "webapi/VipMember/GetVipShopInfo", c -> {
            c.checkShop();
            return ok(o("LocationBindingButtonName", str(shop.shopInfo().getAsJsonObject("vipShopInfo"), "locationBindingButtonName")));
        });
        s.on("GET", "webapi/VipMember/GetVIPMemberDisplaySettings", c -> {
            c.checkShop();
            return ok(shop.shopInfo().get("vipSettings"));
        });
        s.on("GET", "webapi/VipMember/GetMemberZoneSettingList", c -> {
            c.checkShop();
            return ok(o("IsShowLoyaltyPointInfo", shop.shopInfo().getAsJsonObject("vipSettings").get("IsShowLoyaltyPointInfo").getAsBoolean()));
        });
        s.on("GET", "webapi/VipMember/GetVipMemberCustomLinkSettings", c -> {
            c.checkShop();
            return ok(shop.shopInfo().get("customLinks"));
        });
        s.on("POST", "webapi/VipMember/RegisterVIPMember", c -> {
            JsonObject m = c.needMember();
            if (m.get("vip").getAsBoolean()) return Shop.result("API0003", "You are already a VIP member.");
            fill(m, c.jsonBody());
            if (str(m, "fullName").isEmpty()) return Shop.result("API0004", "Please enter your name.");
            m.addProperty("vip", true);
            m.addProperty("status", "Vip");
            return Shop.result("API0001", "Welcome to the VIP club!");
        });
        s.on("POST", "webapi/VipMember/InsertOrUpdateVIPMember", c -> {
            JsonObject m = c.needMember();
            fill(m, c.jsonBody());
            m.addProperty("vip", true);
            m.addProperty("status", "Vip");
            return Shop.result("API0001", "Your details are saved.");
        });
        s.on("POST", "webapi/VipMember/UpdateVIPMemberForRegistrationSetting", c -> {
            JsonObject m = c.needMember();
            if (m.get("cardId").getAsInt() != c.i("memberCardId")) return Shop.result("API0002", "This member card is not yours.");
            fill(m, c.jsonBody());
            return Shop.result("API0001", "Your details are saved.");
        });
        s.on("GET", "webapi/VipMember/GetEInvoiceCarrier", c -> {
            c.checkShop();
            String code = str(c.needMember(), "carrierCode");
            return Shop.okLower(o("carrierCode", code, "isBarCodeFormatValid", code.matches(CARRIER)));
        });
        s.on("POST", "webapi/VipMember/UpdateEInvoiceCarrier", c -> {
            c.checkShop();
            JsonObject m = c.needMember();
            String code = c.s("carrierCode", "").trim().toUpperCase();
            if (!code.matches(CARRIER)) {
                return o("returnCode", "API0002", "message", "A mobile barcode is / and 7 letters, digits or . + -.",
                    "data", o("carrierCode", str(m, "carrierCode"), "isBarCodeFormatValid", false));
            }
            m.addProperty("carrierCode", code);
            return Shop.okLower(o("carrierCode", code, "isBarCodeFormatValid", true));
        });
        s.on("GET", "webapi/VipMember/GetVIPMemberItem", c -> {
            c.checkShop();
            JsonObject m = c.needMember();
            List<Object> items = new ArrayList<>();
            for (String[] f : new String[][] {{"FullName", "fullName", "Name"}, {"CellPhone", "cellPhone", "Mobile"}, {"Email", "mail", "E-mail"},
                    {"Birthday", "birthday", "Birthday"}, {"CarrierCode", "carrierCode", "Mobile barcode"}}) {
                boolean fixed = f[0].equals("CellPhone") || (f[0].equals("Birthday") && !str(m, "birthday").isEmpty());
                items.add(o("ColumnName", f[0], "ColumnType", f[0].equals("Birthday") ? "Date" : "Text", "ColumnHint", "Your " + f[2].toLowerCase(),
                    "CustomName", f[2], "Value", str(m, f[1]), "Display", null, "IsUsing", true,
                    "IsBound", fixed, "IsRequire", !f[0].equals("CarrierCode"), "IsReadOnly", fixed));
            }
            List<Object> cities = new ArrayList<>();
            for (JsonObject city : shop.all("cities")) {
                List<Object> areas = new ArrayList<>();
                for (JsonElement a : city.getAsJsonArray("areas")) {
                    JsonObject area = a.getAsJsonObject();
                    areas.add(o("District", str(area, "id"), "DistrictName", str(area, "title"), "ZipCode", String.valueOf(100 + area.get("id").getAsInt())));
                }
                cities.add(o("City", str(city, "id"), "CityName", str(city, "title"), "DistrictLists", areas));
            }
            List<Object> countries = new ArrayList<>();
            for (JsonObject k : shop.all("countryCities")) countries.add(o("aliasCode", str(k, "aliasCode"), "DisplayName", str(k, "DisplayName"), "AddressForm", List.of()));
            return ok(o("CommonItems", items, "CountryCities", countries, "CityAreas", cities));
        });
        s.on("GET", "webapi/VipMember/GetIsPhantomMember", c -> ok(c.needMember().get("phantom").getAsBoolean()));
        s.on("GET", "webapi/VipMember/GetOpenCardPresentStatus", c -> present(shop, c, "OpenCard", true));
        s.on("GET", "webapi/VipMember/GetNonVIPOpenCardPresentStatus", c -> present(shop, c, "OpenCard", false));
        s.on("GET", "webapi/VipMember/GetBirthdayPresentStatus", c -> {
            c.checkShop();
            JsonObject m = c.needMember(), present = shop.data.getAsJsonObject("presents").getAsJsonObject("Birthday");
            String birthday = str(m, "birthday");
            boolean month = !birthday.isEmpty() && LocalDate.parse(birthday).getMonth() == LocalDate.now(Shop.ZONE).getMonth();
            boolean taken = ShopApi.strings(m.getAsJsonArray("presentsTaken")).contains("Birthday" + LocalDate.now(Shop.ZONE).getYear());
            String message = birthday.isEmpty() ? "Add your birthday to get a gift." : taken ? "You have received this year's gift."
                : month ? "Your birthday gift is ready." : "Your gift comes in your birthday month.";
            return presentAnswer(source(present, o("EnablePresentBtn", month && !taken, "PresentName", str(present, "name"), "Message", message)));
        });
        s.on("GET", "webapi/VipMember/GetMemberRegisterPresent", c -> {
            c.checkShop();
            JsonObject p = shop.data.getAsJsonObject("presents").getAsJsonObject(c.s("presentType", ""));
            if (p == null) return Shop.result("API0002", "No such present.");
            return ok(o("DisplayName", str(p, "name"), "HasCyteRo", p.has("eCouponId"), "HasPoint", p.has("points")));
        });
        s.on("GET", "webapi/VipMember/GetMemberPresentWithPurchase", c -> {
            c.checkShop();
            JsonObject m = c.needMember(), p = shop.data.getAsJsonObject("presents").getAsJsonObject("Purchase");
            return ok(o("Title", str(p, "title"), "Threshold", p.get("threshold").getAsBigDecimal(), "CurrentAmount", m.get("mobileTrades").getAsBigDecimal(),
                "EndDateTime", netDate(str(p, "end"))));
        });

        // tiers, trades and shipping
        s.on("GET", "webapi/Crm/GetCrmMemberTier", c -> {
            c.checkShop();
            JsonObject m = c.needMember(), card = shop.need("memberCards", m.get("cardId").getAsInt());
            String yearEnd = LocalDate.now(Shop.ZONE).getYear() + "-12-31";
            return ok(o("MemberCardId", card.get("id").getAsInt(), "MemberCardLevel", card.get("level").getAsInt(), "MemberCardName", str(card, "name"),
                "MemberCardImagePath", "https://img.torlanix.example/card/" + card.get("level").getAsInt() + ".png",
                "DailySummary", o("TradesSum", total(m), "UpdatedDate", LocalDate.now(Shop.ZONE).toString()),
                "EndDateTime", netDate(yearEnd), "TradesSumEndDateTime", netDate(yearEnd)));
        });
        s.on("GET", "webapi/Crm/GetCrmShopMemberCardInfo", c -> {
            c.checkShop();
            List<Object> cards = new ArrayList<>();
            for (JsonObject k : shop.all("memberCards")) {
                cards.add(o("Level", k.get("level").getAsInt(), "Name", str(k, "name"), "Description", str(k, "description"),
                    "isHiddenLevel", false, "isSpecificItemLevel", false,
                    "RenewConditionList", List.of(o("Type", "TradesSum", "Value", k.get("renew").getAsBigDecimal())),
                    "UpgradeConditionList", List.of(o("Type", "TradesSum", "UpgradeType", "Year", "Value", k.get("upgrade").getAsBigDecimal()))));
            }
            return ok(o("MemberCardList", cards, "MemberCardSetting", o("Description", "Tiers follow what you spend in a year, in stores and online.")));
        });
        s.on("GET", "webapi/Crm/GetMemberLocationTradesSummary", c -> {
            c.checkShop();
            return ok(trades(c.needMember()));
        });
        s.on("GET", "webapi/TradesOrder/GetShippingStatusForUser", c -> {
            c.checkShop();
            // The member's orders counted by status; those placed since wait to be shipped.
            Map<String, Integer> n = new LinkedHashMap<>(Map.of("WaitingToShipping", shop.orders.getOrDefault(c.owner(), Map.of()).size()));
            boolean partial = false;
            for (JsonElement e : c.needMember().getAsJsonArray("orders")) {
                n.merge(str(e.getAsJsonObject(), "status"), 1, Integer::sum);
                partial |= e.getAsJsonObject().has("partial") && e.getAsJsonObject().get("partial").getAsBoolean();
            }
            int waiting = n.get("WaitingToShipping"), shipping = n.getOrDefault("Shipping", 0), arrived = n.getOrDefault("Arrived", 0);
            return ok(o("WaitingToShipping", waiting, "Shipping", shipping, "Arrived", arrived,
                    "WaitingToShippingCount", waiting, "ShippingFinishCount", shipping, "ShippingArrivedCount", arrived,
                    "HasPartialShippingFinish", partial));
        });

        // points
        s.on("GET", "webapi/LoyaltyPoint/GetTotalBalancePoint", c -> {
            c.checkShop();
            JsonObject m = c.needMember();
            List<Object> byExpiry = new ArrayList<>();
            for (Map.Entry<String, Integer> e : balances(m).entrySet()) {
                byExpiry.add(o("ExpireDate", netDate(e.getKey()), "BalancePoint", BigDecimal.valueOf(e.getValue())));
            }
            return ok(o("TotalBalancePoint", BigDecimal.valueOf(Shop.points(m)), "EarliestExpirationPoint", byExpiry.isEmpty() ? null : byExpiry.get(0),
                "PointList", byExpiry, "IsPointHistoryTabBarEnabled", true));
        });
        s.on("GET", "webapi/LoyaltyPoint/GetTransactionList", c -> {
            c.checkShop();
            List<JsonObject> history = new ArrayList<>();
            for (JsonElement e : c.needMember().getAsJsonArray("points")) history.add(0, e.getAsJsonObject());
            List<Object> out = new ArrayList<>();
            for (JsonObject t : ShopApi.page(history, c.i("startIndex", 0), c.i("maxCount", 20))) {
                out.add(o("Code", str(t, "code"), "Date", netDate(str(t, "date")), "Points", t.get("points").getAsBigDecimal(), "OccurType", str(t, "occurType"),
                    "DisplayForOccurType", str(t, "display"), "DisplayForOrderId", str(t, "orderId"), "Description", str(t, "desc"),
                    "DisplayForOccurInfo", str(t, "orderId").isEmpty() ? str(t, "desc") : "Order " + str(t, "orderId")));
            }
            return ok(o("TotalCount", history.size(), "List", out));
        });
        s.on("GET", "webapi/LoyaltyPoint/GetIsTransactionLinkEnable", c -> {
            c.checkShop();
            return shop.shopInfo().get("pointTransactionLink").getAsBoolean();
        });

        // LINE binding
        s.on("GET", "webapi/LineBinding/GetIsEnableRegisterLineBinding", c -> {
            c.checkShop();
            return ok(shop.shopInfo().has("lineChannel") && List.of("Android", "iOS").contains(c.s("platform", "")));
        });
        s.on("GET", "webapi/LineBinding/GetIsLineBinding", c -> {
            // asked with the member's id (as shopId) and the member's VIP member id (as lineAppId)
            JsonObject m = c.needMember();
            if (m.get("id").getAsInt() != c.i("shopId") || m.get("id").getAsLong() != Long.parseLong(c.s("lineAppId", "0"))) {
                return Shop.result("API0002", "Unknown member.");
            }
            return ok(m.has("lineBound") && m.get("lineBound").getAsBoolean());
        });
        s.on("GET", "webapi/LineBinding/GetPrivacyPolicy", c -> {
            c.checkShop();
            return Shop.okLower(str(shop.shopInfo().getAsJsonObject("lineChannel"), "privacyPolicy"));
        });
        s.on("POST", "webapi/LineBinding/AgreePrivacyPolicy", c -> {
            c.checkShop();
            c.needMember().addProperty("linePolicyAgreed", true);
            return Shop.resultLower("API0001", "");
        });
        s.on("POST", "webapi/LineBinding/BindLineMember", c -> {
            c.checkShop();
            JsonObject m = c.needMember();
            if (!m.has("linePolicyAgreed")) return Shop.resultLower("API0003", "Please agree to the privacy policy first.");
            if (!str(m, "cellPhone").equals(c.s("cellPhone", ""))) return Shop.resultLower("API0002", "This is not your mobile number.");
            if (c.s("accessToken", "").isEmpty()) return Shop.resultLower("API0004", "Please log in to LINE again.");
            if (m.has("lineBound") && m.get("lineBound").getAsBoolean()) return Shop.resultLower("API0005", "Your LINE account is already bound.");
            m.addProperty("lineBound", true);
            return Shop.resultLower("API0001", "Your LINE account is bound.");
        });
        s.on("GET", "webapi/LineBinding/GetLineJoiningRewardInfo", c -> {
            // asked with the member's id (as shopId), as GetIsLineBinding is
            if (c.needMember().get("id").getAsInt() != c.i("shopId")) return Shop.resultLower("API0002", "Unknown member.");
            List<Object> rewards = new ArrayList<>();
            for (JsonObject e : shop.all("eCoupons")) {
                if (str(e, "typeDef").equals("LineJoining") && Shop.current(e)) {
                    rewards.add(o("id", e.get("id").getAsLong(), "name", str(e, "name"), "discountTypeDef", 1,
                        "discountPrice", e.get("discountPrice").getAsBigDecimal(), "discountPercent", e.get("discountPercent").getAsBigDecimal()));
                }
            }
            return Shop.okLower(o("lineReward", o("lineJoiningReward", o("cyteRoList", rewards))));
        });

        // referee
        ShopServer.Route referee = c -> {
            c.checkShop();
            JsonObject m = c.needMember(), r = m.getAsJsonObject("referee");
            if (r == null) return Shop.result("API0002", "No referee yet.");
            return ok(r);
        };
        s.on("GET", "webapi/Referee/GetAppRefereeProfile", referee);
        s.on("GET", "webapi/Referee/GetIsHasReferee", referee);
        s.on("GET", "webapi/Referee/GetAppRefereeLocationList", c -> {
            c.checkShop();
            List<Object> out = new ArrayList<>();
            for (JsonObject st : ShopApi.stores(shop, x -> x.get("domestic").getAsBoolean())) {
                out.add(o("Id", st.get("id").getAsInt(), "Name", str(st, "name"), "Address", str(st, "address"), "Latitude", str(st, "lat"), "Longitude", str(st, "lng")));
            }
            return ok(o("LocationList", out));
        });
        s.on("GET", "webapi/Referee/GetLocationEmployeeList", c -> {
            c.checkShop();
            int location = c.i("locationId");
            List<Object> out = new ArrayList<>();
            for (JsonObject e : shop.all("employees")) {
                if (e.get("locationId").getAsInt() == location) out.add(o("Id", e.get("id").getAsInt(), "FullName", str(e, "name"), "Code", str(e, "code")));
            }
            return ok(o("EmployeeList", out));
        });
        s.on("POST", "webapi/Referee/InsertAppReferee", c -> {
            c.checkShop();
            JsonObject m = c.needMember(), st = shop.byId("stores", c.i("locationId"));
            Integer employeeId = c.optInt("employeeId");
            JsonObject e = employeeId == null ? null : shop.byId("employees", employeeId);
            if (st == null || (employeeId != null && (e == null || e.get("locationId").getAsInt() != st.get("id").getAsInt()))) {
                return Shop.result("API2001", "This store or staff member is not found.");
            }
            JsonObject now = ShopServer.GSON.toJsonTree(o("LocationId", st.get("id").getAsInt(), "LocationName", str(st, "name"),
                "EmployeeId", employeeId, "Name", e == null ? null : str(e, "name"))).getAsJsonObject();
            JsonObject before = m.getAsJsonObject("referee");
            if (before != null) {
                return before.equals(now) ? Shop.result("API2002", "You already chose this referee.")
                    : Shop.result("API0002", "Your referee is already " + str(before, "LocationName") + ".");
            }
            m.add("referee", now);
            return ok(now);
        });

        // invitations
        s.on("GET", "webapi/Invite/GetInviteHistory", c -> {
            JsonObject m = byInviteCode(shop, c.s("inviteCode", ""));
            if (m == null) return Shop.result("API0002", "Unknown invite code.");
            long from = Long.parseLong(c.s("startTime", "0")), to = Long.parseLong(c.s("endTime", String.valueOf(Long.MAX_VALUE)));
            List<Object> records = new ArrayList<>();
            for (JsonElement e : m.getAsJsonArray("invited")) {
                JsonObject r = e.getAsJsonObject();
                long at = Shop.date(str(r, "date"));
                if (at >= from && at <= to) records.add(o("MemberName", str(r, "name"), "InviteDateTime", netDate(at), "Status", str(r, "status")));
            }
            int size = c.i("pageSize", 20);
            return ok(o("TotalCount", records.size(), "List", ShopApi.page(records, c.i("pageIndex", 0) * size, size)));
        });
        s.on("GET", "webapi/Invite/GetInvitePromoCode", c -> {
            c.checkShop();
            JsonObject m = c.needMember(), p = shop.shopInfo().getAsJsonObject("invitePromo");
            if (!str(m, "id").equals(c.s("memberId"))) return Shop.result("API0002", "Not your invite code.");
            return ok(o("InviteCode", str(m, "inviteCode"), "CustomId", p.get("id").getAsLong(), "Title", str(p, "title"), "Description", str(p, "description"),
                "StartDateTime", netDate(str(p, "start")), "EndDateTime", netDate(str(p, "end"))));
        });
        s.on("GET", "webapi/Invite/GetInvitePromoCodeDetail", c -> {
            c.checkShop();
            JsonObject p = shop.shopInfo().getAsJsonObject("invitePromo");
            if (!str(p, "id").equals(c.s("customId"))) return Shop.result("API0002", "No such invitation offer.");
            return ok(o("Title", str(p, "title"), "Description", str(p, "description"), "Rule", str(p, "rule"),
                "StartDateTime", netDate(str(p, "start")), "EndDateTime", netDate(str(p, "end"))));
        });

        // notification settings
        ShopServer.Route push = c -> ok(o("Guid", c.s("guid", ""), "APPPushProfileList", pushProfile(shop, c.s("guid", ""))));
        s.on("GET", "webapi/AppNotification/GetAllAppPushProfileDataFromReplica", push);
        s.on("GET", "webapi/AppNotification/GetAllAppPushProfileDataV2", push);
        s.on("POST", "webapi/AppNotification/SetAPPPushProfileDataV2", c -> {
            JsonObject in = c.json();
            String guid = str(in, "guid");
            if (guid.isEmpty()) return Shop.result("API0004", "The device is not known.");
            Map<String, Boolean> set = shop.pushSettings.computeIfAbsent(guid, k -> new LinkedHashMap<>());
            for (JsonElement e : in.getAsJsonArray("appPushProfileDataEntites")) {
                set.put(str(e.getAsJsonObject(), "type"), e.getAsJsonObject().get("switchValue").getAsBoolean());
            }
            return Shop.result("API0001", "");
        });
        s.on("GET", "webapi/Member/GetEmailNotificationSetting", c -> {
            c.checkShop();
            return c.needMember().get("email");
        });
        s.on("POST", "webapi/Member/UpdateEmailNotificationSetting", c -> {
            c.checkShop();
            JsonObject m = c.needMember(), in = c.json(), now = m.getAsJsonObject("email");
            for (String key : now.keySet()) if (in.has(key) && !in.get(key).isJsonNull()) now.add(key, in.get(key));
            return Shop.result("API0001", "");
        });
    }

    private static String startSession(Shop shop, ShopServer.Call c, JsonObject m) {
        String token = UUID.randomUUID().toString();
        shop.sessions.put(token, m.get("id").getAsInt());
        c.setCookie("ny_session=" + token + "; HttpOnly");
        // what this device kept before the login becomes the member's cart
        List<Shop.CartLine> device = shop.carts.remove("g" + c.cookie("ny_guest"));
        if (device != null) shop.carts.computeIfAbsent("m" + m.get("id").getAsInt(), k -> new ArrayList<>()).addAll(device);
        return token;
    }

    static JsonObject byLogin(Shop shop, String loginId) {
        for (JsonObject m : shop.all("members")) if (str(m, "loginId").equals(loginId)) return m;
        return null;
    }

    private static JsonObject byInviteCode(Shop shop, String code) {
        for (JsonObject m : shop.all("members")) if (str(m, "inviteCode").equalsIgnoreCase(code) && !code.isEmpty()) return m;
        return null;
    }

    /** Copies the form's values (top-level fields or ColumnName/Value items) onto the member. */
    private static void fill(JsonObject member, JsonElement form) {
        if (form.isJsonArray()) {
            for (JsonElement e : form.getAsJsonArray()) fill(member, e);
        } else if (form.isJsonObject()) {
            JsonObject f = form.getAsJsonObject();
            if (f.has("ColumnName") && f.has("Value")) {
                String field = FORM.get(str(f, "ColumnName").toLowerCase());
                if (field != null) member.addProperty(field, str(f, "Value"));
                return;
            }
            for (Map.Entry<String, JsonElement> e : f.entrySet()) {
                String field = FORM.get(e.getKey().toLowerCase());
                if (field != null && e.getValue().isJsonPrimitive()) member.addProperty(field, e.getValue().getAsString());
                else if (!e.getValue().isJsonPrimitive()) fill(member, e.getValue());
            }
        }
    }

    private static Map<String, Object> present(Shop shop, ShopServer.Call c, String type, boolean forVip) {
        c.checkShop();
        JsonObject m = c.needMember(), p = shop.data.getAsJsonObject("presents").getAsJsonObject(type);
        boolean taken = ShopApi.strings(m.getAsJsonArray("presentsTaken")).contains(type);
        boolean vip = m.get("vip").getAsBoolean();
        String message = taken ? "You have received this gift." : vip == forVip ? "Your gift is ready." : forVip ? "Join the VIP club to get this gift." : "";
        return presentAnswer(source(p, o("EnablePresentBtn", !taken && vip == forVip, "PresentName", str(p, "name"), "Message", message)));
    }

    /** The status with the present's coupon or e-coupon, if it is one: SourceId and SourceType. */
    private static Map<String, Object> source(JsonObject p, Map<String, Object> status) {
        String source = p.has("couponId") ? "Coupon" : p.has("eCouponId") ? "CyteRo" : "";
        status.put("SourceId", source.isEmpty() ? "" : str(p, source.equals("Coupon") ? "couponId" : "eCouponId"));
        status.put("SourceType", source);
        return status;
    }

    /** A present status answers with the message "Success", which the app's member zone reads before it offers the present. */
    private static Map<String, Object> presentAnswer(Map<String, Object> status) {
        Map<String, Object> answer = ok(status);
        answer.put("Message", "Success");
        return answer;
    }

    private static Map<String, Object> trades(JsonObject m) {
        return o("LocationTradesSum", m.get("locationTrades").getAsBigDecimal(), "MobileTradesSum", m.get("mobileTrades").getAsBigDecimal(),
            "LastTradesDataUpdatedDateTime", LocalDate.now(Shop.ZONE).toString());
    }

    private static BigDecimal total(JsonObject m) {
        return m.get("locationTrades").getAsBigDecimal().add(m.get("mobileTrades").getAsBigDecimal());
    }

    /**
     * Points left by expiry date, earliest first: earned points last until the end of the year
     * pointsValidYears after they were earned; spent points use up the earliest first.
     */
    static Map<String, Integer> balances(JsonObject m) {
        Map<String, Integer> left = new java.util.TreeMap<>();
        int years = m.has("pointsValidYears") ? m.get("pointsValidYears").getAsInt() : 1;
        int spent = 0;
        for (JsonElement e : m.getAsJsonArray("points")) {
            JsonObject t = e.getAsJsonObject();
            int points = t.get("points").getAsInt();
            if (points < 0) spent -= points;
            else left.merge((LocalDate.parse(str(t, "date")).getYear() + years) + "-12-31", points, Integer::sum);
        }
        for (Map.Entry<String, Integer> e : left.entrySet()) {
            int use = Math.min(spent, e.getValue());
            e.setValue(e.getValue() - use);
            spent -= use;
        }
        left.values().removeIf(v -> v == 0);
        return left;
    }

    private static List<Object> pushProfile(Shop shop, String guid) {
        Map<String, Boolean> set = shop.pushSettings.getOrDefault(guid, Map.of());
        List<Object> out = new ArrayList<>();
        for (JsonObject t : shop.all("notifyTypes")) {
            out.add(o("type", str(t, "type"), "name", str(t, "name"), "switchValue", set.getOrDefault(str(t, "type"), true)));
        }
        return out;
    }
}
