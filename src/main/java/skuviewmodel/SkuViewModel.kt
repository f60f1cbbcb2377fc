package skuviewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.observers.MutableLiveEventValue
import app.observers.SingleLiveEvent
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.shoppingcart.InsertItemOption
import product.sku.ProductSkuRepo
import product.sku.SkuProperty
import product.sku.SkuViewModelFactory
import regularorder.RegularOrderOptions
import skuoption.ProductSkuOptionWrapper
import skuoption.SkuOptionGroup
import skuoption.buildSkuOptionGroups
import skuoption.toSkuProperty
import skuoption.updateSelection
import stock.StockInfo
import stock.StockStatus

/**
 * State of the SKU sheet: the option levels and the SKU they pick, its price and stock, the
 * quantity and its limit, the way to buy and the regular-order choices, and whether an
 * add-to-cart is running.
 */
class SkuViewModel(
    val productSkuRepo: ProductSkuRepo,
    private val factory: SkuViewModelFactory,
) : ViewModel() {

    /** Price of the chosen SKU, or the sale page's before one is chosen. */
    data class PriceState(val price: java.math.BigDecimal, val suggestPrice: java.math.BigDecimal)

    val loadingState = MutableLiveData<UiState>()

    /** The option levels with their choices. */
    val optionList = MutableLiveData<List<SkuOptionGroup>>()

    /** Every SKU of the sale page with its selling quantity. */
    val skuProps = MutableLiveData<List<SkuProperty>>()

    val selectedSkuProperty = MutableLiveData<SkuProperty>()

    val selectedSku: LiveData<SkuProperty>
        get() = selectedSkuProperty

    val priceState = MutableLiveData<PriceState>()

    /** How many of the chosen SKU still sell. */
    val stockState = MutableLiveData<Int>()

    /** Whether the chosen SKU is sold out, and if so whether the member asked to be told. */
    val soldOutState = MutableLiveData<StockInfo?>()

    val qtyLiveData = MutableLiveEventValue<Int>()

    /** The sale page's own limit per order; 0 is none. */
    val maxQty = MutableLiveData<Int>()

    /** The most of the chosen SKU one order may take. */
    val maxQtyLiveData = SingleLiveEvent(1)

    val addCartLoading = MutableLiveData(false)

    val wayToBuyOptions = MutableLiveData<List<ProductSkuOptionWrapper>>()

    /** The regular-order choices: buy regularly or once, and every how many weeks. */
    val regularBuyItems = MutableLiveData<RegularOrderOptions?>()

    val regularBuyOptions: MutableLiveData<RegularOrderOptions?>
        get() = regularBuyItems

    val periodItems = MutableLiveData<List<ProductSkuOptionWrapper>>()

    /** The most periods a regular order may run, when it is limited. */
    val regularOrderTimes = MutableLiveData<Int?>()

    /** The number of periods the member typed. */
    val regularOrderTimesData = MutableLiveEventValue<Int>()

    val regularProvider = MutableLiveData<Int>()

    val regularPeriod = MutableLiveData<Int>()

    private val skuModel
        get() = productSkuRepo.dataSource

    /**
     * Reloads the selling quantities and the member's back-in-stock subscriptions, then shows
     * the options. A sale page with a single SKU has it chosen at once.
     */
    suspend fun load(skuDisplayed: Boolean, gameBallSkuId: Long?) {
        try {
            productSkuRepo.updateSellingQty()
            productSkuRepo.updateBackInStockList()
        } finally {
            val salePage = skuModel.relatedCategory
            skuProps.value = salePage.skuPropertySetList
            priceState.value = PriceState(salePage.price, salePage.suggestPrice)
            maxQty.value = salePage.maxQty
            wayToBuyOptions.value = factory.wayToBuyOptions()
            val preselected = salePage.skuPropertySetList.firstOrNull { it.skuId == gameBallSkuId }
                ?: salePage.skuPropertySetList.singleOrNull()
            val names = preselected?.let { sku -> sku.propertyNameSet.split(product.sku.SkuSalePage.LEVEL_SEPARATOR) }
            optionList.value = buildSkuOptionGroups(skuModel.config, names.orEmpty())
            if (!skuDisplayed) {
                preselected?.let { choose(it) }
            }
            loadingState.value = UiState.ShowLoadingState(false)
        }
    }

    /** A tap on [option] of option level [groupIndex]. */
    fun selectOption(groupIndex: Int, option: ProductSkuOptionWrapper) {
        val config = skuModel.config
        val groups = updateSelection(groupIndex, optionList.value.orEmpty(), option, config.showSoldOut, false)
        val selected = groups.map { group -> group.options.firstOrNull { it.isSelected }?.tag }
        optionList.value = buildSkuOptionGroups(config, selected)
        config.toSkuProperty(optionList.value.orEmpty())?.let { choose(it) }
    }

    /** A tap on [option], in whichever option level holds it. */
    fun selectOption(option: ProductSkuOptionWrapper) {
        val groupIndex = optionList.value.orEmpty().indexOfFirst { group -> group.options.any { it.tag == option.tag } }
        selectOption(groupIndex, option)
    }

    /** A tap on a way to buy: it becomes the only one chosen. */
    fun selectWayToBuy(option: ProductSkuOptionWrapper) {
        wayToBuyOptions.value = wayToBuyOptions.value.orEmpty().map { it.withSelected(it.tag == option.tag) }
    }

    /** A tap on a delivery period of a regular order: it becomes the only one chosen. */
    fun selectPeriod(option: ProductSkuOptionWrapper) {
        periodItems.value = periodItems.value.orEmpty().map { it.withSelected(it.tag == option.tag) }
        option.tag.toIntOrNull()?.let { regularPeriod.value = it }
    }

    private fun choose(sku: SkuProperty) {
        selectedSkuProperty.value = sku
        priceState.value = PriceState(sku.price, sku.suggestPrice)
        stockState.value = sku.sellingQty
        soldOutState.value = StockInfo(
            status = when {
                sku.sellingQty > 0 -> StockStatus.NotSoldOut
                skuModel.backInStockList.contains(sku.skuId.toString()) -> StockStatus.Subscribed
                else -> StockStatus.SoldOut
            }
        )
        val limits = listOf(sku.sellingQty, sku.onceQty, maxQty.value ?: 0).filter { it > 0 }
        maxQtyLiveData.value = limits.minOrNull() ?: 1
        val qty = qtyLiveData.value ?: 1
        if (qty > maxQtyLiveData.value) qtyLiveData.value = maxQtyLiveData.value
    }

    /** The member's back-in-stock notice of the chosen SKU was asked for ([subscribed]) or stopped. */
    fun setBackInStock(subscribed: Boolean) {
        val sku = selectedSkuProperty.value ?: return
        val id = sku.skuId.toString()
        skuModel.backInStockList = if (subscribed) skuModel.backInStockList + id else skuModel.backInStockList - id
        choose(sku)
    }

    /**
     * Puts the chosen quantity of the chosen SKU in the cart, paid the chosen way and, for a
     * regular order, for the typed number of periods. Null when no SKU is chosen or the server
     * sends no answer.
     */
    suspend fun addToCart(): ReturnCode? {
        val sku = selectedSkuProperty.value ?: return null
        val quantity = qtyLiveData.value ?: 1
        addCartLoading.value = true
        try {
            val option = if (skuModel.isRegularOrder) {
                InsertItemOption().apply { regularOrderTimes = regularOrderTimesData.value }
            } else {
                null
            }
            return productSkuRepo.addItemToShoppingCart(quantity, sku, factory.deliverPeriodOf(wayToBuyOptions.value), option)
        } finally {
            addCartLoading.value = false
        }
    }

    private fun ProductSkuOptionWrapper.withSelected(selected: Boolean) = ProductSkuOptionWrapper(
        tag = tag,
        isSelected = selected,
        content = content,
        isEnabled = isEnabled,
        isAvailable = isAvailable,
        hasSelectedAttr = hasSelectedAttr
    )
}
