package member

import android.content.Context

/** The signed-in member's settings kept on the device. */
class MemberPreference(context: Context?) {

    private val preferences = context?.applicationContext
        ?.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE)

    /** The member's code, empty when nobody is signed in. */
    fun getMemberCode(): String = preferences?.getString("com.torlanix.member.code", null).orEmpty()
}
