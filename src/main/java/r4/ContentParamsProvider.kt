package r4

import android.widget.FrameLayout

/** An activity that lays its content out in the drawer frame with its own parameters. */
interface ContentParamsProvider {
    val contentParams: FrameLayout.LayoutParams
}
