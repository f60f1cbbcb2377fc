package com.torlanix.screen

import com.torlanix.filter.ContentFilter

/**
 * The screens a content screen can be narrowed to: the content filter, as the reminder names it.
 */
typealias ScreenType = ContentFilter
