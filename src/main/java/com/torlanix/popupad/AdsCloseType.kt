package com.torlanix.popupad

/** How a popup ad closes: by the close button only, or by itself after its countdown. */
enum class AdsCloseType(val value: String) {
    Manual("Manual"),
    CountDown("CountDown");

    companion object {
        @JvmStatic
        fun from(value: String?): AdsCloseType? = values().firstOrNull { it.value.equals(value, ignoreCase = true) }
    }
}
