package member;

import android.content.Context;
import android.content.SharedPreferences;

import config.AppConfig;
import prefs.GlobalPreferences;

/** The signed-in member as the home page's brand block sees it. */
public class MemberSession {
    private final SharedPreferences preferences;

    public MemberSession(Context context) {
        preferences = GlobalPreferences.getPreferences(context);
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
