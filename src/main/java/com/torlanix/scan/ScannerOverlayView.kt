package com.torlanix.scan

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The view laid over the camera preview while scanning. */
class ScannerOverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
