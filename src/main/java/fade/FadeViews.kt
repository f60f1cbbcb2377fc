package fade

import android.view.View

/**
 * Views that fade in as the page scrolls. A view whose background is a plain shape gets the
 * toolbar colour; a null entry stands for views the owner fades itself in [update].
 */
interface FadeViews {
    fun getViews(): List<View?>

    /** [percentage] from 0 (see-through) to 1 (fully shown). */
    fun update(percentage: Float)
}
