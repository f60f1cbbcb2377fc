/*
 * Holds a membership card's title, image URL, default flag and online-issued flag, read from JSON
 * through Moshi @Json names, with value equality over all four fields.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

import app.wallet.ui.WalletDependencyMarker

class MembershipCardData: WalletDependencyMarker {
    @Json(name = "title")
    val title: String =""

    @Json(name = "imageUrl")
    val imageUrl: String = ""

    @Json(name = "isDefault")
    val isDefault: Boolean = false

    @Json(name = "isOnlineIssued")
    val isOnlineIssued: Boolean = false

    /**
     * Combines the four fields in declaration order with multiplier 31, booleans as 1 or 0,
     * matching the fields equals compares so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = result * 31 + imageUrl.hashCode()
        result = result * 31 + (if (isDefault) 1 else 0)
        result = result * 31 + (if (isOnlineIssued) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "MembershipCardBundleData(title=$title, imageUrl=$imageUrl, isDefault=$isDefault, isOnlineIssued=$isOnlineIssued)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MembershipCardData) return false
        if (title != other.title) return false
        if (imageUrl != other.imageUrl) return false
        if (isDefault != other.isDefault) return false
        return isOnlineIssued == other.isOnlineIssued
    }

}
