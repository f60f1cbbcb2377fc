package p3

import android.content.Context
import android.content.SharedPreferences

/**
 * The shared preferences file the product page writes the browse record to
 * ("com.torlanix.browse.record": viewed sale page ids, oldest first).
 */
class AppSharedPreferences(context: Context) :
    SharedPreferences by context.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE)
