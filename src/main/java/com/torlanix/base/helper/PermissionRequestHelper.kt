/*
 * request reports onStart, then finishes at once or adds a RequestFragment, directly or through
 * the function given to onRationale. The fragment launches the system dialog on first creation,
 * and its result handler reports the outcome, calls onDismiss and removes the fragment. The
 * callback lives only in a fragment field, so a result delivered to a recreated fragment reports
 * nothing, though the fragment still removes itself.
 */
package com.torlanix.base.helper

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import permission.PermissionResult

/**
 * Asks one runtime permission through a headless fragment and reports each step to a [Callback].
 * A permission the SDK does not need, or one already held, completes at once.
 */
object PermissionRequestHelper {

    @JvmField
    val NOTIFICATION = PermissionType.notification

    interface Callback {
        fun onStart()
        fun onComplete()
        fun onFailure(result: PermissionResult)
        /** The system wants an explanation first; [performRequest] asks afterwards. */
        fun onRationale(performRequest: Function0<Unit>)
        /** The system will not ask again; [onAllow] opens the app's settings page instead. */
        fun onSkip(onAllow: Function0<Unit>)
        fun onDismiss()
    }

    /**
     * Example: notification on SDK 32, below TIRAMISU, is true without a check.
     */
    @JvmStatic
    fun hasPermission(context: Context, type: PermissionType): Boolean =
        Build.VERSION.SDK_INT < type.minSdk ||
            ContextCompat.checkSelfPermission(context, type.permission) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun request(activity: FragmentActivity, callback: Callback, type: PermissionType) {
        callback.onStart()
        // A held permission ends with onComplete then onDismiss, the same pair a granted dialog
        // answer produces.
        if (hasPermission(activity, type)) {
            callback.onComplete()
            callback.onDismiss()
            return
        }
        val launch = {
            RequestFragment.start(activity, type, callback)
            Unit
        }
        // The system asks for a rationale after an earlier denial that did not turn off asking.
        if (activity.shouldShowRequestPermissionRationale(type.permission)) {
            callback.onRationale(launch)
        } else {
            launch()
        }
    }

    /** Requests the permission once it is attached, reports the answer and removes itself. */
    class RequestFragment : Fragment() {
        private var callback: Callback? = null

        /**
         * Registered at construction, since the Activity Result API needs registration before the
         * fragment is created.
         */
        private val launcher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            val activity = activity
            // Read from arguments, which survive recreation, unlike callback.
            val permission = requireArguments().getString(ARG_PERMISSION).orEmpty()
            val answer = callback
            if (answer != null && activity != null) {
                if (granted) {
                    answer.onComplete()
                } else {
                    // A denial that still leaves a rationale gives onFailure only; one after which
                    // the system will not ask again also gives onSkip.
                    val never = !activity.shouldShowRequestPermissionRationale(permission)
                    answer.onFailure(PermissionResult(permission, false, never))
                    if (never) {
                        answer.onSkip {
                            activity.startActivity(
                                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                            )
                            Unit
                        }
                    }
                }
                answer.onDismiss()
            }
            // Removed whether or not a callback was present; state loss is allowed because the
            // result may arrive after the activity saved its state.
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // A recreated fragment does not launch again; the pending result returns through
            // launcher.
            if (savedInstanceState == null) {
                launcher.launch(requireArguments().getString(ARG_PERMISSION))
            }
        }

        companion object {
            private const val ARG_PERMISSION = "permission"
            private const val TAG = "PermissionRequestHelper"

            fun start(activity: FragmentActivity, type: PermissionType, callback: Callback) {
                val fragment = RequestFragment()
                fragment.arguments = Bundle().apply { putString(ARG_PERMISSION, type.permission) }
                fragment.callback = callback
                activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss()
            }
        }
    }
}
