/*
 * Loads the member's invite code, then that code's campaign detail, and publishes both through
 * LiveData for the page. The campaign row prefers the detail's fields and falls back to the
 * promo's own. Each of the three outcomes (no code, success, failure) sets contentVisible and
 * skuList to the same value, true only with a code, and finally clears isLoading. Since
 * fetchInviteCode assigns LiveData.value, it must run on the main thread.
 */
package invitecodeui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.api.WebApiClient
import app.invitecode.RelatedCategoryItem
import com.torlanix.data.model.gson.TorlanixDate
import config.AppConfig
import crash.CrashReporter
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * The invite code page: the member's code and the campaign it belongs to. Without a code the
 * page shows its empty state.
 */
class ReminderState : ViewModel() {

    val isLoading = MutableLiveData(false)
    val progressVisibility: LiveData<Boolean> = isLoading.map { it == true }

    val inviteCode = MutableLiveData<String?>()
    val inviteEvent = MutableLiveData<RelatedCategoryItem?>()

    /** Whether the code can be copied and shared. */
    val skuList = MutableLiveData<Boolean>()
    val contentVisible = MutableLiveData<Boolean>()

    suspend fun fetchInviteCode(reportError: Boolean) {
        try {
            val shopId = AppConfig.INSTANCE.getShopId().toLong()
            val promo = WebApiClient.getInvitePromoCode(shopId, AppConfig.INSTANCE.getMemberId().toLong()).data
            val code = promo?.InviteCode
            // No response or an empty code skips the detail call and shows the empty state.
            if (promo == null || code.isNullOrEmpty()) {
                contentVisible.value = false
                skuList.value = false
                return
            }
            val detail = WebApiClient.getInvitePromoCodeDetail(shopId, promo.CustomId).data
            inviteCode.value = code
            inviteEvent.value = RelatedCategoryItem(
                title = period(detail?.StartDateTime ?: promo.StartDateTime, detail?.EndDateTime ?: promo.EndDateTime),
                missionText = detail?.Title ?: promo.Title,
                rules = lines(detail?.Rule),
                rewardText = promo.Title,
                rewards = lines(detail?.Description ?: promo.Description),
                promotionEngineId = promo.CustomId,
            )
            contentVisible.value = true
            skuList.value = true
        } catch (e: Exception) {
            // Any failure, reported or not, also ends in the empty state.
            if (reportError) CrashReporter.report(e)
            contentVisible.value = false
            skuList.value = false
        } finally {
            isLoading.value = false
        }
    }

    /**
     * Splits into lines, trims each one and drops blank ones; null gives an empty list.
     */
    private fun lines(text: String?): List<String?> =
        text?.lines()?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()

    /**
     * Missing ends are dropped: two dates join as "start - end", one date shows alone, and none
     * gives an empty string.
     */
    private fun period(start: TorlanixDate?, end: TorlanixDate?): String =
        listOfNotNull(start?.let(::format), end?.let(::format)).joinToString(" - ")

    private fun format(date: TorlanixDate): String =
        SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).apply {
            // The zone id is GMT followed by the date's own timezone, so each date prints as the
            // wall time of its own zone.
            timeZone = TimeZone.getTimeZone("GMT" + date.timezone)
        }.format(date.timeLong)
}
