package cmspopup

/** The popup-ad module's attributes in the CMS header, as the CMS sends them. */
class PopupAdRaw(val block: Block?) {

    class Block(val items: List<Item>?)

    class Item(
        val key: String?,
        val title: String?,
        val imagePath: String?,
        val link: String?,
        val closeType: String?,
        val countdown: Int?,
        val display: Display?,
        val timestamp: String?,
        val frequency: Int?,
    )

    class Display(val width: Int?, val height: Int?)
}
