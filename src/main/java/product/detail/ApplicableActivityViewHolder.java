/*
 * Binds one applicable-activity row of the product detail list from a ProductSpecEvent. The
 * activity name goes through PriceFormatHelper into the title and the label goes into the tag
 * view. A gift-type activity may also show a gift picture or a sold-out notice. The row's
 * background depends on the event's highlighted flag.
 */
package product.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;
import com.torlanix.product.ui.ProductSmallTagView;

import app.bootstrap.ColorResources;
import app.bootstrap.DrawableRes2;
import app.bootstrap.IdRes2;

import price.PriceFormatHelper;

import rg.ProductSpecEvent;

import multitype.MultiTypeViewHolder;

import image.ImageLoader;

public class ApplicableActivityViewHolder extends MultiTypeViewHolder {
    public ProductSmallTagView tagView;
    public TextView titleView;
    public ImageView giftImage;
    public TextView giftSoldOutText;


    /**
     * Raises the row by one elevation unit and looks up the four child views once, so each later
     * bind reuses them.
     */
    public ApplicableActivityViewHolder(View itemView) {
        super(itemView);
        ViewCompat.setElevation(itemView, 1.0f);
        tagView = itemView.findViewById(IdRes2.viewholder_product_applicable_activity_tag_textview);
        titleView = itemView.findViewById(IdRes2.viewholder_product_applicable_activity_title_textview);
        giftImage = itemView.findViewById(IdRes2.viewholder_product_applicable_activity_gift_imageview);
        giftSoldOutText = itemView.findViewById(IdRes2.viewholder_product_applicable_activity_gift_soldout_text);
    }

    @Override
    public void bind(Object data, int position) {
        ProductSpecEvent event = (ProductSpecEvent) data;
        ProductApplicableActivityDetailModel detailModel = event.model;

        String activityName = detailModel.name;
        titleView.setText(PriceFormatHelper.format(activityName));

        tagView.setText(detailModel.label);

        // 判斷是否為滿額禮
        boolean isGift = (detailModel.type == ProductApplicableActivityDetailModel.ActivityType.Gift);
        if (isGift) {
            // 滿額禮受否有圖片
            boolean isGiftPic = (detailModel.picUrl != null) && (detailModel.picUrl.length() > 0);
            // Only a quantity of exactly zero means sold out. Sold-out is checked first, so it
            // wins even when a picture exists.
            boolean isSoldOut = (detailModel.sellingQty == 0);
            // 滿額禮是否已無贈品了
            if (isSoldOut) {
                giftSoldOutText.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the image's layout space, whereas the other branches use GONE
                // and release it.
                giftImage.setVisibility(View.INVISIBLE);
            } else if (isGiftPic) {
                String picUrl = detailModel.picUrl;
                giftSoldOutText.setVisibility(View.GONE);
                giftImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance(itemView.getContext()).displayImage(picUrl, giftImage);
            } else {
                giftSoldOutText.setVisibility(View.GONE);
                giftImage.setVisibility(View.GONE);
            }
        } else {
            // Every branch sets both views' visibility, so nothing from an earlier bind of this
            // holder carries over.
            giftSoldOutText.setVisibility(View.GONE);
            giftImage.setVisibility(View.GONE);
        }

        // 高亮時使用白色背景
        if (event.highlighted) {
            itemView.setBackgroundColor(itemView.getContext().getResources().getColor(ColorResources.white));
        } else {
            // Non-highlighted rows get the gift item drawable and highlighted rows get the plain
            // colour, so each bind replaces whichever background was set before.
            itemView.setBackground(itemView.getContext().getResources().getDrawable(DrawableRes2.bg_salepage_gift_item));
        }
    }
}
