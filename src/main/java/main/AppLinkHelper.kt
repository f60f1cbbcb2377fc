package main

import android.content.Context
import com.torlanix.MainActivity

/** The main screen's handle for opening app links after start-up. */
class AppLinkHelper(val activity: MainActivity) {
    val context: Context get() = activity
}
