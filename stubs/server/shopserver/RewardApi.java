package shopserver;

import static shopserver.Shop.netDate;
import static shopserver.Shop.o;
import static shopserver.Shop.ok;
import static shopserver.Shop.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the shop backend stand-in: the point activities (reward points collected in stores and
 * exchanged there for gifts) and the member data a store needs to hand a gift over.
 */
final class RewardApi {
    private RewardApi() {
    }

    static void register(ShopServer s) {
        Shop shop = s.shop;
        s.on("GET", "webapi/RewardPoint/GetRewardPointList", c -> {
            c.checkShop();
            List<Object> open = new ArrayList<>();
            for (JsonObject a : shop.all("rewardActivities")) {
                if (open(a)) {
                    open.add(o("id", a.get("id").getAsInt(), "Name", str(a, "name"), "ImageUrl", str(a, "image"),
                        "StartDate", netDate(str(a, "start")), "EndDate", netDate(str(a, "end")),
                        "ExchangeEndDate", netDate(str(a, "exchangeEnd"))));
                }
            }
            return ok(open);
        });
        s.on("GET", "webapi/RewardPoint/GetRewardPointDetail", c -> {
            c.checkShop();
            JsonObject a = shop.byId("rewardActivities", c.i("activityId"));
            if (a == null) return Shop.result("API0002", "No such point activity.");
            return ok(detail(shop, a));
        });
        s.on("GET", "webapi/RewardPoint/GetMemberRewardPoint", c -> {
            c.checkShop();
            JsonObject m = c.needMember();
            JsonObject a = shop.byId("rewardActivities", c.i("activityId"));
            if (a == null) return Shop.result("API0002", "No such point activity.");
            return ok(o("memberRewardPoint", rewardPoints(m, a.get("id").getAsInt())));
        });
        s.on("GET", "webapi/LocationWizard/GetMemberInfo", c -> {
            c.checkShop();
            JsonObject m = c.needMember();
            String phone = str(m, "cellPhone");
            return o("returnCode", "API0001", "message", "",
                "crmMemberInfo", o("memberCode", str(m, "memberCode"), "memberCellPhone", phone.isEmpty() ? null : phone));
        });
    }

    /** Open from the activity's start to the end of its exchange period. */
    static boolean open(JsonObject a) {
        long now = System.currentTimeMillis();
        return Shop.date(str(a, "start")) <= now && now < Shop.date(str(a, "exchangeEnd")) + 86_400_000L;
    }

    /** The member's points in the activity: the sum of what they collected there. */
    static int rewardPoints(JsonObject member, int activityId) {
        int sum = 0;
        if (member.has("rewardPoints")) {
            for (JsonElement e : member.getAsJsonArray("rewardPoints")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("activityId").getAsInt() == activityId) sum += p.get("points").getAsInt();
            }
        }
        return sum;
    }

    private static Map<String, Object> detail(Shop shop, JsonObject a) {
        List<Object> gifts = new ArrayList<>();
        for (JsonElement e : a.getAsJsonArray("gifts")) {
            JsonObject g = e.getAsJsonObject();
            gifts.add(o("id", g.get("id").getAsInt(), "name", str(g, "name"), "imageUrl", str(g, "image"), "point", g.get("point").getAsInt(),
                "barCode", str(g, "barCode"), "barCodeTypeDef", str(g, "barCodeTypeDef")));
        }
        List<Object> stores = new ArrayList<>();
        for (JsonElement e : a.getAsJsonArray("storeIds")) {
            JsonObject store = shop.byId("stores", e.getAsInt());
            if (store != null) stores.add(o("id", store.get("id").getAsInt(), "name", str(store, "name"), "address", str(store, "address")));
        }
        return o("id", a.get("id").getAsInt(), "name", str(a, "name"), "description", str(a, "description"), "note", str(a, "note"),
            "startDate", netDate(str(a, "start")), "endDate", netDate(str(a, "end")),
            "exchangeStartDate", netDate(str(a, "exchangeStart")), "exchangeEndDate", netDate(str(a, "exchangeEnd")),
            "rewardPointGiftLists", gifts, "rewardPointStoreLists", stores);
    }
}
