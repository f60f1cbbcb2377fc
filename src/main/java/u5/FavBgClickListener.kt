package u5

import android.view.View
import com.torlanix.cms.views.buyagain.CmsBuyAgainProductCardComponentView

/**
 * A tap on the background of a card's favourite button counts as a tap on the button.
 */
class FavBgClickListener(private val card: CmsBuyAgainProductCardComponentView) : View.OnClickListener {
    override fun onClick(v: View) {
        card.addToFavButton.performClick()
    }
}
