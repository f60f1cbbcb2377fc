package settings;

import android.content.Context;

import config.AppConfig;
import config.NyConfig;

/**
 * Switches of the app build (rating prompt, in-app update, logout routing). Each switch is a
 * setting of {@link NyConfig}; the delegates read the one named in {@link #delegatedProperties}.
 */
public class AppSettings {
    public static final AppSettings instance = new AppSettings();

    /** Names of the delegated switches, in declaration order. */
    public static final String[] delegatedProperties = {
            "appRaterDisabled", "featureOn", "routeToLoginAfterLogout", "inAppUpdate"
    };

    /** Reads the switch named by the property it is asked for. */
    public static final class SwitchDelegate {
        public Object getValue(Object owner, String property) {
            return NyConfig.flag(property, false);
        }
    }

    public final SwitchDelegate appRaterDisabledDelegate = new SwitchDelegate();
    public final SwitchDelegate featureOnDelegate = new SwitchDelegate();
    public final SwitchDelegate routeToLoginAfterLogoutDelegate = new SwitchDelegate();
    public final SwitchDelegate inAppUpdateDelegate = new SwitchDelegate();

    public static AppSettings getInstance(Context context) {
        if (context != null && NyConfig.INSTANCE.getAppContext() == null) {
            NyConfig.INSTANCE.setAppContext(context.getApplicationContext());
        }
        return instance;
    }

    /** Whether product pages offer the store stock query. */
    public boolean getStoreStockToggle() {
        return NyConfig.flag("storeStockToggle", false);
    }

    public int getShopId() {
        return AppConfig.INSTANCE.getShopId();
    }

    public boolean isEnabled(Enum<?> feature) {
        return AppConfig.INSTANCE.isFeatureEnabled(feature);
    }

    public boolean isAppRaterDisabled() {
        return (Boolean) appRaterDisabledDelegate.getValue(this, delegatedProperties[0]);
    }

    public boolean isFeatureOn() {
        return (Boolean) featureOnDelegate.getValue(this, delegatedProperties[1]);
    }

    public boolean shouldRouteToLoginAfterLogout() {
        return (Boolean) routeToLoginAfterLogoutDelegate.getValue(this, delegatedProperties[2]);
    }
}
