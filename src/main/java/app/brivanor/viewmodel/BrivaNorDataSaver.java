/*
 * Persists each member zone model as a Gson JSON string under its own key in one private shared
 * preferences file, plus a boolean flag and the path of a cached member card image. Every model
 * setter serializes with the shared Gson instance and writes with apply, so later reads see the
 * value at once while the disk write finishes in the background. Reading goes through
 * getPreferenceString then parseJson, and both pass null through when a key is absent.
 * hasAllBrivaNorData tells whether the core entries have been written at least once.
 */
package app.brivanor.viewmodel;

import android.content.Context;
import android.content.SharedPreferences;

import com.torlanix.data.model.brivanor.CrmMemberTierData;
import com.torlanix.data.model.brivanor.CrmShopMemberCard;
import com.torlanix.data.model.brivanor.FullCostGift;
import com.torlanix.data.model.brivanor.BrivanorSettingListReturnCode;
import com.torlanix.data.model.brivanor.PresentStatus;
import com.torlanix.data.model.brivanor.ShippingStatus;
import com.torlanix.data.model.brivanor.TotalBalancePointData;
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings;
import com.torlanix.data.model.brivanor.VipMemberDataRoot;
import com.torlanix.data.model.brivanor.VipMemberDisplayLink;
import com.torlanix.data.model.promotion.discount.PromotionDiscount;

import java.io.File;

import a6.LineConfig;

import app.bootstrap.AppContext;

/**
 * Caches the member zone data as JSON in shared preferences.
 */
public class BrivaNorDataSaver {

    /**
     * Name of the preferences file; renaming it or any key below leaves earlier cached values
     * unreachable under the new name.
     */
    private final static String PREFERENCE_NAME = "com.torlanix.brivanor.v2.memberzonedatasaver.memberzonedata";

    private final static String PRE_VIPMEMBERDATAROOT = "com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdataroot";
    private final static String PRE_CRMMEMBERTIERDATA = "com.torlanix.brivanor.v2.memberzonedatasaver.crmmembertierdata";
    private final static String PRE_SHIPPINGSTATUS = "com.torlanix.brivanor.v2.memberzonedatasaver.shippingstatus";
    private final static String PRE_TOTALBALANCEPOINT = "com.torlanix.brivanor.v2.memberzonedatasaver.totalbalancepoint";
    private final static String PRE_VIPMEMBERDISPLAYLINK = "com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdisplaylink";
    private final static String PRE_VIPMEMBERDISPLAYSETTINGS = "com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdisplaysettings";
    private final static String PRE_MEMBERZONESETTINGS = "com.torlanix.brivanor.v2.memberzonedatasaver.memberzonesettings";

    private final static String PRE_BIRTHDAYPRESENT = "com.torlanix.brivanor.v2.memberzonedatasaver.birthdaypresentstatus";
    private final static String PRE_NONVIPOPENCARDPRESENT = "com.torlanix.brivanor.v2.memberzonedatasaver.nonvipopencardpresentstatus";
    private final static String PRE_OPENCARDPRESENT = "com.torlanix.brivanor.v2.memberzonedatasaver.opencardpresentstatus";
    private final static String PRE_CRMMEMBERPROMOTION = "com.torlanix.brivanor.v2.memberzonedatasaver.crmmemberpromotion";
    private final static String PRE_CRMSHOPMEMBERCARD = "com.torlanix.brivanor.v2.memberzonedatasaver.crmshopmembercard";
    private final static String PRE_FULLCOSTGIFT = "com.torlanix.brivanor.v2.memberzonedatasaver.fullcostgift";

    private final static String PRE_OPENFLOWCHECKMEMBERINFO = "com.torlanix.brivanor.v2.memberzonedatasaver.openflowcheckmemberinfo";

    /**
     * Returns null for an absent key. getString throws ClassCastException if the key holds a
     * non-string, so this must not be used for the boolean open-flow key.
     */
    public final String getPreferenceString(String key) {
        String value = null;
        if (getPreferences().contains(key)) {
            value = getPreferences().getString(key, null);
        }
        return value;
    }

    /**
     * A null string yields null without calling Gson; stored text "null" also comes back as null,
     * and malformed JSON makes Gson throw JsonSyntaxException.
     */
    public final <T> T parseJson(String jsonString, Class<T> type) {
        T value = null;
        if (jsonString != null) {
            value = LineConfig.gson.fromJson(jsonString, type);
        }
        return value;
    }

    /**
     * Looked up on each call from AppContext.context, which must be set before any method here
     * runs; Android hands back the same instance for the same file name.
     */
    public final SharedPreferences getPreferences() {
        return AppContext.context.getSharedPreferences(
                PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public void setVipMemberDataRoot(VipMemberDataRoot vipMemberDataRoot) {
        // Gson turns null into the text "null". Saving null therefore stores a key that reads back
        // as null but still counts in hasAllBrivaNorData.
        String json = LineConfig.gson.toJson(vipMemberDataRoot);
        // apply updates the in-memory map before returning, so an immediate hasAllBrivaNorData or
        // getter call already sees the new value.
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(PRE_VIPMEMBERDATAROOT, json);
        editor.apply();
    }

    /**
     * Stored under the promotion key, which hasAllBrivaNorData does not check.
     */
    public void setCrmMemberPromotion(PromotionDiscount vipMemberStartRoot) {
        String json = LineConfig.gson.toJson(vipMemberStartRoot);
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(PRE_CRMMEMBERPROMOTION, json);
        editor.apply();
    }

    /**
     * Null when the tier data was never saved or was saved as null.
     */
    public CrmMemberTierData getCrmMemberTierData() {
        return parseJson(getPreferenceString(PRE_CRMMEMBERTIERDATA), CrmMemberTierData.class);
    }

    public void setCrmMemberTierData(CrmMemberTierData crmMemberTierData) {
        String json = LineConfig.gson.toJson(crmMemberTierData);
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(PRE_CRMMEMBERTIERDATA, json);
        editor.apply();
    }

    public void setCrmShopMemberCard(CrmShopMemberCard crmShopMemberCard) {
        String json = LineConfig.gson.toJson(crmShopMemberCard);
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(PRE_CRMSHOPMEMBERCARD, json);
        editor.apply();
    }

    public void setFullCostGift(FullCostGift fullCostGift) {
        String json = LineConfig.gson.toJson(fullCostGift);
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(PRE_FULLCOSTGIFT, json);
        editor.apply();
    }

    public void setVipMemberDisplaySettings(VIPMemberDisplaySettings vipMemberDisplaySettings) {
        String json = LineConfig.gson.toJson(vipMemberDisplaySettings);
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(PRE_VIPMEMBERDISPLAYSETTINGS, json);
        editor.apply();
    }

    /**
     * This class has no getter for the points entry; readers must combine getPreferenceString and
     * parseJson themselves.
     */
    public void setTotalBalancePoint(TotalBalancePointData totalBalancePointData) {
        String json = LineConfig.gson.toJson(totalBalancePointData);
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(PRE_TOTALBALANCEPOINT, json);
        editor.apply();
    }

    public void setShippingStatus(ShippingStatus shippingStatus) {
        String json = LineConfig.gson.toJson(shippingStatus);
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(PRE_SHIPPINGSTATUS, json);
        editor.apply();
    }

    public void setVipMemberDisplayLink(VipMemberDisplayLink delegate) {
        String json = LineConfig.gson.toJson(delegate);
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(PRE_VIPMEMBERDISPLAYLINK, json);
        editor.apply();
    }

    /**
     * The three present statuses share one model type but use separate keys, so each setter
     * overwrites only its own entry.
     */
    public void setBirthdayPresentStatus(PresentStatus birthdayPresentStatus) {
        String json = LineConfig.gson.toJson(birthdayPresentStatus);
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(PRE_BIRTHDAYPRESENT, json);
        editor.apply();
    }

    public void setNonVipOpenCardPresentStatus(PresentStatus nonVipOpenCardPresentStatus) {
        String json = LineConfig.gson.toJson(nonVipOpenCardPresentStatus);
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(PRE_NONVIPOPENCARDPRESENT, json);
        editor.apply();
    }

    public void setOpenCardPresentStatus(PresentStatus openCardPresentStatus) {
        String json = LineConfig.gson.toJson(openCardPresentStatus);
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(PRE_OPENCARDPRESENT, json);
        editor.apply();
    }

    public void setBrivaNorSettings(BrivanorSettingListReturnCode brivanorSettingListReturnCode) {
        String json = LineConfig.gson.toJson(brivanorSettingListReturnCode);
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(PRE_MEMBERZONESETTINGS, json);
        editor.apply();
    }

    /**
     * True only when all five keys below exist, regardless of content: an entry written from null
     * holds "null" and still counts. The promotion, shop card, full-cost gift, balance point,
     * present status and settings keys are not checked, so those entries may be missing when this
     * returns true.
     */
    public boolean hasAllBrivaNorData() {
        SharedPreferences preferences = getPreferences();
        return preferences.contains(PRE_VIPMEMBERDATAROOT)
                && preferences.contains(PRE_CRMMEMBERTIERDATA)
                && preferences.contains(PRE_VIPMEMBERDISPLAYLINK)
                && preferences.contains(PRE_SHIPPINGSTATUS)
                && preferences.contains(PRE_VIPMEMBERDISPLAYSETTINGS);
    }

    /**
     * Same read path as getCrmMemberTierData: null when the key is absent.
     */
    public VIPMemberDisplaySettings getVipMemberDisplaySettings() {
        return parseJson(getPreferenceString(PRE_VIPMEMBERDISPLAYSETTINGS), VIPMemberDisplaySettings.class);
    }

    /**
     * Stored as a real boolean, not JSON, so read it only through isOpenFlowCheckMemberInfo.
     */
    public void setOpenFlowCheckMemberInfo(boolean openFlowCheckMemberInfo) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(PRE_OPENFLOWCHECKMEMBERINFO, openFlowCheckMemberInfo);
        editor.apply();
    }

    /**
     * Defaults to false when the flag was never written.
     */
    public boolean isOpenFlowCheckMemberInfo() {
        boolean isOpen = false;
        if (getPreferences().contains(PRE_OPENFLOWCHECKMEMBERINFO)) {
            isOpen = getPreferences().getBoolean(PRE_OPENFLOWCHECKMEMBERINFO, false);
        }
        return isOpen;
    }

    /**
     * Only builds the path: getDir creates the private imageDir directory if needed, but
     * membercard.png itself may not exist yet and callers must check before reading.
     */
    public final File getMemberCardImageFile() {
        File directory = AppContext.context.getDir("imageDir", Context.MODE_PRIVATE);
        File mypath = new File(directory, "membercard.png");

        return mypath;
    }
}
