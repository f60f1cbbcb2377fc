/*
 * Gives the screens one place to read shop settings, app versions, feature switches and the
 * signed-in member. Most getters ask NyConfig each time they are called. The public static fields
 * are snapshots that reload fills, and setMember also updates isLoggedIn. The member's id, token,
 * user id and login version live in a private preferences file, which DependencyProvider opens
 * under the same name. Until NyConfig has a context, there is no preferences file: member reads
 * give 0, "" or null, and settings take their defaults.
 */
package config;

import app.config.VipSystemType;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import currency.CurrencyInfo;
import settings.AppSettings;

/**
 * The shop's app settings as the screens read them. Build settings come from {@link NyConfig};
 * the signed-in member comes from the shared preferences the login writes. The static fields are
 * refreshed by {@link #reload()} whenever NyConfig gets its context.
 */
public class AppConfig {
    /**
     * All four aliases are the same object, so the membership card switch set through any one of
     * them is seen through all of them.
     */
    public static final AppConfig INSTANCE = new AppConfig();
    public static final AppConfig instance = INSTANCE;
    public static final AppConfig AppSettingsInstance = INSTANCE;
    public static final AppConfig asp = INSTANCE;

    /**
     * The member keys below are kept in this file, and setMember is the only code here that writes
     * them.
     */
    static final String PREFERENCES = "com.torlanix.shared.preference";
    static final String KEY_MEMBER_ID = "com.torlanix.member.id";
    static final String KEY_MEMBER_TOKEN = "com.torlanix.member.token";
    static final String KEY_USER_ID = "com.torlanix.member.userId";
    static final String KEY_LOGIN_APP_VERSION = "com.torlanix.member.loginAppVersion";

    /** A setting read when it is asked for (the type of the settings the screens cast to ValueHolder). */
    public interface ValueHolder<T> {
        T getValue();
    }

    /**
     * Each holder reads NyConfig again on every getValue(), so it never goes stale the way the
     * static snapshot fields below can.
     */
    public static final ValueHolder<Integer> AppId = NyConfig::getShopId;
    public static final ValueHolder<String> appType = () -> NyConfig.value("appType", "");
    public static final ValueHolder<Integer> wordingVersionSetting = () -> NyConfig.number("customerServiceVersion", 1);
    /**
     * This is the same holder object as wordingVersionSetting, not a second setting.
     */
    public static final ValueHolder<Integer> customerServiceVersion = wordingVersionSetting;
    public static final ValueHolder<Boolean> serviceAnnouncementEnabled = () -> NyConfig.flag("serviceAnnouncementEnabled", false);
    public static final ValueHolder<Boolean> markAllReadEnabled = () -> NyConfig.flag("markAllReadEnabled", true);
    public static final ValueHolder<Map<String, Map<String, String>>> languageMap = AppConfig::languages;

    /**
     * These fields hold whatever reload last read. A change to NyConfig shows up here only after
     * the next reload, or after setMember in the case of isLoggedIn.
     */
    public static int shopId;
    public static String versionName;
    public static boolean isHomeTabEnabled;
    public static boolean isLocationBindingDisabled;
    public static boolean isBrivaNorV3;
    public static boolean isCouponEnabled;
    public static boolean isLoggedIn;
    public static boolean barcodeEnabled;
    public static boolean memberBarcodeEnabled;
    public static boolean ignoreSslError;
    public static int promotionFilterId;
    public static String defaultSourceType;
    /**
     * This initializer runs before the static block because it comes earlier in the text; if it
     * were placed after the block, it would overwrite the map reload had just built.
     */
    public static Map<String, Map<String, String>> languageTypeConverter = Collections.emptyMap();
    /** The currencies prices may be shown in, by code; the shop's own comes first. */
    public static Map<String, CurrencyInfo> currencyInfoMap = Collections.emptyMap();
    /** Set from the member's VIP settings: whether screenshots of member data are blocked. */
    public static boolean infoSecurityEnabled;

    /**
     * This is an instance field, not a setting. It starts false, only the setters change it, and
     * reload never resets it.
     */
    private boolean membershipCardEnabled;

    static {
        // Static initializers run in text order, so INSTANCE already exists here; reload calls
        // INSTANCE.isCouponEnabled() and getMemberId() and would fail if this block came before
        // it.
        reload();
    }

    /** Re-reads the static settings, e.g. once NyConfig can read its asset. */
    public static void reload() {
        shopId = NyConfig.getShopId();
        versionName = getVersionName();
        isHomeTabEnabled = NyConfig.flag("homeTabEnabled", true);
        isLocationBindingDisabled = NyConfig.flag("locationBindingDisabled", false);
        isBrivaNorV3 = NyConfig.flag("memberZoneV3", true);
        // The static field takes the instance method's live answer at this moment; after that, the
        // two can differ until the next reload.
        isCouponEnabled = INSTANCE.isCouponEnabled();
        // Before NyConfig has a context there are no preferences, so getMemberId() gives 0 and
        // this is false.
        isLoggedIn = INSTANCE.getMemberId() > 0;
        barcodeEnabled = NyConfig.flag("memberCardBarcodeEnabled", true);
        // This copies barcodeEnabled, so both fields always hold the same value after a reload.
        memberBarcodeEnabled = barcodeEnabled;
        // SSL errors are ignored only when both the debug flag and ignoreSslError are set; a
        // release build with just ignoreSslError gives false.
        ignoreSslError = NyConfig.isDebug() && NyConfig.flag("ignoreSslError", false);
        promotionFilterId = NyConfig.number("promotionFilterId", 0);
        defaultSourceType = NyConfig.value("sourceType", "AndroidApp");
        languageTypeConverter = languages();
        currencyInfoMap = CurrencyInfo.parseList(NyConfig.value("currencies", "TWD:Taiwan:NT$:1:0"));
    }

    /**
     * This is null until NyConfig's appContext is set; each caller here checks for that.
     */
    static Context context() {
        return NyConfig.INSTANCE.getAppContext();
    }

    private static SharedPreferences preferences() {
        Context context = context();
        return context == null ? null : context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** "languages=zh-TW:繁體中文,en-US:English" gives zh-TW -> {display=繁體中文}, in that order. */
    private static Map<String, Map<String, String>> languages() {
        Map<String, Map<String, String>> languages = new LinkedHashMap<>();
        for (String entry : NyConfig.value("languages", "").split(",")) {
            int colon = entry.indexOf(':');
            // A colon at index 0 means an empty code, and -1 means no colon, so both entries are
            // skipped. An unset setting splits into [""], which gives an empty map.
            if (colon <= 0) {
                continue;
            }
            Map<String, String> titles = new LinkedHashMap<>();
            // Only the first colon splits the entry, so "a:b:c" becomes code "a" with display
            // "b:c".
            titles.put("display", entry.substring(colon + 1).trim());
            // If a code repeats, the later display replaces the earlier one, but the code keeps
            // its first position in the map.
            languages.put(entry.substring(0, colon).trim(), titles);
        }
        return languages;
    }

    private static boolean feature(Enum<?> feature) {
        // This matches the enum constant's exact name, case included, against the trimmed names in
        // featureFlag; a null feature gives false.
        return feature != null && NyConfig.features().contains(feature.name());
    }

    private static boolean feature(String feature) {
        return NyConfig.features().contains(feature);
    }

    // Shop

    /** The VIP system the shop's VIP member links open in; an unknown name counts as none. */
    public VipSystemType getVipSystemType() {
        String name = NyConfig.value("vipSystemType", VipSystemType.NONE.name());
        for (VipSystemType type : VipSystemType.values()) {
            // The match ignores case, so the setting "none" or "None" gives the NONE constant.
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return VipSystemType.NONE;
    }

    public int getShopId() {
        return NyConfig.getShopId();
    }

    public int getShopIdInt() {
        return getShopId();
    }

    public String getShopIdString() {
        return String.valueOf(getShopId());
    }

    public int getCurrentShopId() {
        return getShopId();
    }

    public String getShopCode() {
        return NyConfig.value("shopCode", "");
    }

    /** Lower-case market of the shop, e.g. "tw", "hk", "my". */
    public String getCountry() {
        return NyConfig.value("country", "tw");
    }

    public String getCountryCode() {
        // With neither countryCode nor country set, this gives "TW", the upper-cased default "tw".
        return NyConfig.value("countryCode", getCountry().toUpperCase());
    }

    /** The currency the shop sells in: the first one of its currency list. */
    public String getBaseCurrency() {
        // This takes the first key in the map's iteration order; only an empty map falls back to
        // "TWD".
        return currencyInfoMap.isEmpty() ? "TWD" : currencyInfoMap.keySet().iterator().next();
    }

    public Map<String, CurrencyInfo> getCurrencyMap() {
        return currencyInfoMap;
    }

    public static String getMarketCode() {
        return INSTANCE.getCountryCode();
    }

    public String getMemberTierCode() {
        // The fallback chain runs memberTierCode, then countryCode, then country, so with nothing
        // set this also gives "TW".
        return NyConfig.value("memberTierCode", getCountryCode());
    }

    public String getAppType() {
        return appType.getValue();
    }

    public String shopFlavor() {
        // shopFlavor falls back to appType, and appType falls back to "".
        return NyConfig.value("shopFlavor", getAppType());
    }

    public static boolean isPxMode() {
        return "px".equalsIgnoreCase(INSTANCE.getAppType());
    }

    public static boolean isPxEnabled() {
        return isPxMode();
    }

    public boolean isBrand() {
        return "brand".equalsIgnoreCase(getAppType());
    }

    public int getPageSize() {
        return NyConfig.number("pageSize", 20);
    }

    // Hosts and links

    public static String getWebHost() {
        return NyConfig.getWebServerHostName();
    }

    public String getDomain() {
        return getWebHost();
    }

    /** The shop's own domain for shared links; empty when it has none. */
    public String getCustomDomain() {
        return NyConfig.value("customDomain", "");
    }

    public String getBrandUrl() {
        // The brandPath setting is appended straight after the host, so it should start with "/".
        return "https://" + getDomain() + NyConfig.value("brandPath", "/v2/brand");
    }

    public String getBrandLinkUrl() {
        return NyConfig.value("brandLinkUrl", getBrandUrl());
    }

    // App and versions

    public static String getApplicationId() {
        Context context = context();
        // Without a context, the packageName setting stands in for the running package.
        return context == null ? NyConfig.value("packageName", "") : context.getPackageName();
    }

    public String getAppPackageName() {
        return getApplicationId();
    }

    /** Package name of the app in the store, used when the server names none. */
    public static String defaultPackageName() {
        // The setting wins over the running package; with no setting and no context, both steps
        // give "".
        return NyConfig.value("packageName", getApplicationId());
    }

    public static boolean isNonGooglePlayDefault() {
        return NyConfig.flag("nonGooglePlay", false);
    }

    /** Whether the configured update is forced. */
    public Boolean getUpdateOption() {
        return NyConfig.flag("forceUpdate", false);
    }

    public static String getVersionName() {
        Context context = context();
        if (context != null) {
            try {
                // A null versionName falls through to the configured value, the same way a missing
                // package does.
                String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                if (name != null) {
                    return name;
                }
            } catch (PackageManager.NameNotFoundException ignored) {
                // Falls back to the configured version.
            }
        }
        return NyConfig.value("versionName", "1.0.0");
    }

    public String getStorageFolder() {
        return NyConfig.value("storageFolder", "Torlanix");
    }

    public String screenNameSuffix() {
        // With no setting, this is the shop id as text, e.g. "0" while the shop id is unset.
        return NyConfig.value("screenNameSuffix", getShopIdString());
    }

    public AppSettings getSettings() {
        return AppSettings.getInstance(context());
    }

    public static SearchConfig getSearchConfig() {
        // A new object is built on each call, so the value is read afresh every time.
        return new SearchConfig(NyConfig.flag("forceExactSearch", false));
    }

    /** Search settings of the shop. */
    public static final class SearchConfig {
        public final boolean forceExactSearch;

        public SearchConfig(boolean forceExactSearch) {
            this.forceExactSearch = forceExactSearch;
        }
    }

    /** An outside app the shop links to (LINE, a payment app): its package and versions. */
    public static final class ChannelInfo {
        private final String name;

        ChannelInfo(String name) {
            this.name = name;
        }

        public String getPackageName() {
            // Each key is built from the enum constant's name, e.g. a constant LINE reads
            // "channel.LINE.packageName". Every getter here reads the setting live.
            return NyConfig.value("channel." + name + ".packageName", "");
        }

        public int getVersionCode() {
            return NyConfig.number("channel." + name + ".versionCode", 0);
        }

        public int getMinVersionCode() {
            // With neither setting present, this is 0, the default of getVersionCode().
            return NyConfig.number("channel." + name + ".minVersionCode", getVersionCode());
        }

        /** The activity of the app that the app opens. */
        public String getClassName() {
            return NyConfig.value("channel." + name + ".className", "");
        }

        /** The app's name as users know it. */
        public String getAppName() {
            // If the setting is missing, the constant's own name serves as the user-facing name.
            return NyConfig.value("channel." + name + ".appName", name);
        }
    }

    public ChannelInfo getAppInfo(Enum<?> channel) {
        // A new ChannelInfo is made on each call; it holds only the name, so the objects it
        // returns are interchangeable.
        return new ChannelInfo(channel.name());
    }

    public ChannelInfo getChannelInfo(Enum<?> channel) {
        return getAppInfo(channel);
    }

    public Object getProductPageProvider() {
        return NyConfig.value("productPageProvider", "");
    }

    public Object getSalePageSetting() {
        return NyConfig.value("salePageSetting", "");
    }

    // Features

    public boolean isFeatureEnabled(Enum<?> feature) {
        return feature(feature);
    }

    public boolean isContentTypeEnabled(Enum<?> contentType) {
        return feature(contentType);
    }

    public boolean hasContentType(Enum<?> contentType) {
        return feature(contentType);
    }

    public boolean isEnabled(Enum<?> contentType) {
        return feature(contentType);
    }

    public boolean isContentEnabled(Enum<?> contentType) {
        return feature(contentType);
    }

    public String getContentTypeTitle(Enum<?> contentType) {
        // If no title is set, the constant's name is the title, e.g. "Video".
        return NyConfig.value("contentTypeTitle." + contentType.name(), contentType.name());
    }

    public boolean isCouponEnabled() {
        // Unlike the static field of the same name, which holds reload's snapshot, this reads the
        // feature list on each call.
        return feature("Coupon");
    }

    public boolean isStoreTradesEnabled() {
        return feature("StoreTrades");
    }

    public boolean isStoreTradesSumEnabled() {
        return feature("StoreTradesSum");
    }

    public boolean isRefereeFeatureOn() {
        return feature("Referee");
    }

    public boolean isMultiLayerNavigationEnabled() {
        return feature("MultiLayerNavigation");
    }

    public boolean isCustomPageBottomViewEnabled() {
        return feature("CustomPageBottomView");
    }

    public boolean getEnableMemberSubCategory() {
        return feature("MemberSubCategory");
    }

    public static boolean isDefaultCardEnabled() {
        return feature("DefaultCard");
    }

    public static boolean isBffPersistedQueryEnabled() {
        return feature("BffPersistedQuery");
    }

    public boolean isLoginRequired() {
        return NyConfig.flag("loginRequired", false);
    }

    public static boolean hideFloatingToolbox() {
        return NyConfig.flag("hideFloatingToolbox", false);
    }

    public static boolean isShowPrice() {
        return NyConfig.flag("showPrice", true);
    }

    public static boolean isShowOriginalPrice() {
        return NyConfig.flag("showOriginalPrice", true);
    }

    public boolean isBirthdayYearMonthOnly() {
        return NyConfig.flag("birthdayYearMonthOnly", false);
    }

    public boolean useMonthYearPicker() {
        return isBirthdayYearMonthOnly();
    }

    // Wording

    public ValueHolder<Integer> getWordingVersion() {
        return wordingVersionSetting;
    }

    /** 2 names the shop-info entries with the v2 wording. */
    public int getSidebarVersion() {
        return NyConfig.number("sidebarVersion", 1);
    }

    public int getShopInfoVersion() {
        return getSidebarVersion();
    }

    public int getVersion() {
        return getSidebarVersion();
    }

    /** The shop's own name for referees; blank keeps the default title. */
    public String getRefereeTitle() {
        return NyConfig.value("refereeTitle", "");
    }

    public String getActionBarTitle() {
        return getRefereeTitle();
    }

    // Member card

    public boolean isBarcodeCheckEnabled() {
        // This reads reload's snapshot of memberCardBarcodeEnabled, not the membershipCardEnabled
        // switch that the three getters below use.
        return barcodeEnabled;
    }

    public static boolean isBarcodeVisible() {
        // The static getter reads the shared INSTANCE's field, so it agrees with the instance
        // getters on any alias.
        return INSTANCE.membershipCardEnabled;
    }

    public boolean isMemberCardBarcodeEnabled() {
        return membershipCardEnabled;
    }

    public boolean isShowMemberBarcode() {
        return membershipCardEnabled;
    }

    public void setEnableMembershipCard(boolean enabled) {
        membershipCardEnabled = enabled;
    }

    public void setMembershipCardEnabled(boolean enabled) {
        membershipCardEnabled = enabled;
    }

    // The signed-in member

    /** The member id the login stored, 0 when nobody is signed in. */
    public int getMemberId() {
        SharedPreferences preferences = preferences();
        // This gives 0 both when there is no context yet and when the key was never written.
        return preferences == null ? 0 : preferences.getInt(KEY_MEMBER_ID, 0);
    }

    public String getMemberToken() {
        SharedPreferences preferences = preferences();
        String token = preferences == null ? null : preferences.getString(KEY_MEMBER_TOKEN, null);
        // A missing token comes back as "", never null, so callers can build headers without a
        // null check.
        return token == null ? "" : token;
    }

    /** The app version that ran when the member signed in, null when nobody is signed in. */
    public String getLoginAppVersion() {
        SharedPreferences preferences = preferences();
        // Unlike the token and user id, this is left null when missing; callers must check for it.
        return preferences == null ? null : preferences.getString(KEY_LOGIN_APP_VERSION, null);
    }

    public String getUserId() {
        SharedPreferences preferences = preferences();
        String userId = preferences == null ? null : preferences.getString(KEY_USER_ID, null);
        return userId == null ? "" : userId;
    }

    public static int appId() {
        return INSTANCE.getShopId();
    }

    public static String token() {
        return INSTANCE.getMemberToken();
    }

    /** Stores the signed-in member (id 0 signs out). */
    public static void setMember(int memberId, String token, String userId) {
        SharedPreferences preferences = preferences();
        if (preferences != null) {
            // apply() updates the in-memory preferences at once and writes them to disk later, so
            // getMemberId() sees the new id right after this call.
            preferences.edit()
                    .putInt(KEY_MEMBER_ID, memberId)
                    .putString(KEY_MEMBER_TOKEN, token)
                    .putString(KEY_USER_ID, userId)
                    .putString(KEY_LOGIN_APP_VERSION, memberId > 0 ? getVersionName() : null)
                    .apply();
        }
        // isLoggedIn is set from the argument even when no preferences could be written.
        isLoggedIn = memberId > 0;
    }
}
