package app.customview

import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper

/** A view of one custom UI section (search bar, shop logo, top bar image, bar icon). */
interface SectionView {
    /** Shows [sectionWrapper]; a section of another kind leaves the view as it is. */
    fun setup(sectionWrapper: CustomUISectionWrapper)
}
