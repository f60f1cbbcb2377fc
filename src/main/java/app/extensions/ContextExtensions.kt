/*
 * Gives any Context a layoutInflater property, looked up through LayoutInflater.from on each read.
 */
package app.extensions

import android.content.Context
import android.view.LayoutInflater

val Context.layoutInflater: LayoutInflater get() = LayoutInflater.from(this)
