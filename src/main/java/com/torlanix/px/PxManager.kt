package com.torlanix.px

import android.content.Context
import config.NyConfig

/**
 * The retail (PX) settings of the shop: which kind of page each CMS page hash code is. The build
 * setting "pxPages" lists them as "hashCode:PageType" pairs separated by ';'.
 */
class PxManager(private val context: Context) {

    class Page(val pageHashCode: String, val pageType: String)

    class Setting(private val pages: List<Page>) {
        fun getPages(): List<Page> = pages
    }

    enum class PageType(val value: Int) {
        UnKnown(0), MainPage(1), HiddenPage(2), CustomPage(3);

        companion object {
            /**
             * UnKnown for a name that is no page type.
             */
            @JvmStatic
            fun from(name: String?): PageType = values().firstOrNull { it.name.equals(name?.trim(), ignoreCase = true) } ?: UnKnown
        }
    }

    fun getSetting(): Setting = Setting(
        NyConfig.value("pxPages", "").split(';').mapNotNull { entry ->
            val parts = entry.split(':')
            if (parts.size == 2 && parts[0].isNotBlank()) Page(parts[0].trim(), parts[1].trim()) else null
        }
    )
}
