package com.torlanix.px.selectstore

import android.os.Bundle
import android.view.Menu
import androidx.appcompat.widget.Toolbar
import com.torlanix.R
import com.torlanix.activity.NyBaseDrawerActivity
import app.bootstrap.IdRes2

/**
 * Where the shopper picks a retail store. The shown screen decides whether the options menu and
 * the up button are offered.
 */
class SelectRetailStoreActivity : NyBaseDrawerActivity() {

    private var menuVisible = true

    /** The options menu as last shown; a screen's menu change applies to it in place. */
    private var shownMenu: Menu? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById<Toolbar>(IdRes2.activity_main_toolbar))
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(IdRes2.content_frame, SelectRetailStoreFragment().apply { arguments = intent.extras })
                .commit()
        }
    }

    /** Shows the up button while a screen below the store list is open. */
    fun updateActionBar(showUp: Boolean) {
        supportActionBar?.setDisplayHomeAsUpEnabled(showUp)
    }

    fun setMenuVisible(visible: Boolean) {
        menuVisible = visible
    }

    /**
     * Shows or hides the menu's items as [setMenuVisible] last said. Screens call it while their
     * own menu is being made, so it changes the shown menu in place rather than making it anew
     * (which would ask them again, without end).
     */
    fun refreshMenu() {
        shownMenu?.let { applyMenuVisible(it) }
    }

    private fun applyMenuVisible(menu: Menu) {
        for (i in 0 until menu.size()) {
            menu.getItem(i).isVisible = menuVisible
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        shownMenu = menu
        applyMenuVisible(menu)
        return super.onPrepareOptionsMenu(menu)
    }
}
