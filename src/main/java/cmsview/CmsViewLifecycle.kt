package cmsview

import cms.view.CustomPageListener
import cms.view.OnCmsViewRefreshedListener

/**
 * What a hosting fragment forwards to its CMS page view: its refresh and lifecycle, and the
 * listeners it registers.
 */
interface CmsViewLifecycle {
    fun onRefresh()

    fun onResume()

    fun onStop()

    fun setOnCmsViewRefreshedListener(listener: OnCmsViewRefreshedListener)

    fun setCustomPageListener(listener: CustomPageListener)

    fun scrollToTop()
}
