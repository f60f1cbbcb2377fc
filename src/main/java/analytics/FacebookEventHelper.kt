package analytics

import org.json.JSONArray
import org.json.JSONObject

/** Parameters of the Facebook app events the app logs. */
object FacebookEventHelper {

    const val CONTENT_TYPE_PRODUCT = "product"

    /** The fb_content parameter: one item with its id, quantity and unit price, as JSON. */
    @JvmStatic
    fun buildContent(id: Int, quantity: Int, price: Double): String =
        JSONArray().put(
            JSONObject()
                .put("id", id.toString())
                .put("quantity", quantity)
                .put("item_price", price)
        ).toString()
}
