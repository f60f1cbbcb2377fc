package com.torlanix.data.model.customui.screen

import com.torlanix.data.model.customui.screen.page.CustomUIPageWrapper
import com.torlanix.data.model.customui.type.CustomUIScreenType

/**
 * A customizable screen and its pages.
 */
data class CustomUIScreenWrapper(
    val screenType: CustomUIScreenType,
    val apiVersion: String?,
    val pages: List<CustomUIPageWrapper>,
)
