package app.crm

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.torlanix.shopapp.ShopMainFragmentV2

/** End of the main page's slide-in: the page rests where its layout puts it. */
class MyPointDateItem(private val fragment: ShopMainFragmentV2) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        fragment.rootView.translationY = 0f
    }
}
