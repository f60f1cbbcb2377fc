package vg

import app.navigation2.Navigator
import com.torlanix.product.secondscreen.ProductSecondScreenFragment
import s2.YoutubeUrlParser
import ui.multitype.ItemClickListener
import wg.YoutubeItem

/** A tap on the product video plays it in the app's YouTube player. */
class YoutubeItemCallback(private val fragment: ProductSecondScreenFragment) : ItemClickListener {
    override fun onClick(data: Any?, index: Int) {
        val item = data as? YoutubeItem ?: return
        Navigator.openFanPageVideo(fragment.activity, YoutubeUrlParser(item.url).videoId())
    }
}
