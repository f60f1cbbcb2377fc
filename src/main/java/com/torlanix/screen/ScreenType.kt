package com.torlanix.screen

import com.torlanix.filter.ContentFilter

/**
 * The screens a content screen can be narrowed to; TradesOrder shows the member's orders.
 */
enum class ScreenType : ContentFilter {
    TradesOrder,
}
