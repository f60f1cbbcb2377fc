package network

import com.google.gson.Gson
import com.torlanix.base.api.TorlaNixApiClientV2

/** The JSON reader and writer the app's server clients use. */
object GsonHolder {
    @JvmField
    val gson: Gson = TorlaNixApiClientV2.gson
}
