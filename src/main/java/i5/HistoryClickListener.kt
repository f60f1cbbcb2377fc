package i5

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.navigation2.Navigator
import com.torlanix.category.salepagelisthistory.SalePageListHistoryFragment
import p3.AppSharedPreferences

/**
 * Index 1 clears the browse history; index 0 (the empty view's button) goes back to the home
 * page to shop.
 */
class HistoryClickListener(
    private val fragment: SalePageListHistoryFragment,
    private val index: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val activity = fragment.activity ?: return
        when (index) {
            1 -> {
                AppSharedPreferences(activity).edit().remove("com.torlanix.browse.record").apply()
                ViewModelProvider(activity)[HistoryViewModel::class.java].clear()
            }
            else -> Navigator.openHome(activity)
        }
    }
}
