package cms.product

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.cms.CmsType
import com.torlanix.cms.views.buyagain.CmsBuyAgainProductCardComponentView
import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import product.ProductCardEntry

/**
 * The product cards of a horizontal CMS product list (the buy-again module); a tap on a card
 * hands its product to the click listener.
 */
class CmsProductAdapter : RecyclerView.Adapter<CmsProductAdapter.CardHolder>() {
    private val items = mutableListOf<CmsProduct>()
    private var productClickListener: ((CmsProduct) -> Unit)? = null
    private var cmsType = CmsType.MainPage

    class CardHolder(val card: CmsBuyAgainProductCardComponentView) : RecyclerView.ViewHolder(card)

    fun setItems(products: List<CmsProduct>) {
        items.clear()
        items.addAll(products)
        notifyDataSetChanged()
    }

    fun setProductClickListener(listener: (CmsProduct) -> Unit) {
        productClickListener = listener
    }

    /**
     * The page the cards are on, which decides how their add-to-cart is reported; applies to
     * cards created afterwards.
     */
    fun setCmsType(type: CmsType) {
        cmsType = type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder {
        val card = CmsBuyAgainProductCardComponentView(parent.context, null, cmsType)
        card.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return CardHolder(card)
    }

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val product = items[position]
        holder.card.setupCmsProduct(ProductCardEntry.create(product, CmsProductCardEdge(1.0), false).item)
        holder.card.setOnClickListener { productClickListener?.invoke(product) }
    }

    override fun getItemCount(): Int = items.size
}
