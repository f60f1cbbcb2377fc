/*
 * Shows a recommended sale page card with a picture, title, price and favorite button. bind keeps
 * the item's index for analytics, loads the image and formats the price with its currency symbol.
 * It also hands the sale page id and product details to the favorite button. A tap on the card
 * logs labels by item type with the index plus one and calls performItemClick.
 */
package home.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.torlanix.base.views.custom.FavoriteButton;
import com.torlanix.base.views.productinfo.ProductInfoSmallImageView;
import com.torlanix.data.model.salepage.SalePageShort;

import app.bootstrap.AppContext;
import app.bootstrap.IdRes2;
import app.bootstrap.StringRes2;

import homeitem.HomeItemData;
import homeitem.SalePageRecommendItem;

import price.PriceFormatBuilder;
import price.PriceFormatHelper;

import appcontext.AppContextHolder;

import tracking.AnalyticsLabelHelper;

import theme.ColorRes;

import homeadapter.HomeClickListener;
import homeadapter.HomeAdapter.HomeViewHolder;

import image.ImageLoader;

import analytics.AnalyticsTracker;

public class SalePageRecommendViewHolder extends HomeViewHolder implements View.OnClickListener {

    public ProductInfoSmallImageView picture;
    public TextView titleText;
    public TextView priceText;
    public FavoriteButton favoriteButton;

    /**
     * Item index from the data, distinct from itemPosition, which is the adapter position passed
     * to bind.
     */
    public int position;

    /**
     * constructor
     *
     * @param itemView      item view
     * @param clickListener listener to handle click event of this view holder
     */
    public SalePageRecommendViewHolder(View itemView, HomeClickListener clickListener) {
        super(itemView, clickListener);

        ViewCompat.setElevation(this.itemView, 1);

        picture = itemView.findViewById(IdRes2.vh_shop_home_sp_rcmd_pic);

        titleText = itemView.findViewById(IdRes2.vh_shop_home_sp_rcmd_title);

        priceText = itemView.findViewById(IdRes2.vh_shop_home_sp_rcmd_price);

        favoriteButton = itemView.findViewById(IdRes2.vh_shop_home_sp_rcmd_fav_btn);

        itemView.setOnClickListener(this);
    }

    @Override
    public void bind(HomeItemData data, int postion) {
        SalePageRecommendItem item = (SalePageRecommendItem) data;

        this.boundItem = item;
        this.itemPosition = postion;
        this.position = item.index;

        // getImageUrl is loaded as returned, without an added "https:" prefix.
        ImageLoader.with(itemView.getContext())
                .load(item.getImageUrl(), picture);

        titleText.setText(item.getTitle());

        PriceFormatBuilder priceFormat = PriceFormatHelper.from(item.getPrice());
        // showSymbol is set before toString so the text includes the currency symbol.
        priceFormat.showSymbol = true;
        priceText.setText(priceFormat.toString());
        priceText.setTextColor(AppContextHolder.getInstance().getResources().getColor(ColorRes.font_price));

        // The payload must be a SalePageShort; its SalePageId is what the favorite button is
        // given.
        SalePageShort salePageShort = (SalePageShort)item.source.payload;
        favoriteButton.setSalePage(salePageShort.SalePageId, false);

        // The price is passed as a double here, while the price text uses the formatted value.
        favoriteButton.setProductInfo(item.getTitle(), item.getPrice().doubleValue(), null, item.getImageUrl());
        favoriteButton.setFrom(favoriteButton.getContext().getString(StringRes2.ga_data_category_favorite_homepage));
        favoriteButton.setViewType(AppContext.context.getString(StringRes2.fa_home));
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker.getInstance().sendGaEvent(AnalyticsLabelHelper.getGaLabel(boundItem.getType()));
        AnalyticsTracker.getInstance().sendFaEvent(itemView.getContext().getString(StringRes2.fa_home),
                AnalyticsLabelHelper.getFaLabel(boundItem.getType()), position + 1, null);

        performItemClick();
    }
}
