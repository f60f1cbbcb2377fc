/*
 * Store record that can travel between Android components as a Parcelable. writeToParcel and
 * RetailStoreWrapperCreator must handle the fields in the same order, with each Boolean stored as
 * an Int.
 */
package com.torlanix.px.selectstore.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred

/**
 * isSelected and distance are vars, so they can change after creation while still counting in
 * equals, hashCode and the parcel.
 */
@StabilityInferred(parameters = 0)
data class RetailStoreWrapper(
    val id: Int,
    val latitude: Double,
    val longitude: Double,
    val name: String,
    val cityName: String,
    val address: String,
    val pickupTime: String,
    val weekdayOpenTime: String,
    val weekendOpenTime: String,
    val isFullOrder: Boolean = false,
    val isRetailStoreEnable: Boolean = false,
    var isSelected: Boolean = false,
    var distance: Int = 0
) : Parcelable {
    /**
     * The write order here must match createFromParcel exactly; changing the order or adding a
     * field on one side only would misalign every read after it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeDouble(latitude)
        out.writeDouble(longitude)
        out.writeString(name)
        out.writeString(cityName)
        out.writeString(address)
        out.writeString(pickupTime)
        out.writeString(weekdayOpenTime)
        out.writeString(weekendOpenTime)
        // Booleans go out as 1 or 0 and come back true for any non-zero Int.
        out.writeInt(if (isFullOrder) 1 else 0)
        out.writeInt(if (isRetailStoreEnable) 1 else 0)
        out.writeInt(if (isSelected) 1 else 0)
        out.writeInt(distance)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RetailStoreWrapper> =
            RetailStoreWrapperCreator()
    }

    class RetailStoreWrapperCreator : Parcelable.Creator<RetailStoreWrapper> {
        /**
         * Each string read is asserted non-null with !!, so a null in those slots throws;
         * writeToParcel writes them from non-null properties.
         */
        override fun createFromParcel(parcel: Parcel): RetailStoreWrapper = RetailStoreWrapper(
            id = parcel.readInt(),
            latitude = parcel.readDouble(),
            longitude = parcel.readDouble(),
            name = parcel.readString()!!,
            cityName = parcel.readString()!!,
            address = parcel.readString()!!,
            pickupTime = parcel.readString()!!,
            weekdayOpenTime = parcel.readString()!!,
            weekendOpenTime = parcel.readString()!!,
            isFullOrder = parcel.readInt() != 0,
            isRetailStoreEnable = parcel.readInt() != 0,
            isSelected = parcel.readInt() != 0,
            distance = parcel.readInt()
        )

        /**
         * Returns a typed array for the framework whose slots all start as null.
         */
        override fun newArray(size: Int): Array<RetailStoreWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
