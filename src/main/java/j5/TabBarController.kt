package j5

import android.view.View

/**
 * Slides a tab bar of [height] pixels up out of sight as a list scrolls down and back as it
 * scrolls up; scrolls shorter than [touchSlop] pixels are ignored.
 */
class TabBarController(
    private val tabBar: View,
    val height: Int,
    private val touchSlop: Int,
) {
    /** How far the bar is moved up: 0 when fully shown, -height when hidden. */
    var offsetTop: Int = 0
        private set

    fun onScrolled(dy: Int) {
        if (dy in -touchSlop..touchSlop) return
        offsetTop = (offsetTop - dy).coerceIn(-height, 0)
        tabBar.translationY = offsetTop.toFloat()
    }

    fun show() {
        offsetTop = 0
        tabBar.translationY = 0f
    }
}
