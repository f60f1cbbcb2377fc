package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * A pager over an adapter that repeats its pages many times: it opens in the middle, so it can be
 * swiped either way for a long while.
 */
class InfinityViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    override fun setAdapter(adapter: PagerAdapter?) {
        super.setAdapter(adapter)
        val count = adapter?.count ?: 0
        if (count > 1) setCurrentItem(count / 2, false)
    }
}
