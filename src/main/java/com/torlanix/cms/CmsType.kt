package com.torlanix.cms

/**
 * The kinds of CMS page: the shop's main page, a hidden sale page and a custom page, the latter
 * two addressed by their hash code.
 */
enum class CmsType {
    MainPage, HiddenPage, CustomPage
}
