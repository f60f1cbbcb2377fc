package a6;

import android.net.Uri;

import com.google.gson.Gson;

import bi.LineLogger;
import config.NyConfig;

/**
 * The shop's web side as the app sees it: the JSON reader the app stores data with, the web host
 * ({@link #logger}) and the addresses of the shop's web pages the app opens.
 */
public final class LineConfig {

    public static final Gson gson = new Gson();

    public static final LineLogger logger = new LineLogger();

    public static final LineConfig instance = new LineConfig();

    /** The app's own web clients are used once the shop's web host is configured. */
    public boolean isEnabled() {
        return !getHost().isEmpty();
    }

    public static String getHost() {
        return logger.getHost();
    }

    private static String page(String path) {
        return NyConfig.getServerScheme() + "://" + getHost() + path;
    }

    private static int shopId() {
        return NyConfig.getShopId();
    }

    /** The member-zone page the shop set up under [groupName]. */
    public static String getWebVipMemberCustomLink(String groupName) {
        return page("/V2/VipMember/CustomPage?groupName=" + Uri.encode(groupName == null ? "" : groupName) + "&shopId=" + shopId());
    }

    /** All reviews of the sale page. */
    public static String getProductReviewUrl(String salePageId) {
        return page("/V2/SalePage/Review/" + salePageId + "?shopId=" + shopId());
    }

    /** Format of the shop service introduction page: shop id, then page number. */
    public static String getShopServiceIntroUrlFormat() {
        return page("/V2/Shop/ServiceIntro?shopId=%d&page=%d");
    }

    /** Where the offline (in store) use of a coupon is shown. */
    public static String getLocation(String couponId) {
        return page("/V2/ECoupon/OfflineUse?couponId=" + couponId + "&shopId=" + shopId());
    }

    /** The delivery fee table of a shipping way: [position] is its row, [useOverseas] for abroad. */
    public static String buildOverseaUrl(int shopId, int position, boolean useOverseas) {
        return page("/V2/ShopPayShipping/DeliveryFee?shopId=" + shopId + "&index=" + position + "&isOverseas=" + useOverseas);
    }

    /** The fee table of shipping by weight. */
    public static String buildUrl(int shopId, Object weight, Object unit) {
        return page("/V2/ShopPayShipping/WeightFee?shopId=" + shopId + "&weight=" + weight + "&unit=" + Uri.encode(String.valueOf(unit)));
    }

    /** The key a tracked item goes by, as in the share links' campaign names ("[-12]"). */
    public static String toIndexKey(String value) {
        return "[-" + value + "]";
    }

    public static String getShoppingGuideUrl() {
        return page("/V2/Shop/ShoppingGuide?shopId=" + shopId());
    }

    public static String getLocationBooksUrl() {
        return page("/V2/MyAccount/LocationBooks?shopId=" + shopId());
    }

    public static String getRegularOrderUrl() {
        return page("/V2/MyAccount/RegularOrderList?shopId=" + shopId());
    }

    /** The form where the member asks the shop a question. */
    public static String getQuestionInsertUrl() {
        return page("/V2/MyAccount/QuestionInsert?shopId=" + shopId());
    }

    /** The relay page that swaps the member's points with a partner's. */
    public static String getPointSwapRelayUrl() {
        return page("/V2/LoyaltyPoint/PointSwapRelay?shopId=" + shopId());
    }

    /** The member's e-vouchers or NFTs ([type] a VirtualProductType name), or their description. */
    public static String getVirtualProductUrl(String type) {
        return page("/V2/VirtualProduct/" + type + "?shopId=" + shopId());
    }

    /** Where the member binds their in-store membership. */
    public static String getLocationMemberBindingUrl(long memberId) {
        return page("/V2/VipMember/LocationMemberBinding?shopId=" + shopId() + "&memberId=" + memberId);
    }

    public static String getShoppingInfoUrl() {
        return page("/V2/Shop/ShoppingInfo?shopId=" + shopId());
    }
}
