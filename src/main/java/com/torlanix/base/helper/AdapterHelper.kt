package com.torlanix.base.helper

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

/**
 * What the rows of a list need from the screen that shows them: its context, its fragment
 * manager (for dialogs) and its lifecycle. Each is null while the screen is not attached.
 */
interface AdapterHelper {
    fun getContext(): Context?

    fun getFragmentManager(): FragmentManager?

    fun getLifecycleOwner(): LifecycleOwner?
}
