/*
 * Function object that builds a bottom navigation view, used as the Compose AndroidView factory.
 */
package com.torlanix.productbrand.category

import android.content.Context
import com.torlanix.views.NyBottomNavigationView

object BottomNavigationFactory : (Context) -> NyBottomNavigationView {

    override fun invoke(context: Context): NyBottomNavigationView {
        return NyBottomNavigationView(context, null)
    }
}
