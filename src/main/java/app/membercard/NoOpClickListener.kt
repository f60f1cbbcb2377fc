package app.membercard

import android.view.View

/** Takes a tap so it does not reach the row behind, and does nothing with it. */
object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View) = Unit
}
