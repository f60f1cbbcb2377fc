/*
 * Page types, each with a fixed sourceCode string; MainPage uses "HomePage" and Default uses
 * "All".
 */
package app.page

enum class PageType(val sourceCode: String) {
    PromotionListPage("PromotionList"),
    MainPage("HomePage"),
    SalePage("SalePage"),
    ShoppingCartPage("ShoppingCart"),
    PromoteDetail("PromotionDetail"),
    CmsModule("CmsModule"),
    Default("All");
}
