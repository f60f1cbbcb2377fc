package salepageinfo

import com.torlanix.data.bffmodel.salepage.NotKeyProperty

/**
 * What a product page shows below the fold: the HTML description, the product video and the
 * specification properties.
 */
data class AdditionalInfo(
    val detail: Detail = Detail(),
    val video: Video = Video(),
    val notKeyProperties: List<NotKeyProperty> = emptyList()
) {
    data class Detail(val html: String = "")

    data class Video(val youtubeUrl: String = "")
}
