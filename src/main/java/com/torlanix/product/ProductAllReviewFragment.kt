/*
 * Web view fragment for the full review list that, on creation, sets its page title from a string
 * resource and shows it.
 */
package com.torlanix.product

import android.os.Bundle
import app.bootstrap.StringRes
import com.torlanix.web.WebViewWithControlsFragment

class ProductAllReviewFragment : WebViewWithControlsFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageTitle = requireContext().getString(StringRes.product_salepage_review_all_review_list_title)
        updateTitle(pageTitle!!)
    }
}
