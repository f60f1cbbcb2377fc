package com.torlanix.base.helper

import android.content.Context
import activityref.ActivityReference

/** The context of a screen held by reference, or null once the screen has closed. */
class ContextHelper(private val reference: ActivityReference) {
    val context: Context? get() = reference.activity
}
