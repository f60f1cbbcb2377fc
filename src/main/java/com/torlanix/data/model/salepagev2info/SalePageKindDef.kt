package com.torlanix.data.model.salepagev2info

/**
 * A sale page's kind: a normal page, or a hidden page opened by its code.
 */
enum class SalePageKindDef {
    Normal, Hidden, Unknown;

    companion object {
        @JvmStatic
        fun from(name: String?): SalePageKindDef = values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: Unknown
    }
}
