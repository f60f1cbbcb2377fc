package com.torlanix.px

import android.app.Activity

/** Custom CMS pages: a page is shown with the bottom bar when it has a page code. */
class CustomPageHelper(val activity: Activity) {
    fun isValidPage(pageCode: String?): Boolean = !pageCode.isNullOrBlank()
}
