package member;

import android.content.Context;
import android.content.SharedPreferences;

import config.AppConfig;
import preference.PreferenceFactory;
import preference.PreferenceType;

/** The signed-in member as the home page's brand block sees it. */
public class MemberSession {
    private final SharedPreferences preferences;

    public MemberSession(Context context) {
        // The member prefs, where the login and the member zone keep the member type (MemberHelper).
        preferences = PreferenceFactory.get(context, PreferenceType.BrivaNor, false);
    }

    /** The member's access token; empty when nobody is signed in. */
    public String getAccessToken() {
        String token = AppConfig.INSTANCE.getMemberToken();
        return token == null ? "" : token;
    }

    /** The member's id; empty when nobody is signed in. */
    public String getMemberId() {
        int memberId = AppConfig.INSTANCE.getMemberId();
        return memberId > 0 ? String.valueOf(memberId) : "";
    }

    /** True when the member belongs to a store (member type LocationVip). */
    public boolean isVip() {
        return "LocationVip".equalsIgnoreCase(preferences.getString("com.login.member.typedef", ""));
    }
}
