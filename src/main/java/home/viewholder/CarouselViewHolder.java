/*
 * Binds a carousel item to an auto-scrolling view pager with a page indicator. bind rebuilds the
 * items and URL lists from the item's banner templates and sizes every page to the tallest
 * template scaled to screen width. It then attaches a fresh adapter and a
 * CarouselItemClickListener for this position. The page listener maps the pager's unbounded page
 * index onto the items list to move the indicator. The click listener reads items by banner index,
 * so items must stay aligned with the templates.
 */
package home.viewholder;

import android.view.View;

import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollPagerIndicator;
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import app.bootstrap.IdRes2;

import app.navigation2.AppInfo;

import banner.pager.BannerPagerAdapter;

import homeitem.CarouselItem;
import homeitem.HomeItemData;

import layoutitem.BannerListItem;
import layoutitem.ProductImageItem;

import homeadapter.HomeClickListener;
import homeadapter.ImageCarouselAdapter;
import homeadapter.HomeAdapter.HomeViewHolder;

public class CarouselViewHolder extends HomeViewHolder {

    /**
     * Cleared and refilled on each bind; entry i comes from template i and matches the banner
     * index the click listener receives.
     */
    public List<ProductImageItem> items = new ArrayList<>();

    /**
     * Holds the full image URLs handed to the adapter, one per item.
     */
    public List<String> titles = new ArrayList<>();

    public InfiniteAutoScrollViewPager viewPager;

    public InfiniteAutoScrollPagerIndicator pageIndicator;

    public CarouselItem carouselData;

    /**
     * constructor
     *
     * @param itemView      item view
     * @param clickListener listener to handle click event of this view holder
     */
    public CarouselViewHolder(View itemView, HomeClickListener clickListener) {
        super(itemView, clickListener);

        viewPager = itemView.findViewById(IdRes2.shop_home_banner_viewpager);
        pageIndicator = itemView.findViewById(IdRes2.shop_home_banner_indicator);
    }

    @Override
    public void bind(HomeItemData data, int position) {
        CarouselItem carouselItem = (CarouselItem) data;

        this.boundItem = carouselItem;
        this.itemPosition = position;
        this.carouselData = carouselItem;

        items.clear();
        titles.clear();

        BannerListItem bannerListItem = carouselItem.bannerList;

        ArrayList<LayoutTemplateData> layoutTemplateArrayList = bannerListItem.templates;

        int screenWidth = itemView.getResources().getDisplayMetrics().widthPixels;
        // Starts at 0 so the tallest scaled template wins; with no templates the pages get height
        // 0.
        int imgHeight = 0;

        for (LayoutTemplateData layoutTemplate : layoutTemplateArrayList) {
            int tempHeight = layoutTemplate.getPicHeight();
            int templateWidth = layoutTemplate.getPicWidth();

            if (templateWidth > 0) {
                // Scales the picture to the screen width while keeping its aspect ratio, e.g. a
                // 640x320 template on a 1080-pixel-wide screen gives 1080 * 0.5 = 540; a width of
                // 0 or less keeps the raw pic height.
                tempHeight = (int) (screenWidth * ((double) tempHeight / (double) templateWidth));
            }

            if (tempHeight > imgHeight) {
                imgHeight = tempHeight;
            }
        }

        int size = layoutTemplateArrayList.size();
        for (int i = 0; i < size; i++) {
            ProductImageItem item = new ProductImageItem(bannerListItem.code,
                    this.carouselData.category,
                    layoutTemplateArrayList.get(i));

            items.add(i, item);
            titles.add("https:" + AppInfo.normalizeUrl(item.getImageUrl()));
        }
        BannerPagerAdapter adapter = new ImageCarouselAdapter(itemView.getContext(),
                titles, imgHeight, screenWidth);

        // Every bind attaches its own adapter, so a reused holder shows this banner's images and
        // its clicks report this position.
        viewPager.setAdapter(adapter);

        viewPager.setPageHeight(imgHeight);
        viewPager.setIndicator(pageIndicator);
        viewPager.setPageChangeListener(pageListener);

        // Set after setAdapter, holding this holder and the current position for the next tap.
        adapter.listener = new CarouselItemClickListener(this, position);
    }

    public InfiniteAutoScrollViewPager.OnPageChangeListener pageListener =
            new InfiniteAutoScrollViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageSelected(int arg0) {
                    // The pager reports ever-growing page numbers, so the modulo folds them onto
                    // the real banners, e.g. page 7 with 3 items selects banner 1.
                    int position = arg0 % items.size();
                    InfiniteAutoScrollPagerIndicator indicator = viewPager.indicator;
                    if (indicator != null) {
                        indicator.currentPosition = position;
                        indicator.postInvalidate();
                    }
                }
            };
}
