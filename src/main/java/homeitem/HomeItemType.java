/*
 * Lists each kind of home-list row. The row classes return one of these constants from getType,
 * and each constant carries two labels that are fixed when the enum is built.
 */
package homeitem;

/**
 * The kinds of row of the shop home list, with the labels their taps are reported under.
 */
public enum HomeItemType {
    AD_IMAGE("sp_theme_ad", "ad_image"),
    CAROUSEL("sp_carousel", "sp_carousel"),
    HOT_SALE_RANK("hot_sale_sale_page", "hot_sale_ranking_pd"),
    IMAGE_AD("sp_image", "image"),
    IMAGE_BANNER("sp_banner", "image_banner"),
    RECOMMENDATION("info_module_recommend", "info_module_recommend"),
    SALE_PAGE_RECOMMEND("sp_recommend", "sale_page_recommend"),
    SALE_PAGE_THEME("sp_theme", "sale_page_theme"),
    SECTION_HEADER("section_more", "section_more"),
    SINGLE_IMAGE("sp_single_image", "single_image"),
    TEXT_TITLE("sp_text_title", "text_title"),
    PLACEHOLDER("placeholder", "placeholder");

    /**
     * The two labels match for some kinds and differ for others. SECTION_HEADER gives section_more
     * for both, while IMAGE_AD gives sp_image and image.
     */
    public final String gaLabel;
    public final String faLabel;

    HomeItemType(String gaLabel, String faLabel) {
        this.gaLabel = gaLabel;
        this.faLabel = faLabel;
    }
}
