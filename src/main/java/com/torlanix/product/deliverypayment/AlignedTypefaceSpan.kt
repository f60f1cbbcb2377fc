package com.torlanix.product.deliverypayment

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.style.ReplacementSpan

/**
 * Draws [text] (an icon-font glyph) in [typeface], centred on a line [lineHeight] pixels high, so
 * an icon following a text sits in the middle of that text's line.
 */
class AlignedTypefaceSpan(
    private val text: String,
    private val typeface: Typeface,
    private val lineHeight: Int,
) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val iconPaint = Paint(paint).apply { typeface = this@AlignedTypefaceSpan.typeface }
        return Math.round(iconPaint.measureText(this.text))
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val iconPaint = Paint(paint).apply { typeface = this@AlignedTypefaceSpan.typeface }
        val lineTop = if (lineHeight > 0) (top + bottom - lineHeight) / 2f else top.toFloat()
        val height = if (lineHeight > 0) lineHeight.toFloat() else (bottom - top).toFloat()
        val baseline = lineTop + (height - (iconPaint.descent() + iconPaint.ascent())) / 2f
        canvas.drawText(this.text, x, baseline, iconPaint)
    }
}
