/*
 * Shows a list of image URLs as a repeating banner by reporting a large fixed page count and
 * mapping each page back onto the list with a modulo. Subclasses supply the ImageView. Each page
 * is built on demand, loaded with a placeholder, added to the container, and removed again when
 * destroyed. Clicks report the real list index to the optional listener.
 */
package banner.pager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import banner.BannerAdapterCallback;

import app.bootstrap.DrawableRes2;

import image.ImageLoader;

public abstract class BannerPagerAdapter extends PagerAdapter implements BannerAdapterCallback {
    public Context context;
    public List<String> imageUrls;
    public OnBannerClickListener listener;

    public BannerPagerAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getImageCount() {
        return imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // With 4 images, page 9 maps to 9 % 4 = 1. getCount returns 0 for an empty list, so the
        // pager asks for no pages and this modulo never divides by zero.
        final int realPosition = position % getImageCount();
        ImageLoader imageLoader = ImageLoader.with(context);
        ImageView imageView = createImageView();
        String imageUrl = imageUrls.get(realPosition);
        imageLoader.loadWithPlaceholder(
                imageUrl,
                imageView,
                DrawableRes2.bg_default_wide,
                DrawableRes2.bg_default_wide);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // realPosition is captured, so the listener receives the list index and not
                    // the pager page.
                    listener.onBannerClick(realPosition);
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the view itself, so matching against what instantiateItem returned is
        // enough.
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A fixed 30000 pages makes the list appear to repeat; with 3 images, each one shows on
        // 10000 pages.
        return getImageCount() == 0 ? 0 : 30000;
    }

    public abstract ImageView createImageView();

    public interface OnBannerClickListener {
        void onBannerClick(int position);
    }
}
