/*
 * Carries a product category's id, name and title and makes them Parcelable by hand. writeToParcel
 * writes id, name and title, and CREATOR reads them back in that same order, so a new field must
 * be added to both at the same position.
 */
package com.torlanix.data.bffmodel.salepage

import android.os.Parcel
import android.os.Parcelable

/**
 * A category a product belongs to.
 */
data class RelatedCategory(val id: Int, val name: String?, val title: String?) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RelatedCategory> {
            override fun createFromParcel(source: Parcel) = RelatedCategory(source.readInt(), source.readString(), source.readString())

            override fun newArray(size: Int): Array<RelatedCategory?> = arrayOfNulls(size)
        }
    }
}
