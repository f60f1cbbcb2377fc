/*
 * Builds the referee store list from its route, clicks the row whose item has Id 1 and reads the
 * staff list that opens. The store list is looked up again on each use. The click passes a view
 * taken from the adapter for that position, because performItemClick needs a view.
 */
package com.torlanix.settings.referee

import android.widget.ListView
import com.torlanix.base.router.args.LocationRefereeListFragmentArgs
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import router.AppRouter
import testsupport.Screens
import testsupport.ShopRun

/** J86: the referee choice lists the stores; a chosen store lists its own staff by name. */
@RunWith(RobolectricTestRunner::class)
class RefereeEmployeeListFragmentTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun shop() {
            ShopRun.start()
        }
    }

    @Test
    fun aStoreListsItsStaff() {
        ShopRun.logIn()
        val intent = Screens.intentOf(
            AppRouter.build("com.torlanix.base.router.args.LocationRefereeListFragment", LocationRefereeListFragmentArgs(true).toBundle()),
        )
        @Suppress("UNCHECKED_CAST")
        val stores = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<android.app.Activity>, intent).setup().get()
        val storeList = { Screens.find<ListView>(stores.window.decorView)!! }
        ShopRun.idle { storeList().adapter.count > 0 }
        // first throws if no item has Id 1, so a missing store fails here.
        val row = (0 until storeList().adapter.count).first {
            (storeList().adapter.getItem(it) as com.torlanix.data.model.referee.RefereeLocationListInfo).Id == 1L
        }
        storeList().performItemClick(storeList().adapter.getView(row, null, storeList()), row, 1L)
        val staff = Screens.next(stores)
        ShopRun.idle { (Screens.find<ListView>(staff.window.decorView)?.adapter?.count ?: 0) > 0 }
        val names = Screens.texts(staff)
        // The names must include the two expected staff members and exclude the third name.
        assertTrue("the store's staff: $names", names.containsAll(listOf("Mei", "Hao")) && "Yu" !in names)
    }
}
