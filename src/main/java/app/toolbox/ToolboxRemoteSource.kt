/*
 * Fetches the toolbox list for one shop from the CDN GraphQL endpoint and maps the response with
 * ToolboxMapper.
 */
package app.toolbox

import apollo.extractData
import com.torlanix.graphql.api.GetCmsHeaderQuery
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import rx.applySchedulers
import toolboxmodel.ToolboxItem2

class ToolboxRemoteSource(
    private val shopId: Int,
) : ToolboxSource {
    override fun isCached(): Boolean {
        // Returns true unconditionally, unlike the in-memory source, which checks its stored list.
        return true
    }

    override fun fetchToolboxList(): Flowable<List<ToolboxItem2>> {
        return TorlaNixApiClient.queryCdn(GetCmsHeaderQuery(shopId))
            .extractData()
            .applySchedulers()
            .map(ToolboxMapper)
    }

    override fun saveToolboxList(toolboxList: List<ToolboxItem2>) {
        // remote source doesn't need to save
    }
}
