package fragment

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** The fragment a screen shows in [containerId], or null. */
fun findFragment(activity: Activity, containerId: Int): Fragment? =
    (activity as? FragmentActivity)?.supportFragmentManager?.findFragmentById(containerId)

/** The tag of the fragment a screen shows in [containerId], or null. */
fun findFragmentTag(activity: Activity, containerId: Int): String? = findFragment(activity, containerId)?.tag
