/*
 * HomeItemClickListener maps a tapped row to a layout template by checking its class, and opens
 * that template through Navigator for the configured shop. A carousel supplies its last selected
 * banner. Each listed picture or text row supplies its image item's template. Any other row type,
 * or a null template, opens nothing. The position argument is not used.
 */
package homeadapter;

import android.content.Context;

import com.torlanix.data.model.layout.LayoutTemplateData;

import app.navigation2.Navigator;
import config.AppConfig;
import homeitem.AdImageItem;
import homeitem.CarouselItem;
import homeitem.HomeItemData;
import homeitem.ImageAdItem;
import homeitem.ImageBannerItem;
import homeitem.SalePageThemeItem;
import homeitem.SingleImageItem;
import homeitem.TextTitleItem;

/**
 * Opens what a tapped home row links to: the layout template of a picture or text row, or the
 * banner a carousel was tapped on. Rows without a template open nothing here.
 */
public class HomeItemClickListener implements HomeClickListener {

    private final Context context;

    public HomeItemClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onItemClick(HomeItemData data, int position) {
        LayoutTemplateData template = templateOf(data);
        if (template != null) {
            // The shop id is read from AppConfig at the moment of the tap.
            Navigator.openLayoutTemplate(context, AppConfig.INSTANCE.getShopId(), template);
        }
    }

    private static LayoutTemplateData templateOf(HomeItemData data) {
        // A carousel that has no banner selected yet gives null, so the tap is ignored.
        if (data instanceof CarouselItem) {
            return ((CarouselItem) data).selectedTemplate;
        } else if (data instanceof AdImageItem) {
            return ((AdImageItem) data).imageItem.template;
        } else if (data instanceof ImageAdItem) {
            return ((ImageAdItem) data).imageItem.template;
        } else if (data instanceof ImageBannerItem) {
            return ((ImageBannerItem) data).imageItem.template;
        } else if (data instanceof SalePageThemeItem) {
            return ((SalePageThemeItem) data).imageItem.template;
        } else if (data instanceof SingleImageItem) {
            return ((SingleImageItem) data).imageItem.template;
        } else if (data instanceof TextTitleItem) {
            return ((TextTitleItem) data).imageItem.template;
        }
        // Row types not listed above fall through to null.
        return null;
    }
}
