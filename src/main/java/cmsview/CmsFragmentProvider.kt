package cmsview

import androidx.fragment.app.Fragment

/**
 * Picks the fragment of the shop's home tab: the CMS home page when the shop has one, else the
 * given default.
 */
interface CmsFragmentProvider {
    fun provideFragment(defaultFragment: Fragment): Fragment
}
