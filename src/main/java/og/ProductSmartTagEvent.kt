package og

import com.torlanix.graphql.api.Android_smartTagDataQuery

/** The product's smart tags; [tag] is the sale page the tags belong to. */
class ProductSmartTagEvent(tags: List<Android_smartTagDataQuery.Tag>?, @JvmField val tag: Int) {
    @JvmField
    val tags: List<Android_smartTagDataQuery.Tag> = tags.orEmpty()
}
