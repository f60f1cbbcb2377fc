/*
 * Renders one product in the hot-sale ranking: product image, rank number, a badge image for first
 * place, and a title and price layout. bind keeps the item's index in rank for analytics. The
 * displayed number comes from the item's rank source instead. A tap anywhere on the row logs the
 * event with the index plus one and calls performItemClick.
 */
package home.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.torlanix.base.views.productinfo.ProductInfoTitleAndPriceLayout;

import app.bootstrap.IdRes2;
import app.bootstrap.StringRes2;

import homeitem.HomeItemData;
import homeitem.HotSaleRankItem;

import product.ProductItemData;

import homeadapter.HomeClickListener;
import homeadapter.HomeAdapter.HomeViewHolder;

import image.ImageLoader;

import analytics.AnalyticsTracker;

public class HotSaleRankViewHolder extends HomeViewHolder implements View.OnClickListener {
    public ProductInfoTitleAndPriceLayout infoLayout;
    public ImageView itemImage;
    public ImageView rankImage;
    public TextView rankText;
    public Context context;
    /**
     * Zero-based list index of the item, not the displayed rank; onClick sends it plus one.
     */
    public int rank;

    /**
     * constructor
     *
     * @param itemView      item view
     * @param clickListener listener to handle click event of this view holder
     */
    public HotSaleRankViewHolder(View itemView, HomeClickListener clickListener) {
        super(itemView, clickListener);
        this.context = itemView.getContext();


        // Elevation is given in pixels, here 1.
        ViewCompat.setElevation(this.itemView, 1);
        itemView.setOnClickListener(this);

        rankImage = itemView.findViewById(IdRes2.vh_shop_home_hot_sale_rank_img);
        rankText = itemView.findViewById(IdRes2.vh_shop_home_hot_sale_ranking);
        itemImage = itemView.findViewById(IdRes2.vh_shop_home_hot_sale_rank_item_img);
        infoLayout = itemView.findViewById(IdRes2.vh_shop_home_hot_sale_rank_info_layout);
        // The 12 dp padding is applied once here rather than on every bind.
        infoLayout.setLayoutPaddingByDp(12);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bind(HomeItemData data, int position) {
        HotSaleRankItem item = (HotSaleRankItem) data;
        this.boundItem = item;
        this.itemPosition = position;
        this.rank = item.index;

        ProductItemData productItemData = item.rankSource.product;

        // The product's imageUrl gets "https:" prefixed directly, without normalizeUrl.
        String Url = "https:" + productItemData.imageUrl;
        ImageLoader.with(itemView.getContext())
                .load(Url, itemImage);
        //商品圖片右上方名次圖片，只有第一名顯示
        if(item.rankSource.rank == 1){
            rankImage.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the badge's space, so the row lays out the same for
            // first and other ranks.
            rankImage.setVisibility(View.INVISIBLE);
        }
        //商品圖片右上方名次文字
        rankText.setText(Integer.toString(item.rankSource.rank));
        infoLayout.setData(item);
        // Passes home page source strings into the layout along with the item data.
        infoLayout.setFrom(context.getString(StringRes2.ga_data_category_favorite_homepage));
        infoLayout.setViewType(context.getString(StringRes2.fa_home));
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker.getInstance().sendGaEvent(context.getString(StringRes2.ga_label_hot_sale_sale_page));
        AnalyticsTracker.getInstance().sendFaEvent(context.getString(StringRes2.fa_home),
                context.getString(StringRes2.fa_old_hot_sale_ranking_pd), this.rank + 1, null);
        performItemClick();
    }
}
