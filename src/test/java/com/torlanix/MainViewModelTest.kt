/*
 * Drives MainViewModel directly with no activity. Each test sets the readiness flags, attaches
 * forever observers to the LiveData events it counts, and queues a pending announcement and
 * actions. It reads the outcome only after refresh. In both tests the pending announcement is set
 * and its dialog marked handled before the actions are posted.
 */
package com.torlanix

import app.bootstrap.ShowAnnouncement
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J06: over a blocking "close app" announcement no offer or prompt opens (J10 permission, J11 login); a notice shows
 * while offers wait for an update-required or close-app notice still to come; a closed shop holds back the notices.
 */
@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {
    @Test
    fun nothingOpensOverTheCloseAppNotice() {
        // All three readiness flags start true, so what varies between the tests is the queued
        // announcement, the actions and noticeBlocking.
        val vm = MainViewModel().apply {
            appEnabled = true
            announcementsLoaded = true
            resumeCompleted = true
        }
        var prompts = 0
        // observeForever needs no lifecycle owner, and each event delivered to either observer
        // adds one to prompts.
        vm.permissionEvent.observeForever { prompts++ }
        vm.logoutEvent.observeForever { prompts++ }
        vm.pendingAnnouncement = ShowAnnouncement(105, "This version is no longer supported.")
        vm.markHandled(DialogQueue.DialogType.Announcement)
        vm.postAction(MainViewModel.Action.NotificationPermission)
        vm.postAction(MainViewModel.Action.ForceLogin)
        vm.refresh()
        // Zero means neither the permission prompt nor the forced logout came through while
        // announcement 105 was pending.
        assertEquals(0, prompts)
    }

    @Test
    fun offersWaitBehindANoticeToComeAndNoticesBehindAClosedShop() {
        val vm = MainViewModel().apply {
            appEnabled = true
            announcementsLoaded = true
            resumeCompleted = true
            noticeBlocking = true
        }
        val shown = mutableListOf<String>()
        vm.announcementEvent.observeForever { shown += "notice ${it.code}" }
        vm.permissionEvent.observeForever { shown += "prompt" }
        vm.appDisableEvent.observeForever { shown += "shop closed" }
        vm.pendingAnnouncement = ShowAnnouncement(201, "New spring teas arrive every Friday.")
        vm.markHandled(DialogQueue.DialogType.Announcement)
        vm.postAction(MainViewModel.Action.NotificationPermission)
        vm.refresh()
        // With noticeBlocking true, only notice 201 comes through and the permission prompt stays
        // held back.
        assertEquals(listOf("notice 201"), shown)

        vm.noticeBlocking = false
        // AppDisable is posted before announcement 105 is queued; the list then gains only "shop
        // closed", so notice 105 is never shown.
        vm.postAction(MainViewModel.Action.AppDisable)
        vm.pendingAnnouncement = ShowAnnouncement(105, "This version is no longer supported.")
        vm.markHandled(DialogQueue.DialogType.Announcement)
        vm.refresh()
        assertEquals(listOf("notice 201", "shop closed"), shown)
    }
}
