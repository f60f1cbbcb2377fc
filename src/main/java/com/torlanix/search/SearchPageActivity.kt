/*
 * Installs the main layout, makes its toolbar the action bar, then places SearchPageFragment in
 * the content frame.
 */
package com.torlanix.search

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.torlanix.R
import com.torlanix.activity.NyBaseDrawerActivity
import app.bootstrap.IdRes2


/** Hosts [SearchPageFragment] under the main toolbar; the fragment hides it for its own. */
class SearchPageActivity : NyBaseDrawerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById<Toolbar>(IdRes2.activity_main_toolbar))
        // Added only on first creation. After a recreate the fragment manager restores the
        // existing fragment, and adding again would stack a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(IdRes2.content_frame, SearchPageFragment())
                .commit()
        }
    }
}
