package com.torlanix.thirdpartysdk

import config.AppConfig
import config.NyConfig

/**
 * The Emarsys marketing SDK as the app uses it: on only when the shop's settings name an Emarsys
 * application code. The SDK itself is not part of this build, so the contact it would be told is
 * kept in [contact].
 */
object EmarsysSdk {

    /** The contact field the shop knows its members by in Emarsys; empty when none is set up. */
    @JvmField
    val EMARSYS_CONTACT_FIELD_VALUE_TYPE: String = NyConfig.value("emarsysContactFieldValueType", "")

    /** The member Emarsys was last told about; null for nobody. */
    var contact: String? = null
        private set

    @JvmStatic
    fun isEnabled(): Boolean = NyConfig.value("emarsysApplicationCode", "").isNotBlank()

    /** Tells Emarsys who uses the app: the logged-in member, or nobody when [anonymous]. */
    suspend fun updateContact(anonymous: Boolean) {
        contact = if (anonymous || AppConfig.INSTANCE.memberId <= 0) null else AppConfig.INSTANCE.memberId.toString()
    }
}
