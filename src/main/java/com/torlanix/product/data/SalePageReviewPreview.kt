package com.torlanix.product.data

import android.os.Parcel
import android.os.Parcelable

/**
 * The reviews shown on a product page: whether the shop shows reviews at all, the average rating,
 * how many reviews there are and the first few of them.
 */
data class SalePageReviewPreview(
    val isDisplay: Boolean,
    val averageRating: Double,
    val reviewCount: Int,
    val reviewList: List<SalePageReview>
) : Parcelable {

    val isEnabled: Boolean
        get() = isDisplay

    val rating: Double
        get() = averageRating

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isDisplay) 1 else 0)
        out.writeDouble(averageRating)
        out.writeInt(reviewCount)
        out.writeTypedList(reviewList)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SalePageReviewPreview> {
            override fun createFromParcel(parcel: Parcel): SalePageReviewPreview = SalePageReviewPreview(
                parcel.readInt() == 1,
                parcel.readDouble(),
                parcel.readInt(),
                parcel.createTypedArrayList(SalePageReview.CREATOR).orEmpty()
            )

            override fun newArray(size: Int): Array<SalePageReviewPreview?> = arrayOfNulls(size)
        }
    }
}
