/*
 * Gives this package the ids of some app styles and themes, each equal to its R.style field; a
 * dotted style name such as Theme.MaterialComponents.Light appears in R with underscores.
 */
package app.bootstrap;

/** Style resource ids of the app, taken from its R class. */
public final class StyleResources {
    public static final int NewOrderRadioButtonStyle = com.torlanix.R.style.NewOrderRadioButtonStyle;
    public static final int NormalSkuDialogAnimation = com.torlanix.R.style.NormalSkuDialogAnimation;
    public static final int Theme_MaterialComponents_Light = com.torlanix.R.style.Theme_MaterialComponents_Light;
    public static final int TorlaNixBottomSheetDialogStyle = com.torlanix.R.style.TorlaNixBottomSheetDialogStyle;
    public static final int Widget_GifMoviewView = com.torlanix.R.style.Widget_GifMoviewView;
}
