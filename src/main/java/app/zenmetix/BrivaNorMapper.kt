/*
 * Turns member zone API responses into values the screen uses: a yes or no for the present button,
 * menu entries for VIP display links, an https form of a link, and a check on the stored CRM tier
 * data. Each method reads only its arguments, or the wrapped BrivaNorData and the CRM switch, and
 * writes no state. The calls can therefore come in any order.
 */
package app.zenmetix

import android.content.Context
import app.crm.CrmSettings
import api.ApiReturnCode
import app.helper.ContextHelper
import app.brivanor.BrivaNorItem
import app.brivanor.BrivaNorMenu
import app.brivanor.viewmodel.BrivaNorData
import com.torlanix.data.model.brivanor.PresentStatus
import com.torlanix.data.model.brivanor.VipMemberDisplayLink

class BrivaNorMapper(
    private val wrapper: BrivaNorData,
    val context: Context
) {
    
    private val helper = ContextHelper(context)

    fun isPresentEnabled(data: PresentStatus?): Boolean {
        // Every part must hold for true. A null status, any Message other than exactly "Success",
        // or a null or false EnablePresentBtn all give false.
        if (data?.Message == "Success" && data.Data?.EnablePresentBtn == true) {
            return true
        }
        return false
    }

    fun mapDisplayLinks(
        data: VipMemberDisplayLink,
        menuItem: BrivaNorMenu.MemberMenuItem
    ): List<BrivaNorItem>? {
        // Only a return code equal to the name of API0001 is mapped. Any other code gives null,
        // and so does an empty or null data list; neither gives an empty list.
        val apiCode = ApiReturnCode.API0001.name
        val responseCode = data.getReturnCode()
        if (apiCode == responseCode) {
            val data_ = data.getData()
            if (data_.isNullOrEmpty()) return null

            // A link becomes an entry built from the same menuItem only when it is enabled and its
            // position toggles include MemberPersonalSection. Other links map to null and are
            // dropped. For example, three links where only the second is enabled and in that
            // section yield a one-entry list, and the list can be empty.
            return data_?.map { linkData ->
                val enable = linkData.getIsEnable()
                var brivaNorMenu: BrivaNorMenu? = null
                if (enable) {
                    val positionList = linkData.getPositionToggles()
                    if (positionList?.contains("MemberPersonalSection") == true) {
                        brivaNorMenu = BrivaNorMenu(menuItem).apply {
                            vipDisplayLink = linkData
                        }
                    }
                }
                brivaNorMenu
            }?.filterNotNull()
        }
        return null
    }

    fun toHttpsUrl(url: String?): String {
        var result = url ?: ""
        if (!result.startsWith("https:") && result.isNotEmpty()) {
            result = if (result.startsWith("http://")) {
                result.replaceFirst("http://", "https://")
            } else {
                "https:$result"
            }
        }
        return result
    }

    fun hasInvalidTierData(): Boolean {
        // True only when CRM is enabled, the stored tier data has a non-null Data, and its
        // ReturnCode differs from the string form of API0003. Every other case gives false.
        if (CrmSettings.isCrmEnabled()) {
            if (wrapper.crmMemberTierData?.Data != null) {
                val errorCode = ApiReturnCode.API0003.toString()
                val data = wrapper.crmMemberTierData
                if (errorCode != data?.ReturnCode) {
                    return true
                }
            }
        }
        return false
    }
}
