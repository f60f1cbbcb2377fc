package cms.view

import cmsview.CmsViewLifecycle
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.TopMessageData

/**
 * The CMS page view as its presenter drives it.
 */
interface CmsViewContract : CmsViewLifecycle {
    fun clearData()

    fun setModules(children: List<CmsModuleWrapper<*>>)

    /**
     * Replaces the rows of one module; firstIndex is the position of the module's last row.
     */
    fun updateModule(firstIndex: Int, children: CmsModuleWrapper<*>)

    fun setTitle(title: String)

    fun setPageDesc(desc: String)

    fun setTopMsgView(data: TopMessageData)

    fun trackPageView(pageTitle: String)

    fun showError(errorCode: String)

    fun showHiddenPageDialog()

    fun hideLoading()

    fun notifyRefreshed()
}
