/*
 * A full-screen image pager. It reads image URLs, a starting index and an optional product
 * description from the launching Intent, and keeps a "current/total" page counter up to date.
 * Pressing back or any click routed to onClick finishes the activity with a result Intent holding
 * the current page under EXTRA_RESULT_PAGE_INDEX. The selected page is saved in
 * onSaveInstanceState and restored in onCreate when the activity is recreated. PictureDescription
 * carries the name, color/size text and two prices through the Intent as a Parcelable.
 */
package com.torlanix.product;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.math.BigDecimal;
import java.util.ArrayList;

import app.bootstrap.IdRes2;
import app.bootstrap.LayoutResources;

import price.PriceFormatBuilder;
import price.PriceFormatHelper;

import gallery.GalleryPagerAdapter;

import truba.touchgallery.NineyiGalleryViewPager;

public class LargePicturePagerActivity extends Activity implements View.OnClickListener {

    /**
     * Assigned in onCreate. onBackPressed, onClick and onSaveInstanceState all read it, so they
     * rely on onCreate having run first.
     */
    public NineyiGalleryViewPager pager;

    @Override
    public void onBackPressed() {
        // The result is set before the back handling finishes the activity, so the caller receives
        // the page the user was viewing.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RESULT_PAGE_INDEX, pager.getCurrentItem());
        setResult(RESULT_OK, intent);
        if(isFinishing() == false) {
            super.onBackPressed();
        }
    }

    /**
     * Intent extras: EXTRA_IMAGE_INDEX is an int page index, EXTRA_IMAGE_URLS is a String
     * ArrayList, and EXTRA_PICTURE_DESCRIPTION is a PictureDescription. EXTRA_RESULT_PAGE_INDEX is
     * the key of the returned page.
     */
    public static final String EXTRA_IMAGE_INDEX = "com.torlanix.product.extra.imageIndex";
    public static final String EXTRA_RESULT_PAGE_INDEX = "resultExtraPageIndex";
    public static final String EXTRA_IMAGE_URLS = "com.torlanix.product.extra.imageUrls";
    public static final String EXTRA_PICTURE_DESCRIPTION = "com.torlanix.product.extra.pictureDescription";
    private static final String STATE_SELECTED_PAGE_INDEX = "savedStateSelectedPageIndex";

    @Override
    public void onClick(View v)
    {
        // This activity is passed to GalleryPagerAdapter as its click listener. Any click routed
        // here returns the current page and closes the pager, just as back does.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RESULT_PAGE_INDEX, pager.getCurrentItem());
        setResult(RESULT_OK, intent);
        if(isFinishing() == false) {
            super.onBackPressed();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(LayoutResources.large_picture_pager);
        pager = (NineyiGalleryViewPager) findViewById(IdRes2.large_picture_pager);

        final TextView pageText = (TextView) findViewById(IdRes2.page_text);

        ArrayList<String> imageUrls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        if(imageUrls != null) {
            final int count = imageUrls.size();
            // With an empty list the counter is never set and keeps its layout text. With 5 URLs
            // it starts at "1/5".
            if (count > 0) {
                pageText.setText("1/" + count);
            }

            pager.setAdapter(new GalleryPagerAdapter(this, imageUrls, this));
            pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
            {
                @Override
                public void onPageScrollStateChanged(int arg0)
                {}

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2)
                {}

                @Override
                public void onPageSelected(int position)
                {
                    // The position is zero-based, so selecting position 2 of 5 shows "3/5". The
                    // count is captured once, when onCreate runs.
                    pageText.setText((position + 1) + "/" + count);
                }
            });

            // Restore state
            if (savedInstanceState != null)
            {
                // A saved state always takes precedence over the Intent's starting index, so
                // rotation keeps the page the user had reached.
                pager.setCurrentItem(savedInstanceState.getInt(STATE_SELECTED_PAGE_INDEX));
            }
            else
            {
                // Start activity
                int pageIndex = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, -1);
                // Both 0 and the -1 default (extra absent) leave the pager on its first page. An
                // index of 3 opens the fourth image.
                if (pageIndex > 0)
                {
                    pager.setCurrentItem(pageIndex);
                }
            }
        }

        // Init product description
        PictureDescription pictureDescription = getIntent().getParcelableExtra(EXTRA_PICTURE_DESCRIPTION);
        if (pictureDescription != null)
        {
            // The description block is shown only when a description was passed in.
            View stubDescription = findViewById(IdRes2.stub_picture_description);
            stubDescription.setVisibility(View.VISIBLE);

            TextView nameText = ((TextView) stubDescription.findViewById(IdRes2.name_result));
            nameText.setText(pictureDescription.name);

            TextView colorSizeText = ((TextView) stubDescription.findViewById(IdRes2.colorsize_result));
            colorSizeText.setText(pictureDescription.colorSize);

            TextView originPrice = ((TextView) stubDescription.findViewById(IdRes2.price_origin_result));
            // OR-ing in the strike-through flag keeps the view's other paint flags intact.
            originPrice.setPaintFlags(originPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Both prices are formatted with the currency symbol turned on before being shown.
            PriceFormatBuilder origunPriceBuilder = PriceFormatHelper.from(pictureDescription.originPrice);
            origunPriceBuilder.showSymbol = true;
            originPrice.setText(origunPriceBuilder.toString());

            TextView discountPrice = ((TextView) stubDescription.findViewById(IdRes2.price_discount_result));
            PriceFormatBuilder discountPriceBuilder = PriceFormatHelper.from(pictureDescription.discountPrice);
            discountPriceBuilder.showSymbol = true;
            discountPrice.setText(discountPriceBuilder.toString());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Read back in onCreate so the recreated pager reopens on the same page.
        outState.putInt(STATE_SELECTED_PAGE_INDEX, pager.getCurrentItem());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    /**
     * Fields are written and read in the same order: colorSize, name, originPrice, discountPrice.
     * If you change one side, change the other to match. The prices default to BigDecimal.ZERO
     * when built with the public constructor.
     */
    public static final class PictureDescription implements Parcelable {
        public String colorSize;
        public String name;
        public BigDecimal originPrice = BigDecimal.ZERO;
        public BigDecimal discountPrice = BigDecimal.ZERO;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(colorSize);
            dest.writeString(name);
            dest.writeValue(originPrice);
            dest.writeValue(discountPrice);
        }

        public static final Parcelable.Creator<PictureDescription> CREATOR = new Parcelable.Creator<PictureDescription>()
        {
            @Override
            public PictureDescription createFromParcel(Parcel source)
            {
                return new PictureDescription(source);
            }

            @Override
            public PictureDescription[] newArray(int size)
            {
                return new PictureDescription[size];
            }
        };

        private PictureDescription(Parcel in) {
            colorSize = in.readString();
            name = in.readString();
            // readValue returns the object that writeValue stored for that slot, including null,
            // and the cast restores its BigDecimal type.
            originPrice = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
            discountPrice = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        }

        /**
         * Callers build a description with this constructor and then assign its public fields
         * directly.
         */
        public PictureDescription() {
        }
    }

}
