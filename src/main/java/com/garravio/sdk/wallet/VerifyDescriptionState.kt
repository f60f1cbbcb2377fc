/*
 * Carries an app name, wallet name, logo URL, color and icon, mapped from JSON through Moshi, with
 * value equality over these five fields only; nothing inherited from BaseItem takes part.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

import app.wallet.ui.BaseItem

class VerifyDescriptionState : BaseItem() {
    @Json(name = "appName")
    val appName: String = ""

    @Json(name = "walletName")
    val walletName: String = ""

    /**
     * Targets the backing field and maps the JSON key logo to logoUrl.
     */
    @field:Json(name = "logo")
    val logoUrl: String = ""

    /**
     * Defaults to a new instance, so equals and hashCode below depend on WalletColor's and
     * WalletIcon's own equals and hashCode.
     */
    @Json(name = "color")
    val color: WalletColor = WalletColor()

    @Json(name = "icon")
    val icon: WalletIcon = WalletIcon()

    override fun hashCode(): Int {
        var result = appName.hashCode()
        result = result * 31 + walletName.hashCode()
        result = result * 31 + logoUrl.hashCode()
        result = result * 31 + color.hashCode()
        result = result * 31 + icon.hashCode()
        return result
    }

    override fun toString(): String {
        return "ThemeData(appName=$appName, walletName=$walletName, logoUrl=$logoUrl, color=$color, icon=$icon)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerifyDescriptionState) return false
        if (appName != other.appName) return false
        if (walletName != other.walletName) return false
        if (logoUrl != other.logoUrl) return false
        if (color != other.color) return false
        if (icon != other.icon) return false
        return true
    }
}
