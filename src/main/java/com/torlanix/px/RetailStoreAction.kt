package com.torlanix.px

/** What the retail store picker does once the shopper has chosen a store. */
object RetailStoreAction {

    enum class Type(val value: Int) {
        /** Goes back to the page that opened the picker. */
        Back(0),
    }
}
