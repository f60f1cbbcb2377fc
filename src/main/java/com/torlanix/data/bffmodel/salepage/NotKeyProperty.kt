package com.torlanix.data.bffmodel.salepage

import android.os.Parcel
import android.os.Parcelable

/**
 * A product property shown as text (name and value), not one that picks a SKU.
 */
data class NotKeyProperty(val name: String?, val value: String?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<NotKeyProperty> {
        override fun createFromParcel(source: Parcel): NotKeyProperty = NotKeyProperty(source.readString(), source.readString())

        override fun newArray(size: Int): Array<NotKeyProperty?> = arrayOfNulls(size)
    }
}
