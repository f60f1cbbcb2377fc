package shopserver;

import static shopserver.Shop.o;
import static shopserver.Shop.str;

import com.google.gson.JsonObject;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the shop backend stand-in: the wallet server (WalletApi, under api/wallet/). A member
 * signs in with a multipass token from api/Login/GetMultiPassToken and gets a wallet user that
 * goes from VerificationRequired (confirm the phone with a code) to ActivationRequired (set a
 * passcode) to Active; a passcode gives grants for sensitive changes, and too many wrong ones
 * restrict the wallet. Verification codes are "sent" by writing them to the server's log.
 */
final class Wallet {
    private final Shop shop;
    /** access token -> user uuid */
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, User> users = new HashMap<>();

    private static final class User {
        String uuid;
        JsonObject member;
        String status = "VerificationRequired";
        String passcode;
        String pendingPasscode;
        int wrongPasscodes;
        long restrictedUntil;
        String code;
        final List<String> grants = new ArrayList<>();
        final Map<String, Map<String, Object>> methods = new LinkedHashMap<>();
    }

    Wallet(Shop shop) {
        this.shop = shop;
    }

    Object answer(ShopServer.Call c) throws java.io.IOException {
        String path = c.path.substring("api/wallet/".length());
        if (path.startsWith("card-entry/")) return cardEntry(c, path.substring("card-entry/".length()));
        JsonObject w = shop.data.getAsJsonObject("wallet");
        if (!str(w, "publishableKey").equals(c.header("N1-PUBLISHABLE-KEY"))) throw error(401, "InitialFail", "A valid publishable key is required.");
        if (path.equals("settings")) {
            return o("passcodeValidate", w.get("passcodeValidate"), "verificationCodeValidate", o("resendIntervalSeconds", w.get("resendIntervalSeconds")),
                "enabledThirdPartyVerification", w.get("enabledThirdPartyVerification"), "paymentMethodSetting", o("extraCardBindProviders", w.get("extraCardBindProviders")));
        }
        if (path.equals("theme")) return w.get("theme");
        if (path.equals("users/multipass-login")) return login(c.json());
        String[] seg = path.split("/");
        if (seg.length < 2 || !seg[0].equals("users")) throw error(404, "SystemError", "No such call.");
        User u = users.get(tokens.get(c.header("N1-ACCESS-TOKEN")));
        if (u == null || !u.uuid.equals(seg[1])) throw error(401, "TokenUnauthorized", "Please sign in again.");
        c.exchange.getResponseHeaders().set("N1-ACCESS-TOKEN", c.header("N1-ACCESS-TOKEN"));
        String rest = path.substring(("users/" + u.uuid).length()).replaceFirst("^/", "");
        JsonObject in = c.json();
        switch (c.method + " " + rest) {
            case "GET ":
                return user(u);
            case "POST verifications":
            case "POST transaction-passcodes/request-verification":
                u.code = String.format("%06d", (int) (Math.random() * 1_000_000));
                System.out.println("shop server: SMS to " + str(u.member, "cellPhone") + ": your wallet code is " + u.code);
                return null;
            case "POST verifications/verify":
                checkCode(u, in);
                if (u.status.equals("VerificationRequired")) u.status = "ActivationRequired";
                return null;
            case "POST transaction-passcodes/confirm-verification":
                checkCode(u, in);
                return grant(u);
            case "POST transaction-passcodes":
                if (u.passcode != null || !u.status.equals("ActivationRequired")) throw error(400, "UserStatusIncorrect", "The wallet can't take a first passcode now.");
                setPasscode(u, in, w);
                if (u.passcode != null) u.status = "Active";
                return null;
            case "PUT transaction-passcodes":
            case "PUT transaction-passcodes/reset":
                if (u.passcode == null) throw error(400, "UserStatusIncorrect", "No passcode is set yet.");
                if (in.get("isConfirmation").getAsBoolean()) useGrant(u, in);
                else checkGrant(u, in);
                setPasscode(u, in, w);
                if (u.passcode != null && u.status.equals("Restricted")) u.status = "Active";
                return null;
            case "POST grant":
                return checkPasscode(u, str(in, "passcode"), w);
            case "GET payment-methods": {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> m : u.methods.values()) {
                    if (c.s("payType") == null || c.s("payType").equalsIgnoreCase((String) m.get("payType"))) out.add(m);
                }
                return o("paymentMethods", out);
            }
            case "POST payment-methods": {
                active(u);
                String id = UUID.randomUUID().toString();
                String provider = str(in.getAsJsonObject("card"), "provider");
                return o("redirectUrl", "http://" + c.header("Host") + "/api/wallet/card-entry/" + u.uuid + "?provider=" + provider + "&payType=" + str(in, "payType") + "&id=" + id);
            }
            default:
                if (seg.length == 5 && seg[2].equals("payment-methods")) return method(u, seg[3], seg[4], in);
                throw error(404, "SystemError", "No such call.");
        }
    }

    private Object login(JsonObject in) {
        Integer memberId = shop.multipassTokens.remove(str(in, "multipassToken"));
        if (memberId == null) throw error(401, "TokenAbandoned", "This sign-in link has been used or has expired.");
        User u = users.values().stream().filter(x -> x.member.get("id").getAsInt() == memberId).findFirst().orElse(null);
        if (u == null) {
            u = new User();
            u.uuid = UUID.nameUUIDFromBytes(("wallet/" + memberId).getBytes()).toString();
            u.member = shop.member(memberId);
            JsonObject value = shop.data.getAsJsonObject("wallet").getAsJsonObject("storedValue").deepCopy();
            value.addProperty("account", String.format(str(value, "accountFormat"), memberId));
            Map<String, Object> stored = o("uuid", UUID.randomUUID().toString(), "payType", "StoredValue", "payTypeData", value,
                "isDefault", true, "isExpired", false, "bundledUtcDateTime", Instant.now().toString());
            u.methods.put((String) stored.get("uuid"), stored);
            users.put(u.uuid, u);
        }
        if (in.has("verified") && in.get("verified").getAsBoolean() && u.status.equals("VerificationRequired")) u.status = "ActivationRequired";
        String token = UUID.randomUUID().toString();
        tokens.put(token, u.uuid);
        return o("accessToken", token, "user", user(u));
    }

    private Map<String, Object> user(User u) {
        if (u.status.equals("Restricted") && System.currentTimeMillis() > u.restrictedUntil) {
            u.status = "Active";
            u.wrongPasscodes = 0;
        }
        JsonObject m = u.member;
        JsonObject card = shop.byId("memberCards", m.get("cardId").getAsInt());
        List<Object> bundles = List.of(o("type", "MemberCode", "value", str(m, "memberCode")),
            o("type", "MemberShipCard", "value", str(m, "memberCode"), "details", o("title", str(card, "name"), "imageUrl",
                "https://img.torlanix.example/card/" + card.get("level").getAsInt() + ".png", "isDefault", true, "isOnlineIssued", true)));
        return o("uuid", u.uuid, "profile", o("cellphone", str(m, "cellPhone")), "status", u.status, "bundles", bundles);
    }

    /** First entry (isConfirmation false): checks the shop's passcode rules; second: must repeat it, then it is set. */
    private static void setPasscode(User u, JsonObject in, JsonObject w) {
        String passcode = str(in, "passcode");
        if (!in.get("isConfirmation").getAsBoolean()) {
            JsonObject rules = w.getAsJsonObject("passcodeValidate");
            boolean consecutive = true, duplicated = false;
            for (int i = 1; i < passcode.length(); i++) {
                consecutive &= passcode.charAt(i) - passcode.charAt(i - 1) == 1;
                duplicated |= passcode.indexOf(passcode.charAt(i)) < i;
            }
            String invalid = !passcode.matches("\\d{6}") ? "The passcode has six digits."
                : !rules.get("allowConsecutiveNumbers").getAsBoolean() && consecutive ? "Please don't use consecutive numbers."
                : !rules.get("allowDuplicatedNumbers").getAsBoolean() && duplicated ? "Please don't repeat a number."
                : !rules.get("allowSameWithCellPhone").getAsBoolean() && str(u.member, "cellPhone").contains(passcode) ? "Please don't use your phone number."
                : passcode.equals(u.passcode) ? "Please choose a passcode you haven't used." : null;
            if (invalid != null) throw error(400, "PasscodeInvalid", invalid);
            u.pendingPasscode = passcode;
        } else {
            if (!passcode.equals(u.pendingPasscode)) throw error(400, "PasscodeConfirmedIncorrect", "The two passcodes differ.");
            u.passcode = passcode;
            u.pendingPasscode = null;
            u.wrongPasscodes = 0;
        }
    }

    private Object checkPasscode(User u, String passcode, JsonObject w) {
        active(u);
        JsonObject rules = w.getAsJsonObject("passcodeValidate");
        int limit = rules.get("retryLimit").getAsInt();
        if (!passcode.equals(u.passcode)) {
            u.wrongPasscodes++;
            if (u.wrongPasscodes >= limit) {
                u.status = "Restricted";
                u.restrictedUntil = System.currentTimeMillis() + rules.get("waitMinutes").getAsLong() * 60_000;
                throw error(400, "PasscodeRestricted", "Too many wrong passcodes; try again later.", o("retryLimit", limit, "attemptsCount", u.wrongPasscodes));
            }
            throw error(400, "UserPasscodeIncorrect", "Wrong passcode.", o("retryLimit", limit, "attemptsCount", u.wrongPasscodes));
        }
        u.wrongPasscodes = 0;
        return grant(u);
    }

    private void active(User u) {
        user(u);
        if (u.status.equals("Restricted")) throw error(400, "PasscodeRestricted", "The wallet is restricted for now.");
        if (!u.status.equals("Active")) throw error(400, "UserStatusIncorrect", "Please finish setting up the wallet first.");
    }

    private static void checkCode(User u, JsonObject in) {
        if (u.code == null) throw error(400, "VerifiedCodeInvalid", "The code has expired; please ask for a new one.");
        if (!u.code.equals(str(in, "code"))) throw error(400, "VerifiedCodeIncorrect", "The code is wrong.");
        u.code = null;
    }

    private static Map<String, Object> grant(User u) {
        String code = UUID.randomUUID().toString();
        u.grants.add(code);
        return o("grant", o("code", code));
    }

    private static void checkGrant(User u, JsonObject in) {
        if (!u.grants.contains(str(in.getAsJsonObject("grant"), "code"))) throw error(400, "GrantIncorrect", "Please enter your passcode again.");
    }

    private static void useGrant(User u, JsonObject in) {
        checkGrant(u, in);
        u.grants.remove(str(in.getAsJsonObject("grant"), "code"));
    }

    private Object method(User u, String id, String action, JsonObject in) {
        Map<String, Object> m = u.methods.get(id);
        if (m == null) throw error(404, "SystemError", "No such payment method.");
        if (action.equals("set-default")) {
            for (Map<String, Object> x : u.methods.values()) {
                if (x.get("payType").equals(str(in, "payType"))) x.put("isDefault", x == m);
            }
            return null;
        }
        if (action.equals("void")) {
            useGrant(u, in);
            u.methods.remove(id);
            return null;
        }
        throw error(404, "SystemError", "No such call.");
    }

    /** The card entry page a payment method's redirectUrl opens; its form posts back here and adds the card. */
    private Object cardEntry(ShopServer.Call c, String uuid) throws java.io.IOException {
        User u = users.get(uuid);
        if (u == null) throw error(404, "SystemError", "No such user.");
        if (c.method.equals("GET")) {
            return new ShopServer.Html("<html><body><h1>Add a card</h1><form method=\"post\"><input name=\"number\" placeholder=\"Card number\">"
                + "<input type=\"submit\" value=\"Add\"></form></body></html>");
        }
        return finish(c, addCard(u, c.form().getOrDefault("number", ""), c.s("provider", ""), c.s("id", UUID.randomUUID().toString())));
    }

    /**
     * The wallet's credit-card web page (wallet/credit-card), opened by the app for adding a card or opening instalments
     * for one: it asks the app, through its "android" bridge, for the user and what it is opened for, and its form posts
     * back here. Either way it ends at the finish address the app watches for (err: what went wrong).
     */
    Object web(ShopServer.Call c) throws java.io.IOException {
        if (c.path.endsWith("/finish")) return new ShopServer.Html("<html><body><p>" + c.s("err", "Done.") + "</p></body></html>");
        if (c.method.equals("GET")) {
            return new ShopServer.Html("<html><body><h1>Add a card</h1><form method=\"post\">"
                + "<input type=\"hidden\" name=\"accessToken\"><input type=\"hidden\" name=\"userUuid\"><input type=\"hidden\" name=\"type\">"
                + "<input type=\"hidden\" name=\"paymentMethodUuid\"><input name=\"number\" placeholder=\"Card number\"><input type=\"submit\" value=\"Save\"></form>"
                + "<script>var f = document.forms[0], u = JSON.parse(android.getAppInfo('{\"eventType\":\"User\"}')),"
                + " p = JSON.parse(android.getAppInfo('{\"eventType\":\"CreditCardPage\"}'));"
                + " f.accessToken.value = u.accessToken; f.userUuid.value = u.userUuid; f.type.value = p.type; f.paymentMethodUuid.value = p.paymentMethodUuid;"
                + " if (p.type == 'Instalment') { document.querySelector('h1').textContent = 'Open instalments'; f.number.type = 'hidden'; }</script></body></html>");
        }
        Map<String, String> form = c.form();
        User u = users.get(tokens.get(form.get("accessToken")));
        if (u == null || !u.uuid.equals(form.get("userUuid"))) return finish(c, "Please sign in again.");
        if (!"Instalment".equalsIgnoreCase(form.get("type"))) return finish(c, addCard(u, form.getOrDefault("number", ""), "", UUID.randomUUID().toString()));
        Map<String, Object> card = u.methods.get(form.get("paymentMethodUuid"));
        if (card == null || !"CreditCard".equals(card.get("payType"))) return finish(c, "No such card.");
        @SuppressWarnings("unchecked")
        Map<String, Object> data = (Map<String, Object>) card.get("payTypeData");
        if (!Boolean.TRUE.equals(data.get("canApplyForInstalmentPlan"))) return finish(c, "This card can't take instalments.");
        data.put("canApplyForInstalmentPlan", false);
        return finish(c, null);
    }

    /** Adds a credit card with this number (the first one becomes the default; brand and bank by its BIN range, wallet.cardBins); what was wrong with it, else null. */
    private String addCard(User u, String typed, String provider, String id) {
        String number = typed.replaceAll("\\D", "");
        if (number.length() < 12) return "Please enter the whole card number.";
        boolean first = u.methods.values().stream().noneMatch(x -> "CreditCard".equals(x.get("payType")));
        JsonObject bin = null;
        for (com.google.gson.JsonElement r : shop.data.getAsJsonObject("wallet").getAsJsonArray("cardBins")) {
            JsonObject range = r.getAsJsonObject();
            if (number.substring(0, 6).compareTo(str(range, "from")) >= 0 && number.substring(0, 6).compareTo(str(range, "to")) <= 0) bin = range;
        }
        if (bin == null) return "This card's bank is not one we take.";
        String brand = str(bin, "brand");
        boolean instalments = false;
        for (com.google.gson.JsonElement b : shop.data.getAsJsonObject("wallet").getAsJsonArray("instalmentBrands")) instalments |= b.getAsString().equals(brand);
        Map<String, Object> card = o("uuid", id, "payType", "CreditCard", "payTypeData",
            o("cardBrand", brand, "cardCode", number.substring(0, 6) + "******" + number.substring(number.length() - 4),
                "firstSix", number.substring(0, 6), "lastFour", number.substring(number.length() - 4), "issuerBankCode", str(bin, "bankCode"), "issuer", str(bin, "issuer"),
                "provider", provider, "canApplyForInstalmentPlan", instalments),
            "isDefault", first, "isExpired", false, "bundledUtcDateTime", Instant.now().toString());
        u.methods.put(id, card);
        return null;
    }

    /** Sends the page on to the finish address the app watches for. */
    private static Object finish(ShopServer.Call c, String err) {
        c.status = 302;
        c.exchange.getResponseHeaders().set("Location", "/wallet/payment-method-callback/finish"
            + (err == null ? "" : "?err=" + java.net.URLEncoder.encode(err, java.nio.charset.StandardCharsets.UTF_8)));
        return null;
    }

    private static ShopServer.Fail error(int status, String code, String message) {
        return error(status, code, message, null);
    }

    private static ShopServer.Fail error(int status, String code, String message, Object data) {
        return new ShopServer.Fail(status, o("errorCode", code, "message", message, "data", data));
    }
}
