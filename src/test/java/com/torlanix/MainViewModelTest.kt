package com.torlanix

import app.bootstrap.ShowAnnouncement
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J06: over a blocking "close app" announcement no offer or prompt opens (J10 permission, J11 login). */
@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {
    @Test
    fun nothingOpensOverTheCloseAppNotice() {
        val vm = MainViewModel().apply {
            appEnabled = true
            announcementsLoaded = true
            resumeCompleted = true
        }
        var prompts = 0
        vm.permissionEvent.observeForever { prompts++ }
        vm.logoutEvent.observeForever { prompts++ }
        vm.pendingAnnouncement = ShowAnnouncement(105, "This version is no longer supported.")
        vm.markHandled(DialogQueue.DialogType.Announcement)
        vm.postAction(MainViewModel.Action.NotificationPermission)
        vm.postAction(MainViewModel.Action.ForceLogin)
        vm.refresh()
        assertEquals(0, prompts)
    }
}
