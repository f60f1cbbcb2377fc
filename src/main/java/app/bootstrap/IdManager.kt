package app.bootstrap

import config.AppConfig
import main.AppGuidStore

/** The ids the shop's services know this install and its member by. */
class IdManager {

    /** The install's GUID, made on first use. */
    val guid: String
        get() = AppGuidStore().getGuid()

    /** The signed-in member's code (empty when nobody is signed in). */
    val memberCode: String
        get() = AppConfig.INSTANCE.getUserId()
}
