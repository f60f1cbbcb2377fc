package snackbar

import com.google.android.material.snackbar.Snackbar
import theme.ThemeManager

/** Gives a snackbar the app's look: its action in the theme colour. */
object SnackbarStyler {
    fun apply(snackbar: Snackbar) {
        snackbar.setActionTextColor(ThemeManager.getInstance().getThemeColor())
    }
}
