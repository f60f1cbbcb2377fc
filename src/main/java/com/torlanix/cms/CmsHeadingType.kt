package com.torlanix.cms

/**
 * The heading levels of a CMS module title; value is how a title's text style names it.
 */
enum class CmsHeadingType(val value: String) {
    H1("h1"), H2("h2"), H3("h3")
}
