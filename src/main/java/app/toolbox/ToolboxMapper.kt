/*
 * Converts a CMS header query result into toolbox items, taking only the first header entry and
 * reading its raw attributes through Gson. A missing theme, header or attributes, or a failed
 * conversion, yields an empty list rather than an error.
 */
package app.toolbox

import x6.ModuleAttributes
import com.torlanix.data.model.cms.attribute.navibrand.one.Attributes
import com.torlanix.graphql.api.GetCmsHeaderQuery
import app.bootstrap.GsonConverter
import io.reactivex.functions.Function
import toolboxmodel.ToolboxItem2
import toolboxmodel.ToolboxType

object ToolboxMapper : Function<GetCmsHeaderQuery.Data, List<ToolboxItem2>> {
    override fun apply(data: GetCmsHeaderQuery.Data): List<ToolboxItem2> {
        val imageRoutePath = data.cmsTheme?.imageRoutePath
        val header = data.cmsTheme?.header?.data?.firstOrNull() ?: return emptyList()
        val moduleAttributes = header.attributes ?: return emptyList()
        val attributes = GsonConverter.convertValue(
            ModuleAttributes.gson,
            moduleAttributes.raw,
            Attributes::class.java,
            "gson.fromJson(gson.toJson(raw), T::class.java)"
        ) ?: return emptyList()
        // Ids without a matching ToolboxType become UNKNOWN, a missing link becomes an empty
        // string, and a mobile image URL is prefixed with imageRoutePath.
        return attributes.toolbox?.toolboxList?.map {
            ToolboxItem2(
                toolboxType = ToolboxType.values().firstOrNull { toolboxType -> toolboxType.value == it.id } ?: ToolboxType.UNKNOWN,
                title = it.customName,
                isPinned = it.isPinned,
                link = it.linkUrl ?: "",
                imageMobile = it.imageUrlMobile?.let { url -> imageRoutePath + url },
            )
        } ?: emptyList()
    }
}
