package com.torlanix

import androidx.lifecycle.MutableLiveData
import app.bootstrap.BlurEvent
import app.bootstrap.EmptyViewScopeUpdate
import app.bootstrap.ForceLogoutEvent
import app.bootstrap.LoadingState
import app.bootstrap.PostNotificationEvent
import app.bootstrap.ScreenshotEvent
import app.bootstrap.ShowAnnouncement
import app.bootstrap.ShowCouponPopup
import app.bootstrap.StabilityMarker

/**
 * The main screen's start-up state. Each check (app enabled, announcements, forced logout, coupons,
 * popup ad, permissions) reports here; its dialog is queued and posted on its own stream once the
 * checks that must come first have answered, so a blocking notice never hides behind an offer.
 */
class MainViewModel : DialogStateManager() {

    enum class Action {
        AppDisable,
        ForceLogin,
        NotificationPermission,
        TradesOrder,
    }

    val appDisableEvent = MutableLiveData<StabilityMarker>()
    val announcementEvent = MutableLiveData<ShowAnnouncement>()
    val forceLogoutEvent = MutableLiveData<ForceLogoutEvent>()
    val logoutEvent = MutableLiveData<BlurEvent>()
    val stateEvent = MutableLiveData<ShowCouponPopup>()
    val popupEvent = MutableLiveData<EmptyViewScopeUpdate>()
    val permissionEvent = MutableLiveData<PostNotificationEvent>()
    val vipEvent = MutableLiveData<ScreenshotEvent>()
    val loadingStateEvent = MutableLiveData<LoadingState>()

    val dialogQueue = DialogQueue()

    /** The announcement waiting for its turn; set by AnnouncementDialog. */
    var pendingAnnouncement: ShowAnnouncement? = null

    /** The app-enable status has been received (whatever it said). */
    var appEnabled = false
    var announcementsLoaded = false
    @JvmField
    var settingsLoaded = false
    var popupAdShown = false
    /** The resume's login prompt or coupon check has started and may still add a dialog. */
    var loginPending = false
    var noticeShown = false
    var bannerShown = false
    var resumeCompleted = false
    /** A blocking notice (shop closed, "close app" announcement) is shown: no prompt opens over it. */
    private var blocked = false
    /** An update-required (101) or close-app (105) announcement is still due: offers wait behind it. */
    var noticeBlocking = false
    /** No home tab bar: the main screen shows the home page itself. */
    var fallbackHome = false

    var dialogsReady: Boolean
        get() = shouldResumeDialogs
        set(value) {
            shouldResumeDialogs = value
        }

    fun postAction(action: Action) {
        when (action) {
            Action.AppDisable -> dialogQueue.add(DialogQueue.DialogType.AppDisable)
            Action.ForceLogin -> dialogQueue.add(DialogQueue.DialogType.ForceLogin)
            Action.NotificationPermission -> dialogQueue.add(DialogQueue.DialogType.NotificationPermission)
            // The trades-order reminder came back: reload, as the reminder does on other hosts.
            Action.TradesOrder -> refresh()
        }
    }

    /** A check found a dialog of [type] to show. */
    fun markHandled(type: DialogQueue.DialogType) {
        dialogQueue.add(type)
    }

    fun addViewType(type: MyPointDateItem.ViewType) {
        when (type) {
            MyPointDateItem.ViewType.Ad -> dialogQueue.add(DialogQueue.DialogType.PopupAd)
        }
    }

    fun requestPermission(type: MyPointDateItem.RequestType) {
        when (type) {
            MyPointDateItem.RequestType.ScreenshotDetect -> dialogQueue.add(DialogQueue.DialogType.ScreenshotDetect)
        }
    }

    override fun resumeDueToState(state: ResumeState) {
        when (state) {
            ResumeState.Coupon -> dialogQueue.add(DialogQueue.DialogType.Coupon)
        }
    }

    override fun dialogStatePopout() {
        refresh()
    }

    /** The user went on from a prompt: show what is next. */
    fun proceed() {
        refresh()
    }

    /** Re-evaluates the loading state and posts every queued dialog whose turn has come. */
    fun refresh() {
        loadingStateEvent.value = LoadingState(!(appEnabled && announcementsLoaded && resumeCompleted))
        showPending()
    }

    fun showPending() {
        while (true) {
            val type = dialogQueue.peek() ?: return
            if (!isReady(type)) return
            dialogQueue.remove(type)
            post(type)
        }
    }

    private fun isReady(type: DialogQueue.DialogType): Boolean = when (type) {
        DialogQueue.DialogType.AppDisable -> appEnabled
        DialogQueue.DialogType.Announcement, DialogQueue.DialogType.ForceLogout -> !blocked && appEnabled && announcementsLoaded
        DialogQueue.DialogType.ForceLogin -> !blocked && !noticeBlocking && appEnabled && announcementsLoaded && resumeCompleted
        // Offers and permission requests wait until the coupon check of this resume is done.
        else -> !blocked && !noticeBlocking && appEnabled && announcementsLoaded && resumeCompleted && (dialogsReady || !loginPending)
    }

    private fun post(type: DialogQueue.DialogType) {
        when (type) {
            DialogQueue.DialogType.AppDisable -> {
                blocked = true
                appDisableEvent.value = StabilityMarker()
            }
            DialogQueue.DialogType.Announcement -> pendingAnnouncement?.let {
                pendingAnnouncement = null
                blocked = blocked || it.code == 105
                announcementEvent.value = it
            }
            DialogQueue.DialogType.ForceLogout -> forceLogoutEvent.value = ForceLogoutEvent(forceLogoutMessage ?: "")
            DialogQueue.DialogType.ForceLogin -> logoutEvent.value = BlurEvent()
            DialogQueue.DialogType.Coupon -> DialogStateManager.dialogType?.let {
                stateEvent.value = ShowCouponPopup(it, DialogStateManager.firstDownloadCyteRoNumber, DialogStateManager.coupon)
            }
            DialogQueue.DialogType.PopupAd -> MyPointDateItem.pendingPopupAd?.let {
                if (!bannerShown) {
                    bannerShown = true
                    MyPointDateItem.pendingPopupAd = null
                    popupEvent.value = EmptyViewScopeUpdate(it)
                }
            }
            DialogQueue.DialogType.NotificationPermission -> if (!noticeShown) {
                noticeShown = true
                permissionEvent.value = PostNotificationEvent()
            }
            DialogQueue.DialogType.ScreenshotDetect -> vipEvent.value = ScreenshotEvent()
        }
    }

    companion object {
        /** The message of the forced-logout version that matched; set by MainActivity. */
        var forceLogoutMessage: String? = null
    }
}
