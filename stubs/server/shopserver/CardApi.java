/*
 * Registers the membership-card and profile-photo routes on the ShopServer, and each route reads
 * and changes the Shop's member and card JSON objects in place. A card belongs to a member when
 * its memberId matches the member's id, and binding a card makes it the default when the member
 * has no valid default. The forgotten-card routes must run in order. A sent code is kept on the
 * member for ten minutes, with at most five sends a day. A matching check stamps phoneVerifiedAt.
 * Listing or binding forgotten cards (unbound cards under the member's phone) works only within
 * ten minutes of that stamp. The photo needs three calls: the upload address stores a token on the
 * member, the upload route marks that token's upload done, and the check turns it into the avatar
 * URL.
 */
package shopserver;

import static shopserver.Shop.o;
import static shopserver.Shop.okLower;
import static shopserver.Shop.resultLower;
import static shopserver.Shop.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Part of the shop backend stand-in: the member's membership cards (binding, the default card,
 * moving points, finding forgotten cards through a code sent to the member's phone) and the
 * member's profile photo, uploaded to this server through a one-time address.
 */
final class CardApi {
    private CardApi() {
    }

    /** How long a sent verification code holds, and how many may be sent a day. */
    private static final long CODE_MS = 10 * 60_000L;
    private static final int SENDS_A_DAY = 5;

    static void register(ShopServer s) {
        Shop shop = s.shop;
        JsonObject settings = shop.shopInfo().getAsJsonObject("membershipCard");
        // membership cards
        s.on("GET", "webapi/Member/GetMemberPersonalInfo", c -> {
            c.checkShop();
            JsonObject m = c.needMember();
            List<Object> cards = new ArrayList<>();
            for (JsonObject k : cards(shop, m)) {
                cards.add(o("cardMetaId", k.get("metaId").getAsInt(), "membershipCardCode", str(k, "code"), "isDefault", str(k, "code").equals(str(m, "defaultCard"))));
            }
            return okLower(o("avatarUrl", m.has("avatar") ? str(m, "avatar") : null, "membershipCards", cards));
        });
        s.on("GET", "webapi/MembershipCard/GetMembershipCardMeta", c -> {
            c.checkShop();
            List<Object> metas = new ArrayList<>();
            for (JsonObject k : shop.all("cardMetas")) metas.add(o("id", k.get("id").getAsInt(), "name", str(k, "name"), "imageUrl", shop.picUrl(str(k, "image"))));
            return okLower(metas);
        });
        s.on("POST", "webapi/MembershipCard/GetMemberCardsDetail", c -> {
            JsonObject in = c.json(), m = c.needMember();
            if (!in.has("shopId") || in.get("shopId").getAsInt() != shop.id()) return resultLower("API0002", "Unknown shop.");
            List<String> asked = in.has("memberCardIds") ? ShopApi.strings(in.getAsJsonArray("memberCardIds")) : List.of();
            BigDecimal perDollar = settings.get("pointsPerDollar").getAsBigDecimal();
            List<Object> out = new ArrayList<>();
            for (JsonObject k : cards(shop, m)) {
                if (!asked.contains(str(k, "code"))) continue;
                BigDecimal points = k.get("points").getAsBigDecimal();
                out.add(o("code", str(k, "code"), "point", points, "pointsToDollars", points.divide(perDollar, 0, RoundingMode.DOWN), "stamps", k.get("stamps").getAsInt()));
            }
            return okLower(out);
        });
        s.on("POST", "webapi/MembershipCard/SetDefaultMemberCard", c -> {
            JsonObject in = c.json(), m = c.needMember(), k = own(shop, m, str(in, "memberCardCode"));
            if (k == null) return resultLower("API0002", "This card is not bound to you.");
            m.addProperty("defaultCard", str(k, "code"));
            return resultLower("API0001", "");
        });
        s.on("GET", "webapi/MembershipCard/GetOperationSettings", c -> {
            c.checkShop();
            JsonObject m = c.needMember();
            List<Object> infos = List.of(o("title", "Name", "value", str(m, "fullName")), o("title", "Mobile", "value", str(m, "cellPhone")));
            String length = settings.get("codeLength").getAsString();
            return o("returnCode", "API0001", "data", List.of(
                    o("type", "Binding", "description", str(settings, "binding"), "validateRule", "None", "codeLength", length, "cellphone", str(m, "cellPhone"), "memberInfos", infos),
                    o("type", "QuaneLorCode", "description", str(settings, "forgotten"), "validateRule", "None", "codeLength", length, "cellphone", str(m, "cellPhone"), "memberInfos", infos)),
                "privacyPolicy", str(settings, "privacyPolicy"));
        });
        s.on("POST", "webapi/MembershipCard/BindMemberCard", c -> {
            c.checkShop();
            JsonObject m = c.needMember(), k = byCode(shop, c.s("memberCardCode", "").trim().toUpperCase());
            if (k == null) return resultLower("API0003", "No card has this code; please check it.");
            if (!str(k, "memberId").isEmpty()) return resultLower("API0002", "This card is already bound.");
            k.addProperty("memberId", m.get("id").getAsInt());
            if (own(shop, m, str(m, "defaultCard")) == null) m.addProperty("defaultCard", str(k, "code"));
            return resultLower("API0001", "");
        });
        s.on("POST", "webapi/MembershipCard/UnbindMemberCard", c -> {
            c.checkShop();
            JsonObject m = c.needMember(), k = own(shop, m, c.s("memberCardCode", ""));
            if (k == null) return resultLower("API0002", "This card is not bound to you.");
            if (str(k, "code").equals(str(m, "defaultCard"))) return resultLower("API0002", "Choose another default card before you unbind this one.");
            k.add("memberId", JsonNull.INSTANCE);
            return resultLower("API0001", "");
        });
        s.on("POST", "webapi/MembershipCard/TransferPoint", c -> {
            c.checkShop();
            JsonObject m = c.needMember(), from = own(shop, m, c.s("fromMemberCardCode", "")), to = own(shop, m, c.s("toMemberCardCode", ""));
            if (from == null || to == null || from == to) return resultLower("API0002", "Points move only between two of your cards.");
            to.addProperty("points", to.get("points").getAsInt() + from.get("points").getAsInt());
            from.addProperty("points", 0);
            return resultLower("API0001", "");
        });

        // forgotten cards: a code goes to the member's phone, then the cards under that phone can be bound
        s.on("POST", "webapi/MembershipCard/SendForgottenCardVerifyCode", c -> {
            c.checkShop();
            JsonObject m = c.needMember();
            String type = c.s("type", ""), today = java.time.LocalDate.now(Shop.ZONE).toString();
            if (!type.equals("SMS") && !type.equals("Voice")) return resultLower("Failed", "Send the code by SMS or Voice.");
            int sent = today.equals(str(m, "codeDay")) ? m.get("codeSends").getAsInt() : 0;
            if (sent >= SENDS_A_DAY) return resultLower("OverVerifyCodeLimit", "Too many codes today; please try tomorrow.");
            String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1_000_000));
            m.addProperty("codeDay", today);
            m.addProperty("codeSends", sent + 1);
            m.addProperty("verifyCode", code);
            m.addProperty("verifyCodeAt", System.currentTimeMillis());
            // what the SMS or the call would say: kept where a run on this machine can read it
            System.setProperty("shopserver.verifyCode." + str(m, "cellPhone"), code);
            return resultLower("Success", "");
        });
        s.on("POST", "webapi/MembershipCard/CheckForgottenCardVerifyCode", c -> {
            c.checkShop();
            JsonObject m = c.needMember();
            if (!m.has("verifyCode") || System.currentTimeMillis() - m.get("verifyCodeAt").getAsLong() > CODE_MS) {
                m.remove("verifyCode");
                return resultLower("API0003", "This code has expired; please send a new one.");
            }
            if (!str(m, "verifyCode").equals(c.s("verifyCode", "").trim())) return resultLower("API0002", "The code is incorrect.");
            m.remove("verifyCode");
            m.addProperty("phoneVerifiedAt", System.currentTimeMillis());
            return resultLower("API0001", "");
        });
        s.on("GET", "webapi/MembershipCard/GetForgottenMemberCards", c -> {
            c.checkShop();
            JsonObject m = c.needMember();
            if (!verified(m)) return resultLower("API0002", "Please verify your mobile number first.");
            List<Object> out = new ArrayList<>();
            for (JsonObject k : forgotten(shop, m)) {
                JsonObject meta = shop.byId("cardMetas", k.get("metaId").getAsInt());
                out.add(o("code", str(k, "code"), "name", str(k.has("name") ? k : meta, "name"), "cardNumber", str(k, "code"), "imageUrl", shop.picUrl(str(meta, "image"))));
            }
            return okLower(out);
        });
        s.on("POST", "webapi/MembershipCard/BindForgottenMemberCards", c -> {
            c.checkShop();
            JsonObject m = c.needMember();
            if (!verified(m)) return resultLower("API0002", "Please verify your mobile number first.");
            List<JsonObject> found = forgotten(shop, m);
            int ok = 0, failed = 0;
            for (JsonElement e : ShopServer.GSON.fromJson(c.body.isEmpty() ? "[]" : c.body, com.google.gson.JsonArray.class)) {
                JsonObject k = byCode(shop, e.getAsString());
                if (k != null && found.contains(k)) {
                    k.addProperty("memberId", m.get("id").getAsInt());
                    ok++;
                } else {
                    failed++;
                }
            }
            if (ok > 0 && own(shop, m, str(m, "defaultCard")) == null) m.addProperty("defaultCard", str(cards(shop, m).get(0), "code"));
            return okLower(o("successCount", ok, "failCount", failed));
        });

        // profile photo
        s.on("GET", "webapi/Member/GetMemberPhotoUploadUrl", c -> {
            c.checkShop();
            JsonObject m = c.needMember();
            String type = c.s("fileType", "").toLowerCase().replace("image/", "");
            if (!List.of("jpg", "jpeg", "png").contains(type)) return resultLower("API0002", "Please choose a JPEG or PNG photo.");
            JsonObject upload = new JsonObject();
            upload.addProperty("token", UUID.randomUUID().toString());
            upload.addProperty("key", "avatar/" + str(m, "id") + "/" + upload.get("token").getAsString() + "." + type);
            upload.addProperty("done", false);
            m.add("photoUpload", upload);
            return okLower(o("uploadUrl", "http://" + c.header("Host") + "/upload/avatar?token=" + str(upload, "token"),
                "fields", o("key", str(upload, "key"), "Content-Type", type.equals("png") ? "image/png" : "image/jpeg")));
        });
        s.on("POST", "upload/avatar", c -> {
            for (JsonObject m : shop.all("members")) {
                JsonObject upload = m.getAsJsonObject("photoUpload");
                if (upload == null || !str(upload, "token").equals(c.s("token", ""))) continue;
                if (!c.body.contains("name=\"file\"")) throw new ShopServer.Fail(400, "The upload has no file.");
                upload.addProperty("done", true);
                return null;
            }
            throw new ShopServer.Fail(403, "This upload address is not valid.");
        });
        s.on("GET", "webapi/Member/CheckMemberPhotoUpload", c -> {
            c.checkShop();
            JsonObject m = c.needMember(), upload = m.getAsJsonObject("photoUpload");
            if (upload == null || !upload.get("done").getAsBoolean()) return resultLower("API0002", "The photo has not arrived yet.");
            m.addProperty("avatar", shop.picUrl(str(upload, "key")));
            m.remove("photoUpload");
            return okLower(o("avatarUrl", str(m, "avatar")));
        });
        s.on("POST", "webapi/Member/RemoveMemberPhoto", c -> {
            c.checkShop();
            JsonObject m = c.needMember();
            if (m.remove("avatar") == null) return resultLower("API0002", "You have no photo.");
            return resultLower("API0001", "");
        });
    }

    private static JsonObject byCode(Shop shop, String code) {
        for (JsonObject k : shop.all("membershipCards")) if (str(k, "code").equals(code)) return k;
        return null;
    }

    /** The member's bound cards. */
    private static List<JsonObject> cards(Shop shop, JsonObject m) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject k : shop.all("membershipCards")) if (str(k, "memberId").equals(str(m, "id"))) out.add(k);
        return out;
    }

    /** The member's bound card with this code, or null. */
    private static JsonObject own(Shop shop, JsonObject m, String code) {
        for (JsonObject k : cards(shop, m)) if (str(k, "code").equals(code)) return k;
        return null;
    }

    /** Unbound cards registered to the member's phone. */
    private static List<JsonObject> forgotten(Shop shop, JsonObject m) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject k : shop.all("membershipCards")) {
            if (str(k, "memberId").isEmpty() && str(k, "cellPhone").equals(str(m, "cellPhone"))) out.add(k);
        }
        return out;
    }

    /** Whether the member proved their phone within the code's time. */
    private static boolean verified(JsonObject m) {
        return m.has("phoneVerifiedAt") && System.currentTimeMillis() - m.get("phoneVerifiedAt").getAsLong() <= CODE_MS;
    }
}
