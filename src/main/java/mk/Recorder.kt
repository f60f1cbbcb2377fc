package mk

import android.content.Context
import com.google.gson.Gson
import com.torlanix.data.model.brivanor.VipMemberItemData

/** Keeps the member form answer the member zone last loaded on the device, beside its other cached data. */
class Recorder(private val context: Context) {

    fun record(value: VipMemberItemData) {
        context.getSharedPreferences(MEMBER_ZONE_DATA, Context.MODE_PRIVATE).edit()
            .putString(KEY_MEMBER_ITEM, Gson().toJson(value))
            .apply()
    }

    private companion object {
        const val MEMBER_ZONE_DATA = "com.torlanix.brivanor.v2.memberzonedatasaver.memberzonedata"
        const val KEY_MEMBER_ITEM = "com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberitem"
    }
}
