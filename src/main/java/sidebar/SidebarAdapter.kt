/*
 * Drives a RecyclerView sidebar. getItemViewType maps each RelatedCategoryItem subclass in items
 * to an integer view type, onCreateViewHolder turns that type into a layout plus one of the nested
 * holder classes, and onBindViewHolder calls the holder's bind and then sets the selected state
 * from the companion-level selectedPosition. Every holder receives the adapter's list reference at
 * creation and reads its row by adapter position. Category rows form a flattened tree of levels 1
 * to 3, and ExpandableViewHolder counts the rows shown under an expanded node. Clicks go through
 * listener objects that hold a holder and the SidebarNavigationListener or SidebarActionListener.
 */
package sidebar

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bootstrap.AppContext
import app.bootstrap.ColorResources
import app.bootstrap.DrawableRes2
import app.bootstrap.IdRes2
import app.bootstrap.LayoutResources
import app.bootstrap.StringRes2
import clicklisteners.ClickHandler
import app.clicks.TaggedClickListener
import theme.ColorRes
import com.torlanix.badge.SidebarIconBadgeView
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.data.model.sidebar.SideBarActivity
import com.torlanix.sidebar.newsidebar.FrequentlyUsedView
import content.ContentType
import locale.CountryCodeProvider
import listeners.ItemClickListener
import locale.LanguageUtils
import app.promotion3.PromotionType
import sidebaritems.BadgeItem
import sidebaritems.ChildCategoryItem
import sidebaritems.ContentItem
import sidebaritems.CurrencySwitchItem
import sidebaritems.EmptyCategoryItem
import sidebaritems.FanPageItem
import sidebaritems.FrequentlyUsedItem
import sidebaritems.GrandchildCategoryItem
import sidebaritems.GroupHeaderItem
import sidebaritems.LanguageSwitchItem
import sidebaritems.NormalItem
import sidebaritems.OnlineCrmItem
import sidebaritems.ParentCategoryItem
import sidebaritems.RelatedCategoryItem
import sidebaritems.SectionItem
import sidebaritems.SectionTitleItem
import sidebaritems.SimpleItem
import sidebaritems.SubChildCategoryItem
import sidebaritems.TextItem
import sidebaritems.TopCategoryItem
import theme.ColorUtils
import m4.DensityUtils
import theme.ThemeColorKey
import theme.ThemeManager
import app.ui.tradesorder.ViewUtils

/**
 * Sidebar adapter that maps every sidebar item type to its own view holder.
 */
open class SidebarAdapter : BaseSidebarAdapter() {

    /**
     * Flattened row list, indexed by adapter position. When it is null, getItemCount reports 0, so
     * RecyclerView never asks for a type or a holder, and getItemViewType can use `!!`. Each
     * holder keeps the reference it was given at creation, so assigning a new list here does not
     * reach holders that already exist.
     */
    @JvmField
    var items: List<RelatedCategoryItem>? = null
    /**
     * Passed to the expandable category holders when they are created. Reassigning it only affects
     * holders created afterwards.
     */
    @JvmField
    var actionListener: SidebarActionListener? = null
    /**
     * Passed to most holders at creation. Reassigning it later follows the same rule as items.
     */
    @JvmField
    var navListener: SidebarNavigationListener? = null
    /**
     * Passed by reference to every ExpandableViewHolder subclass. Changing the contents of this
     * list is seen by existing holders, but assigning a new list is not.
     */
    @JvmField
    var expandedPositions: MutableList<Int> = ArrayList()

    override fun getItemCount(): Int {
        // A null list counts as empty. This makes 0 the only case where items is not read by
        // index.
        return this.items?.size ?: 0
    }

    /**
     * The when takes the first `is` branch that matches. If an item class extends another class
     * listed earlier, the earlier type wins, so reordering branches can change a row's type. Any
     * class not listed falls through to 8, which onCreateViewHolder builds as a NormalViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = this.items!![position]
        return when (item) {
            is SectionTitleItem -> {
                // A non-null, non-empty title gives 2, the header that shows text. A null or empty
                // title gives 20, the no-content header whose holder skips the title. Example: a
                // title "Shop" gives 2; a title "" gives 20.
                if (item.sideBarTitle != null && item.sideBarTitle.isNotEmpty()) {
                    2
                } else {
                    20
                }
            }
            is SectionItem -> 1
            is ContentItem -> 13
            is OnlineCrmItem -> 3
            is ChildCategoryItem -> 9
            is TopCategoryItem -> 10
            is SideBarActivity -> 11
            is NormalItem -> 12
            is SimpleItem -> 14
            is TextItem -> 26
            is GroupHeaderItem -> 16
            is EmptyCategoryItem -> 24
            is BadgeItem -> 17
            is ParentCategoryItem -> 18
            is SubChildCategoryItem -> 19
            is GrandchildCategoryItem -> 25
            is FanPageItem -> 21
            is FrequentlyUsedItem -> 6430
            is LanguageSwitchItem -> 22
            is CurrencySwitchItem -> 23
            else -> 8
        }
    }

    /**
     * Selection is reapplied on every bind. A recycled holder may still carry the selected flag
     * and underline of the row it showed before, so both branches are needed.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseSidebarAdapter.BaseViewHolder).let {
            it.bind(position)
            // selectedPosition lives in the companion object, so one value is shared by every
            // adapter instance. The default -1 matches no position.
            if (selectedPosition == position) {
                it.itemView.isSelected = true
                it.setHighlighted(true)
            } else {
                it.itemView.isSelected = false
                it.setHighlighted(false)
            }
            // A new touch listener is created on each bind so that it captures the current
            // position. A listener kept from an earlier bind would report the old row.
            it.itemView.setOnTouchListener(SidebarTouchListener(this, position, it))
        }
    }

    /**
     * Every branch inflates with attachToRoot false so RecyclerView can attach the view itself.
     * Every branch also hands the current items reference to the holder. Many types share
     * sidebar_normal_item and differ only in the holder class, which sets colours, click handling
     * and binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val vh: BaseSidebarAdapter.BaseViewHolder
        when (viewType) {
            2 -> {
                val v = LayoutInflater.from(parent.context).inflate(
                    LayoutResources.sidebar_section_header,
                    parent, false
                )
                // Both section-header types use this holder. The boolean tells bind whether to
                // write the title; type 20 also uses a different layout.
                vh = SectionHeaderViewHolder(v, items, true)
            }
            20 -> {
                val v = LayoutInflater.from(parent.context).inflate(
                    LayoutResources.sidebar_section_no_content,
                    parent, false
                )
                vh = SectionHeaderViewHolder(v, items, false)
            }
            3 -> {
                val v = LayoutInflater.from(parent.context).inflate(
                    LayoutResources.sidebar_normal_item,
                    parent, false
                )
                // This row decides its own visibility on each bind, based on a stored preference
                // value.
                vh = OnlineCrmViewHolder(v, items, navListener)
            }
            // Type 10 (TopCategoryItem) and type 18 (ParentCategoryItem) are both level-1 category
            // rows. The last argument is true only for 10, so only top categories are built with
            // expandOnClick.
            10, 18 -> {
                val v = LayoutInflater.from(parent.context).inflate(
                    LayoutResources.sidebar_normal_item,
                    parent, false
                )
                vh = CategoryItemViewHolder(
                    v, items, expandedPositions, actionListener, navListener,
                    1, viewType == 10
                )
            }
            // Type 9 (ChildCategoryItem) and type 19 (SubChildCategoryItem) are level-2 rows with
            // the child layout. expandOnClick is true only for 9.
            9, 19 -> {
                val v = LayoutInflater.from(parent.context).inflate(
                    LayoutResources.sidebar_categorylist_child_item,
                    parent, false
                )
                vh = CategoryItemViewHolder(
                    v, items, expandedPositions, actionListener, navListener,
                    2, viewType == 9
                )
            }
            // Grandchild rows are level 3 and are always built with expandOnClick false.
            25 -> {
                val v = LayoutInflater.from(parent.context).inflate(
                    LayoutResources.sidebar_categorylist_grandchild_item,
                    parent, false
                )
                vh = CategoryItemViewHolder(
                    v, items, expandedPositions, actionListener, navListener,
                    3, false
                )
            }
            11 -> {
                val v = LayoutInflater.from(parent.context).inflate(
                    LayoutResources.sidebar_normal_item,
                    parent, false
                )
                // SideBarActivity rows get an expandable header holder. That holder shows an up or
                // down arrow from getExpend.
                vh = CategoryHeaderViewHolder(v, items, expandedPositions, actionListener, navListener)
            }
            12 -> {
                val v = LayoutInflater.from(parent.context).inflate(
                    LayoutResources.sidebar_normal_item,
                    parent, false
                )
                // Ordinary rows: icon, title, arrow and badge. The click is handled by
                // ItemClickListener.
                vh = NormalViewHolder(v, items, navListener)
            }
            13 -> {
                val v = LayoutInflater.from(parent.context).inflate(
                    LayoutResources.sidebar_normal_item,
                    parent, false
                )
                // Content rows share the normal layout. Their holder also sets an accessibility
                // description based on the content type.
                vh = ArticleViewHolder(v, items, navListener)
            }
            14 -> {
                val v = LayoutInflater.from(parent.context).inflate(
                    LayoutResources.sidebar_normal_item,
                    parent, false
                )
                vh = SimpleItemViewHolder(v, items, navListener)
            }
            26 -> {
                val v = LayoutInflater.from(parent.context).inflate(
                    LayoutResources.sidebar_normal_item,
                    parent, false
                )
                vh = TextItemViewHolder(v, items, navListener)
            }
            16 -> {
                val v = LayoutInflater.from(parent.context).inflate(
                    LayoutResources.sidebar_section_header,
                    parent, false
                )
                vh = GroupHeaderViewHolder(v, items)
            }
            24 -> {
                val v = LayoutInflater.from(parent.context).inflate(
                    LayoutResources.sidebar_category_empty,
                    parent, false
                )
                vh = CategoryEmptyViewHolder(v, items)
            }
            17 -> {
                val v = LayoutInflater.from(parent.context).inflate(
                    LayoutResources.sidebar_normal_item,
                    parent, false
                )
                vh = BadgeItemViewHolder(v, items, navListener)
            }
            21 -> {
                val v = LayoutInflater.from(parent.context).inflate(
                    LayoutResources.sidebar_normal_item,
                    parent, false
                )
                // Fan-page rows reuse NormalViewHolder. Only this description, set once at
                // creation, sets them apart. NormalViewHolder.bind never touches
                // contentDescription, and RecyclerView recycles holders within one view type, so
                // the description stays with fan-page rows.
                v.contentDescription = AppContext.context.getString(StringRes2.content_des_sidebar_fan_page)
                vh = NormalViewHolder(v, items, navListener)
            }
            6430 -> {
                val v = LayoutInflater.from(parent.context).inflate(
                    LayoutResources.custom_ui_side_bar_frequently_used,
                    parent, false
                )
                // This holder takes the items list but applies nothing per position.
                vh = FrequentlyUsedViewHolder(v, items)
            }
            22 -> {
                val v = LayoutInflater.from(parent.context).inflate(
                    LayoutResources.sidebar_switch_lang_item,
                    parent, false
                )
                // Language rows show the current language name next to the title.
                vh = LanguageViewHolder(v, items, navListener)
            }
            23 -> {
                val v = LayoutInflater.from(parent.context).inflate(
                    LayoutResources.sidebar_switch_currency_item,
                    parent, false
                )
                // Currency rows show the currency code and symbol next to the title.
                vh = CurrencyViewHolder(v, items, navListener)
            }
            else -> {
                // Handles view type 8 and any other value that has no branch above.
                val v = LayoutInflater.from(parent.context).inflate(
                    LayoutResources.sidebar_normal_item,
                    parent, false
                )
                vh = NormalViewHolder(v, items, navListener)
            }
        }
        return vh
    }

    /**
     * Callback for navigation and analytics. Holders receive it as a constructor argument.
     */
    interface SidebarNavigationListener {
        /**
         * CategoryHeaderViewHolder's click listener calls this with "NonNavigation", an empty
         * Bundle and the row's expandPosition.
         */
        fun onNavigate(name: String?, bundle: Bundle?, position: Int)

        /**
         * CategoryHeaderViewHolder calls this before onNavigate. It passes the category string
         * resource as category and the row title as label, with action and value both null.
         */
        fun onTrack(category: String?, action: String?, label: String?, value: String?)
    }

    /**
     * Callback for expanding and collapsing category rows. It is passed to the expandable holders
     * together with expandedPositions.
     */
    interface SidebarActionListener {
        fun onSectionToggle(groupPosition: Int, itemPosition: Int, childCount: Int)

        fun onItemClick(
            position: Int,
            item: RelatedCategoryItem?,
            items: List<RelatedCategoryItem>?,
            level: Int
        )

        fun onCollapse(position: Int)
    }

    /**
     * Base class for category holders that can expand. Superclass init blocks run before subclass
     * ones, so the TaggedClickListener set here replaces the ItemClickListener installed by
     * NormalViewHolder's init.
     */
    open class ExpandableViewHolder(
        rootView: View,
        items: List<RelatedCategoryItem>?,
        expandedPositions: MutableList<Int>?,
        actionListener: SidebarActionListener?,
        navListener: SidebarNavigationListener?
    ) : NormalViewHolder(rootView, items, navListener) {
        /**
         * Assigned by CategoryHeaderViewHolder and CategoryItemViewHolder. This class does not
         * attach it to the root view.
         */
        @JvmField
        var clickListener: View.OnClickListener? = null
        /**
         * Adapter position of the row this holder last bound. Subclasses update it in bind and
         * setPosition, and countVisibleChildren and the header click read it.
         */
        @JvmField
        var expandPosition = 0
        /**
         * Subclasses set this to the holder itself.
         */
        @JvmField
        var selfHolder: RecyclerView.ViewHolder? = null
        /**
         * Replaced in init by the adapter's shared list, so the ArrayList created in the
         * initializer is not the one used.
         */
        @JvmField
        var expandedPositions: MutableList<Int>? = ArrayList()
        /**
         * Same list reference as items. countVisibleChildren indexes it from expandPosition
         * onward.
         */
        @JvmField
        var expandableItems: List<RelatedCategoryItem>? = null
        @JvmField
        var actionListener: SidebarActionListener? = null
        @JvmField
        var navListener: SidebarNavigationListener? = null

        /**
         * Loads the icon through the application resources and tints it black, passing the same
         * colour for both ViewUtils arguments. Bind calls it each time the row is not expanded.
         */
        open fun getDownArrow(): Drawable? {
            val drawable = AppContext.getResources().getDrawable(DrawableRes2.icon_common_downarrow)
            ViewUtils.tintDrawable(
                drawable,
                itemView.context.resources.getColor(ColorResources.cms_color_black, itemView.context.theme),
                itemView.context.resources.getColor(ColorResources.cms_color_black, itemView.context.theme)
            )
            return drawable
        }

        /**
         * Same as getDownArrow, but for the upward icon shown when a row is expanded.
         */
        open fun getUpArrow(): Drawable? {
            val drawable = AppContext.getResources().getDrawable(DrawableRes2.icon_common_uparrow)
            ViewUtils.tintDrawable(
                drawable,
                itemView.context.resources.getColor(ColorResources.cms_color_black, itemView.context.theme),
                itemView.context.resources.getColor(ColorResources.cms_color_black, itemView.context.theme)
            )
            return drawable
        }

        /**
         * Gets the total number of the children nodes in the flatted structure
         *
         * @return the number of the children nodes
         */
        fun countVisibleChildren(): Int {
            // Starts from the direct children of the node at expandPosition and walks the rows
            // after it. Every expanded row found adds its own children to the bound, so open
            // subtrees nested inside are counted too. Example: node at 4 with 2 children, and row
            // 5 expanded with 3 children, raises the bound to 5; rows 5 through 9 are checked and
            // 5 is returned if none of the others is expanded. This assumes a node's visible
            // descendants follow it directly in the list. A null next list, or a bound past the
            // end of the list, throws.
            var itemsToInsert = expandableItems!![expandPosition].getNextList()!!.size
            // the bound grows while expanded children are counted
            var i = 1
            while (i <= itemsToInsert) {
                if (expandableItems!![expandPosition + i].getExpend()) {
                    itemsToInsert += expandableItems!![expandPosition + i].getNextList()!!.size
                }
                i++
            }
            return itemsToInsert
        }

        init {
            expandableItems = items
            this.expandedPositions = expandedPositions
            this.actionListener = actionListener
            this.navListener = navListener
            // This listener gets the holder and the list, and replaces the click handling set up
            // by the superclass.
            rootView.setOnClickListener(TaggedClickListener(this, items))
        }
    }

    /**
     * Holder for GroupHeaderItem rows, which use the section header layout. It only shows a title.
     */
    open class GroupHeaderViewHolder(rootView: View, items: List<RelatedCategoryItem>?) :
        BaseSidebarAdapter.BaseViewHolder(rootView) {
        @JvmField
        var titleView: TextView
        @JvmField
        var items: List<RelatedCategoryItem>? = items

        init {
            // The title view is looked up once here; bind only writes its text.
            titleView = rootView.findViewById<View>(IdRes2.sidebar_section_header_title) as TextView
            val displayMetrics = AppContext.getResources().displayMetrics
            val backgroundShape = GradientDrawable()
            // ThemeManager receives the resource colour and returns the background colour that is
            // actually drawn.
            backgroundShape.setColor(
                ThemeManager.getInstance().getBackgroundColor(
                    rootView.context.resources.getColor(
                        ColorResources.sidebar_item_background,
                        rootView.context.theme
                    )
                )
            )
            backgroundShape.gradientType = GradientDrawable.LINEAR_GRADIENT
            val border = GradientDrawable()
            // A 1dp stroke, converted to pixels with the current display metrics.
            border.setStroke(DensityUtils.dpToPx(1f, displayMetrics), Color.parseColor("#e5e5e5"))
            val layerDrawable = LayerDrawable(arrayOf<Drawable>(backgroundShape, border))
            val margin = DensityUtils.dpToPx(-3f, displayMetrics)
            // Layer 1 is the border. Negative insets on the left, right and bottom push those
            // edges outside the view bounds, so only the top line is visible and acts as a
            // divider.
            layerDrawable.setLayerInset(1, margin, 0, margin, margin)
            rootView.background = layerDrawable
        }

        override fun bind(position: Int) {
            // Text is written only for a GroupHeaderItem. For any other item at this position, the
            // view keeps whatever text it had before.
            if (items!!.get(position) is GroupHeaderItem) {
                val header = items!!.get(position) as GroupHeaderItem
                titleView.text = header.sideBarTitle
            }
        }

        /**
         * Group headers ignore selection, so the highlight from onBindViewHolder has no visible
         * effect.
         */
        override fun setHighlighted(highlighted: Boolean) {
        }
    }

    /**
     * Holder for SectionTitleItem rows, used for both type 2 and type 20.
     */
    open class SectionHeaderViewHolder(
        rootView: View,
        items: List<RelatedCategoryItem>?,
        showTitle: Boolean
    ) : BaseSidebarAdapter.BaseViewHolder(rootView) {
        @JvmField
        var titleView: TextView
        @JvmField
        var items: List<RelatedCategoryItem>? = items
        /**
         * True for type 2. False for type 20, whose title is null or empty.
         */
        @JvmField
        var showTitle: Boolean = showTitle

        init {
            titleView = rootView.findViewById<View>(IdRes2.sidebar_section_header_title) as TextView

            val displayMetrics = AppContext.getResources().displayMetrics
            //item background
            val backgroundShape = GradientDrawable()
            backgroundShape.setColor(
                ThemeManager.getInstance()
                    .getBackgroundColor(rootView.context.resources.getColor(ColorResources.sidebar_item_background))
            )
            backgroundShape.gradientType = GradientDrawable.LINEAR_GRADIENT

            //Border
            val border = GradientDrawable()
            border.setStroke(DensityUtils.dpToPx(1f, displayMetrics), Color.parseColor("#e5e5e5"))

            val layerDrawable = LayerDrawable(arrayOf<Drawable>(backgroundShape, border))
            val margin = DensityUtils.dpToPx(-3f, displayMetrics)
            // push the border outside on the left, right and bottom so only the top line shows
            layerDrawable.setLayerInset(1, margin, 0, margin, margin)

            rootView.background = layerDrawable
        }

        override fun bind(position: Int) {
            // When showTitle is false, bind changes nothing.
            if (showTitle) {
                titleView.text = items!!.get(position).sideBarTitle
            }
        }

        override fun setHighlighted(highlighted: Boolean) {
        }
    }

    /**
     * Constructor parameters are exposed directly as fields.
     */
    open class LanguageViewHolder(
        @JvmField
        var rootView: View,
        @JvmField
        var items: List<RelatedCategoryItem>?,
        @JvmField
        var listener: SidebarNavigationListener?
    ) : BaseSidebarAdapter.BaseViewHolder(rootView) {
        /**
         * Looked up on every bind rather than in init, then filled with the current language name.
         */
        @JvmField
        var langView: TextView? = null
        /**
         * Holds the position of the last bind; the title is read from items at this index.
         */
        @JvmField
        var languagePosition = 0
        @JvmField
        var titleView: TextView
        @JvmField
        var selectedBar: TextView
        @JvmField
        var iconView: IconTextView

        override fun bind(position: Int) {
            this.languagePosition = position
            langView = rootView.findViewById<View>(IdRes2.sidebar_item_selected_lang) as TextView
            // A new ClickHandler is installed on every bind, with this holder as its argument.
            rootView.setOnClickListener(ClickHandler(this))

            titleView.text = items!![this.languagePosition].sideBarTitle

            // A new CountryCodeProvider is built from the view context on every bind. A language
            // change therefore shows up the next time the row is bound.
            val countryViewProvider = CountryCodeProvider(rootView.context)
            langView!!.text = LanguageUtils.getLanguageName(countryViewProvider)
        }

        /**
         * Selection is shown by underlining the title, using the shared setUnderline helper.
         */
        override fun setHighlighted(highlighted: Boolean) {
            setUnderline(titleView, highlighted)
        }

        init {
            titleView = rootView.findViewById<View>(IdRes2.sidebar_item_title) as TextView
            selectedBar = rootView.findViewById<View>(IdRes2.sidebar_item_selected_bar) as TextView
            iconView = rootView.findViewById<View>(IdRes2.sidebar_item_icon) as IconTextView

            // The selected bar gets a fixed resource colour and a themed fully transparent colour
            // as its two background colours.
            ViewUtils.setBackgroundColors(
                selectedBar,
                rootView.getContext().getResources().getColor(ColorResources.cms_color_black, rootView.getContext().getTheme()),
                ThemeManager.getInstance().getBackgroundColor(
                    Color.parseColor(
                        "#00000000"
                    )
                )
            )
            ViewUtils.setTextColors(
                titleView,
                ThemeManager.getInstance()
                    .getTextColor(rootView.getContext().getResources().getColor(ColorResources.font_side_menu)),
                ThemeManager.getInstance().getTextColor(Color.parseColor("#333333"))
            )
            ViewUtils.setTextColors(
                iconView,
                ThemeManager.getInstance()
                    .getTextColor(rootView.getContext().getResources().getColor(ColorResources.font_side_menu)),
                ThemeManager.getInstance().getTextColor(Color.parseColor("#333333"))
            )
            // The row background colour comes from ThemeManager: first by theme key, falling back
            // to a resource colour.
            ViewUtils.setBackgroundColors(
                rootView,
                ThemeManager.getInstance().getColorByKey(
                    ThemeColorKey.regularColor.name,
                    rootView.getContext().getResources().getColor(ColorResources.sidebar_item_selected_background),
                    ColorRes.cms_color_black_945
                ),
                ThemeManager.getInstance()
                    .getBackgroundColor(rootView.getContext().getResources().getColor(ColorResources.sidebar_item_background))
            )
        }
    }

    /**
     * Same structure as LanguageViewHolder, but shows currency information.
     */
    open class CurrencyViewHolder(
        @JvmField
        var rootView: View,
        @JvmField
        var items: List<RelatedCategoryItem>?,
        @JvmField
        var listener: SidebarNavigationListener?
    ) : BaseSidebarAdapter.BaseViewHolder(rootView) {
        @JvmField
        var currencyPosition = 0
        @JvmField
        var titleView: TextView
        @JvmField
        var iconView: IconTextView

        override fun bind(position: Int) {
            this.currencyPosition = position

            rootView.setOnClickListener(ClickHandler(this))

            titleView.text = items!![this.currencyPosition].sideBarTitle
            val countryViewProvider = CountryCodeProvider(rootView.context)
            val curText = rootView.findViewById<View>(IdRes2.sidebar_item_selected_currency) as TextView
            val currency = LanguageUtils.getCurrencySymbol(countryViewProvider)
            // Shows the currency code, then a space, then the symbol. Example: code "USD" and
            // symbol "$" give "USD $".
            curText.text = String.format("%s %s", countryViewProvider.currencyCode, currency)
        }

        override fun setHighlighted(highlighted: Boolean) {
            setUnderline(titleView, highlighted)
        }

        init {
            titleView = rootView.findViewById<View>(IdRes2.sidebar_item_title) as TextView
            // Kept in a local variable only, because this holder sets the bar's colours once here
            // and bind never changes them.
            val selectedBar = rootView.findViewById<View>(IdRes2.sidebar_item_selected_bar) as TextView
            iconView = rootView.findViewById<View>(IdRes2.sidebar_item_icon) as IconTextView

            ViewUtils.setBackgroundColors(
                selectedBar,
                rootView.getContext().getResources().getColor(ColorResources.cms_color_black, rootView.getContext().getTheme()),
                ThemeManager.getInstance().getBackgroundColor(
                    Color.parseColor(
                        "#00000000"
                    )
                )
            )
            ViewUtils.setTextColors(
                titleView,
                ThemeManager.getInstance()
                    .getTextColor(rootView.getContext().getResources().getColor(ColorResources.font_side_menu)),
                ThemeManager.getInstance().getTextColor(Color.parseColor("#333333"))
            )
            ViewUtils.setTextColors(
                iconView,
                ThemeManager.getInstance()
                    .getTextColor(rootView.getContext().getResources().getColor(ColorResources.font_side_menu)),
                ThemeManager.getInstance().getTextColor(Color.parseColor("#333333"))
            )
            ViewUtils.setBackgroundColors(
                rootView,
                ThemeManager.getInstance().getColorByKey(
                    ThemeColorKey.regularColor.name,
                    rootView.getContext().getResources().getColor(ColorResources.sidebar_item_selected_background),
                    ColorRes.cms_color_black_945
                ),
                ThemeManager.getInstance()
                    .getBackgroundColor(rootView.getContext().getResources().getColor(ColorResources.sidebar_item_background))
            )
        }
    }

    /**
     * Base holder for single-line rows: icon, title, arrow and badge. Several holders extend it
     * and override bind and setPosition.
     */
    open class NormalViewHolder(
        rootView: View,
        items: List<RelatedCategoryItem>?,
        navListener: SidebarNavigationListener?
    ) : BaseSidebarAdapter.BaseViewHolder(rootView) {
        /**
         * Written only by the base setPosition. Subclasses that override setPosition leave it at
         * 0.
         */
        @JvmField
        var itemPosition = 0
        @JvmField
        var items: List<RelatedCategoryItem>? = items
        /**
         * The icon is shown only when the item's drawable id is non-zero.
         */
        @JvmField
        var iconBadge: SidebarIconBadgeView
        @JvmField
        var titleView: TextView
        @JvmField
        val selectedBar: TextView
        @JvmField
        var arrowView: ImageView
        @JvmField
        var badgeView: TextView

        /**
         * Open so that subclasses can record the position in their own field. The base bind calls
         * it last, and the call goes to the subclass override.
         */
        open fun setPosition(position: Int) {
            this.itemPosition = position
        }

        override fun bind(position: Int) {
            titleView.text = items!![position].sideBarTitle
            // A drawable id of 0 means no resource, so the icon is hidden and takes no space.
            if (items!![position].getDrawable() != 0) {
                iconBadge.setImageResource(items!![position].getDrawable())
                ViewUtils.setIconTint(iconBadge.imageView,
                    ThemeManager.getInstance().getSubThemeColor(
                        ColorUtils.getThemeColor(),
                        ColorResources.default_sub_theme_color
                    ),
                    ThemeManager.getInstance().getIconTint(Color.parseColor("#BBBBBB")))
                iconBadge.visibility = View.VISIBLE
            } else {
                iconBadge.visibility = View.GONE
            }
            // Rows with a non-empty next list show the arrow and get a transparent selected bar.
            // Rows without children get a black first colour on the bar instead.
            if (items!![position].getNextList() != null && items!![position].getNextList()!!.size > 0) {
                arrowView.visibility = View.VISIBLE
                ViewUtils.setBackgroundColors(
                    selectedBar,
                    itemView.context.resources.getColor(ColorResources.transparent, itemView.context.theme),
                    itemView.context.resources.getColor(ColorResources.transparent, itemView.context.theme)
                )
            } else {
                arrowView.visibility = View.GONE
                ViewUtils.setBackgroundColors(
                    selectedBar,
                    itemView.context.resources.getColor(ColorResources.cms_color_black, itemView.context.theme),
                    itemView.context.resources.getColor(ColorResources.transparent, itemView.context.theme)
                )
            }
            // Badge rules. A value that parses as an integer above 0 is shown, for example "3". A
            // value of 0 or below is hidden, for example "0" or "-2". A value that does not parse
            // is shown as it is, for example "Hot". A null badge hides the view.
            if (items!![position].getBadge() != null) {
                var number: Int?
                try {
                    val temp = items!![position].getBadge()
                    // A parse failure is logged and turns number into null, which sends the value
                    // to the text branch below.
                    number = Integer.parseInt(temp)
                } catch (e: NumberFormatException) {
                    Log.e("NormalViewHolder", "isNumber failed$e", e)
                    number = null
                }

                if (number != null) {
                    // Parses the badge again to test its sign. This cannot throw here, because the
                    // parse above already succeeded.
                    if (Integer.valueOf(items!![position].getBadge()!!) > 0) {
                        badgeView.text = items!![position].getBadge()
                        badgeView.visibility = View.VISIBLE

                        if (items!![position].getBadge() == "N") {
                            ViewUtils.setNewBadgeStyle(badgeView)
                            ViewUtils.setTextColors(
                                badgeView,
                                ThemeManager.getInstance().getMainColorOrDefault(
                                    ColorUtils.getPrimaryColor(),
                                    ColorResources.default_main_theme_color
                                ),
                                ThemeManager.getInstance().getMainColor(ColorUtils.getPrimaryColor())
                            )
                        }
                    } else {
                        badgeView.visibility = View.GONE
                    }
                } else {
                    // A badge that is not numeric is displayed verbatim.
                    badgeView.text = items!![position].getBadge()
                    badgeView.visibility = View.VISIBLE

                    // Only the literal N gets the new-badge style here, with text colours from
                    // ThemeManager based on the primary colour.
                    if (items!![position].getBadge() == "N") {
                        ViewUtils.setNewBadgeStyle(badgeView)
                        ViewUtils.setTextColors(
                            badgeView,
                            ThemeManager.getInstance()
                                .getBackgroundColor(ColorUtils.getPrimaryColor()),
                            ThemeManager.getInstance().getBackgroundColor(
                                ColorUtils.getPrimaryColor()
                            )
                        )
                    }
                }
            } else {
                badgeView.visibility = View.GONE
            }

            // Records the position last, through the method subclasses override.
            setPosition(position)
        }

        override fun setHighlighted(highlighted: Boolean) {
            setUnderline(titleView, highlighted)
        }

        /**
         * Views are looked up and coloured once per holder, and bind then only changes content.
         * Subclass init blocks run after this one.
         */
        init {
            iconBadge = rootView.findViewById<View>(IdRes2.sidebar_item_icon) as SidebarIconBadgeView
            titleView = rootView.findViewById<View>(IdRes2.sidebar_item_title) as TextView
            selectedBar = rootView.findViewById<View>(IdRes2.sidebar_item_selected_bar) as TextView
            ViewUtils.setTextColors(
                titleView,
                ThemeManager.getInstance()
                    .getTextColor(rootView.context.resources.getColor(ColorResources.font_side_menu, rootView.context.theme)),
                ThemeManager.getInstance().getTextColor(Color.parseColor("#333333"))
            )
            arrowView = rootView.findViewById<View>(IdRes2.sidebar_item_arrow) as ImageView
            badgeView = rootView.findViewById<View>(IdRes2.sidebar_item_badge) as TextView
            // The default badge style is applied here once. Bind changes it only for the N badge.
            ViewUtils.setBadgeStyle(badgeView)
            badgeView.setTextColor(
                ThemeManager.getInstance().getColorByKey(
                    ThemeColorKey.generalTagTextColor.name,
                    ColorUtils.getPrimaryColor(),
                    ColorRes.cms_color_regularRed_alpha_60
                )
            )
            ViewUtils.setBackgroundColors(
                rootView,
                rootView.context.resources.getColor(ColorResources.sidebar_item_selected_background, rootView.context.theme),
                ThemeManager.getInstance()
                    .getBackgroundColor(rootView.context.resources.getColor(ColorResources.sidebar_item_background, rootView.context.theme))
            )
            titleView.setSingleLine()

            // Subclass init blocks may replace this listener.
            rootView.setOnClickListener(ItemClickListener(this, navListener, rootView))
        }

        companion object {
            const val TYPE_DEFAULT = 0
        }
    }

    open class OnlineCrmViewHolder(
        rootView: View,
        items: List<RelatedCategoryItem>?,
        listener: SidebarNavigationListener?
    ) : NormalViewHolder(rootView, items, listener) {
        @JvmField
        var crmPosition = 0
        @JvmField
        val crmSelectedBar: TextView
        @JvmField
        var crmItems: List<RelatedCategoryItem>? = null
        /**
         * Row height taken from the inflated layout params when the holder is created. Bind writes
         * it back when the row is shown again.
         */
        private val crmRowHeight = rootView.layoutParams.height

        /**
         * Does not call the base bind, so the arrow and badge are left as the layout or a previous
         * bind set them.
         */
        override fun bind(position: Int) {
            titleView.text = crmItems!![position].sideBarTitle
            ViewUtils.setBackgroundColors(
                crmSelectedBar,
                itemView.context.resources.getColor(ColorResources.cms_color_black, itemView.context.theme),
                ThemeManager.getInstance().getBackgroundColor(Color.parseColor("#00000000"))
            )
            if (crmItems!![position].getDrawable() != 0) {
                iconBadge.setImageResource(crmItems!![position].getDrawable())
                ViewUtils.setIconTint(iconBadge.imageView,
                    ThemeManager.getInstance().getSubThemeColor(
                        ColorUtils.getThemeColor(),
                        ColorResources.default_sub_theme_color
                    ),
                    ThemeManager.getInstance().getIconTint(Color.parseColor("#BBBBBB")))
                iconBadge.visibility = View.VISIBLE
            } else {
                iconBadge.visibility = View.GONE
            }

            // The preference is read on every bind, so a stored code that appears or is cleared
            // takes effect the next time the row is bound.
            val key = itemView.context
                .getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE)
                .getString("com.torlanix.shop.onlineCRMCode", null)
            // The height must be restored explicitly, because a recycled holder may still carry
            // the 0 height from a hidden bind.
            if (key != null && "" != key) {
                itemView.visibility = View.VISIBLE
                val params = itemView.layoutParams
                params.height = crmRowHeight
                itemView.layoutParams = params
            } else {
                // Hides the row and also sets its height to 0, so it takes no space in the list.
                itemView.visibility = View.GONE
                val params = itemView.layoutParams
                params.height = 0
                itemView.layoutParams = params
            }
            this.crmPosition = position
        }

        /**
         * Records into crmPosition; the base itemPosition stays unchanged.
         */
        override fun setPosition(position: Int) {
            this.crmPosition = position
        }

        init {
            crmSelectedBar = rootView.findViewById<View>(IdRes2.sidebar_item_selected_bar) as TextView
            crmItems = items
            titleView.setSingleLine()

            // Replaces the listener from NormalViewHolder's init with one that references this
            // subclass and its listener.
            rootView.setOnClickListener(ItemClickListener(this, listener, rootView))
        }

        companion object {
            const val TYPE_DEFAULT2 = 0
        }
    }

    /**
     * Holder for FrequentlyUsedItem rows, view type 6430.
     */
    open class FrequentlyUsedViewHolder(rootView: View, items: List<RelatedCategoryItem>?) :
        BaseSidebarAdapter.BaseViewHolder(rootView) {
        @JvmField
        val items: List<RelatedCategoryItem>? = items

        init {
            val frequentlyUsedView =
                rootView.findViewById<View>(IdRes2.sidebar_frequently_used_item) as FrequentlyUsedView
        }

        /**
         * Bind and highlight do nothing, so the row shows whatever the inflated layout contains.
         */
        override fun bind(position: Int) {
        }

        override fun setHighlighted(highlighted: Boolean) {
        }
    }

    /**
     * Uses the base row layout without badge or selected-bar handling.
     */
    open class SimpleItemViewHolder(
        rootView: View,
        items: List<RelatedCategoryItem>?,
        navListener: SidebarNavigationListener?
    ) : NormalViewHolder(rootView, items, navListener) {
        @JvmField
        var simplePosition = 0
        @JvmField
        var simpleItems: List<RelatedCategoryItem>? = null

        /**
         * Repeats the icon and arrow logic of the base bind. The badge and selected bar keep their
         * state from init or from a previous bind.
         */
        override fun bind(position: Int) {
            titleView.text = simpleItems!![position].sideBarTitle
            if (simpleItems!![position].getDrawable() != 0) {
                iconBadge.setImageResource(simpleItems!![position].getDrawable())
                ViewUtils.setIconTint(iconBadge.imageView,
                    ThemeManager.getInstance().getSubThemeColor(
                        ColorUtils.getThemeColor(),
                        ColorResources.default_sub_theme_color
                    ),
                    ThemeManager.getInstance().getIconTint(Color.parseColor("#BBBBBB")))
                iconBadge.visibility = View.VISIBLE
            } else {
                iconBadge.visibility = View.GONE
            }
            if (simpleItems!![position].getNextList() != null && simpleItems!![position].getNextList()!!.size > 0) {
                arrowView.visibility = View.VISIBLE
            } else {
                arrowView.visibility = View.GONE
            }
            // Records the position directly. The overridden setPosition records into the same
            // field.
            simplePosition = position
        }

        override fun setPosition(position: Int) {
            this.simplePosition = position
        }

        init {
            this.simpleItems = items
            titleView.setSingleLine()

            // Replaces the inherited listener so the click handling gets this subclass.
            rootView.setOnClickListener(ItemClickListener(this, navListener, rootView))
        }

        companion object {
            const val TYPE_DEFAULT3 = 0
        }
    }

    /**
     * Same binding logic as SimpleItemViewHolder, registered under its own view type 26.
     */
    open class TextItemViewHolder(
        rootView: View,
        items: List<RelatedCategoryItem>?,
        navListener: SidebarNavigationListener?
    ) : NormalViewHolder(rootView, items, navListener) {
        @JvmField
        var textPosition = 0
        @JvmField
        var textItems: List<RelatedCategoryItem>? = null

        /**
         * Icon and arrow only; the badge is not touched.
         */
        override fun bind(position: Int) {
            titleView.text = textItems!![position].sideBarTitle
            if (textItems!![position].getDrawable() != 0) {
                iconBadge.setImageResource(textItems!![position].getDrawable())
                ViewUtils.setIconTint(iconBadge.imageView,
                    ThemeManager.getInstance().getSubThemeColor(
                        ColorUtils.getThemeColor(),
                        ColorResources.default_sub_theme_color
                    ),
                    ThemeManager.getInstance().getIconTint(Color.parseColor("#BBBBBB")))
                iconBadge.visibility = View.VISIBLE
            } else {
                iconBadge.visibility = View.GONE
            }
            if (textItems!![position].getNextList() != null && textItems!![position].getNextList()!!.size > 0) {
                arrowView.visibility = View.VISIBLE
            } else {
                arrowView.visibility = View.GONE
            }
            textPosition = position
        }

        override fun setPosition(position: Int) {
            this.textPosition = position
        }

        init {
            this.textItems = items
            titleView.setSingleLine()

            rootView.setOnClickListener(ItemClickListener(this, navListener, rootView))
        }

        companion object {
            const val TYPE_DEFAULT4 = 0
        }
    }

    /**
     * Content row: the full base binding plus an accessibility description.
     */
    open class ArticleViewHolder(
        rootView: View,
        items: List<RelatedCategoryItem>?,
        listener: SidebarNavigationListener?
    ) : NormalViewHolder(rootView, items, listener) {
        @JvmField
        var articlePosition = 0
        @JvmField
        var articleItems: List<RelatedCategoryItem>? = items
        @JvmField
        var articleListener: SidebarNavigationListener? = listener

        override fun bind(position: Int) {
            // The base bind calls setPosition, which dispatches to the override below. That
            // updates articlePosition, while itemPosition stays 0.
            super.bind(position)
            val item = articleItems!![position]
            // Article, Album and Video each get their own description string; any other content
            // type, or a non-ContentItem, gets an empty one. Example: a ContentItem with
            // contentType Album receives the album string.
            val contentDes = if (item is ContentItem) {
                if (ContentType.Article == item.contentType)
                    AppContext.context.getString(StringRes2.content_des_sidebar_article)
                else if (ContentType.Album == item.contentType)
                    AppContext.context.getString(StringRes2.content_des_sidebar_album)
                else if (ContentType.Video == item.contentType)
                    AppContext.context.getString(StringRes2.content_des_sidebar_video)
                else
                    ""
            } else
                ""
            itemView.contentDescription = contentDes
        }

        override fun setPosition(position: Int) {
            this.articlePosition = position
        }

        init {
            // TaggedClickListener replaces the ItemClickListener set by the base class.
            rootView.setOnClickListener(TaggedClickListener(this, rootView))
        }
    }

    /**
     * Row with a badge that is shown for any non-null value, with its own shape and colours.
     */
    open class BadgeItemViewHolder(
        rootView: View,
        items: List<RelatedCategoryItem>?,
        listener: SidebarNavigationListener?
    ) :
        NormalViewHolder(rootView, items, listener) {
        @JvmField
        var badgePosition = 0
        @JvmField
        var badgeItems: List<RelatedCategoryItem>? = null
        @JvmField
        var badgeListener: SidebarNavigationListener? = null
        @JvmField
        var badgeSelectedBar: TextView

        override fun bind(position: Int) {
            titleView.text = badgeItems!![position].sideBarTitle
            ViewUtils.setBackgroundColors(
                badgeSelectedBar,
                itemView.context.resources.getColor(ColorResources.cms_color_black, itemView.context.theme),
                itemView.context.resources.getColor(ColorResources.transparent, itemView.context.theme)
            )
            if (badgeItems!![position].getDrawable() != 0) {
                iconBadge.setImageResource(badgeItems!![position].getDrawable())
                // Tints the icon with the raw theme colour and a fixed grey, without going through
                // ThemeManager.
                ViewUtils.setIconTint(iconBadge.imageView, ColorUtils.getThemeColor(), Color.parseColor("#BBBBBB"))
                iconBadge.visibility = View.VISIBLE
            } else {
                iconBadge.visibility = View.GONE
            }
            if (badgeItems!![position].getNextList() != null && badgeItems!![position].getNextList()!!.size > 0) {
                arrowView.visibility = View.VISIBLE
            } else {
                arrowView.visibility = View.GONE
            }

            //Badge
            val badgeItem = badgeItems!![position]
            // Unlike NormalViewHolder, this does not parse the badge. "0" is shown as text like
            // any other value.
            if (badgeItem.getBadge() != null) {
                badgeView.text = badgeItem.getBadge()
                badgeView.visibility = View.VISIBLE

                if (badgeItem is BadgeItem) {
                    // The badge gets its own click listener only for BadgeItem rows, built with
                    // this holder, the item and the position.
                    badgeView.setOnClickListener(BadgeClickListener(this, badgeItem, position))
                }

                val displayMetrics = AppContext.getResources().displayMetrics
                val backgroundShape = GradientDrawable()
                backgroundShape.setColor(ThemeManager.getInstance().getBadgeBackgroundColor(Color.parseColor("#FF5353")))
                // Corner radius of 10dp and an intrinsic size of 32 × 19dp, all converted to
                // pixels for the current display.
                backgroundShape.cornerRadius = DensityUtils.dpToPx(10f, displayMetrics).toFloat()
                backgroundShape.setSize(
                    DensityUtils.dpToPx(32f, displayMetrics),
                    DensityUtils.dpToPx(19f, displayMetrics)
                )
                badgeView.background = backgroundShape
                ViewUtils.setTextColors(
                    badgeView,
                    ThemeManager.getInstance().getBackgroundColor(ColorUtils.getPrimaryColor()),
                    ThemeManager.getInstance().getBackgroundColor(ColorUtils.getPrimaryColor())
                )
                // The badge background colours come from ThemeManager's secondary colour, based on
                // the theme colour, and are set after the shape is assigned.
                ViewUtils.setBackgroundColors(
                    badgeView,
                    ThemeManager.getInstance().getSecondaryColor(ColorUtils.getThemeColor()),
                    ThemeManager.getInstance().getSecondaryColor(ColorUtils.getThemeColor())
                )
            } else {
                badgeView.visibility = View.GONE
            }
            // Stores the position directly and again through setPosition, so both places hold the
            // same value.
            badgePosition = position
        }

        override fun setPosition(position: Int) {
            badgePosition = position
        }

        init {
            this.badgeItems = items
            this.badgeListener = listener
            badgeSelectedBar = rootView.findViewById<View>(IdRes2.sidebar_item_selected_bar) as TextView
            titleView.setSingleLine()

            // Replaces the inherited listener.
            rootView.setOnClickListener(TaggedClickListener(this, rootView))
        }
    }

    /**
     * Holder for EmptyCategoryItem rows, which only show a title.
     */
    open class CategoryEmptyViewHolder(rootView: View, items: List<RelatedCategoryItem>?) :
        BaseSidebarAdapter.BaseViewHolder(rootView) {
        @JvmField
        var items: List<RelatedCategoryItem>? = items
        @JvmField
        var titleView: TextView

        init {
            titleView = rootView.findViewById<View>(IdRes2.sidebar_category_empty_title) as TextView
        }

        override fun bind(position: Int) {
            // Text is written only for EmptyCategoryItem; any other item leaves the previous text
            // in place.
            if (items!!.get(position) is EmptyCategoryItem) {
                titleView.text = items!!.get(position).sideBarTitle
            }
        }

        override fun setHighlighted(highlighted: Boolean) {
        }
    }

    /**
     * Holder for SideBarActivity rows: a level-1 header whose arrow shows its expanded state.
     */
    open class CategoryHeaderViewHolder(
        rootView: View,
        items: List<RelatedCategoryItem>?,
        expandedPositions: MutableList<Int>?,
        actionListener: SidebarActionListener?,
        navListener: SidebarNavigationListener?
    ) : ExpandableViewHolder(rootView, items, expandedPositions, actionListener, navListener) {
        /**
         * Holds the same list as expandableItems. Bind reads the title from one and the children
         * and expanded state from the other.
         */
        @JvmField
        var headerItems: List<RelatedCategoryItem>? = null

        override fun bind(position: Int) {
            titleView.text = expandableItems!![position].sideBarTitle
            if (expandableItems!![position].getDrawable() != 0) {
                iconBadge.setImageResource(expandableItems!![position].getDrawable())
                iconBadge.visibility = View.VISIBLE
                ViewUtils.setIconTint(iconBadge.imageView,
                    ThemeManager.getInstance().getSubThemeColor(
                        ColorUtils.getThemeColor(),
                        ColorResources.default_sub_theme_color
                    ),
                    ThemeManager.getInstance().getIconTint(Color.parseColor("#BBBBBB")))
            } else {
                iconBadge.visibility = View.GONE
            }
            // The arrow is shown only when the item has a non-empty next list. Its image is still
            // set below either way.
            if (headerItems!![position].getNextList() != null && headerItems!![position].getNextList()!!.size > 0) {
                arrowView.visibility = View.VISIBLE
            } else {
                arrowView.visibility = View.GONE
            }
            // An expanded row gets the up arrow, and a collapsed row gets the down arrow.
            if (headerItems!![position].getExpend()) {
                arrowView.setImageDrawable(getUpArrow())
            } else {
                arrowView.setImageDrawable(getDownArrow())
            }
            // Stored so that the click listener and countVisibleChildren use the row currently
            // bound.
            this.expandPosition = position
        }

        init {
            selfHolder = this
            headerItems = items
            titleView.setSingleLine()
            // Reports a tracking event and then a navigation. The `!!` throws when navListener is
            // null. Both calls read expandPosition at click time, not at construction.
            clickListener = object : View.OnClickListener {
                override fun onClick(v: View) {
                    val listener = this@CategoryHeaderViewHolder.navListener!!
                    listener.onTrack(
                        rootView.context.getString(StringRes2.fa_side_bar_category), null,
                        headerItems!![expandPosition].sideBarTitle, null
                    )
                    this@CategoryHeaderViewHolder.navListener!!.onNavigate("NonNavigation", Bundle(), expandPosition)
                }
            }
        }
    }

    /**
     * Category row for levels 1 to 3. It sets colours by level and shows the expanded state,
     * children arrow and promotion badges.
     */
    open class CategoryItemViewHolder(
        view: View,
        items: List<RelatedCategoryItem>?,
        expandedPositions: MutableList<Int>?,
        actionListener: SidebarActionListener?,
        navListener: SidebarNavigationListener?,
        level: Int,
        expandOnClick: Boolean
    ) : ExpandableViewHolder(view, items, expandedPositions, actionListener, navListener) {
        /**
         * Mirrors expandPosition. Both are written together in bind and setPosition.
         */
        @JvmField
        var categoryPosition: Int
        /**
         * Index of the first TopCategoryItem in the list at construction, or 0 if there is none.
         * It is not recomputed if the list changes later.
         */
        @JvmField
        var firstChildIndex: Int
        @JvmField
        var categoryItems: List<RelatedCategoryItem>?
        @JvmField
        var level: Int
        /**
         * Selected bar whose colour depends on whether the row has children.
         */
        @JvmField
        val categorySelectedBar: TextView

        override fun bind(position: Int) {
            // The description is the category string followed by the row's offset from the first
            // top category. Example: first TopCategoryItem at index 5 and bind at position 7 give
            // the suffix 2.
            val categoryIndex = position - firstChildIndex
            itemView.setContentDescription(
                AppContext.context.getString(StringRes2.content_des_sidebar_category)
                    + categoryIndex
            )
            val item = categoryItems!![position]
            titleView.text = item.sideBarTitle

            // Parent categories (type 18) may wrap to two lines; every other category row is
            // forced back to a single line. Both cases must be set because holders are recycled.
            if (itemViewType == 18) {
                titleView.setSingleLine(false)
                titleView.setMaxLines(2)
            } else {
                titleView.setSingleLine()
            }
            if (item.getDrawable() != 0) {
                iconBadge.setImageResource(item.getDrawable())
                ViewUtils.setIconTint(iconBadge.imageView,
                    ThemeManager.getInstance().getSubThemeColor(
                        ColorUtils.getThemeColor(),
                        ColorResources.default_sub_theme_color
                    ),
                    ThemeManager.getInstance().getIconTint(Color.parseColor("#BBBBBB")))
                iconBadge.visibility = View.VISIBLE
            } else {
                iconBadge.visibility = View.GONE
            }
            // Same arrow and selected-bar rule as NormalViewHolder.
            if (item.getNextList() != null && item.getNextList()!!.size > 0) {
                arrowView.visibility = View.VISIBLE
                ViewUtils.setBackgroundColors(
                    categorySelectedBar,
                    itemView.context.resources.getColor(ColorResources.transparent, itemView.context.theme),
                    itemView.context.resources.getColor(ColorResources.transparent, itemView.context.theme)
                )
            } else {
                arrowView.visibility = View.GONE
                ViewUtils.setBackgroundColors(
                    categorySelectedBar,
                    itemView.context.resources.getColor(ColorResources.cms_color_black, itemView.context.theme),
                    itemView.context.resources.getColor(ColorResources.transparent, itemView.context.theme)
                )
            }
            // Only level-1 rows change their background with expansion. Expanded rows pass the
            // selected background colour in both slots, so the row shows that colour whichever
            // slot ViewUtils applies.
            if (item.getExpend()) {
                if (this.level == 1) {
                    ViewUtils.setBackgroundColors(
                        itemView,
                        itemView.context.resources.getColor(
                            ColorResources.sidebar_item_selected_background,
                            itemView.context.theme
                        ),
                        itemView.context.resources.getColor(
                            ColorResources.sidebar_item_selected_background,
                            itemView.context.theme
                        )
                    )
                }
                arrowView.setImageDrawable(getUpArrow())
            } else {
                // Collapsed level-1 rows go back to the selected and white pair set in init. Lower
                // levels keep their fixed colours from init.
                if (this.level == 1) {
                    ViewUtils.setBackgroundColors(
                        itemView,
                        itemView.context.resources.getColor(
                            ColorResources.sidebar_item_selected_background,
                            itemView.context.theme
                        ),
                        itemView.context.resources.getColor(
                            ColorResources.cms_color_white,
                            itemView.context.theme
                        )
                    )
                }
                arrowView.setImageDrawable(getDownArrow())
            }

            // Numeric badges follow the same rules as NormalViewHolder. Example: "4" is shown and
            // "0" is hidden.
            if (item.getBadge() != null) {
                var number: Int?
                try {
                    val temp = item.getBadge()
                    number = Integer.parseInt(temp)
                } catch (e: NumberFormatException) {
                    Log.e("NormalViewHolder", "isNumber failed$e", e)
                    number = null
                }

                if (number != null) {
                    if (Integer.parseInt(item.getBadge()) > 0) {
                        badgeView.text = item.getBadge()
                        badgeView.visibility = View.VISIBLE
                        ViewUtils.setBadgeStyle(badgeView)
                    } else {
                        badgeView.visibility = View.GONE
                    }
                } else {
                    // Non-numeric values are checked against PromotionType constant names with an
                    // exact, case-sensitive match. valueOf throws IllegalArgumentException when
                    // there is no match, which leaves inArray false.
                    var inArray = false
                    try {
                        PromotionType.valueOf(item.getBadge()!!)
                        inArray = true
                    } catch (e: IllegalArgumentException) {
                    }
                    if (inArray) {
                        val promotionType = PromotionType.valueOf(item.getBadge()!!)
                        // None hides the badge. The three promotion constants show localized
                        // strings. Any other constant changes nothing, so visibility and text stay
                        // as set by a previous bind.
                        when (promotionType) {
                            PromotionType.None -> badgeView.visibility = View.GONE
                            PromotionType.Promotion -> {
                                badgeView.text = AppContext.getResources()
                                    .getString(StringRes2.sidebar_badge_promote)
                                badgeView.visibility = View.VISIBLE
                                ViewUtils.setBadgeStyle(badgeView)
                            }
                            PromotionType.PromotionAndFreeGift -> {
                                badgeView.text = AppContext.getResources()
                                    .getString(StringRes2.sidebar_badge_promote_and_freegift)
                                badgeView.visibility = View.VISIBLE
                                ViewUtils.setBadgeStyle(badgeView)
                            }
                            PromotionType.FreeGift -> {
                                badgeView.text = AppContext.getResources()
                                    .getString(StringRes2.sidebar_badge_freegift)
                                badgeView.visibility = View.VISIBLE
                                ViewUtils.setBadgeStyle(badgeView)
                            }
                            else -> {
                            }
                        }
                    } else {
                        // A value that is neither numeric nor a PromotionType name is shown as it
                        // is.
                        badgeView.text = item.getBadge()
                        badgeView.visibility = View.VISIBLE
                        ViewUtils.setBadgeStyle(badgeView)
                    }
                }
            } else {
                badgeView.visibility = View.GONE
            }
            // Both position fields are updated so that clicks and child counting use the current
            // row.
            this.categoryPosition = position
            this.expandPosition = position
        }

        override fun setPosition(position: Int) {
            this.categoryPosition = position
            this.expandPosition = position
        }

        /**
         * The fields are assigned here, after the superclass inits have run, so those inits cannot
         * see these values.
         */
        init {
            categoryPosition = 0
            firstChildIndex = 0
            categoryItems = items
            this.level = level
            selfHolder = this
            categorySelectedBar = view.findViewById<View>(IdRes2.sidebar_item_selected_bar) as TextView
            // Sets the background pair by level: level 1 gets the selected background and white,
            // levels 2 and 3 get one fixed colour each. Other level values set nothing.
            if (level == 1) {
                ViewUtils.setBackgroundColors(
                    view,
                    view.context.resources.getColor(ColorResources.sidebar_item_selected_background, view.context.theme),
                    view.context.resources.getColor(ColorResources.cms_color_white, view.context.theme)
                )
            } else if (level == 2) {
                ViewUtils.setBackgroundColors(
                    view,
                    view.context.resources.getColor(ColorResources.cms_color_black_350, view.context.theme),
                    view.context.resources.getColor(ColorResources.cms_color_black_350, view.context.theme)
                )
            } else if (level == 3) {
                ViewUtils.setBackgroundColors(
                    view,
                    view.context.resources.getColor(ColorResources.cms_color_black_865, view.context.theme),
                    view.context.resources.getColor(ColorResources.cms_color_black_865, view.context.theme)
                )
            }
            // The listener receives the level, the expandOnClick flag and the view.
            clickListener = CategoryItemClickListener(this, level, expandOnClick, view)

            // Scans the list once. The `!!` throws if the adapter passed a null list.
            for (i in categoryItems!!.indices) {
                if (categoryItems!![i] is TopCategoryItem) {
                    firstChildIndex = i
                    break
                }
            }
        }
    }

    /**
     * Holds state and helpers shared by all holders and adapter instances.
     */
    companion object {
        /**
         * Position of the selected row, or -1 for none. It is static, so it is shared by every
         * SidebarAdapter instance.
         */
        @JvmField
        var selectedPosition = -1

        /**
         * Assigning paintFlags replaces all flags, not only the underline bit. Highlighting leaves
         * just the underline, and clearing leaves no flags. Each branch ends with the same result
         * as its first assignment.
         */
        @JvmStatic
        fun setUnderline(textView: TextView, isHighLight: Boolean) {
            if (isHighLight) {
                textView.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                textView.paintFlags = textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            } else {
                textView.paintFlags = 0
                if ((textView.paintFlags and Paint.UNDERLINE_TEXT_FLAG) == Paint.UNDERLINE_TEXT_FLAG) {
                    textView.paintFlags = textView.paintFlags xor Paint.UNDERLINE_TEXT_FLAG
                }
            }
            // The assignments above clear every paint flag, including anti-aliasing, so this line
            // turns anti-aliasing back on for both states.
            textView.paint.isAntiAlias = true
        }
    }
}
