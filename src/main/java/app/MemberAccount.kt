package app

import android.content.Context
import android.content.SharedPreferences

/**
 * The signed-in member as stored in the shared preferences; memberId is -1 when nobody is signed
 * in.
 */
class MemberAccount(private val preferences: SharedPreferences =
    AppControl.context.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE)) {

    fun memberId(): Long = preferences.getLong(KEY_MEMBER_ID, -1L)

    /** The id the crash and analytics reports know the member by. */
    fun userId(): String = memberId().toString()

    fun userProperties(): Map<String, String> = mapOf(
        "is_member" to (memberId() != -1L).toString(),
        "member_tier" to (preferences.getString(KEY_MEMBER_TIER, null) ?: "")
    )

    companion object {
        const val KEY_MEMBER_ID = "com.torlanix.member.id"
        const val KEY_MEMBER_TIER = "com.torlanix.member.tier"
    }
}
