package core

import android.content.Context
import app.bootstrap.AppContext
import com.google.gson.Gson
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import config.AppConfig

/** The signed-in member's id and member code, as the member data screen sends them. */
class LoginMemberInfo {

    /** 0 when nobody is signed in. */
    fun getMemberId(): Long = AppConfig.INSTANCE.getMemberId().toLong()

    /**
     * The member code of the last VIP data the member zone kept; null before the member zone has
     * loaded it.
     */
    fun getMemberCode(): String? {
        val json = AppContext.context.getSharedPreferences(MEMBER_ZONE_DATA, Context.MODE_PRIVATE)
            .getString(KEY_VIP_MEMBER_DATA_ROOT, null) ?: return null
        val root = runCatching { Gson().fromJson(json, VipMemberDataRoot::class.java) }.getOrNull()
        return root?.datum?.vipMember?.MemberCode
    }

    private companion object {
        const val MEMBER_ZONE_DATA = "com.torlanix.brivanor.v2.memberzonedatasaver.memberzonedata"
        const val KEY_VIP_MEMBER_DATA_ROOT = "com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdataroot"
    }
}
