/*
 * Shows a header of informational text with a button that asks for notification permission, and
 * the button is visible only while notifications count as disabled. On API 28 and above,
 * construction looks up the id of the notification channel whose name matches a string resource.
 * Callers add text with appendInfo and can set a flag asking for the button to be rechecked. While
 * that flag is set, onResume re-evaluates the button every time the lifecycle resumes, so changes
 * made in system settings are picked up.
 */
package com.torlanix.trace.view

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleOwner
import com.torlanix.base.mvvm.customview.LifecycleLinearLayout
import theme.ThemeManager
import app.bootstrap.IdRes2
import app.bootstrap.LayoutResources
import app.bootstrap.StringRes2
import clicklisteners.ClickHandler
import viewfinder.ViewFinder

class InfoHeaderView @JvmOverloads constructor(
    val mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LifecycleLinearLayout(mContext, null) {

    // The passed attributes are not kept; the view is built from its layout only
    val attr: AttributeSet? = null

    private val rootLayout: View = LayoutInflater.from(context)
        .inflate(LayoutResources.viewholder_trace_notification_header, this, true)

    private val informationText by ViewFinder.bindView<TextView>(rootLayout, IdRes2.notification_information)
    private val notificationButton by ViewFinder.bindView<TextView>(rootLayout, IdRes2.button_notification_permission)

    var channelId: String? = null
        private set

    private var needsButtonRefresh = false

    init {
        ThemeManager.getInstance().applyButtonTheme(notificationButton)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Stays null below API 28, or when no channel's name matches the string.
            channelId = NotificationManagerCompat.from(context).notificationChannels.find {
                it.name == mContext.getString(StringRes2.channel_name)
            }?.id
        }
    }

    fun appendInfo(
        infoString: List<SpannableString>,
        needButtonRefresh: Boolean = false
    ) {
        val text = informationText.text
        // Text is appended only while the view is still blank, so repeated calls do not duplicate
        // content and any later lists are ignored.
        if (text.isBlank()) {
            infoString.forEach {
                informationText.append(it)
            }
        }
        // Overwritten on every call, so a later call with false stops the refreshes in onResume.
        needsButtonRefresh = needButtonRefresh
        if (needsButtonRefresh) {
            updateNotificationButton()
        }
    }

    fun updateNotificationButton() {
        notificationButton.visibility = if (isNotificationEnable) {
            GONE
        } else {
            // The click listener is set again each time the button becomes visible, and it is
            // given this view.
            notificationButton.setOnClickListener(ClickHandler(this))
            VISIBLE
        }
    }

    /**
     * On API 28+, app notifications turned off or a matching channel set to IMPORTANCE_NONE counts
     * as off; otherwise a missing channel counts as enabled, and no context counts as enabled.
     */
    private val isNotificationEnable: Boolean
        get() = context?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                NotificationManagerCompat.from(it).areNotificationsEnabled() && !(
                    NotificationManagerCompat.from(it).notificationChannels.find {
                        it.name == mContext.getString(
                            StringRes2.channel_name
                        )
                    }?.importance == NotificationManager.IMPORTANCE_NONE
                    )
            } else {
                NotificationManagerCompat.from(it).areNotificationsEnabled()
            }
        } ?: true

    override fun onResume(owner: LifecycleOwner) {
        if (needsButtonRefresh) {
            updateNotificationButton()
        }
        super.onResume(owner)
    }
}
