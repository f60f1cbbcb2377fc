/*
 * Holds one pop-up ad's fields and writes its Parcelable code by hand, so it can travel in a
 * Bundle, as PopupAd's arguments do. writeToParcel and createFromParcel must handle the same
 * fields in the same order and with the same types. The defaults are empty strings, zeros and a
 * daily display frequency of 1.
 */
package com.torlanix.popupad

import android.os.Parcel
import android.os.Parcelable

data class PopupAdWrapper(
    val itemKey: String = "",
    val title: String = "",
    val imageUrl: String = "",
    val linkUrl: String = "",
    val adsCloseType: String = "",
    val countdownSeconds: Int = 0,
    val width: Int = 0,
    val height: Int = 0,
    val updateTimestamp: String = "",
    val displayFrequencyPerDay: Int = 1
) : Parcelable {

    /**
     * The order written here is the order createFromParcel reads in; any added field must be
     * changed in both places.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(itemKey)
        writeString(title)
        writeString(imageUrl)
        writeString(linkUrl)
        writeString(adsCloseType)
        writeInt(countdownSeconds)
        writeInt(width)
        writeInt(height)
        writeString(updateTimestamp)
        writeInt(displayFrequencyPerDay)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PopupAdWrapper> {
        override fun createFromParcel(parcel: Parcel): PopupAdWrapper {
            // Fields are read by position: five strings, three ints, one string, one int. The !!
            // throws if a string was read back as null.
            return PopupAdWrapper(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PopupAdWrapper?> {
            // Parcel fills these slots as it reads the array.
            return arrayOfNulls(size)
        }
    }
}
