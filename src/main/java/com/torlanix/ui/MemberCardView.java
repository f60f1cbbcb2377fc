/*
 * Shows a member card: a rounded coloured backing shape plus a front picture that starts as a
 * bundled card image and can be replaced from a URL or a resource. setCardImg(String) hands
 * imageLoadCallback to ImageLoader. On success the downloaded bitmap is shown; on failure the view
 * falls back to the cached card file when offline, or to the bundled image when online. Every
 * front picture passes through createRoundedBitmap, so all of them share one size and corner
 * radius. Tapping the front logs an analytics event and opens a BarcodeDialog.
 */
package com.torlanix.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.FragmentActivity;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.FileInputStream;
import java.io.IOException;

import app.brivanor.viewmodel.BrivaNorDataSaver;

import app.bootstrap.MiscResourceIds;
import app.bootstrap.StringRes2;
import app.bootstrap.ColorResources;
import app.bootstrap.IdRes2;
import app.bootstrap.LayoutResources;

import image.ImageLoader;
import util.NetworkUtils;

import analytics.AnalyticsTracker;

import barcode.BarcodeDialog;

import theme.ColorRes;

import m4.DensityUtils;
import theme.ThemeManager;

import appcontext.AppContextHolder;

public class MemberCardView extends FrameLayout {

    public RelativeLayout frontLayout;
    public ImageView frontImage;
    public ImageView barcodeIcon;
    public ImageView backgroundImage;
    public TextView loadingText;

    /**
     * The only source read for the offline fallback in onBitmapFailed; its
     * getMemberCardImageFile() is opened each time a load fails without a network.
     */
    public BrivaNorDataSaver cacheFile = new BrivaNorDataSaver();

    public MemberCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as the root attaches the layout's children here, which is why
        // the findViewById calls below can find them.
        FrameLayout.inflate(getContext(), LayoutResources.membercard_card_layout, this);
        this.frontLayout = findViewById(IdRes2.membercard_card_front_layout);
        this.frontImage = findViewById(IdRes2.membercard_card_front_img);
        this.barcodeIcon = findViewById(IdRes2.membercard_card_front_barcode_icon);
        this.loadingText = findViewById(IdRes2.membercard_card_front_loading);
        this.backgroundImage = findViewById(IdRes2.membercard_card_background);

        // Corner radius of 11 converted by DensityUtils.dpToPx with the display metrics.
        // createRoundedBitmap applies the same conversion, so the backing shape and the front
        // picture round their corners alike.
        int cornerRadius = DensityUtils.dpToPx(11, getResources().getDisplayMetrics());
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(cornerRadius);
        gradientDrawable.setColor(
                ThemeManager.getInstance().resolveColor(AppContextHolder.getInstance().getContext().getColor(ColorRes.bg_common_pullrefresh),
                        ColorResources.default_main_theme_color));
        // Gives the shape an intrinsic size of CARD_WIDTH by CARD_HEIGHT pixels, so the ImageView
        // measures it like the scaled front bitmaps.
        gradientDrawable.setSize(CARD_WIDTH, CARD_HEIGHT);
        backgroundImage.setImageDrawable(gradientDrawable);

        // Placeholder front shown until setCardImg replaces it. It is also what stays visible if
        // an offline load fails and the cache file cannot be decoded.
        Bitmap defaultImage = BitmapFactory.decodeResource(getResources(), MiscResourceIds.bg_sidebar_card);
        RoundedBitmapDrawable roundedBitmap = createRoundedBitmap(defaultImage);
        frontImage.setImageDrawable(roundedBitmap);

        // Field initializers run before this constructor body, so onCardClickListener is already
        // assigned here and is not null.
        this.frontLayout.setOnClickListener(onCardClickListener);
    }

    private static final int CARD_WIDTH = 984;
    private static final int CARD_HEIGHT = 600;

    /**
     * Stretches the bitmap to exactly CARD_WIDTH x CARD_HEIGHT without keeping its aspect ratio,
     * then rounds its corners. For example, a 500x500 source becomes 984x600, a width-to-height
     * ratio of 1.64. The false flag turns off bilinear filtering during scaling. A null argument
     * makes createScaledBitmap throw.
     */
    public final RoundedBitmapDrawable createRoundedBitmap(Bitmap itemImg) {
        Bitmap itemImgTemp = Bitmap.createScaledBitmap(itemImg, CARD_WIDTH, CARD_HEIGHT, false);
        RoundedBitmapDrawable roundedBitmap = RoundedBitmapDrawableFactory.create(getResources(), itemImgTemp);
        roundedBitmap.setCornerRadius(DensityUtils.dpToPx(11, getResources().getDisplayMetrics()));
        return roundedBitmap;
    }

    /**
     * Keeping the Target in a field gives it a strong reference for the life of the view; Picasso
     * itself holds Targets only weakly, so a local one could be collected before its callbacks
     * fire.
     */
    public Target imageLoadCallback = new ImageTarget(this) {
        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            loadingText.setVisibility(GONE);
            // With no network the cache file is tried. A missing or unreadable file raises an
            // IOException (FileNotFoundException included), which is caught, and the bitmap is
            // left null.
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                Bitmap bitmap;
                try (FileInputStream in = new FileInputStream(cacheFile.getMemberCardImageFile())) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (IOException ex) {
                    ex.printStackTrace();
                    bitmap = null;
                }
                // decodeStream returns null for data it cannot decode. In that case, and in the
                // IOException case, the front keeps whatever image it already had.
                if (bitmap != null) {
                    frontImage.setImageDrawable(createRoundedBitmap(bitmap));
                }
            } else {
                // With a network the failure is not retried; the bundled default card is shown
                // instead.
                Bitmap defaultImage = BitmapFactory.decodeResource(getResources(), MiscResourceIds.bg_sidebar_card);
                frontImage.setImageDrawable(createRoundedBitmap(defaultImage));
            }
        }

        @Override
        public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
            (new Thread(new com.google.android.exoplayer2.video.DeferredAction(this, bitmap))).start();
            frontImage.setImageDrawable(createRoundedBitmap(bitmap));
            loadingText.setVisibility(GONE);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };

    /**
     * The loading text stays visible until one of the target's success or failure callbacks hides
     * it.
     */
    public void setCardImg(String url) {
        loadingText.setVisibility(VISIBLE);

        final String urlFixed = "https:" + url;
        final ImageLoader imageLoader = ImageLoader.getInstance(getContext());
        imageLoader.load(urlFixed, imageLoadCallback);
    }

    /**
     * res must decode as a bitmap. For any other kind of resource decodeResource returns null, and
     * createRoundedBitmap then throws.
     */
    public void setCardImg(int res) {
        Bitmap defaultImage = BitmapFactory.decodeResource(getResources(), res);
        frontImage.setImageDrawable(createRoundedBitmap(defaultImage));
    }

    /**
     * A disabled front layout ignores taps, so the barcode dialog cannot be opened while enable is
     * false.
     */
    public void setEnableClick(boolean enable) {
        frontLayout.setEnabled(enable);
    }

    public OnClickListener onCardClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The view's context must be a FragmentActivity: the cast below throws
            // ClassCastException for any other context, after the analytics event has already been
            // sent.
            AnalyticsTracker.getInstance().trackGaEvent(getResources().getString(StringRes2.ga_ui_action),
                    getResources().getString(StringRes2.ga_member), getResources().getString(StringRes2.ga_member_barcode));
            (new BarcodeDialog()).show((FragmentActivity) getContext());
        }
    };

    /** Receives the picture of a card view; the loaded bitmap is also saved to the card's cache file. */
    public abstract static class ImageTarget implements Target {
        public final MemberCardView cardView;

        protected ImageTarget(MemberCardView cardView) {
            this.cardView = cardView;
        }
    }
}
