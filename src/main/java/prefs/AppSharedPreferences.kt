package prefs

import android.content.Context
import android.content.SharedPreferences

/** The app's default preferences (upgrade and permission bookkeeping), as a SharedPreferences. */
class AppSharedPreferences(context: Context) :
    SharedPreferences by context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
