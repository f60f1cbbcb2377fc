package sg

/** A bulleted text row, such as one selling point. */
class DottedTextItem(@JvmField val text: String)
