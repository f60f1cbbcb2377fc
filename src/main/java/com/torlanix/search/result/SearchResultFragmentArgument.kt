/*
 * Carries the search conditions across a Parcel. writeToParcel and createFromParcel must handle
 * the fields in the same order and with matching read and write types. A new field has to be added
 * at the same position in both, or every later field is read wrongly.
 */
package com.torlanix.search.result

import android.os.Parcel
import android.os.Parcelable

/**
 * What the search results screen searches for: the keyword, its sort order name, and the
 * category, brand, product kind, tag and shipping conditions that narrow it.
 */
class SearchResultFragmentArgument(
    val keyword: String,
    val orderBy: String = "",
    val categoryId: Int? = null,
    val brandCategoryId: Int? = null,
    val brandId: String = "",
    val brandGroupId: String = "",
    val productKind: String = "",
    val selectedTags: List<String> = emptyList(),
    val shippingType: String = "",
    var pageSize: Int = 0,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(keyword)
        dest.writeString(orderBy)
        // writeValue keeps a null id, which writeInt could not, and readValue returns it as null
        // or an Int.
        dest.writeValue(categoryId)
        dest.writeValue(brandCategoryId)
        dest.writeString(brandId)
        dest.writeString(brandGroupId)
        dest.writeString(productKind)
        dest.writeStringList(selectedTags)
        dest.writeString(shippingType)
        // pageSize is mutable, so whatever value it holds when the object is parcelled is the
        // value that gets written.
        dest.writeInt(pageSize)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SearchResultFragmentArgument> {
        /**
         * Every orEmpty turns a null read into an empty string or list, so the rebuilt object
         * never holds null for those fields.
         */
        override fun createFromParcel(source: Parcel): SearchResultFragmentArgument =
            SearchResultFragmentArgument(
                keyword = source.readString().orEmpty(),
                orderBy = source.readString().orEmpty(),
                categoryId = source.readValue(Int::class.java.classLoader) as Int?,
                brandCategoryId = source.readValue(Int::class.java.classLoader) as Int?,
                brandId = source.readString().orEmpty(),
                brandGroupId = source.readString().orEmpty(),
                productKind = source.readString().orEmpty(),
                selectedTags = source.createStringArrayList().orEmpty(),
                shippingType = source.readString().orEmpty(),
                pageSize = source.readInt(),
            )

        /**
         * The slots start null, for the caller to fill.
         */
        override fun newArray(size: Int): Array<SearchResultFragmentArgument?> = arrayOfNulls(size)
    }
}
