package com.torlanix.product.secondscreen.ui

import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * The second screen's item animator: rows fade in and out, but a changed row is redrawn in
 * place, so the product description's web view does not flicker on every update.
 */
class ProductItemAnimator : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = false
    }
}
