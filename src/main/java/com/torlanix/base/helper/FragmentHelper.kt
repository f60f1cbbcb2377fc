/*
 * Reads the wrapped fragment on every call, so each answer follows its current state; a missing
 * fragment, detachment or destroyed view yields null.
 */
package com.torlanix.base.helper

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import wrapper.FragmentWrapper

/**
 * The adapter helper of a fragment's list.
 */
class FragmentHelper(private val wrapper: FragmentWrapper) : AdapterHelper {
    override fun getContext(): Context? = wrapper.fragment?.context

    override fun getFragmentManager(): FragmentManager? = wrapper.fragment?.takeIf { it.isAdded }?.childFragmentManager

    /**
     * viewLifecycleOwner throws without a view, hence the check.
     */
    override fun getLifecycleOwner(): LifecycleOwner? = wrapper.fragment?.takeIf { it.view != null }?.viewLifecycleOwner
}
