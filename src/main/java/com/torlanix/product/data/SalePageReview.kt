/*
 * Holds one product review and makes it Parcelable so it can travel in a Parcel between Android
 * components. writeToParcel and the nested creator must agree on field order.
 */
package com.torlanix.product.data

import android.os.Parcel
import android.os.Parcelable

data class SalePageReview(
    val userName: String,
    val dateTime: Long,
    val starLevel: Int,
    val skuName: String,
    val content: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes userName, dateTime, starLevel, skuName, then content. createFromParcel reads in
     * exactly this order, so reordering either side shifts every field.
     */
    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(userName)
        out.writeLong(dateTime)
        out.writeInt(starLevel)
        out.writeString(skuName)
        out.writeString(content)
    }

    @Suppress("unused")
    companion object {
        @JvmField
        val CREATOR = SalePageReviewCreator()
    }

    class SalePageReviewCreator : Parcelable.Creator<SalePageReview> {
        /**
         * The !! on each string throws if the parcel holds null at that position. writeToParcel
         * writes these strings from non-null properties.
         */
        override fun createFromParcel(parcel: Parcel): SalePageReview {
            return SalePageReview(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SalePageReview?> {
            return arrayOfNulls(size)
        }
    }
}
