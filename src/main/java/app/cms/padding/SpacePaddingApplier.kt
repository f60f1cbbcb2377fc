/*
 * Sets a CMS space view's background color and padding for a two-column layout. Even indices get
 * 10 dp left and 5 dp right padding, and odd indices get the reverse. With "custom" spacing, top
 * and bottom padding are taken as percentages of the screen height. Top padding applies only to
 * the first row, and bottom padding only to items near lastIndex.
 */
package app.cms.padding

import android.graphics.Color
import android.view.View
import app.ui.click.DimensionUtils
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import m4.DensityUtils

class SpacePaddingApplier {

    fun applyPadding(
        view: View,
        cmsSpaceInfo: CmsSpaceInfo,
        index: Int,
        lastIndex: Int,
        fixedTopPadding: Boolean
    ) {
        val context = view.context
        val screenHeight = context.resources.displayMetrics.heightPixels

        var defaultLeftPadding = DensityUtils.convertToPixel(10f, context.resources.displayMetrics)
        var defaultRightPadding = DensityUtils.convertToPixel(10f, context.resources.displayMetrics)
        var defaultBottomPadding = DensityUtils.convertToPixel(5f, context.resources.displayMetrics)
        // Top and bottom both default to 5 dp and stay that way unless custom spacing overrides
        // them.
        var defaultTopPadding = DimensionUtils.convertDpToPixel(context, 5f)

        when {
            index % 2 == 0 -> {
                defaultLeftPadding = DimensionUtils.convertDpToPixel(context, 10f)
                defaultRightPadding = DimensionUtils.convertDpToPixel(context, 5f)
            }

            else -> {
                defaultLeftPadding = DimensionUtils.convertDpToPixel(context, 5f)
                defaultRightPadding = DimensionUtils.convertDpToPixel(context, 10f)
            }
        }

        // backgroundColor must be a string Color.parseColor accepts; otherwise it throws
        // IllegalArgumentException.
        view.setBackgroundColor(Color.parseColor(cmsSpaceInfo.backgroundColor))

        if (cmsSpaceInfo.spacingSetting == "custom") {
            // With at most three items, every item gets both the custom top and bottom padding.
            if (lastIndex <= 2) {
                // index partition 1
                cmsSpaceInfo.paddingTop?.let {
                    // When fixedTopPadding is true, the 5 dp default top is kept even if a custom
                    // value exists.
                    if (!fixedTopPadding) {
                        // The value is a percentage of the screen height, multiplied before the
                        // integer division: 10 on a 2000 px screen gives 10 * 2000 / 100 = 200 px.
                        defaultTopPadding = it.toInt() * screenHeight / 100
                    }
                }
                cmsSpaceInfo.paddingBottom?.let {
                    defaultBottomPadding = MyPointDateItem.percentOf(it, screenHeight, 100)
                }
            } else {
                // index partition 2
                if (index in 0..1) {
                    cmsSpaceInfo.paddingTop?.let {
                        if (!fixedTopPadding) {
                            defaultTopPadding = it.toInt() * screenHeight / 100
                        }
                    }
                }
                // For an even lastIndex, e.g. 4, indices 2, 3 and 4 get the custom bottom padding.
                if (lastIndex % 2 == 0) {
                    // index partition 2 - 1
                    if ((lastIndex - index) <= 2) {
                        cmsSpaceInfo.paddingBottom?.let {
                            defaultBottomPadding = MyPointDateItem.percentOf(it, screenHeight, 100)
                        }
                    }
                } else {
                    // index partition 2 - 2
                    if ((lastIndex - index == 1) || index == lastIndex) {
                        cmsSpaceInfo.paddingBottom?.let {
                            defaultBottomPadding = MyPointDateItem.percentOf(it, screenHeight, 100)
                        }
                    }
                }
            }
        }
        view.setPadding(
            defaultLeftPadding,
            defaultTopPadding,
            defaultRightPadding,
            defaultBottomPadding
        )
    }
}
