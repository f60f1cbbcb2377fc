package app.settings

import config.AppConfig

/** The app's shop and member, as the member zone's LINE steps read them. */
object AppSettingsInstance {
    /** The id of the shop the app serves, which the member's LINE binding belongs to. */
    val countryId: Int get() = AppConfig.INSTANCE.getShopId()

    fun isLoggedIn(): Boolean = AppConfig.INSTANCE.getMemberId() > 0
}
