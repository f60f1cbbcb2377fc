package v3

import android.content.Context
import android.view.LayoutInflater

/**
 * The layout inflater of this context.
 */
fun Context.LayoutInflaterProvider(): LayoutInflater = LayoutInflater.from(this)
