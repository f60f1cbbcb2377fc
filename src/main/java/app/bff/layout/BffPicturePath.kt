/*
 * Copies the picture-path part of a layout fragment into nullable fields; BffLayoutData builds one
 * only when a path exists.
 */
package app.bff.layout

import com.torlanix.graphql.api.fragment.LayoutTemplateData

class BffPicturePath(bffLayoutPicturePath: LayoutTemplateData.PicturePath) {
    val fullUrl: String? = bffLayoutPicturePath.fullUrl
    val imagePath: String? = bffLayoutPicturePath.imagePath
    val lastUpdatedTime: String? = bffLayoutPicturePath.lastUpdatedTime
    val rootUrl: String? = bffLayoutPicturePath.rootUrl
}
