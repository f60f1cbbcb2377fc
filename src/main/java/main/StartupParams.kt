package main

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import com.torlanix.MainActivity
import prefs.GlobalPreferences
import java.lang.ref.WeakReference

/**
 * What the main screen's launch check works with: the activity (weakly held) and, once a check
 * has routed the launch somewhere, the preferences the routing result is written to.
 */
class StartupParams(private val reference: WeakReference<MainActivity>) {
    class Value(val prefs: SharedPreferences)

    val valueLiveData = MutableLiveData<Value>()

    val activity: MainActivity?
        get() = reference.get()

    /** A check calls this after it opened the launch's destination. */
    fun routed() {
        activity?.let { valueLiveData.value = Value(GlobalPreferences.getPreferences(it)) }
    }
}
