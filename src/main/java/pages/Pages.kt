package pages

import android.content.Context
import android.content.Intent
import app.navigation2.Navigator
import com.torlanix.module.promotion.ui.v2.PromoteActivity
import com.torlanix.search.SearchPageActivity
import config.AppConfig
import navigation.ActionCommand

/** The main tabs' pages, opened from the bars. */
fun openHome(context: Context) {
    Navigator.openHome(context)
}

/** The search page (history, hot words, suggestions); [keyword] goes along as the search keyword extra. */
fun openSearch(context: Context, keyword: String) {
    context.startActivity(
        Intent(context, SearchPageActivity::class.java).putExtra("com.torlanix.searchview.SEARCH_KEYWORD", keyword)
    )
}

/** The shop's web cart, in the app's web page. */
fun openCartPage(context: Context) {
    Navigator.openWebViewWithControls(context, AppConfig.getWebHost() + "/V2/ShoppingCart/Index?shopId=" + AppConfig.INSTANCE.getShopId(), true)
}

/** The promotions page. */
fun promotionPage(): ActionCommand = object : ActionCommand {
    override fun execute(context: Context?) {
        context?.startActivity(Intent(context, PromoteActivity::class.java))
    }

    override fun isLoginRequired(): Boolean = false
}
