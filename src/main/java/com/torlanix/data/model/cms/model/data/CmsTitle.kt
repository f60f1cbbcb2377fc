/*
 * Holds a module's title text, style, spacing and visibility flags, and offers two ways to make
 * one: the data class constructor, which can set every flag, or the nested Builder, which collects
 * values step by step.
 */
package com.torlanix.data.model.cms.model.data

/**
 * A module's title: its text and style; a built-in title is drawn by the module itself.
 */
data class CmsTitle(
    val title: String? = null,
    val textStyle: TextStyle? = null,
    val cmsSpaceInfo: CmsSpaceInfo? = null,
    val isHide: Boolean = false,
    val turnOn: Boolean = false,
    val buildIn: Boolean = false,
) {
    data class TextStyle(val heading: String? = null, val color: String? = null, val align: String? = null)

    fun isTurnOn(): Boolean = turnOn

    fun isBuildIn(): Boolean = buildIn

    /**
     * A title with no text to show.
     */
    fun isEmpty(): Boolean = title.isNullOrEmpty()

    /**
     * Collects title values; each setter stores its value and returns this same builder so calls
     * chain, and nothing becomes a CmsTitle until build.
     */
    class Builder {
        private var title: String? = null
        private var textStyle: TextStyle? = null
        private var cmsSpaceInfo: CmsSpaceInfo? = null
        private var isHide = false
        private var isTurnOn = false

        fun title(title: String?) = apply { this.title = title }
        fun textStyle(textStyle: TextStyle?) = apply { this.textStyle = textStyle }
        fun cmsSpaceInfo(cmsSpaceInfo: CmsSpaceInfo?) = apply { this.cmsSpaceInfo = cmsSpaceInfo }
        fun isHide(isHide: Boolean) = apply { this.isHide = isHide }
        fun isTurnOn(isTurnOn: Boolean) = apply { this.isTurnOn = isTurnOn }

        // Arguments are positional, so isTurnOn lands in turnOn; buildIn is not passed, so every
        // built title keeps buildIn false.
        fun build(): CmsTitle = CmsTitle(title, textStyle, cmsSpaceInfo, isHide, isTurnOn)
    }
}
