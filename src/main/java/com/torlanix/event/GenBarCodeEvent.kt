package com.torlanix.event

import android.graphics.Bitmap

/** A barcode drawn in the background: the text it encodes and its picture (null when it could not be drawn). */
class GenBarCodeEvent(val input: String, val bitmap: Bitmap?)
