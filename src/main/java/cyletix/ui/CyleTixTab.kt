/*
 * Renders a horizontally scrolling tab strip above a swipeable pager. Both are driven by one pager
 * state, so tapping a tab animates the pager and swiping the pager moves the selection. Each tab's
 * text reports its laid-out width into a shared list of widths. The indicator reads that list to
 * size itself to the text rather than to the whole tab. While a swipe is in progress, the
 * indicator moves and resizes between the current and target tabs by the scroll fraction, and
 * callers supply the tab labels and page bodies through two lambdas.
 */
package cyletix.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.rememberPagerState
import theme.ThemeColors
import kotlinx.coroutines.launch
import app.bootstrap.ColorResources
import kotlin.math.abs
import kotlin.math.absoluteValue

@OptIn(
    ExperimentalPagerApi::class
)
@Composable
fun CyleTixTab(
    modifier: Modifier = Modifier,
    pageCount: Int,
    initialPage: Int = 0,
    tabAnnotatedText: (index: Int, currentPage: Int) -> AnnotatedString,
    pagerContent: @Composable PagerScope.(page: Int) -> Unit
) {

    // With no pages there is nothing to show, so nothing is drawn; the indicator below reads
    // tabPositions and textWidthStates at currentPage, which needs at least one entry.
    if (pageCount <= 0) {
        return
    }

    val context = LocalContext.current
    val selectedColor = Color(ThemeColors.current().primary())
    val pagerState = rememberPagerState(
        pageCount = pageCount,
        initialPage = initialPage
    )
    val scope = rememberCoroutineScope()

    // Holds one width per page, starting at zero until that tab's text has been laid out; a zero
    // entry shrinks the indicator to a point at the tab's centre until the width arrives.
    val textWidthStates = remember { mutableStateListOf<Dp>().apply {
        repeat(pageCount) {
            this.add(0.dp)
        }
    } }
    // The remembered list is built only once, so when pageCount grows between recompositions it is
    // padded here to keep every page index valid; it is never shrunk.
    while (textWidthStates.size < pageCount) {
        textWidthStates.add(0.dp)
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        ScrollableTabRow(
            selectedTabIndex = pagerState.currentPage,
            backgroundColor = Color(context.getColor(ColorResources.cms_color_white)),
            edgePadding = 0.dp,
            indicator = { tabPositions ->

                val currentTabPosition = tabPositions[pagerState.currentPage]

                val targetPage = if (
                    pagerState.targetPage == null ||
                    pagerState.targetPage != pagerState.currentPage
                ) {
                    // A pending target that differs from the current page is used as is, and a
                    // null target carries through as null, which skips the interpolation below.
                    pagerState.targetPage
                } else {
                    // When the target equals the current page, the drag direction picks the
                    // neighbour: a negative offset leans toward the previous page, otherwise
                    // toward the next one.
                    if (pagerState.currentPageOffset < 0) {
                        pagerState.currentPage - 1
                    } else {
                        pagerState.currentPage + 1
                    }
                }

                val targetTabPosition = if (targetPage != null) {
                    // getOrNull turns a neighbour beyond either end, such as page -1 from page 0,
                    // into null, which leaves the indicator resting on the current tab.
                    tabPositions.getOrNull(targetPage)
                } else {
                    null
                }

                var currentTabPositionIndicatorWidth = textWidthStates[pagerState.currentPage]
                var currentTabPositionIndicatorOffset = (currentTabPosition.left + currentTabPosition.right - currentTabPositionIndicatorWidth) / 2

                if (targetPage != null && targetTabPosition != null) {
                    val offset = pagerState.currentPageOffset
                    val maxOffset = kotlin.math.abs(targetPage - pagerState.currentPage)
                    // The offset is divided by the page distance so the indicator reaches the
                    // target tab when the pager does; for example, current page 1, target 3 and
                    // offset 0.5 give 0.5 / 2 = 0.25. The distance is floored at 1 so the division
                    // never uses zero.
                    val fraction = abs(offset / maxOffset.coerceAtLeast(1))

                    val indicatorWidth = textWidthStates[targetPage]

                    // Both ends are centred positions, where tab left plus right minus the text
                    // width, halved, puts the indicator under the tab's middle; for example, a tab
                    // spanning 100..200 dp with 60 dp of text starts at 120.
                    currentTabPositionIndicatorOffset = androidx.compose.ui.unit.lerp(
                        start = currentTabPositionIndicatorOffset,
                        stop = (targetTabPosition.left + targetTabPosition.right - indicatorWidth)/2,
                        fraction = fraction
                    )

                    // The width is blended with the same fraction and taken as an absolute value,
                    // so the width modifier is never given a negative size.
                    currentTabPositionIndicatorWidth = androidx.compose.ui.unit.lerp(
                        start = currentTabPositionIndicatorWidth,
                        stop = indicatorWidth,
                        fraction = fraction
                    ).value.absoluteValue.dp
                }

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentSize(Alignment.BottomStart)
                        .offset(x = currentTabPositionIndicatorOffset)
                        .width(currentTabPositionIndicatorWidth)
                        .fillMaxWidth()
                        .height(3.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(selectedColor)
                )
            },
            divider = {},
            tabs = {
                repeat(pageCount) { index ->

                    val density = LocalDensity.current
                    // Each tab remembers its own source across recompositions; with indication set
                    // to null, taps draw no ripple.
                    val interactionSource = remember { MutableInteractionSource() }
                    val isSelected = pagerState.currentPage == index
                    val tabModifier = Modifier
                        .heightIn(min = 60.dp)
                        .selectable(
                            selected = isSelected,
                            interactionSource = interactionSource,
                            indication = null,
                            role = Role.Tab,
                            onClick = {
                                scope.launch {
                                    // A tap only animates the pager; the selected tab and the
                                    // indicator follow from pagerState.currentPage when the row
                                    // recomposes.
                                    pagerState.animateScrollToPage(index)
                                }
                            }
                        )

                    Box(
                        modifier = tabModifier,
                        contentAlignment = Alignment.Center,
                    ) {
                        // The padding sits outside widthIn, so the width reported by onTextLayout
                        // covers only the text box, which widthIn keeps between 50 and 152 dp.
                        // Because the horizontal padding is symmetric, that box is centred in the
                        // tab, matching the centring done by the indicator.
                        Text(
                            text = tabAnnotatedText(index, pagerState.currentPage),
                            modifier = Modifier
                                .padding(
                                    start = 12.dp,
                                    end = 12.dp,
                                    top = 0.dp,
                                    bottom = 4.dp,
                                )
                                .widthIn(
                                    min = 50.dp,
                                    max = 152.dp,
                                ),
                            color = Color(context.getColor(ColorResources.cms_color_black)),
                            textAlign = TextAlign.Center,
                            onTextLayout = remember(textWidthStates, index, density) {
                                // Record the tab's text width so the indicator can match it
                                { textLayoutResult: TextLayoutResult ->
                                    textWidthStates[index] = with(density) { textLayoutResult.size.width.toDp() }
                                }
                            }
                        )
                    }
                }
            }
        )

        // Draws a full-width line under the tab row, since the row's own divider slot is left
        // empty.
        TabRowDefaults.Divider(
            modifier = Modifier.fillMaxWidth(),
            color = Color(android.graphics.Color.parseColor("#E8E8EA"))
        )

        // Shares pagerState with the tab row, which is what keeps swipes and tab selection in
        // step.
        HorizontalPager(state = pagerState){ page ->
            this.pagerContent(page)
        }
    }
}
