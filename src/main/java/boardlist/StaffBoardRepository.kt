/*
 * Loads one page of staff-board works for the configured shop. It first turns the caller's filter
 * items into WorkFilterInput, then runs the query and maps the result. The result holds the works,
 * the tabs with their filter options, and the server's current selection for the Category, Brand
 * and Height tabs. Any exception becomes an empty list that carries the error, so callers check
 * error rather than catching.
 */
package boardlist

import boardfilter.FilterItem
import boardselection.StaffBoardSelection
import graphqlinput.OptionalInput
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.WorkFilterInput
import com.torlanix.graphql.api.type.WorkFilterType
import com.torlanix.staffboard.StaffBoardList
import com.torlanix.staffboard.StaffBoardTab
import com.torlanix.staffboard.StaffBoardTabType
import config.AppConfig
import graphql.toQueryExecutor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import z6.StaffBoardItem

/** Reads the staff board from the shop's BFF, [PAGE_SIZE] works a page. */
class StaffBoardRepository {

    /**
     * Page [page] (from 0) of the works that match [filters] (null filters are left out). A
     * failed read comes back as an empty page carrying the error.
     */
    suspend fun fetch(filters: List<FilterItem?>, page: Int): StaffBoardList = withContext(Dispatchers.IO) {
        // The whole mapping is inside the try, so a bad response also ends as the error result.
        try {
            // Null items and items with an empty id are dropped, so an unset filter slot sends
            // nothing.
            val inputs = filters.filterNotNull().filter { it.id.isNotEmpty() }.map {
                WorkFilterInput(it.id, it.data, WorkFilterType.safeValueOf(it.type))
            }
            val query = StaffBoardListQuery(
                AppConfig.AppSettingsInstance.getShopId(),
                inputs,
                PagingInput(OptionalInput(PAGE_SIZE, true), page * PAGE_SIZE)
            )
            val board = query.toQueryExecutor().execute().data?.staffBoardList
            // A tab name matches the enum case-insensitively; an unknown or null name becomes
            // Others.
            val tabs = board?.tabs.orEmpty().filterNotNull().map { tab ->
                StaffBoardTab(
                    tab = StaffBoardTabType.values().firstOrNull { it.name.equals(tab.tab, ignoreCase = true) }
                        ?: StaffBoardTabType.Others,
                    label = tab.label.orEmpty(),
                    height = null,
                    filters = tab.filters.orEmpty().filterNotNull().map { it.toItem() }
                )
            }
            val selected = board?.tabs.orEmpty().filterNotNull()
            // Finds the tab of that type in the raw response and converts its selected filter; it
            // is null when the tab or its selection is absent.
            fun selectedOf(type: StaffBoardTabType) =
                selected.firstOrNull { it.tab.equals(type.name, ignoreCase = true) }?.selected?.toItem()
            StaffBoardList(
                data = board?.works.orEmpty().filterNotNull().map {
                    StaffBoardItem(
                        id = it.id.orEmpty(),
                        title = it.title,
                        type = it.type,
                        imageUrl = it.imageUrl,
                        staffId = it.staffId,
                        staffName = it.staffName,
                        staffImageUrl = it.staffImageUrl
                    )
                },
                selection = StaffBoardSelection(
                    category = selectedOf(StaffBoardTabType.Category),
                    brand = selectedOf(StaffBoardTabType.Brand),
                    height = selectedOf(StaffBoardTabType.Height)
                ),
                tabs = tabs
            )
        } catch (e: Exception) {
            // The exception is kept in the result for the caller to show.
            StaffBoardList(data = emptyList(), error = e)
        }
    }

    /**
     * Null fields become empty values, and null entries in data are dropped.
     */
    private fun StaffBoardListQuery.Filter.toItem() =
        FilterItem(id = key.orEmpty(), data = data.orEmpty().filterNotNull(), type = type.orEmpty(), name = name)

    companion object {
        // Also used to turn a page number into an offset.
        const val PAGE_SIZE = 20
    }
}
