/*
 * A home row holding a banner carousel, its category, and the banner template that was chosen
 * last.
 */
package homeitem;

import com.torlanix.data.model.layout.LayoutTemplateData;

import layoutitem.BannerListItem;

/**
 * A banner carousel; selectedTemplate is the banner tapped last.
 */
public class CarouselItem extends HomeItemData {
    public final BannerListItem bannerList;
    public final String category;
    /**
     * The only mutable field; HomeItemClickListener reads it on a tap, and null means the tap
     * opens nothing.
     */
    public LayoutTemplateData selectedTemplate;

    public CarouselItem(BannerListItem bannerList, String category) {
        this.bannerList = bannerList;
        this.category = category;
    }

    @Override
    public HomeItemType getType() {
        return HomeItemType.CAROUSEL;
    }
}
