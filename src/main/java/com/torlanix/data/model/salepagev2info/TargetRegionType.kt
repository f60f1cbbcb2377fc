package com.torlanix.data.model.salepagev2info

/**
 * Where a promotion applies: everywhere or only in some country regions.
 */
enum class TargetRegionType {
    All, CountryRegion, Unknown;

    companion object {
        @JvmStatic
        fun from(name: String?): TargetRegionType = values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: Unknown
    }
}
