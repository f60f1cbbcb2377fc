/*
 * A banner row built from an inflated layout that holds a tag label, a title, and left and right
 * arrow images. Taps on either arrow and on the row itself all go to one BannerClickStrategy. The
 * arrow listeners and onClick read it at click time, so the strategy can be set or replaced after
 * construction. The remaining setters only change the text, color or visibility of the child
 * views.
 */
package analytics.tracking;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import app.bootstrap.AppContext;
import app.bootstrap.IdRes;
import app.bootstrap.LayoutResources;
import banner.BannerClickStrategy;
import m4.DensityUtils;

public class ShopHomeBanner extends RelativeLayout implements View.OnClickListener {

    public TextView tagView;
    public TextView titleView;
    public ImageView leftArrow;
    public ImageView rightArrow;

    /**
     * This may be null. Every click route checks for null first, so taps are ignored until a
     * strategy is set.
     */
    public BannerClickStrategy clickStrategy;

    public ShopHomeBanner(Context context) {
        super(context);

        // Inflating with attachToRoot set to true adds the layout's views as children of this
        // banner, and the findViewById calls below depend on that.
        LayoutInflater.from(getContext()).inflate(LayoutResources.shop_home_banner, this, true);

        // The minimum height and the padding are converted from dp using the application's display
        // metrics rather than this view's context.
        setMinimumHeight(DensityUtils.dpToPx(40.0F, AppContext.getResources().getDisplayMetrics()));
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#F5F5F5"));
        // The horizontal padding is uneven, 10dp on the left and 16dp on the right, and the
        // vertical padding is zero.
        setPadding(DensityUtils.dpToPx(10.0F, AppContext.getResources().getDisplayMetrics()),
                   0,
                   DensityUtils.dpToPx(16.0F, AppContext.getResources().getDisplayMetrics()),
                   0);

        this.tagView = findViewById(IdRes.left_tag);
        this.titleView = findViewById(IdRes.title);
        this.leftArrow = findViewById(IdRes.left_arrow);
        // Each arrow gets its own listener, so a tap on an arrow goes to its arrow callback
        // instead of to the row's onBannerClick.
        this.leftArrow.setOnClickListener(new BannerLeftArrowClickListener(this));

        this.rightArrow = findViewById(IdRes.right_arrow);
        this.rightArrow.setOnClickListener(new BannerRightArrowClickListener(this));

        // The row listens for taps on itself, so a tap outside the arrows triggers onBannerClick.
        this.setOnClickListener(this);
    }

    public void setTagText(String text) {
        this.tagView.setText(text);
    }

    public void setTagTextColor(@ColorInt int color) {
        this.tagView.setTextColor(color);
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    public void setTitleTextColor(@ColorInt int color) {
        this.titleView.setTextColor(color);
    }

    /**
     * Passing null turns off all three click routes at once.
     */
    public void setClickStrategy(BannerClickStrategy strategy) {
        clickStrategy = strategy;
    }

    public void setLeftArrowVisibility(int visibility) {
        leftArrow.setVisibility(visibility);
    }

    public void setRightArrowVisibility(int visibility) {
        rightArrow.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        if (clickStrategy != null) {
            clickStrategy.onBannerClick();
        }
    }

}
