/*
 * Gives this package the app's styleable ids for custom views, each equal to its R.styleable
 * field. An int[] field lists the attributes a view asks for, for example through
 * Context.obtainStyledAttributes, and each int field named after that array plus an attribute is
 * the index of that attribute in the TypedArray the call returns.
 */
package app.bootstrap;

/** Styleable resource ids of the app, taken from its R class. */
public final class StyleableResources {
    /**
     * The array field holds the same array object as R.styleable.CmsColumnsView, not a copy, so it
     * must never be written to; changing an element would change the attribute set that users of
     * either field read.
     */
    public static final int[] CmsColumnsView = com.torlanix.R.styleable.CmsColumnsView;
    /**
     * An index only fits a TypedArray built from its own array: CmsColumnsView_columnCount read
     * from a TypedArray built with CmsColumnsView gives the columnCount attribute, while the same
     * number used with another array would read a different attribute.
     */
    public static final int CmsColumnsView_columnCount = com.torlanix.R.styleable.CmsColumnsView_columnCount;
    public static final int CmsColumnsView_insideMargin = com.torlanix.R.styleable.CmsColumnsView_insideMargin;
    public static final int CmsColumnsView_rowCount = com.torlanix.R.styleable.CmsColumnsView_rowCount;
    /**
     * CustomTheme_gifMoviewViewStyle is an index into the CustomTheme attribute array, so it is
     * read from a TypedArray built with that array rather than with GifMoviewView below.
     */
    public static final int CustomTheme_gifMoviewViewStyle = com.torlanix.R.styleable.CustomTheme_gifMoviewViewStyle;
    public static final int[] GifMoviewView = com.torlanix.R.styleable.GifMoviewView;
    public static final int GifMoviewView_gif = com.torlanix.R.styleable.GifMoviewView_gif;
    public static final int[] NyProductGapView = com.torlanix.R.styleable.NyProductGapView;
    public static final int NyProductGapView_npgShowText = com.torlanix.R.styleable.NyProductGapView_npgShowText;
    public static final int[] NyProductPriceView = com.torlanix.R.styleable.NyProductPriceView;
    public static final int NyProductPriceView_nppPriceTextSize = com.torlanix.R.styleable.NyProductPriceView_nppPriceTextSize;
    public static final int NyProductPriceView_nppSuggestPriceTextSize = com.torlanix.R.styleable.NyProductPriceView_nppSuggestPriceTextSize;
    public static final int[] ProductDragLayout = com.torlanix.R.styleable.ProductDragLayout;
    public static final int ProductDragLayout_ndl_bottomViewID = com.torlanix.R.styleable.ProductDragLayout_ndl_bottomViewID;
    public static final int ProductDragLayout_ndl_topViewID = com.torlanix.R.styleable.ProductDragLayout_ndl_topViewID;
    public static final int[] ServiceDescriptionChildView = com.torlanix.R.styleable.ServiceDescriptionChildView;
    public static final int ServiceDescriptionChildView_childDescripString = com.torlanix.R.styleable.ServiceDescriptionChildView_childDescripString;
    public static final int ServiceDescriptionChildView_childHeadString = com.torlanix.R.styleable.ServiceDescriptionChildView_childHeadString;
    public static final int ServiceDescriptionChildView_childRefString = com.torlanix.R.styleable.ServiceDescriptionChildView_childRefString;
    public static final int[] ServiceDescriptionHeadView = com.torlanix.R.styleable.ServiceDescriptionHeadView;
    public static final int ServiceDescriptionHeadView_HeadString = com.torlanix.R.styleable.ServiceDescriptionHeadView_HeadString;
    public static final int[] SquareImageView = com.torlanix.R.styleable.SquareImageView;
    public static final int SquareImageView_accordingTo = com.torlanix.R.styleable.SquareImageView_accordingTo;
    public static final int[] TimerView = com.torlanix.R.styleable.TimerView;
    public static final int TimerView_unitType = com.torlanix.R.styleable.TimerView_unitType;
    public static final int[] TorlaNixInputView = com.torlanix.R.styleable.TorlaNixInputView;
    /**
     * These indexes pair with the TorlaNixInputView array above; a view reads each attribute, such
     * as errorMsg or normalIcon, by passing the index to the TypedArray getter of the matching
     * type.
     */
    public static final int TorlaNixInputView_errorBackground = com.torlanix.R.styleable.TorlaNixInputView_errorBackground;
    public static final int TorlaNixInputView_errorIcon = com.torlanix.R.styleable.TorlaNixInputView_errorIcon;
    public static final int TorlaNixInputView_errorMsg = com.torlanix.R.styleable.TorlaNixInputView_errorMsg;
    public static final int TorlaNixInputView_errorMsgColor = com.torlanix.R.styleable.TorlaNixInputView_errorMsgColor;
    public static final int TorlaNixInputView_inputTextColor = com.torlanix.R.styleable.TorlaNixInputView_inputTextColor;
    public static final int TorlaNixInputView_inputTitle = com.torlanix.R.styleable.TorlaNixInputView_inputTitle;
    public static final int TorlaNixInputView_normalBackground = com.torlanix.R.styleable.TorlaNixInputView_normalBackground;
    public static final int TorlaNixInputView_normalIcon = com.torlanix.R.styleable.TorlaNixInputView_normalIcon;
}
