/*
 * Decides whether a popup ad received by this observer should be queued as an ad item on the main
 * activity's view model. It uses the ad's update timestamp and a per-day display count kept in
 * PopupAdPreferences. It then always asks the view model to show pending items, whether or not the
 * ad was queued.
 */
package com.torlanix

import com.torlanix.popupad.PopupAdWrapper
import common.ResultObserver
import preferences.PopupAdPreferences
import date.DateUtils

class PopupAdObserver(val activity: MainActivity) : ResultObserver() {

    override fun onNext(value: Any) {
        val popUpAd = value as PopupAdWrapper
        // Set before any checks, so the flag is true even when the ad is rejected below.
        activity.viewModel.popupAdShown = true
        // 已經有設定在 sharedPreference 則不在顯示
        val isPopUpAd = activity.popupAd?.isVisible ?: false
        val popUpAdPreference = PopupAdPreferences.getInstance(activity)
        // Because of short-circuiting, the run block and its count resets happen only when no
        // popup is visible and the ad has an image URL.
        val isDisplayValid = !isPopUpAd && popUpAd.imageUrl.isNotEmpty() && run {
            val timestamp = popUpAdPreference.updateTimestamp
            // A changed timestamp means the ad itself changed, so the daily count restarts from
            // displayFrequencyPerDay and the ad is shown at once.
            if (timestamp != popUpAd.updateTimestamp) {
                // 時間有更新就顯示
                popUpAdPreference.resetDisplayCount(popUpAd.displayFrequencyPerDay)
                true
            } else {
                // A stored 0 is taken as "never shown" and passed on as null.
                val lastShowDate = popUpAdPreference.getSharedPreferences().getLong(
                    "com.torlanix.shareprefs.popup.ad.last.show.time",
                    0L
                ).let { if (it != 0L) it else null }
                // 跨日
                if (DateUtils.isNewDay(lastShowDate)) {
                    popUpAdPreference.resetDisplayCount(popUpAd.displayFrequencyPerDay)
                    true
                } else {
                    // Same ad on the same day: shown only while count remains; nothing here
                    // decrements it.
                    popUpAdPreference.remainingDisplayCount > 0
                }
            }
        }
        if (isDisplayValid) {
            MyPointDateItem.pendingPopupAd = popUpAd
            activity.viewModel.addViewType(MyPointDateItem.ViewType.Ad)
        }

        activity.viewModel.showPending()
    }

    override fun onError(e: Throwable) {
    }
}
