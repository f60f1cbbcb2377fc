package homeadapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import banner.pager.BannerPagerAdapter;

/**
 * The pictures of a home banner carousel, each as wide as the screen and as tall as the carousel.
 */
public class ImageCarouselAdapter extends BannerPagerAdapter {

    private final int imageHeight;
    private final int imageWidth;

    public ImageCarouselAdapter(Context context, List<String> imageUrls, int imageHeight, int imageWidth) {
        super(context, imageUrls);
        this.imageHeight = imageHeight;
        this.imageWidth = imageWidth;
    }

    @Override
    public ImageView createImageView() {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(imageWidth, imageHeight));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }
}
